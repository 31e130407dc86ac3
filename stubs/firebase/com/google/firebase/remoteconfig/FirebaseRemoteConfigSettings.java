// Stand-in for Firebase Remote Config's settings (not served on Maven Central): holds the values the app sets.
package com.google.firebase.remoteconfig;

/**
 * This stub shows its values only through toString, unlike Firebase's class, which has getters
 * such as getMinimumFetchIntervalInSeconds.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;
    private final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
        developerModeEnabled = builder.developerModeEnabled;
    }

    @Override
    public String toString() {
        return "minimumFetchInterval=" + minimumFetchIntervalInSeconds + "s developerMode=" + developerModeEnabled;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 43200L;
        private boolean developerModeEnabled;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
