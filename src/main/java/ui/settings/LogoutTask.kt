package ui.settings

import api.UserApi

// Logout request body, run by BaseViewModel.request().
suspend fun logout(viewModel: SettingsViewModel) = run {
    val repository = viewModel.repository
    // Returns the raw API response; request() posts it to the live data.
    repository.service(UserApi::class.java).triggerAction()
}
