/*
 * Binds the edit-image screen's views to an EditImageViewModel and its sync, delete and filter
 * sub-models, keeping texts, enabled states, click commands, tint, image and visibilities in step
 * with their observable fields. Each observable that is read is registered under a slot number
 * from 0 to 17. When one changes, onFieldChange routes it to a handler that ORs bit 1<<slot into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those flags under the
 * object lock, re-reads only the values whose masks overlap the taken bits, and pushes them to
 * views through the ViewBindKt helpers. Bit 0x40000 means a full refresh: invalidateAll sets it,
 * the constructor calls invalidateAll after mapping views, and every mask in executeBindings
 * includes it, so the first pass binds everything.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import adapter.ViewBindKt;

import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.vm.image.EditDelImageModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel;
import com.pelvofen.pixcake.ui.edit.vm.image.EditSyncImageModel;
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel;

import kotlin.Pair;

import command.BindingCommand;

/**
 * Views that carry binding expressions but are not fields of the base class are held here as
 * mboundView fields; all other views arrive through the super constructor.
 */
public class FragmentEditImageBindingImpl extends FragmentEditImageBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to their slots, 22 to 32, in the bindings
     * array, so mapping can find them by id rather than by a layout tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 22);
        sViewsWithIds.put(R.id.vTop, 23);
        sViewsWithIds.put(R.id.ivClose, 24);
        sViewsWithIds.put(R.id.tvImp, 25);
        sViewsWithIds.put(R.id.tvExport, 26);
        sViewsWithIds.put(R.id.clHeard, 27);
        sViewsWithIds.put(R.id.clCondition, 28);
        sViewsWithIds.put(R.id.llFilter, 29);
        sViewsWithIds.put(R.id.ivFilter, 30);
        sViewsWithIds.put(R.id.rv, 31);
        sViewsWithIds.put(R.id.clBottom, 32);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Visible only when the view model's mode is 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Visible when the mode is 0 or 1.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    /**
     * Visible only when the mode is 2.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    /**
     * Visible only while the selected item's file entity reports itself exported.
     */
    @NonNull
    public final android.widget.ImageView mboundView18;
    /**
     * Shown only for raw images, over a fixed translucent rounded background.
     */
    @NonNull
    public final android.widget.TextView mboundView19;
    /**
     * Visible only when the mode is 1.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Runs the delete sub-model's delete command on click, like deleteText.
     */
    @NonNull
    public final android.widget.TextView mboundView5;
    /**
     * Shows the delete sub-model's select-all text and runs its select-all command.
     */
    @NonNull
    public final android.widget.TextView mboundView6;
    /**
     * Visible only when the mode is 2, like mboundView14.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    /**
     * Runs the sync toggle command on click, like syncText.
     */
    @NonNull
    public final android.widget.TextView mboundView8;
    /**
     * Shows the sync select-all text in the sync button color, and is enabled by the sync button
     * flag.
     */
    @NonNull
    public final android.widget.TextView mboundView9;

    /**
     * Walks the root view's tree into 33 slots, indices 0 to 32, using layout tags for bound views
     * and sViewsWithIds for the rest, then hands the array to the second constructor.
     */
    public FragmentEditImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public FragmentEditImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of observable slots, 0 to 17, that the base class tracks. Each cast
        // picks a base-class view out of its slot, so these indices must stay in step with
        // sViewsWithIds and the layout.
        super(bindingComponent, root, 18
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (com.pelvofen.pxwidget.ui.RoundedImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[23]
            );
        // Clearing the tag removes the marker the layout used to locate this view during mapping,
        // leaving the view's tag free; each bound view below gets the same treatment.
        this.effectImage.setTag(null);
        this.sortImage.setTag(null);
        this.syncImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCount.setTag(null);
        this.deleteText.setTag(null);
        this.tvEnsureDel.setTag(null);
        this.tvEnsureSync.setTag(null);
        this.indexText.setTag(null);
        this.syncText.setTag(null);
        this.titleText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Must come last: it sets the full-refresh bit and schedules the first executeBindings
        // only once every field above is assigned.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 0x40000. Every mask tested in executeBindings
     * includes that bit, so the next pass re-reads and re-applies every value, including the fixed
     * backgrounds that no other bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    /**
     * Any set bit means a change was recorded but executeBindings has not yet consumed it. The
     * read is locked because handlers can set bits while a pass is running.
     */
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
        // Only variable id 2 (mViewModel) is recognised. Any other id returns false, so the caller
        // can tell the variable was not taken.
        if (2 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ViewModel) {
        // Registers the new view model as observable slot 9, replacing the previous registration,
        // so a whole-object change on it reaches onViewModelChanged.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in nearly every mask in executeBindings, so a new view model re-reads
            // every sub-model, field and command. Only the fixed backgrounds, guarded by 0x40000
            // alone, are skipped.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that variable id 2 changed before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration or updateLiveDataRegistration in
     * executeBindings, and each handler sets bit 1<<slot; for example, slot 13 gives 0x2000. A
     * true return makes the base class schedule a rebind, while an unknown slot returns false and
     * changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHasOrderConditionChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onFilterModelChanged((com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel) object, fieldId);
            case 2 :
                return onSyncControlEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onSelectItemChanged((androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel>) object, fieldId);
            case 4 :
                return onDelHelpTxtChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onDelControlEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onSelectItemExportedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onSelectIndexChanged((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Boolean,java.lang.Integer>>) object, fieldId);
            case 8 :
                return onSynBtnEnableChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onViewModelChanged((com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel) object, fieldId);
            case 10 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onSynHelpTxtChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onSelectItemHasEffectChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onDelTxtChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onModelIntChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 15 :
                return onSynHelpTxtColorChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 16 :
                return onScaleTypeChanged((androidx.databinding.ObservableField<android.widget.ImageView.ScaleType>) object, fieldId);
            case 17 :
                return onSynTxtChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable, marks the flag; any other property id
     * returns false and no rebind follows. Bit 0x1 feeds only the tint of sortImage.
     */
    public final boolean onHasOrderConditionChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasOrderCondition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 appears only in mask 0x40203, so a change on the filter model re-reads its
     * reverse-enabled field and re-tints sortImage.
     */
    private boolean onFilterModelChanged(com.pelvofen.pixcake.ui.edit.vm.image.EditFilterImageViewModel FilterModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the enabled state of tvEnsureSync.
     */
    public final boolean onSyncControlEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSyncControlEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads the selected item, which refreshes the image, scale type, raw badge,
     * exported badge and effect icon together, since all of them hang off that item.
     */
    public final boolean onSelectItemChanged(androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel> ViewModelSelectItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the text of mboundView6.
     */
    public final boolean onDelHelpTxtChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDelHelpTxt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only the enabled state of tvEnsureDel.
     */
    public final boolean onDelControlEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDelControlEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads the exported field of the selected item's file entity and toggles
     * mboundView18; the image path and raw flag are not re-applied for this bit alone.
     */
    public final boolean onSelectItemExportedChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelectItemFileEntityIsExported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds a LiveData and is registered with updateLiveDataRegistration, yet it is flagged
     * the same way; bit 0x80 refreshes only indexText.
     */
    public final boolean onSelectIndexChanged(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Boolean,java.lang.Integer>> ViewModelSelectIndex, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes only whether mboundView9 is enabled.
     */
    public final boolean onSynBtnEnableChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSynBtnEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Uses the same bit as setViewModel, so a whole-object change on the view model re-reads
     * everything it exposes.
     */
    private boolean onViewModelChanged(com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes only titleText.
     */
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x800 shares mask 0x48a00 with the color bit, so the text and color of mboundView9 are
     * re-applied together.
     */
    public final boolean onSynHelpTxtChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSynHelpTxt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1000 refreshes only the visibility of effectImage.
     */
    public final boolean onSelectItemHasEffectChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelectItemHasEffect, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2000 refreshes only the text of tvEnsureDel.
     */
    public final boolean onDelTxtChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDelTxt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4000 re-reads the mode, which drives the visibility of the five mode panels.
     */
    public final boolean onModelIntChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelModelInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8000 shares mask 0x48a00 with the help text, so the color change also re-applies the
     * text of mboundView9.
     */
    public final boolean onSynHelpTxtColorChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSynHelpTxtColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10000 refreshes only the scale type of syncImage.
     */
    public final boolean onScaleTypeChanged(androidx.databinding.ObservableField<android.widget.ImageView.ScaleType> ViewModelSelectItemScaleType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20000 refreshes only the text of tvEnsureSync.
     */
    public final boolean onSynTxtChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSynTxt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags inside one lock means a change that lands while this
        // method runs sets fresh bits and triggers another pass, instead of being wiped by a later
        // clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the field into a local keeps the whole pass on one view model even if
        // setViewModel runs meanwhile.
        EditImageViewModel mViewModel = this.mViewModel;
        String synTxt;
        String delHelpTxt;
        String synHelpTxt;
        Integer synHelpTxtColor;
        String delTxt;
        BindingCommand<Object> ensureSynCommand;
        BindingCommand<Object> ensureDelCommand;
        boolean modeOne;
        String storePath;
        Boolean hasOrderCondition;
        ImageView.ScaleType scaleType;
        String selectIndexText;
        boolean modeTwo;
        boolean synBtnEnabled;
        boolean delControlEnabled;
        boolean synControlEnabled;
        BindingCommand<Object> delCommand;
        boolean rawImg;
        boolean exported;
        boolean hasEffect;
        boolean modeZero;
        String title;
        BindingCommand<Object> synHelpCommand;
        BindingCommand<Object> delHelpCommand;
        BindingCommand<Object> synCommand;

        // 0x7ffff covers bits 0 to 18, every bit a handler or invalidateAll can set. When none is
        // set, all locals take their defaults, and because each apply block below tests a subset
        // of these bits, nothing is written to views.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            // 0x68b04 is the union of the sync-related masks below, so the sync sub-model is
            // fetched once, and only when one of its values must be re-read.
            if ((dirtyFlags & 0x68b04L) != 0) {
                // read mViewModel.editSynImageModel
                EditSyncImageModel syncModel = (mViewModel != null) ? mViewModel.getEditSynImageModel() : null;

                if ((dirtyFlags & 0x40204L) != 0) {
                    // Re-registering on every re-read moves the slot 2 listener to whatever field
                    // object the current sync model holds. A null field clears that slot's
                    // registration.
                    ObservableField<Boolean> syncControlEnabledField = (syncModel != null) ? syncModel.getHasSelection() : null;
                    updateRegistration(2, syncControlEnabledField);
                    // safeUnbox maps a null Boolean to false, so with no sync model tvEnsureSync
                    // ends up disabled.
                    synControlEnabled = ViewDataBinding.safeUnbox(syncControlEnabledField != null ? syncControlEnabledField.get() : null);
                } else {
                    synControlEnabled = false;
                }

                // The commands are plain getters with no observable behind them, so they are
                // re-read only for a new view model or a full refresh. A null sync model leaves
                // all three null, and null is then passed as the click command.
                if ((dirtyFlags & 0x40200L) != 0 && syncModel != null) {
                    ensureSynCommand = syncModel.getSyncEffectCommand();
                    synCommand = syncModel.getToggleSyncCommand();
                    synHelpCommand = syncModel.getSyncHelpCommand();
                } else {
                    ensureSynCommand = null;
                    synCommand = null;
                    synHelpCommand = null;
                }

                if ((dirtyFlags & 0x40300L) != 0) {
                    ObservableField<Boolean> synBtnEnableField = (syncModel != null) ? syncModel.getSyncButtonEnabled() : null;
                    updateRegistration(8, synBtnEnableField);
                    synBtnEnabled = ViewDataBinding.safeUnbox(synBtnEnableField != null ? synBtnEnableField.get() : null);
                } else {
                    synBtnEnabled = false;
                }

                // Text and color are read in one block because the single applyText call takes
                // both, so a change to either bit re-reads and re-applies both.
                if ((dirtyFlags & 0x48a00L) != 0) {
                    ObservableField<String> synHelpTxtField = (syncModel != null) ? syncModel.getSelectAllText() : null;
                    ObservableField<Integer> synHelpTxtColorField = (syncModel != null) ? syncModel.getSyncButtonColor() : null;
                    updateRegistration(11, synHelpTxtField);
                    updateRegistration(15, synHelpTxtColorField);
                    synHelpTxt = (synHelpTxtField != null) ? synHelpTxtField.get() : null;
                    synHelpTxtColor = (synHelpTxtColorField != null) ? synHelpTxtColorField.get() : null;
                } else {
                    synHelpTxt = null;
                    synHelpTxtColor = null;
                }

                if ((dirtyFlags & 0x60200L) != 0) {
                    ObservableField<String> synTxtField = (syncModel != null) ? syncModel.getSyncText() : null;
                    updateRegistration(17, synTxtField);
                    synTxt = (synTxtField != null) ? synTxtField.get() : null;
                } else {
                    synTxt = null;
                }
            } else {
                // These defaults never reach a view, since every apply block that uses sync values
                // tests a mask contained in 0x68b04.
                synTxt = null;
                synBtnEnabled = false;
                synControlEnabled = false;
                synHelpTxt = null;
                synHelpTxtColor = null;
                ensureSynCommand = null;
                synCommand = null;
                synHelpCommand = null;
            }

            // 0x42230 is the union of the delete-related masks, so the delete sub-model is fetched
            // only when one of its values must be re-read.
            if ((dirtyFlags & 0x42230L) != 0) {
                // read mViewModel.editDelImageModel
                EditDelImageModel delModel = (mViewModel != null) ? mViewModel.getEditDelImageModel() : null;

                // As with the sync commands, the delete commands are re-read only on bit 0x200 or
                // 0x40000, and stay null when there is no delete model.
                if ((dirtyFlags & 0x40200L) != 0 && delModel != null) {
                    delHelpCommand = delModel.getSelectAllCommand();
                    ensureDelCommand = delModel.getConfirmDeleteCommand();
                    delCommand = delModel.getDeleteCommand();
                } else {
                    delHelpCommand = null;
                    ensureDelCommand = null;
                    delCommand = null;
                }

                if ((dirtyFlags & 0x40210L) != 0) {
                    ObservableField<String> delHelpTxtField = (delModel != null) ? delModel.getSelectAllText() : null;
                    updateRegistration(4, delHelpTxtField);
                    delHelpTxt = (delHelpTxtField != null) ? delHelpTxtField.get() : null;
                } else {
                    delHelpTxt = null;
                }

                if ((dirtyFlags & 0x40220L) != 0) {
                    ObservableField<Boolean> delControlEnabledField = (delModel != null) ? delModel.getHasSelection() : null;
                    updateRegistration(5, delControlEnabledField);
                    // A missing delete model or field unboxes to false, so tvEnsureDel ends up
                    // disabled.
                    delControlEnabled = ViewDataBinding.safeUnbox(delControlEnabledField != null ? delControlEnabledField.get() : null);
                } else {
                    delControlEnabled = false;
                }

                if ((dirtyFlags & 0x42200L) != 0) {
                    ObservableField<String> delTxtField = (delModel != null) ? delModel.getDeleteButtonText() : null;
                    updateRegistration(13, delTxtField);
                    delTxt = (delTxtField != null) ? delTxtField.get() : null;
                } else {
                    delTxt = null;
                }
            } else {
                delControlEnabled = false;
                delHelpTxt = null;
                delTxt = null;
                delHelpCommand = null;
                ensureDelCommand = null;
                delCommand = null;
            }

            // Two registrations are made: slot 1 on the filter model itself and slot 0 on its
            // reverse-enabled field. Either a whole-object change on the filter model or a new
            // value in the field re-tints sortImage.
            if ((dirtyFlags & 0x40203L) != 0) {
                // read mViewModel.editFilterImageViewModel
                EditFilterImageViewModel filterModel = (mViewModel != null) ? mViewModel.getEditFilterImageViewModel() : null;
                updateRegistration(1, filterModel);
                ObservableField<Boolean> hasOrderConditionField = (filterModel != null) ? filterModel.getReverseEnabled() : null;
                updateRegistration(0, hasOrderConditionField);
                // Kept as a nullable Boolean and passed on unchanged, so the tint helper receives
                // null when there is no filter model or field.
                hasOrderCondition = (hasOrderConditionField != null) ? hasOrderConditionField.get() : null;
            } else {
                hasOrderCondition = null;
            }

            // 0x51248 is the union of the masks that depend on the selected item, so the
            // selectItem field is read and re-registered once for all of them.
            if ((dirtyFlags & 0x51248L) != 0) {
                // read mViewModel.selectItem
                ObservableField<ItemEditImageViewModel> viewModelSelectItem = (mViewModel != null) ? mViewModel.getSelectItem() : null;
                updateRegistration(3, viewModelSelectItem);
                ItemEditImageViewModel selectItem = (viewModelSelectItem != null) ? viewModelSelectItem.get() : null;

                // The masks nest. storePath and rawImg need the selected item or the view model to
                // change (0x40208), while an exported-only change (0x40) re-reads just the
                // exported field.
                if ((dirtyFlags & 0x40248L) != 0) {
                    FileEntity fileEntity = (selectItem != null) ? selectItem.getFileEntity() : null;

                    if ((dirtyFlags & 0x40208L) != 0) {
                        FileInfoEntity fileInfo;
                        if (fileEntity != null) {
                            storePath = fileEntity.getStorePath();
                            fileInfo = fileEntity.getInfo();
                        } else {
                            storePath = null;
                            fileInfo = null;
                        }
                        // A file entity without info counts as not raw, which hides mboundView19.
                        rawImg = (fileInfo != null) ? fileInfo.isRawImg() : false;
                    } else {
                        storePath = null;
                        rawImg = false;
                    }

                    // The registration follows the current item's entity, so selecting another
                    // item moves slot 6 to that entity's exported field.
                    ObservableField<Boolean> exportedField = (fileEntity != null) ? fileEntity.isExported() : null;
                    updateRegistration(6, exportedField);
                    exported = ViewDataBinding.safeUnbox(exportedField != null ? exportedField.get() : null);
                } else {
                    exported = false;
                    storePath = null;
                    rawImg = false;
                }

                if ((dirtyFlags & 0x41208L) != 0) {
                    ObservableField<Boolean> hasEffectField = (selectItem != null) ? selectItem.getEffectState() : null;
                    updateRegistration(12, hasEffectField);
                    hasEffect = ViewDataBinding.safeUnbox(hasEffectField != null ? hasEffectField.get() : null);
                } else {
                    hasEffect = false;
                }

                if ((dirtyFlags & 0x50208L) != 0) {
                    ObservableField<ImageView.ScaleType> scaleTypeField = (selectItem != null) ? selectItem.getScaleType() : null;
                    updateRegistration(16, scaleTypeField);
                    scaleType = (scaleTypeField != null) ? scaleTypeField.get() : null;
                } else {
                    scaleType = null;
                }
            } else {
                scaleType = null;
                hasEffect = false;
                storePath = null;
                rawImg = false;
                exported = false;
            }

            if ((dirtyFlags & 0x40280L) != 0) {
                // read mViewModel.selectIndex
                LiveData<Pair<Boolean, Integer>> viewModelSelectIndex = (mViewModel != null) ? mViewModel.getSelectIndex() : null;
                updateLiveDataRegistration(7, viewModelSelectIndex);
                Pair<Boolean, Integer> selectIndex = (viewModelSelectIndex != null) ? viewModelSelectIndex.getValue() : null;
                Integer selectIndexSecond = (selectIndex != null) ? selectIndex.getSecond() : null;
                // Only the Integer second component of the pair is shown; the Boolean first
                // component is ignored. For a value of (true, 3), indexText shows "3", while a
                // null LiveData, value or second component gives null text.
                selectIndexText = (selectIndexSecond != null) ? selectIndexSecond.toString() : null;
            } else {
                selectIndexText = null;
            }

            if ((dirtyFlags & 0x40600L) != 0) {
                // read mViewModel.title
                ObservableField<String> viewModelTitle = (mViewModel != null) ? mViewModel.getTitle() : null;
                updateRegistration(10, viewModelTitle);
                title = (viewModelTitle != null) ? viewModelTitle.get() : null;
            } else {
                title = null;
            }

            long modeDirtyFlags = dirtyFlags & 0x44200L;
            if (modeDirtyFlags != 0) {
                // read mViewModel.model
                ObservableField<Integer> viewModelModelInt = (mViewModel != null) ? mViewModel.getModel() : null;
                updateRegistration(14, viewModelModelInt);
                // safeUnbox turns a missing mode into 0. With no view model, mode 0 is taken:
                // mboundView1 and mboundView10 show, and the mode-one and mode-two panels hide.
                int mode = ViewDataBinding.safeUnbox(viewModelModelInt != null ? viewModelModelInt.get() : null);
                modeOne = mode == 1;
                modeZero = mode == 0;
                modeTwo = mode == 2;
                if (modeDirtyFlags != 0) {
                    dirtyFlags |= modeZero ? 0x100000L : 0x80000L;
                }
            } else {
                modeOne = false;
                modeTwo = false;
                modeZero = false;
            }
        } else {
            storePath = null;
            delCommand = null;
            modeZero = false;
            modeOne = false;
            hasEffect = false;
            rawImg = false;
            modeTwo = false;
            exported = false;
            synHelpCommand = null;
            synCommand = null;
            delHelpCommand = null;
            hasOrderCondition = null;
            scaleType = null;
            title = null;
            selectIndexText = null;
            synControlEnabled = false;
            delControlEnabled = false;
            synBtnEnabled = false;
            ensureDelCommand = null;
            ensureSynCommand = null;
            delHelpTxt = null;
            synHelpTxt = null;
            synHelpTxtColor = null;
            delTxt = null;
            synTxt = null;
        }

        // Recomputed here because the earlier local of the same name is scoped to the block above,
        // while the mode visibility block below tests this one.
        long modeDirtyFlags = dirtyFlags & 0x44200L;
        boolean modeZeroOrOne;
        if (modeDirtyFlags != 0) {
            // Same as modeZero || modeOne. For mode 1, modeZero is false, so modeOne's true is
            // taken and mboundView10 shows alongside mboundView4; for mode 2, both are false.
            modeZeroOrOne = modeZero ? true : modeOne;
        } else {
            modeZeroOrOne = false;
        }

        // Each apply block tests the same mask that guarded the read, so a view is written only
        // when its source value was re-read in this pass.
        if ((dirtyFlags & 0x41208L) != 0) {
            ViewBindKt.applyVisibility(this.effectImage, hasEffect);
        }
        if ((dirtyFlags & 0x40203L) != 0) {
            // The helper receives both colours and the nullable flag, and picks the colour there.
            ViewBindKt.applyImgColor(this.sortImage, "#FFFFFF", "#FFDD4C", hasOrderCondition);
        }
        if ((dirtyFlags & 0x50208L) != 0) {
            ViewBindKt.applyScaleType(this.syncImage, scaleType);
        }
        if ((dirtyFlags & 0x40208L) != 0) {
            // storePath is null when no item or file entity is selected, and that null is passed
            // to the image helper as is.
            ViewBindKt.applyImage(this.syncImage, storePath, null, null, false);
            ViewBindKt.applyVisibility(this.mboundView19, rawImg);
        }
        if (modeDirtyFlags != 0) {
            ViewBindKt.applyVisibility(this.mboundView1, modeZero);
            ViewBindKt.applyVisibility(this.mboundView10, modeZeroOrOne);
            ViewBindKt.applyVisibility(this.mboundView14, modeTwo);
            ViewBindKt.applyVisibility(this.mboundView4, modeOne);
            ViewBindKt.applyVisibility(this.mboundView7, modeTwo);
        }
        if ((dirtyFlags & 0x40248L) != 0) {
            ViewBindKt.applyVisibility(this.mboundView18, exported);
        }
        // These rounded backgrounds depend on no observable, so only the full-refresh bit 0x40000
        // re-applies them.
        if ((dirtyFlags & 0x40000L) != 0) {
            ViewBindKt.applyBackgroundDrawable(this.mboundView19, "#80000000", 2, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvCount, "#FFDD4C", 32, null, null);
            ViewBindKt.applyBackgroundDrawable(this.indexText, "#80000000", 2, null, null);
        }
        if ((dirtyFlags & 0x40200L) != 0) {
            // mboundView5 and deleteText share delCommand, and mboundView8 and syncText share
            // synCommand, so both views in each pair trigger the same action.
            ViewBindKt.applyClick(this.mboundView5, delCommand, null);
            ViewBindKt.applyClick(this.mboundView6, delHelpCommand, null);
            ViewBindKt.applyClick(this.mboundView8, synCommand, null);
            ViewBindKt.applyClick(this.mboundView9, synHelpCommand, null);
            ViewBindKt.applyClick(this.deleteText, delCommand, null);
            ViewBindKt.applyClick(this.tvEnsureDel, ensureDelCommand, null);
            ViewBindKt.applyClick(this.tvEnsureSync, ensureSynCommand, null);
            ViewBindKt.applyClick(this.syncText, synCommand, null);
        }
        if ((dirtyFlags & 0x40210L) != 0) {
            ViewBindKt.applyText(this.mboundView6, delHelpTxt, null, null, null);
        }
        if ((dirtyFlags & 0x40300L) != 0) {
            // The enabled state and the text of mboundView9 come from different masks, so one can
            // refresh without the other.
            this.mboundView9.setEnabled(synBtnEnabled);
        }
        if ((dirtyFlags & 0x48a00L) != 0) {
            // The color is a nullable Integer from the sync model, and it is null whenever that
            // model or field is missing.
            ViewBindKt.applyText(this.mboundView9, synHelpTxt, synHelpTxtColor, null, null);
        }
        if ((dirtyFlags & 0x40220L) != 0) {
            this.tvEnsureDel.setEnabled(delControlEnabled);
        }
        if ((dirtyFlags & 0x42200L) != 0) {
            ViewBindKt.applyText(this.tvEnsureDel, delTxt, null, null, null);
        }
        if ((dirtyFlags & 0x40204L) != 0) {
            this.tvEnsureSync.setEnabled(synControlEnabled);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            ViewBindKt.applyText(this.tvEnsureSync, synTxt, null, null, null);
        }
        if ((dirtyFlags & 0x40280L) != 0) {
            // Uses the data binding library's text setter rather than applyText, with no color or
            // extras.
            TextViewBindingAdapter.setText(this.indexText, selectIndexText);
        }
        if ((dirtyFlags & 0x40600L) != 0) {
            // title is null when the view model or its title field is missing.
            ViewBindKt.applyText(this.titleText, title, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
