/*
 * Contract for mapping router parameters and an effect tab item to a SubParamsResult, which must
 * never be null.
 */
package app.edit;

import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem;
import com.pelvofen.pixcake.ui.edit.schema.RouterParams;
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult;

import androidx.annotation.NonNull;

public interface PanelSchemaResolver {

	@NonNull
	SubParamsResult resolve(@NonNull RouterParams routerParams, @NonNull EffectTabItem item);
}
