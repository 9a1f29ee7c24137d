package ui.blocked

import api.UserApi

// Request body for the blocked list, run by BaseViewModel.request().
suspend fun fetchBlockList(viewModel: BlockedListViewModel): Any? {
    val repository = viewModel.repository
    // Returns the API response unchanged; request() delivers it to the live data.
    return repository.service(UserApi::class.java).getBlockList()
}
