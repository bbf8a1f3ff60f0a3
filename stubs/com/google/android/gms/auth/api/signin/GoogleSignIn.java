package com.google.android.gms.auth.api.signin;

import android.content.Context;

/** Stand-in for Google sign-in: its result holds the extras id, name, email and photo. */
public class GoogleSignIn {
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
