package app.flags;

import androidx.annotation.NonNull;

public final class TypeTokens {

    /**
     * The empty anonymous subclass keeps FeatureFlags as the generic argument, readable at
     * runtime.
     */
    @NonNull
    public static final com.google.gson.reflect.TypeToken<FeatureFlags> typeToken =
            new com.google.gson.reflect.TypeToken<FeatureFlags>() {};

    @NonNull
    public static final com.google.gson.reflect.TypeToken<FeatureFlags> getTypeToken() {
        return typeToken;

    }

}
