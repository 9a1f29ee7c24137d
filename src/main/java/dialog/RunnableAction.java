/*
 * Adapts a TaskRunnable into a PendingAction, so that executing the action simply runs the stored
 * task.
 */
package dialog;

import action.PendingAction;
import app.ui.base.TaskRunnable;

public final class RunnableAction extends PendingAction {
    /**
     * The field is typed as Runnable, so any TaskRunnable passed in is used only through run().
     */
    public final Runnable task;
    
    public RunnableAction(TaskRunnable task) {
        
        this.task = task;
    }
    
    @Override
    public void execute() {

        task.run();
    }
}
