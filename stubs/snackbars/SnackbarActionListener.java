// Stand-in for Material's snackbar internals, which the app calls by their inner names: a small
// working replacement that shows the bar in its parent and dismisses it by timeout or action.
package snackbars;

import android.view.View;

/** Runs the snackbar's action, then dismisses the snackbar. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener action;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener action) {
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
        snackbar.dispatchDismiss(Snackbar.DISMISS_EVENT_ACTION);
    }
}
