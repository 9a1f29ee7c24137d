package vip.weixiang.bean.event

import vip.weixiang.bean.repo.RecommendAnchor

/**
 * 推荐主播数据更新
 */
data class UserAvatarSearchEvent(var data:List<RecommendAnchor> ?=null)
