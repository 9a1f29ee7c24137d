/*
 * Timer task that, on each run, posts a MatchingTickTask with argument 1 to the activity's UI
 * thread when the words view is visible and the item list is not empty.
 */
package app.matching;

import com.innerchat.android.R;

import java.util.TimerTask;

import vip.weixiang.ui.matching.MatchingActivity;

public final class MatchingHintTask extends TimerTask {

    public final MatchingActivity activity;
    public final static int initialDelay = 0;

    @Override
    public final void run(){
        // 0 is View.VISIBLE. Both checks run on the timer thread, and only the tick itself moves
        // to the UI thread.
        if ((activity.findViewById(R.id.mTextViewWords)).getVisibility() == 0 &&
                activity.getItems().size() > 0) {
            activity.runOnUiThread(new MatchingTickTask(activity,1));
        }
    }

    public MatchingHintTask(MatchingActivity activity) {
        super();
        this.activity = activity;
    }
}
