/*
 * Shows three ad choices: index 0 stores personalised consent, 1 stores non-personalised, and 2
 * runs the pro-version callback instead. getInstance builds a new manager on each call.
 */
package unnamed;

import android.app.*;

import com.google.ads.consent.*;
import com.talrevio.radio.R;

public class AdSettingsManager {
    public static AdSettingsManager getInstance() { return new AdSettingsManager(); }

    public void showConsentDialog(Activity activity, Action onConsentChanged, Action onProVersion) {
        new AlertDialog.Builder(activity).setTitle(R.string.title_setting_ads).setItems(R.array.array_consent, (dialog, which) -> {
            if (which == 2) onProVersion.onAction();
            else ConsentInformation.getInstance(activity).setConsentStatus(which == 0 ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
        }).show();
    }
}
