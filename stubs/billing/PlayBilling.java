package billing;

import android.app.Activity;

/** Stand-in for Google Play billing: no store is here, so every purchase is unpaid. */
public class PlayBilling {
    public static boolean purchase(Activity activity, String productId) { return false; }
}
