/*
 * Reacts to install status updates for PlayLaguActivity2. Status 11 builds a snackbar by hand on
 * the window's root views, with the message "New app is ready!" and an "Install" action wired to
 * an InstallActionListener, then hands it to the shared SnackbarManager under its lock. Status 4
 * unregisters the activity's update listener. Any other status only shows a long toast carrying
 * the number.
 */
package app.audioplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.zza;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;
import com.quatatra.laguanakindonesia.R;

import update.InstallStateCallback;

public final class InstallStateListener implements InstallStateCallback {
    public final PlayLaguActivity2 activity;

    public InstallStateListener(PlayLaguActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onInstallStateUpdated(zza state) {
        PlayLaguActivity2 activity = this.activity;
        if (state.a == 11) {
            // The search starts at the window's root view and climbs through its parents. A
            // CoordinatorLayout, or the FrameLayout with the content id, ends it at once. Any
            // other FrameLayout is kept as the fallback, and the walk stops when a parent is not a
            // View.
            View rootView = activity.findViewById(android.R.id.content).getRootView();
            int[] attrs = snackbars.Snackbar.ATTRS;
            ViewGroup viewGroup = null;
            while (true) {
                if (rootView instanceof CoordinatorLayout) {
                    viewGroup = (ViewGroup) rootView;
                    break;
                }
                if (rootView instanceof FrameLayout) {
                    if (rootView.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) rootView;
                        break;
                    } else viewGroup = (ViewGroup) rootView;
                }
                if (rootView != null) {
                    ViewParent parent = rootView.getParent();
                    rootView = parent instanceof View ? (View) parent : null;
                }
                if (rootView == null) {
                    break;
                }
            }
            // If no CoordinatorLayout or FrameLayout was met on the way, there is nothing to
            // attach the bar to, and the update fails with this exception.
            if (viewGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray styledAttributes = context.obtainStyledAttributes(snackbars.Snackbar.ATTRS);
            // A missing theme attribute reads as -1. If either attribute is missing, the design
            // snackbar layout is inflated; otherwise the Material one is used.
            int resourceId = styledAttributes.getResourceId(0, -1);
            int resourceId1 = styledAttributes.getResourceId(1, -1);
            styledAttributes.recycle();
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId == -1 || resourceId1 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            snackbars.Snackbar snackbar = new snackbars.Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText("New app is ready!");
            // -2 is the duration that the timeout logic further down passes on unchanged.
            snackbar.duration = -2;
            // The listener is created with mode 4 and wrapped, together with the snackbar, in a
            // SnackbarActionListener before it is set on the action button.
            InstallActionListener actionListener = new InstallActionListener(activity, 4);
            Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty("Install")) {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("Install");
                actionView.setOnClickListener(new snackbars.SnackbarActionListener(snackbar, actionListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            }
            int color = activity.getResources().getColor(R.color.purple_500);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(color);
            snackbars.SnackbarManager manager = snackbars.SnackbarManager.getInstance();
            int duration = snackbar.duration;
            // Any duration other than -2 is adjusted. From API 29 the flags ask for the controls
            // timeout only when an action is set. Below API 29, a bar with an action is switched
            // to -2 while touch exploration is on.
            if (duration == -2) {
                duration = -2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and up the accessibility service may lengthen the timeout.
                duration = snackbar.accessibilityManager.getRecommendedTimeoutMillis(duration, (snackbar.hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0) | AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
            } else if (snackbar.hasAction && snackbar.accessibilityManager.isTouchExplorationEnabled()) {
                duration = -2;
            }
            snackbars.SnackbarManagerCallback callback = snackbar.managerCallback;
            Object lock;
            lock = manager.lock;
            // The manager comes from getInstance and is shared, so its currentSnackbar and
            // nextSnackbar fields are read and written only inside its lock here.
            synchronized (lock) {
                // If this bar is already the current one, only its duration changes: the pending
                // handler messages for its record are dropped and a timeout is scheduled again.
                if (manager.isCurrent(callback)) {
                    snackbars.SnackbarRecord snackbarRecord = manager.currentSnackbar;
                    snackbarRecord.duration = duration;
                    manager.handler.removeCallbacksAndMessages(snackbarRecord);
                    manager.scheduleTimeout(manager.currentSnackbar);
                } else {
                    snackbars.SnackbarRecord nextRecord = manager.nextSnackbar;
                    // A queued record for the same callback is reused with the new duration;
                    // otherwise a new record replaces whatever was queued.
                    if (nextRecord == null || callback == null || nextRecord.callbackRef.get() != callback) {
                        manager.nextSnackbar = new snackbars.SnackbarRecord(duration, callback);
                    } else {
                        manager.nextSnackbar.duration = duration;
                    }
                    snackbars.SnackbarRecord currentRecord = manager.currentSnackbar;
                    // The queued bar is shown straight away when nothing is current or
                    // cancelSnackbar returns false. When it returns true, showNextSnackbar is not
                    // called here and the record stays in nextSnackbar.
                    if (currentRecord == null || !manager.cancelSnackbar(currentRecord, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                        manager.currentSnackbar = null;
                        manager.showNextSnackbar();
                    }
                }
            }
        } else {
            // Status 4 removes the activity's update listener and returns, so no toast appears for
            // it.
            if (state.a == 4) {
                activity.unregisterUpdateListener();
                return;
            }
            Context applicationContext = activity.getApplicationContext();
            Toast.makeText(applicationContext, "InstallStateUpdatedListener: state: " + state.a, Toast.LENGTH_LONG).show();
        }
    }
}
