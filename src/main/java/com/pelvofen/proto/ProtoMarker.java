package com.pelvofen.proto;

/**
 * Holds no state; the Builder constructor taking it ignores the argument.
 */
public final class ProtoMarker extends Object {
}
