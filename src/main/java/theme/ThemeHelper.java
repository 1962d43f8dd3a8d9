/*
 * Stores the colour as text under one key in the THEME preferences and reads it back onto a view;
 * nothing shows until a colour has been saved.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Keeps the background colour chosen on a lyrics player, so the screen shows it again when it is
 * created.
 */
public final class ThemeHelper {
    public static final String PREFERENCES = "THEME";
    public static final String KEY_COLOR = "color";

    /**
     * The colour is text such as "#ffe3f2fd".
     */
    public static void saveColor(Context context, String color) {
        // apply writes in the background, but a read made straight after already sees the new
        // value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_COLOR, color).apply();
    }

    public static void showSavedColor(Context context, View background) {
        String color = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_COLOR, null);
        if (color != null) {
            // Text that is not a colour makes parseColor throw.
            background.setBackgroundColor(Color.parseColor(color));
        }
    }
}
