/*
 * Runs the app under Robolectric with two stored favourites and checks each tab's text. The
 * favourites tab must show a header and two rows. After the profile menu item is clicked, the
 * profile must show as signed out, with the sign-out and delete-account buttons hidden.
 */
package com.talrevio.radio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowView.innerText;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.UserUtils;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsOnFavouritesThenShowsProfile() {
        var app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the list is stored before the activity reads it; Gson's
        // lenient parsing accepts the single quotes.
        UserUtils.getPreferences(app).edit().putString("favorites", "[{'name':'Jazz FM'},{'name':'Rock One'}]").commit();
        var activity = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ViewGroup tabs = activity.findViewById(android.R.id.content);
        assertEquals("☁ Cloud favourites Log in to sync them › ≡ Jazz FM Play Upload ⋮ ≡ Rock One Play Upload ⋮", innerText(tabs.getChildAt(0)));
        // Id 1 is the profile item added in onCreateOptionsMenu.
        shadowOf(activity).clickMenuItem(1);
        assertTrue(tabs.getChildAt(1).isShown() && !activity.findViewById(R.id.btn_sign_out).isShown() && !activity.findViewById(R.id.btn_delete_account).isShown());
        assertEquals("Tap to log in Talrevio Radio Pro version › Rate me › Share › Contact us › Privacy policy › Terms of use › Ad settings › Sign out Delete account Version 1.0", innerText(tabs.getChildAt(1)));
    }
}
