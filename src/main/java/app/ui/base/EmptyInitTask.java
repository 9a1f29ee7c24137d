/*
 * BaseTask whose run method does nothing when executed.
 */
package app.ui.base;

import common.BaseTask;

public final class EmptyInitTask extends BaseTask {
    @Override
    public final void run() {
    }

}
