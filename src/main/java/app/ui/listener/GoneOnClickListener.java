/*
 * Hides the clicked view with GONE, so it also stops taking layout space.
 */
package app.ui.listener;

import android.view.View;

public final class GoneOnClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
    }
}
