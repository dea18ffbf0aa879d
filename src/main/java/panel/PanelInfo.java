/*
 * Supplies three nullable strings describing a panel: its type, name and feature module.
 */
package panel;

import androidx.annotation.Nullable;

public interface PanelInfo {
    @Nullable
    String panelType();

    @Nullable
    String panelName();

    @Nullable
    String featureModule();
}
