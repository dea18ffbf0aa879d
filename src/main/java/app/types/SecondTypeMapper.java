/*
 * Shared ItemCallback that forwards its argument to TypeMappers.mapSecond and returns the result.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.l2_2;

import callback.ItemCallback;

public class SecondTypeMapper implements ItemCallback {

	public static final SecondTypeMapper instance = new SecondTypeMapper();

	@Override
	public Object invoke(Object p1) {
		// An argument that is not an l2_2 throws ClassCastException here.
		return TypeMappers.mapSecond((l2_2) p1);
	}
}
