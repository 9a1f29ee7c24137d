package app.matching

/**
 * From the observer, uid is a toUserId other than "0".
 */
suspend fun MatchingViewModel.getUserInfo(uid: String) = repository.fetchUser(uid)
