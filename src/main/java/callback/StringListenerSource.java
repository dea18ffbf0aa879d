/*
 * Declares a single registration point where callers hand over a callback that takes String values
 * and returns Unit.
 */
package callback;

import kotlin.Unit;

import functions.ItemCallback;

import annotations.NonNull2;

@kotlinx.serialization.d_2
public interface StringListenerSource {
    @kotlinx.serialization.d_2
    void addListener(@NonNull2 ItemCallback<? super String, Unit> itemCallback);
}
