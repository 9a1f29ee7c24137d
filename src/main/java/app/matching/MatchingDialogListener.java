/*
 * Handles the choices on a MatchingActivity's matching error dialog. Retry opens
 * ConsumptionActivity with entry "flash", and cancel calls hangUp(2) on the activity.
 */
package app.matching;

import dialog.MatchingErrorDialog;
import vip.weixiang.ui.consumption.ConsumptionActivity;
import vip.weixiang.ui.matching.MatchingActivity;

public final class MatchingDialogListener implements MatchingErrorDialog.MatchingErrorListener {

    public final MatchingActivity activity;

    @Override
    public final void onRetry(){
        ConsumptionActivity.Launcher.startWithEntry(activity,"flash");
    }

    @Override
    public final void onCancel(){
        activity.hangUp(2);
    }

    public MatchingDialogListener(MatchingActivity activity) {
        super();
        this.activity = activity;
    }

}
