/*
 * Reads the installed app's version name, giving "" when the lookup throws, and tells whether the
 * default locale lays text out right to left.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class AppUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) { return ""; }
    }

    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
