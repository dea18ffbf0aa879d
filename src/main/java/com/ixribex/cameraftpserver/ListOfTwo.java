package com.ixribex.cameraftpserver;

import java.util.List;

public final class ListOfTwo {

    /**
     * Unmodifiable two-element list. A null element throws NullPointerException.
     */
    public static List listOf(Object e0, Object e1) {
        return ImmutableListFactory.listOf(new Object[]{e0, e1});
    }
}
