/*
 * Dialog dismiss callback that sets the owning ActivityStack's presenter field to null when a
 * dismissal is reported.
 */
package app.billing;

import callevents.DismissListener;

public final class SecondaryDismissListener implements DismissListener {

    public final ActivityStack owner;

    @Override
    public final void onDismiss(){
        owner.presenter = null;
    }

    public SecondaryDismissListener(ActivityStack owner) {
        this.owner = owner;
    }
}
