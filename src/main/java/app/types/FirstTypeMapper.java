/*
 * Shared ItemCallback that forwards its argument to TypeMappers.mapFirst and returns the result.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.l2_2;

import callback.ItemCallback;

public class FirstTypeMapper implements ItemCallback {

	public static final FirstTypeMapper instance = new FirstTypeMapper();

	@Override
	public Object invoke(Object p1) {
		// An argument that is not an l2_2 throws ClassCastException here.
		return TypeMappers.mapFirst((l2_2) p1);
	}
}
