package com.pelvofen.pxwidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pxwidget.BR;

import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow;
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindowKt;

/**
 * Writes the mEntity's enabled, checked, marked and title state into the item views. In
 * mDirtyFlags, bit 0x1 means the mEntity changed and bit 0x2 means a full rebind. executeBindings
 * acts only when one of these is set (mask 0x3).
 */
public class ItemCommonPopupWindowBindingImpl extends ItemCommonPopupWindowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final RadioButton mboundView2;

    public ItemCommonPopupWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of captured views, bindings[0] through bindings[3]. The second
        // constructor reads exactly those four slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCommonPopupWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed objects; slot 0 holds the mEntity.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        // Tags used while locating the views are cleared once the views are captured.
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value, so after construction only the
                // full-rebind bit is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.m is accepted. Any other id leaves state untouched and returns false.
        if (BR.m == variableId) {
            setEntity((CommonPopupWindow.CommonPopupEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable CommonPopupWindow.CommonPopupEntity Entity) {
        // Registers the mEntity in slot 0, so its change events reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((CommonPopupWindow.CommonPopupEntity) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEntity(CommonPopupWindow.CommonPopupEntity Entity, int fieldId) {
        // Only a change reported as BR._all marks the binding dirty. A change to a single named
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being updated sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean entityMarked = false;
        int entityMarkedVisibility = 0;
        boolean entityChecked = false;
        float entityEnabledAlpha = 0;
        CommonPopupWindow.CommonPopupEntity Entity = mEntity;
        boolean entityEnabled = false;
        java.lang.String entityTitle = null;
        int entityCheckedVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null mEntity, every value keeps its default: enabled, checked and marked
                // are false, and the title is null.
                if (Entity != null) {
                    // read m.enabled
                    entityEnabled = Entity.getEnabled();
                    // read m.checked
                    entityChecked = Entity.isChecked();
                    // read m.marked
                    entityMarked = Entity.isHighlighted();
                    // read m.title
                    entityTitle = Entity.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityMarked) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read m.enabled ? 1.0f : 0.3f
                entityEnabledAlpha = entityEnabled ? (1.0f) : (0.3f);
                // read m.checked ? View.VISIBLE : View.INVISIBLE
                entityCheckedVisibility = entityChecked ? View.VISIBLE : View.INVISIBLE;
                // read m.marked ? View.VISIBLE : View.GONE
                entityMarkedVisibility = entityMarked ? View.VISIBLE : View.GONE;
        }
        // An enabled mEntity gives alpha 1.0; a disabled or null one gives 0.3. When unchecked, the
        // check image keeps its space (INVISIBLE). When unmarked, the icon leaves the layout
        // (GONE).
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.container.setAlpha(entityEnabledAlpha);
            }

            CommonPopupWindowKt.setViewEnabled(this.container, entityEnabled);

            this.iconView.setVisibility(entityMarkedVisibility);

            this.mboundView1.setVisibility(entityCheckedVisibility);

            // The RadioButton shows both the checked state and the title.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, entityChecked);

            TextViewBindingAdapter.setText(this.mboundView2, entityTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
