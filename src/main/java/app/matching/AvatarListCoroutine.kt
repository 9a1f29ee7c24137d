/*
 * Suspends to fetch the avatar list from the view model's repository.
 */
package app.matching

suspend fun MatchingViewModel.getAvatarList() = repository.getAvatarList()
