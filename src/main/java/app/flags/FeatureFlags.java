package app.flags;

public abstract class FeatureFlags extends DeprecationComparable {

    @Override
    public boolean isDeprecated() {
        // This is deprecated exactly when the feature is enabled, and the base default reports
        // neither.
        return isFeatureEnabled();

    }

    public boolean isFeatureEnabled() {
        return false;

    }

}
