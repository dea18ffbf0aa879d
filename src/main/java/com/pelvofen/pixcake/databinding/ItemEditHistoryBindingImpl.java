/*
 * Binds one edit-history row to an EffectHistoryModel. The model's msg, isSelected, title and
 * enable fields are watched in registration slots 0 to 3. Their changes, a new model and
 * invalidateAll set the low six bits of mDirtyFlags, 0x1 through 0x20. executeBindings takes those
 * bits and reads each value only when its mask is set. It adds higher bits to its local copy to
 * record branch outcomes, then writes the text, colours, circle icon, connector lines, click
 * command and background only where the masks match.
 */
package com.pelvofen.pixcake.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelvofen.core.model.effect.EffectHistoryModel;
import com.pelvofen.core.model.effect.HistoryItemPosition;
import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemEditHistoryBindingImpl extends ItemEditHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * These views have no id in the layout but receive bindings: index 1 and index 3 are the lines
     * whose visibility follows the position value, and index 4 takes the selected background.
     */
    @NonNull
    public final android.view.View mboundView1;
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;

    public ItemEditHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, all of which are cast to views in the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemEditHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: msg, isSelected, title and enable, in the order onFieldChange uses.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.historyCircle.setTag(null);
        this.historyText.setTag(null);
        this.historyValue.setTag(null);
        this.itemHistory.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x20, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which field changed. Each callback ORs its own bit and returns
        // true to ask for a rebind.
        switch (localFieldId) {
        case 0 :
            return onMsgChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onSelectedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 3 :
            return onEnableChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onMsgChanged(androidx.databinding.ObservableField<java.lang.String> Msg, int fieldId) {
        // Only field id 0 is acted on; an ObservableField sends that id when its value changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableField<java.lang.Boolean> isSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnableChanged(androidx.databinding.ObservableField<java.lang.Boolean> enable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHistoryModel(@Nullable EffectHistoryModel HistoryModel) {
        // Only stores the model. Bit 0x10 makes every block in executeBindings re-read it and
        // re-register all four fields against it.
        this.mHistoryModel = HistoryModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of this layout's only variable
        if (3 == variableId) {
            setHistoryModel((EffectHistoryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives mid-pass schedules a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass.
        EffectHistoryModel historyModel = mHistoryModel;
        int positionValue = 0;
        String msgValue;
        boolean isFirstPosition;
        boolean isMiddlePosition;
        boolean isSelected;
        Drawable containerBackground;
        String titleValue;
        ObservableField<Boolean> enable;
        Boolean enableValue;
        int titleColor;
        int msgColor;
        BindingCommand<Object> onClick;

        // 0x3f is the six data bits. In the masks below, 0x30 means model or full rebind; 0x31
        // adds msg, 0x32 adds selected, 0x34 adds title, 0x38 adds enable, and 0x3a adds selected
        // and enable.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> msg = null;
                if (historyModel != null) {
                    // read historyModel.msg
                    msg = historyModel.getMsg();
                }
                updateRegistration(0, msg);
                // A null model or a null field leaves the message text null.
                msgValue = msg != null ? msg.get() : null;
            } else {
                msgValue = null;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                HistoryItemPosition positionType = null;
                onClick = null;
                if (historyModel != null) {
                    // read historyModel.onClick
                    onClick = historyModel.getOnClick();
                    // read historyModel.positionType
                    positionType = historyModel.getPositionType();
                }
                // A null position type leaves positionValue at 0, which is then treated like
                // position 0.
                if (positionType != null) {
                    // read historyModel.positionType.value
                    positionValue = positionType.getValue();
                }
                isFirstPosition = positionValue == 0;
                isMiddlePosition = positionValue == 1;
                dirtyFlags |= isFirstPosition ? 0x2000L : 0x1000L;
                dirtyFlags |= isMiddlePosition ? 0x8000L : 0x4000L;
            } else {
                positionValue = 0;
                onClick = null;
                isFirstPosition = false;
                isMiddlePosition = false;
            }
            // This block also runs for enable-only changes, because the circle icon chosen after
            // the batch depends on both selection and enable.
            if ((dirtyFlags & 0x3aL) != 0) {
                ObservableField<Boolean> selected = null;
                if (historyModel != null) {
                    // read historyModel.isSelected
                    selected = historyModel.isSelected();
                }
                updateRegistration(1, selected);
                isSelected = ViewDataBinding.safeUnbox(selected != null ? selected.get() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= isSelected ? 0x200L : 0x100L;
                }
                // The unselected case sets a bit that later decides whether the enable field picks
                // the circle drawable.
                dirtyFlags |= isSelected ? 0x200000L : 0x100000L;
                // Selected rows use bg_2c2c2c_r_2 and others bg_transparent. For an enable-only
                // change the background stays null, but the write at the end also needs 0x32, so
                // that null is never applied.
                containerBackground = (dirtyFlags & 0x32L) != 0
                        ? AppCompatResources.getDrawable(mboundView4.getContext(),
                        isSelected ? R.drawable.bg_2c2c2c_r_2 : R.drawable.bg_transparent) : null;
            } else {
                containerBackground = null;
                isSelected = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> title = null;
                if (historyModel != null) {
                    // read historyModel.title
                    title = historyModel.getTitle();
                }
                updateRegistration(2, title);
                titleValue = title != null ? title.get() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (historyModel != null) {
                    // read historyModel.enable
                    enable = historyModel.getEnable();
                } else {
                    enable = null;
                }
                updateRegistration(3, enable);
                enableValue = enable != null ? enable.get() : null;
                boolean isEnabled = ViewDataBinding.safeUnbox(enableValue);
                dirtyFlags |= isEnabled ? 0x880L : 0x440L;
                if ((dirtyFlags & 0x100000L) != 0) {
                    dirtyFlags |= isEnabled ? 0x800000L : 0x400000L;
                }
                // Enabled gives the title color_dcdcdc and the message color_8b8b8b. A disabled or
                // null field, which safeUnbox turns into false, gives color_4b4b4b for both.
                titleColor = ViewDataBinding.getColorFromResource(historyText,
                        isEnabled ? R.color.color_dcdcdc : R.color.color_4b4b4b);
                msgColor = ViewDataBinding.getColorFromResource(historyValue,
                        isEnabled ? R.color.color_8b8b8b : R.color.color_4b4b4b);
            } else {
                enable = null;
                titleColor = 0;
                msgColor = 0;
                enableValue = null;
            }
        } else {
            // With no data bit set, every value keeps a default and none of the view writes below
            // runs.
            msgValue = null;
            enable = null;
            containerBackground = null;
            positionValue = 0;
            isSelected = false;
            titleValue = null;
            titleColor = 0;
            msgColor = 0;
            onClick = null;
            isFirstPosition = false;
            isMiddlePosition = false;
            enableValue = null;
        }
        // batch finished

        // 0x4000: position value is not 1; 0x100000: item is not selected
        boolean showLeadingLine = (dirtyFlags & 0x4000L) != 0 && positionValue == 2;
        // The trailing line shows for position 0 or 1, and the leading line for 1 or 2. For
        // example, 0 gives a hidden leading line and a visible trailing line; 1 shows both; 2
        // shows only the leading line; any other value hides both.
        int trailingLineVisibility;
        if ((dirtyFlags & 0x30L) != 0) {
            boolean showTrailingLine = isFirstPosition || isMiddlePosition;
            dirtyFlags |= showTrailingLine ? 0x80000L : 0x40000L;
            trailingLineVisibility = showTrailingLine ? View.VISIBLE : View.INVISIBLE;
        } else {
            trailingLineVisibility = 0;
        }
        Drawable circleDrawable;
        // For an unselected row, the enable field is read again here, because a selection-only
        // change (0x2) skips the enable block above. Slot 3 is then registered again.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (historyModel != null) {
                enable = historyModel.getEnable();
            }
            updateRegistration(3, enable);
            boolean isEnabled = ViewDataBinding.safeUnbox(enable != null ? enable.get() : enableValue);
            if ((dirtyFlags & 0x38L) != 0) {
                dirtyFlags |= isEnabled ? 0x880L : 0x440L;
            }
            dirtyFlags |= isEnabled ? 0x800000L : 0x400000L;
            // An unselected row uses the normal circle when enabled and the disabled circle
            // otherwise.
            circleDrawable = AppCompatResources.getDrawable(historyCircle.getContext(),
                    isEnabled ? R.drawable.icon_edit_history_circle_normal : R.drawable.icon_edit_history_circle_disable);
        } else {
            circleDrawable = null;
        }
        int leadingLineVisibility;
        if ((dirtyFlags & 0x30L) != 0) {
            // A middle position forces the leading line on, which completes the rule that position
            // 1 or 2 shows it.
            if (isMiddlePosition) {
                showLeadingLine = true;
            }
            dirtyFlags |= showLeadingLine ? 0x20000L : 0x10000L;
            leadingLineVisibility = showLeadingLine ? View.VISIBLE : View.INVISIBLE;
        } else {
            leadingLineVisibility = 0;
        }
        // Selection wins over enable, so a selected row always shows the selected circle. Outside
        // 0x3a the drawable is null but is never written, because the write uses the same mask.
        if ((dirtyFlags & 0x3aL) != 0) {
            if (isSelected) {
                circleDrawable = AppCompatResources.getDrawable(historyCircle.getContext(), R.drawable.icon_edit_history_circle_selected);
            }
        } else {
            circleDrawable = null;
        }

            if ((dirtyFlags & 0x3aL) != 0) {

                    ViewBindKt.applyImage(this.historyCircle, circleDrawable, null, null, false);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    TextViewBindingAdapter.setText(this.historyText, titleValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    this.historyText.setTextColor(titleColor);
                    this.historyValue.setTextColor(msgColor);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    TextViewBindingAdapter.setText(this.historyValue, msgValue);
            }
            if ((dirtyFlags & 0x30L) != 0) {

                    ViewBindKt.applyClick(this.itemHistory, onClick, null);
                    // Index 1 takes the leading-line visibility and index 3 the trailing-line
                    // visibility.
                    this.mboundView1.setVisibility(leadingLineVisibility);
                    this.mboundView3.setVisibility(trailingLineVisibility);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    ViewBindingAdapter.setBackground(this.mboundView4, containerBackground);
            }
    }

    /**
     * Any set bit counts as pending, including the all-ones starting value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x20 alone, because every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
