package panel;

import annotations.Nullable2;

/**
 * Describes a panel for event reporting; every value may be null.
 */
public interface PanelInfo {
    @Nullable2
    String panelType();

    @Nullable2
    String panelName();

    @Nullable2
    String featureModule();
}
