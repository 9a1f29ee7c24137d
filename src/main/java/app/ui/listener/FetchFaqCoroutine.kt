/*
 * Extension that fetches FAQ data from the user API for a FaqViewModel.
 */
package app.ui.listener

import api.UserApi
import app.ui.base.ApiServiceFactory

suspend fun FaqViewModel.fetchFaq() = repository.run {
    ApiServiceFactory.createService(UserApi::class.java).getFaq()
}
