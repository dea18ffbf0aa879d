/*
 * Three-state selection enum that pairs each constant with an int code from 0 to 2 and with an
 * icon image name.
 */
package com.pelvofen.effect.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum SyncSettingSelectState {
    Normal(0),
    SelectedAny(1),
    SelectedAll(2);

    /**
     * Returns the code given at construction, which for the current constants equals ordinal().
     */
    public final int getState() {
        return state;
    }

    @NonNull
    public final String getImageName() {
        // Switches on this; the default branch throws only if a constant is added without a
        // matching case.
        switch (this) {
            case SelectedAll: {
                return "icon_state_selected_blue_20";
            }
            case SelectedAny: {
                return "icon_state_selectedAny_blue_20";
            }
            case Normal: {
                return "icon_state_deselected_20";
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    private SyncSettingSelectState(int i) {
        this.state = i;
    }

    private final int state;

  @NonNull
  @SuppressWarnings("unused")
  public static EnumEntries<SyncSettingSelectState> getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
