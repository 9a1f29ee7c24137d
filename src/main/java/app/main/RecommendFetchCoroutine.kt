package app.main

import vip.weixiang.bean.req.anchor.RecommendReq

/**
 * Suspends; returns the repository result unchanged.
 */
suspend fun MainViewModel.fetchRecommend(req: RecommendReq) = evaluateRepository.getRecommendAnchors(req)
