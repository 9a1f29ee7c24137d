/*
 * Suspends on the repository's online-state lookup for the given user id.
 */
package app.shortvideo

suspend fun userOnlineStateCoroutine(viewModel: ShortVideoViewModel, userId: String) = viewModel.repository.getUserOnlineState(userId)
