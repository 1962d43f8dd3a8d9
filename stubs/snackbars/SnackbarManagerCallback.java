// Stand-in for Material's snackbar internals, which the app calls by their inner names: a small
// working replacement that shows the bar in its parent and dismisses it by timeout or action.
package snackbars;

public interface SnackbarManagerCallback {
    void show();

    void dismiss(int event);
}
