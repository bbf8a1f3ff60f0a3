/*
 * Keeps the signed-in user and member level in one private preferences file named radio, shared
 * with the favourites list. Each read goes to preferences, and nothing is cached here. A user
 * counts as signed in whenever an id is stored.
 */
package unnamed;

import android.content.*;
import android.content.res.Configuration;

public class UserUtils {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("radio", Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, String id, String name, String email, String avatar) {
        getPreferences(context).edit().putString("id", id).putString("name", name).putString("email", email).putString("avatar", avatar).apply();
    }

    /**
     * Writing null removes each key, so every user getter returns its default afterwards; the
     * member level is kept.
     */
    public static void logout(Context context) { saveUser(context, null, null, null, null); }
    public static boolean isLoggedIn(Context context) { return getUserId(context) != null; }
    public static String getUserId(Context context) { return getPreferences(context).getString("id", null); }
    public static String getUserName(Context context) { return getPreferences(context).getString("name", null); }

    public static String getEmail(Context context, boolean orEmpty) {
        // orEmpty returns "" instead of null when no email is stored.
        return getPreferences(context).getString("email", orEmpty ? "" : null);
    }

    public static String getAvatar(Context context) { return getPreferences(context).getString("avatar", null); }
    public static int getMemberLevel(Context context) { return getPreferences(context).getInt("level", 0); }

    public static void setMemberLevel(Context context, int level) {
        // apply writes to disk in the background, while reads in this process see the new level at
        // once.
        getPreferences(context).edit().putInt("level", level).apply();
    }

    public static boolean isDarkMode(Context context) {
        // Compares only the night bits of uiMode, so other mode flags do not matter.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
