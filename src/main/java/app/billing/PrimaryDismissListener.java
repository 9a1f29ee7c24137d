/*
 * Dialog dismiss callback that sets the owning ActivityStack's navigator field to null when a
 * dismissal is reported.
 */
package app.billing;

import callevents.DismissListener;

public final class PrimaryDismissListener implements DismissListener {

    public final ActivityStack owner;

    @Override
    public final void onDismiss(){
        owner.navigator = null;
    }

    public PrimaryDismissListener(ActivityStack owner) {
        this.owner = owner;
    }
}
