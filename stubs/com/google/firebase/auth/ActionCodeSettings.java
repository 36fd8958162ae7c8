// Stand-in for Firebase Auth's ActionCodeSettings (a sign-in service): holds the link address the
// local FirebaseAuth stand-in builds its sign-in links from.
package com.google.firebase.auth;

public final class ActionCodeSettings {
    final String url;
    final boolean handleCodeInApp;

    private ActionCodeSettings(Builder builder) {
        url = builder.url;
        handleCodeInApp = builder.handleCodeInApp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private boolean handleCodeInApp;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHandleCodeInApp(boolean handleCodeInApp) {
            this.handleCodeInApp = handleCodeInApp;
            return this;
        }

        /**
         * The link reaches the app through the app's own intent filter for the url, so the
         * package, install flag and minimum version have nothing to do here.
         */
        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            return this;
        }

        public ActionCodeSettings build() {
            // Unlike Firebase, this does not reject a missing url.
            return new ActionCodeSettings(this);
        }
    }
}
