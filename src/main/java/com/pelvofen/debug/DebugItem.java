package com.pelvofen.debug;

import zg.k_2;
import zg.l_2;

/**
 * A debug entry made of a title string and a value string.
 */
public interface DebugItem {

    @k_2
    String getTitle();

    @l_2
    String getValue();
}
