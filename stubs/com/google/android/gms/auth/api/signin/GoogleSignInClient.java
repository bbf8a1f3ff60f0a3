package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for Google sign-in: no session is kept. */
public class GoogleSignInClient {
    public Intent getSignInIntent() { return new Intent("google.SIGN_IN"); }
    /**
     * Does nothing here; the real client signs out.
     */
    public void signOut() { }
}
