package params

/**
 * Paging request shared by the friend list and the anchor wall; pages count from 1.
 */
open class FriendsListRequest {
    var pageNum: Int = 1
}
