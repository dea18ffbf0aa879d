/*
 * Holds string keys for events about panel maximum height, fixed height, logging out and login
 * remaining.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

public final class EventKeys {

    public static final @NotNull String changePanelMaxHeightEvent = "CHANGE_PANEL_MAX_HEIGHT";
    public static final @NotNull String changeFixHeightEvent = "CHANGE_FIX_HEIGHT";
    public static final @NotNull String loginOutEvent = "LOGIN_OUT";
    public static final @NotNull String userLoginRemainEvent = "USER_LOGIN_REMAIN";
}
