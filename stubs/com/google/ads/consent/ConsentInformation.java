package com.google.ads.consent;

import android.content.Context;

/** Stand-in for the ad consent SDK (not served); i() is true. */
public class ConsentInformation {
    private static ConsentStatus status;

    public static ConsentInformation getInstance(Context context) { return new ConsentInformation(); }
    public boolean i() { return true; }
    public void setConsentStatus(ConsentStatus consentStatus) { status = consentStatus; }
}
