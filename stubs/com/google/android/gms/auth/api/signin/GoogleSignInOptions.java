package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in options (t: the default, b(): ask for the email). */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions t = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) { }

        public Builder b() { return this; }

        public GoogleSignInOptions build() { return t; }
    }
}
