package panel;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

import app.option.ValueOption;
import kotlin.collections.k1_2;
import kotlin.e1_2;

import annotations.Nullable2;

/**
 * Event labelled "panel_view" whose extras and primary value come from the current panel info.
 */
@StabilityInferred(parameters = 0)
public final class PanelViewEvent extends ValueOption {
    public static final int STABILITY_BITS = 8;
    @Nullable2
    public PanelInfo panelInfo;

    public PanelViewEvent(@Nullable2 PanelInfo panelInfo) {
        super(null, null, 2, null);
        this.panelInfo = panelInfo;
    }

    @Override
    @Nullable2
    public String label() {
        return "panel_view";
    }

    @Override
    @Nullable2
    public Map<String, Object> extras() {
        PanelInfo info = this.panelInfo;
        if (info == null) {
            return k1_2.z();
        }
        // Each value here may be null, because every PanelInfo getter is nullable.
        return k1_2.W(e1_2.a("panel_type", info.panelType()), e1_2.a("feature_module", info.featureModule()), e1_2.a("panel_name", info.panelName()));
    }

    @Override
    public boolean hasPrimary() {
        return true;
    }

    @Override
    public void handleEvent(@Nullable2 Object obj) {
        super.handleEvent(obj);
        // Any argument that is not a PanelInfo clears the stored info, so later calls take the
        // no-info branches.
        if (obj instanceof PanelInfo) {
            this.panelInfo = (PanelInfo) obj;
        } else {
            this.panelInfo = null;
        }
    }

    @Override
    @Nullable2
    public String subtitle() {
        return "panel_leave";
    }

    @Override
    @Nullable2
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
