/*
 * Fetches the friend list from the repository for a given request and passes it to the base
 * request helper, which targets friendsLiveData for observers.
 */
package app.friends

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import params.FriendsListRequest
import vip.weixiang.bean.repo.Friends

class FriendViewModel : BaseViewModel<UploadRepository>() {
    val friendsLiveData = MutableLiveData<List<Friends>>()

    fun getFriendsList(req: FriendsListRequest) {
        request(
            block = { repository.getFriendList(req) },
            liveData = friendsLiveData
        )
    }
}
