/*
 * Shared ItemCallback that forwards its argument to TypeMappers.mapThird and returns the result.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.l2_2;

import callback.ItemCallback;

public class ThirdTypeMapper implements ItemCallback {

	public static final ThirdTypeMapper instance = new ThirdTypeMapper();

	@Override
	public Object invoke(Object p1) {
		// An argument that is not an l2_2 throws ClassCastException here.
		return TypeMappers.mapThird((l2_2) p1);
	}
}
