/*
 * A timer task that closes its evaluation dialog, disables the dialog's buttons and then reports a
 * good result to the listener, if one is set.
 */
package dialog;

import java.util.TimerTask;

public final class DismissCallbackTask extends TimerTask {
    
    public final EvaluationDialog owner;
    
    public DismissCallbackTask(EvaluationDialog owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void run() {

        owner.dismiss();
        
        EvaluationDialog.disableButtons(owner);
        // The listener is optional, so with no listener the dialog still closes and its buttons
        // are still disabled.
        if (owner.listener != null){
            owner.listener.onGood();
        }
    }
}
