/*
 * Keeps boolean flags in the private "app_preferences" SharedPreferences file, using one fixed key
 * for the intro and the permission name itself as the key for each permission. An unset key reads
 * as false, meaning not shown or not asked.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept between launches: whether the intro was shown and which permissions were asked for.
 */
public class AppPreferences {

    private static final String INTRO_SHOWN = "intro_shown";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public boolean isIntroShown() {
        return preferences.getBoolean(INTRO_SHOWN, false);
    }

    public void setIntroShown() {
        preferences.edit().putBoolean(INTRO_SHOWN, true).apply();
    }

    public boolean isPermissionAsked(String permission) {
        return preferences.getBoolean(permission, false);
    }

    /**
     * apply writes to disk in the background, but a read made right after it already sees the new
     * value.
     */
    public void setPermissionAsked(String permission, boolean asked) {
        preferences.edit().putBoolean(permission, asked).apply();
    }
}
