package com.ixribex.cameraftpserver;

import java.util.List;

public final class ListOfSeven {

    /**
     * Unmodifiable seven-element list. A null element throws NullPointerException.
     */
    public static List listOf(Object e0, Object e1, Object e2, Object e3, Object e4, Object e5, Object e6) {
        return ImmutableListFactory.listOf(new Object[]{e0, e1, e2, e3, e4, e5, e6});
    }
}
