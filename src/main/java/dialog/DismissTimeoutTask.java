/*
 * A timer task that closes its evaluation dialog and disables its buttons, then reports a bad
 * result instead of a good one.
 */
package dialog;

import java.util.TimerTask;

public final class DismissTimeoutTask extends TimerTask {
    
    public final EvaluationDialog owner;
    
    public DismissTimeoutTask(EvaluationDialog owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void run() {

        owner.dismiss();
        EvaluationDialog.disableButtons(owner);
        // The null check lets the timeout still close the dialog when no listener was ever
        // attached.
        if (owner.listener != null){
            owner.listener.onBad();
        }
    }
}
