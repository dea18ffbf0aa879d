/*
 * Derives the three PanelInfo strings from an optional EffectCategoryModel so that PanelViewEvent
 * can attach them to its event. Each method reads the viewModel field afresh on every call, so
 * replacing the field or changing the model shows up in later calls. A null model yields
 * "expanded_panel" for the type and null for both the name and the feature module.
 */
package panel;

import androidx.compose.runtime.internal.StabilityInferred;

import effect.tab.EffectCategoryModel;
import effect.tab.EffectTabModel;

import com.pelvofen.core.model.effect.EffectCategory;
import com.pelvofen.pixcake.ui.edit.model.EffectTab;
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel;

import java.util.List;
import java.util.Map;

import preset.track.TrackReportKt;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class PanelInfoProvider implements PanelInfo {
    public static final int STABILITY_BITS = 8;
    /**
     * Public and mutable, and re-read by every method, so it can be swapped or cleared after
     * construction.
     */
    @Nullable
    public EffectCategoryModel viewModel;

    public PanelInfoProvider(@Nullable EffectCategoryModel effectCategoryModel) {
        this.viewModel = effectCategoryModel;
    }

    /**
     * A null model, a null map or an empty sub-category map all give "expanded_panel"; only a
     * non-empty map gives "sub_panel".
     */
    @Override
    @Nullable
    public String panelType() {
        Map<EffectCategory, List<EditPanelItemModel>> map;
        boolean empty = false;
        EffectCategoryModel effectCategoryModel = this.viewModel;
        if (effectCategoryModel != null) {
            map = effectCategoryModel.getSubCategoryMap();
        } else {
            map = null;
        }
        if (map == null || map.isEmpty()) {
            empty = true;
        }
        return empty ? "expanded_panel" : "sub_panel";
    }

    /**
     * Returns the category's string value, or null when the model, its category or that value is
     * null.
     */
    @Override
    @Nullable
    public String panelName() {
        String stringValue;
        String result;
        EffectCategoryModel effectCategoryModel = this.viewModel;
        if (effectCategoryModel != null) {
            EffectCategory category = effectCategoryModel.getCategory();
            if (category != null) {
                stringValue = category.getStringValue();
            } else {
                stringValue = null;
            }
            // The null checks reduce to returning stringValue, with a null value falling through
            // to the shared null return.
            if (stringValue != null) {
                result = stringValue;
                return result;
            }
        }
        result = null;
        return result;
    }

    /**
     * Walks from the model to its tab model and then to the tab type, mapping the tab through
     * TrackReportKt.tabLabel; a null at any step gives null.
     */
    @Override
    @Nullable
    public String featureModule() {
        String tabLabel;
        String result;
        EffectCategoryModel effectCategoryModel = this.viewModel;
        if (effectCategoryModel != null) {
            EffectTabModel tabModel = effectCategoryModel.getTabModel();
            if (tabModel != null) {
                EffectTab tab = tabModel.getType();
                if (tab != null) {
                    tabLabel = TrackReportKt.tabLabel(tab);
                } else {
                    tabLabel = null;
                }
                if (tabLabel != null) {
                    result = tabLabel;
                    return result;
                }
            }
        }
        result = null;
        return result;
    }
}
