/*
 * Suspending fetch of the avatar list through the repository's UserApi service.
 */
package app.vallaria

import api.UserApi

suspend fun VallaRiaViewModel.getAvatarList() =
    mRepository.service(UserApi::class.java).getAvatarList()
