/*
 * Holds a shared static ReentrantLock and a long undo/redo id counter that starts at zero, both
 * private to the class.
 */
package com.pelvofen.effect.model;

import java.util.concurrent.locks.ReentrantLock;

import androidx.annotation.NonNull;

public final class EffectModelKt {
    @NonNull
    private static final ReentrantLock _lock = new ReentrantLock();

    private static long _undoRedoId = 0;

}
