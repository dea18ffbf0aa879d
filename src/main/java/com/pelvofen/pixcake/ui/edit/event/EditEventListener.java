/*
 * Single-method callback receiving each edit event as an untyped, non-null Object.
 */
package com.pelvofen.pixcake.ui.edit.event;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface EditEventListener {
    void onEvent(@NonNull Object event);
}
