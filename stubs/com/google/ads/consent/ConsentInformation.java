/*
 * isRequestLocationInEeaOrUnknown is fixed at true here; the consent SDK answers by the user's
 * location.
 */
package com.google.ads.consent;

import android.content.Context;

/** Stand-in for the ad consent SDK (not served). */
public class ConsentInformation {
    private static ConsentStatus status;

    public static ConsentInformation getInstance(Context context) { return new ConsentInformation(); }
    public boolean isRequestLocationInEeaOrUnknown() { return true; }
    public void setConsentStatus(ConsentStatus consentStatus) { status = consentStatus; }
}
