/*
 * A ValueOption describing a panel view, labelled "panel_view", whose extra data comes from a held
 * PanelInfo that handleEvent replaces or clears. The primary value is the panel's feature module,
 * and both hasPrimary and hasPrimaryValue always report true.
 */
package panel;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

import app.option.ValueOption;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class PanelViewEvent extends ValueOption {
    public static final int STABILITY_BITS = 8;
    @Nullable
    public PanelInfo panelInfo;

    public PanelViewEvent(@Nullable PanelInfo panelInfo) {
        super(null, null);
        this.panelInfo = panelInfo;
    }

    @Override
    @Nullable
    public String label() {
        return "panel_view";
    }

    @Override
    @Nullable
    public Map<String, Object> extras() {
        PanelInfo info = this.panelInfo;
        if (info == null) {
            return MapsKt.emptyMap();
        }
        // Kotlin maps allow null values, so a PanelInfo returning null still contributes its key;
        // without a PanelInfo the map is empty.
        return MapsKt.mapOf(TuplesKt.to("panel_type", info.panelType()), TuplesKt.to("feature_module", info.featureModule()), TuplesKt.to("panel_name", info.panelName()));
    }

    @Override
    public boolean hasPrimary() {
        return true;
    }

    @Override
    public void handleEvent(@Nullable Object obj) {
        // The superclass handler runs first, and any argument that is not a PanelInfo, including
        // null, clears the held info, leaving extras() empty and getPrimary() null.
        super.handleEvent(obj);
        if (obj instanceof PanelInfo) {
            this.panelInfo = (PanelInfo) obj;
        } else {
            this.panelInfo = null;
        }
    }

    @Override
    @Nullable
    public String subtitle() {
        return "panel_leave";
    }

    @Override
    @Nullable
    public String getPrimary() {
        PanelInfo info = this.panelInfo;
        if (info != null) {
            return info.featureModule();
        }
        return null;
    }

    @Override
    public boolean hasPrimaryValue() {
        return true;
    }
}
