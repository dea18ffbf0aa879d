package app.flags;

import annotations.NonNull2;

public final class TypeTokens {

    /**
     * The empty anonymous subclass keeps FeatureFlags as the generic argument, readable at
     * runtime.
     */
    @NonNull2
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<FeatureFlags> typeToken =
            new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<FeatureFlags>() {};

    @NonNull2
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<FeatureFlags> getTypeToken() {
        return typeToken;

    }

}
