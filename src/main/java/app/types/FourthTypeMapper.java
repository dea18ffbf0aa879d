/*
 * Shared ItemCallback that forwards its argument to TypeMappers.mapFourth and returns the result.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.l2_2;

import callback.ItemCallback;

public class FourthTypeMapper implements ItemCallback {

	public static final FourthTypeMapper instance = new FourthTypeMapper();

	@Override
	public Object invoke(Object p1) {
		// An argument that is not an l2_2 throws ClassCastException here.
		return TypeMappers.mapFourth((l2_2) p1);
	}
}
