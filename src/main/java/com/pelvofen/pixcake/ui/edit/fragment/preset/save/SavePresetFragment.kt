/*
 * Shows a full-screen transparent dialog where the user names a preset and picks or creates a
 * category, then saves the current image edit as a preset. When the view is created, initView
 * fills the name field with a default and wires the click handlers. observeViewModels then loads
 * categories from OperationPresetViewModel and observes its selected category and network state.
 * The save button sends the typed name and the selected image's file entity to createPreset. On a
 * Success state the returned category id goes to the activity-scoped EditShareViewModel and the
 * dialog closes.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.save

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.core.network.NetUiState
import com.pelvofen.framework.base.LoadingEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentEditSavePresetBinding
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.ItemPresetCategoryViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel
import com.pelvofen.pixcake.ui.edit.transrom.keyboard.setupSoftInput
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import app.media.LogUtil
import app.log.logNoOp
import app.log.logRaw
import app.prefs.EditCache
import app.softinput.hideSoftInputFromEditText
import app.analytics.event.TrackEvent
import db.AgreementSpanHelper

class SavePresetFragment : DialogFragment() {

    /**
     * Caps both the preset name (through the text watcher) and new category names (through the
     * input dialog) at 20 characters.
     */
    private val maxNameLength = 20

    /**
     * Scoped to this dialog, so its category and save state last only as long as the fragment.
     */
    private val presetViewModel by viewModels<OperationPresetViewModel>()
    /**
     * Shared with the host activity, which is how a finished save is reported back outside this
     * dialog.
     */
    private val shareViewModel by activityViewModels<EditShareViewModel>()

    private lateinit var binding: FragmentEditSavePresetBinding

    companion object {
        fun createInstance(): SavePresetFragment = SavePresetFragment()
    }

    private val imageViewModel by activityViewModels<EditImageViewModel>()

    /**
     * On confirm, a non-null entered name is passed with the selected image's file entity to
     * createPresetCategory, and sucListener is forwarded with it. A null input creates nothing.
     */
    private fun showAddCategoryDialog(sucListener: (List<ItemPresetCategoryViewModel>) -> Unit) {
        AgreementSpanHelper
            .Builder(requireContext())
            .setCancelable(true)
            .showInput(
                title = R.string.preset_new_category.getResourceString(),
                content = null,
                maxInputLength = maxNameLength,
                hint = R.string.preset_new_category.getResourceString(),
                cancelText = R.string.alert_cancel.getResourceString(),
                confirmText = R.string.ensure.getResourceString(),
                confirmListener = {
                    ("输入内容 ${it}").logRaw()
                    it?.let {
                        presetViewModel.createPresetCategory(
                            it,
                            imageViewModel.selectItem.get()?.fileEntity,
                            sucListener = sucListener
                        )
                    }
                }
            )
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_save_preset, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen with no dim and a transparent background, so the layout draws its own
        // backdrop. ADJUST_RESIZE shrinks the window when the keyboard opens, and drawing system
        // bar backgrounds lets the light navigation bar icons apply.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setDimAmount(0.0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            WindowInsetsControllerCompat(this, decorView).apply {
                isAppearanceLightNavigationBars = true
            }
        }
        // Back presses and outside touches do not close the dialog; only cancel or a successful
        // save dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView so the category list already has its adapter when models are
        // assigned.
        observeViewModels()
        TrackService.trackAlert(TrackEvent("save_presets"))
    }

    fun observeViewModels() {
        presetViewModel.loadPresetCategories {
            updateCategoryVisibility(it)
        }
        presetViewModel.selectedCategory.observe(viewLifecycleOwner) {
            bindSelectedCategory(it)
        }
        presetViewModel.netState.observe(viewLifecycleOwner) { state ->
            handleSaveState(state)
        }
    }

    /**
     * An empty list shows only the add-category prompt. Otherwise the first entry is shown as the
     * current name, so [A, B] displays "A", and the whole list feeds the picker.
     */
    private fun updateCategoryVisibility(categories: List<ItemPresetCategoryViewModel>) {
        if (categories.isEmpty()) {
            binding.llAddCategory.setVisible()
            binding.clHasCategory.setGone()
        } else {
            binding.llAddCategory.setGone()
            binding.clHasCategory.setVisible()
            binding.tvCategoryName.text = categories.getOrNull(0)?.presetCategory?.name
            binding.rvCategory.models = categories
        }
    }

    /**
     * Choosing a category updates the label and closes the picker list.
     */
    private fun bindSelectedCategory(category: ItemPresetCategoryViewModel) {
        binding.tvCategoryName.text = category.presetCategory.name
        binding.clCategoryList.setGone()
    }

    /**
     * Loading shows the activity's frame loading dialog, while null, error and any other state
     * just hide it. Success requires its data to be an Int category id, because the cast fails for
     * any other type.
     */
    private fun handleSaveState(state: NetUiState<*>?) {
        when (state) {
            is NetUiState.Loading -> showLoading()

            is NetUiState.Success<*> -> {
                "保存预设成功".logNoOp()
                hideLoading()
                shareViewModel.savePresetSuc(cateId = state.data as Int)
                dismiss()
            }

            else -> hideLoading()
        }
    }

    fun initView() {
        // The default name is the localized preset word followed by the stored save count, so a
        // count of 3 appends "3".
        binding.etInput.setText(R.string.preset.getResourceString() + EditCache.getPresetSaveCount())

        bindTextListener()

        bindFocusListener()

        binding.llContent.bindSoftInput()

        binding.ivClear.setOnClickListener { onClearClick() }
        binding.tvCancel.setOnClickListener { onCancelClick() }
        binding.ivCloseCategory.setOnClickListener { onCategoryListToggle() }
        binding.clHasCategory.setOnClickListener { onInputClick() }
        binding.tvNewCategory.setOnClickListener { onCategoryPickerClick() }
        binding.llAddCategory.setOnClickListener { onAddCategoryClick() }
        binding.rvCategory.linear().setup { view ->
            setupCategoryAdapter(this, view)
        }
        binding.tvEnsure.setOnClickListener { onSaveClick() }
    }

    private fun bindTextListener() {

        binding.etInput.addTextChangedListener(object : TextWatcher {
            private var previousText = ""

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Trim the name to the allowed length and keep the cursor at the end
                if (s.length > maxNameLength) {
                    // Calling setText re-enters afterTextChanged, but the text is now exactly 20
                    // characters, so the branch does not run again.
                    binding.etInput.setText(
                        s.toString().take(maxNameLength)
                    )
                    binding.etInput.setSelection(maxNameLength)
                    ToastUtils.showShort(com.pelvofen.pxwidget.R.string.preset_name_max_size)
                }
            }
        })

    }

    /**
     * The edit stroke and the clear icon show only while the name field has focus.
     */
    private fun bindFocusListener() {
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.vEditStroke.setVisible()
                binding.ivClear.setVisible()
            } else {
                binding.vEditStroke.setGone()
                binding.ivClear.setGone()
            }

        }
    }

    private fun setupCategoryAdapter(
        adapter: BindingAdapter,
        view: RecyclerView
    ) {
        // Registers one item type, so every row uses the preset category layout.
        adapter.addType<ItemPresetCategoryViewModel>(R.layout.item_edit_preset_category)
    }

    /**
     * Passes this view as the floating view and the name field to setupSoftInput, with an empty
     * callback.
     */
    private fun View.bindSoftInput() {

        this@SavePresetFragment.setupSoftInput(
            floatView = this,
            editText = binding.etInput
        ) {

        }
    }

    /**
     * The name is sent exactly as typed, without trimming, and the file entity is null when no
     * image is selected. The result arrives through netState.
     */
    private fun onSaveClick() {
        presetViewModel.createPreset(
            presetSaveName = binding.etInput.text.toString(),
            imageViewModel.selectItem.get()?.fileEntity
        )
    }

    /**
     * Requires the host to be an EditActivity. If the fragment is detached or the host has another
     * type, the exception is logged and no loading dialog appears.
     */
    fun showLoading() {
        try {
            (requireActivity() as EditActivity).showDialog(LoadingEntity.FrameLoadingEntity)
        } catch (e: Exception) {
            LogUtil.logInfo("SavePresetFragment", "Error: ${e.message}")
        }
    }

    private fun hideLoading() {
        try {
            (requireActivity() as EditActivity).dismissDialog()
        } catch (e: Exception) {
            LogUtil.logInfo("SavePresetFragment", "Error: ${e.message}")
        }
    }

    private fun onClearClick() {
        binding.etInput.setText("")
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * Always hides the picker list. The label is restored only when a current category exists;
     * otherwise the rest of the view is left unchanged.
     */
    private fun onCategoryListToggle() {
        binding.clCategoryList.setGone()
        presetViewModel.currentCategory.get()?.let {
            binding.llAddCategory.setGone()
            binding.clHasCategory.setVisible()
            binding.tvCategoryName.text = it.presetCategory.name
        }
    }

    /**
     * Hides the keyboard before showing the category list so the list is not covered.
     */
    private fun onInputClick() {
        binding.etInput.hideSoftInputFromEditText()
        binding.clCategoryList.setVisible()
    }

    /**
     * The new list replaces the picker's models and scrolls to the top, where the first entry is.
     */
    private fun onCategoryPickerClick() {
        showAddCategoryDialog {
            binding.rvCategory.models = it
            binding.rvCategory.scrollToPosition(0)
        }
    }

    /**
     * Used from the empty state: after creation it switches to the category view and shows the
     * first returned category.
     */
    private fun onAddCategoryClick() {
        showAddCategoryDialog(sucListener = {
            binding.llAddCategory.setGone()
            binding.clHasCategory.setVisible()
            binding.tvCategoryName.text = it.getOrNull(0)?.presetCategory?.name
            binding.rvCategory.models = it
        })
    }

    /**
     * Returns without adding anything if the activity is null, finishing or destroyed, or if a
     * fragment with this tag already exists. commitAllowingStateLoss lets the add go through after
     * the state is saved, and an IllegalStateException is only logged.
     */
    fun show(fragment: FragmentActivity?) {
        fragment?.let {
            if (it.isFinishing || it.isDestroyed) return
            val fragmentTag = "ImportPresetFragment"
            val fragmentManager = it.supportFragmentManager
            val existedFragment = fragmentManager.findFragmentByTag(fragmentTag)
            if (existedFragment == null) {
                try {
                    fragmentManager.beginTransaction().add(this, fragmentTag)
                        .commitAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    LogUtil.logInfo("SavePresetFragment", "Error: ${e.message}")
                }
            }
        }
    }
}
