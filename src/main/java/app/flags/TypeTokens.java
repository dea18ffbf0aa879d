package app.flags;

import androidx.annotation.NonNull;

public final class TypeTokens {

    /**
     * The empty anonymous subclass keeps FeatureFlags as the generic argument, readable at
     * runtime.
     */
    @NonNull
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<FeatureFlags> typeToken =
            new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<FeatureFlags>() {};

    @NonNull
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<FeatureFlags> getTypeToken() {
        return typeToken;

    }

}
