package ui.blocked

import api.UserApi
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserBlock

// Request body for the blocked list, run by BaseViewModel.request().
suspend fun fetchBlockList(viewModel: BlockedListViewModel): BaseResponse<List<UserBlock>> {
    val repository = viewModel.repository
    // Returns the API response unchanged; request() delivers it to the live data.
    return repository.service(UserApi::class.java).getBlockList()
}
