package com.ixribex.cameraftpserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListFactory {

    // Checks each of the given items to ensure that it's non-null, then returns
    // an unmodifiable List containing the elements.
    public static List listOf(Object[] items) {
        // Copies the elements, so later changes to the array do not show in the list. The first
        // null element throws before any list is returned.
        final ArrayList<Object> newList = new ArrayList<>(items.length);
        for (Object item : items) {
            Objects.requireNonNull(item);
            newList.add(item);
        }
        return Collections.unmodifiableList(newList);
    }
}
