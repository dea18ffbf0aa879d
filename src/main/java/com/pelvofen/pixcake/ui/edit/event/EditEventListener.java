package com.pelvofen.pixcake.ui.edit.event;

import zg.NonNull2;

@SuppressWarnings("unused")
public interface EditEventListener {
    /**
     * The event is typed as Object, so implementations must check its type themselves.
     */
    void onEvent(@NonNull2 Object event);
}
