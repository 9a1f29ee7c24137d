package app.vallaria

import api.UserApi

/**
 * Reading mRepository here builds the repository on its first use.
 */
suspend fun VallaRiaViewModel.getAvatarList() =
    mRepository.getService<UserApi>().getAvatarList()
