package app.billing;

import dialog.EvaluationDialog;
import vip.weixiang.bean.vo.AnchorReviewVo;

/**
 * Score 1 records a good rating and 0 a bad one (SecondaryEvaluationDialog shows the good tags for 1). The same review object is changed in place before
 * it is shown.
 */
public final class ReviewScoreCallback implements EvaluationDialog.EvaluationListener {

    public final AnchorReviewVo review;
    public final AnchorReviewManager handler;

    @Override
    public final void onGood(){
        review.setScore(1);
        AnchorReviewManager.showReview(review,this.handler);
    }

    @Override
    public final void onBad(){
        review.setScore(0);
        AnchorReviewManager.showReview(review,this.handler);
    }

    public ReviewScoreCallback(AnchorReviewVo review, AnchorReviewManager handler) {
        this.review = review;
        this.handler = handler;
    }
}
