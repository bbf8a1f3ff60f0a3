package com.google.ads.consent;

/** Stand-in for the ad consent SDK. */
public enum ConsentStatus {
    /**
     * There is no UNKNOWN here, unlike the real enum.
     */
    NON_PERSONALIZED, PERSONALIZED
}
