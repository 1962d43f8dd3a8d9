// Stand-in for Material's snackbar internals, which the app calls by their inner names: a small
// working replacement that shows the bar in its parent and dismisses it by timeout or action.
package snackbars;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.ContentViewCallback;

/** A snackbar whose view holds the content layout and is added to the parent while shown. */
public final class Snackbar {
    /** The theme attributes whose presence picks Material's snackbar layout. */
    public static final int[] ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    /** Dismiss event of a click on the action. */
    public static final int DISMISS_EVENT_ACTION = 1;

    public final ViewGroup parent;
    public final FrameLayout view;
    public final AccessibilityManager accessibilityManager;
    /** In milliseconds, or -1 short, 0 long, -2 until dismissed. */
    public int duration;
    public boolean hasAction;
    public final SnackbarManagerCallback managerCallback = new SnackbarManagerCallback() {
        @Override
        public void show() {
            // Adds the bar at once with no animation and reports it shown straight away. Material
            // normally animates the bar in, reports shown when that ends, and animates it out
            // before removing it.
            if (view.getParent() == null) {
                parent.addView(view);
            }
            SnackbarManager.getInstance().onShown(this);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        this.parent = parent;
        view = new FrameLayout(context);
        // Material's own dark bar, as its design snackbar style gives it, along the parent's bottom.
        view.setBackgroundResource(R.drawable.design_snackbar_background);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.addView(content);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }
}
