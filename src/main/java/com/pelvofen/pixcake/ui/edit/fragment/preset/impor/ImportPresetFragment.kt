/*
 * Shows a full-screen dialog where the user enters or pastes a token, chooses or creates a preset
 * category, and imports the preset into it. `newInstance` stores the token and H5 flag in the
 * arguments, and `show` adds the dialog to the activity at most once under `TAG`. `onStart` styles
 * the window, and `onViewCreated` runs `initView` before `observeViewModels`. `initView` loads
 * categories in the background, fills the input and wires the clicks into the fragment-scoped
 * `OperationPresetViewModel`, whose `currentCategory` holds the chosen category.
 * `observeViewModels` reacts to category selection and to the save-completed event, notifying
 * activity-scoped view models before dismissing.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.impor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.event.TrackEvent
import app.log.logNoOp
import app.log.logRaw
import app.media.LogUtil
import app.softinput.hideSoftInputFromEditText
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentEditImportPresetBinding
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.ItemPresetCategoryViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import db.AgreementSpanHelper

/**
 * The dialog cannot be cancelled by back or outside taps, so it closes only through the cancel
 * button or a completed save event.
 */
class ImportPresetFragment : DialogFragment() {

    companion object {
        const val TAG = "ImportPresetFragment"

        const val TOKEN_KEY = "token"
        const val IS_H5_TOKEN_KEY = "isH5Token"
        /**
         * `isH5Token` defaults to false. An empty token is still stored, but `initView` ignores
         * null or empty tokens.
         */
        fun newInstance(token: String, isH5Token: Boolean = false): ImportPresetFragment {
            val fragment = ImportPresetFragment()
            val args = Bundle().apply {
                putString(TOKEN_KEY, token)
                putBoolean(IS_H5_TOKEN_KEY, isH5Token)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in `onCreateView`, so it is only safe to read from `onViewCreated` onward.
     */
    lateinit var binding: FragmentEditImportPresetBinding

    private val shareViewModel: EditShareViewModel by activityViewModels()
    /**
     * Unlike the other three view models, this one is scoped to the fragment, so its category
     * state is discarded along with the dialog.
     */
    val operationViewModel: OperationPresetViewModel by viewModels()
    private val imageViewModel: EditImageViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    /**
     * Does nothing when the activity is null, finishing or destroyed. The `TAG` lookup keeps
     * repeated calls from adding a second dialog or firing tracking again. Tracking runs before
     * the transaction, so it is recorded even if the commit throws. `commitAllowingStateLoss` lets
     * the add go through after state is saved, and an `IllegalStateException` is only logged.
     */
    fun show(activity: FragmentActivity?, trackEvent: TrackEvent) {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        activity?.run {
            val fragmentManager = supportFragmentManager
            // 检查是否已经存在相同的Fragment
            val existingFragment = fragmentManager.findFragmentByTag(TAG)
            if (existingFragment == null) {
                try {
                    TrackService.trackAlert(trackEvent)
                    // 添加新的Fragment
                    fragmentManager.beginTransaction()
                        .add(this@ImportPresetFragment, TAG)
                        .commitAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    // 处理可能出现的事务错误
                    LogUtil.infoTagged(TAG, "Fragment transaction error: ${e.message}")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `attachToParent` is false because `DialogFragment` places the returned view into its own
        // dialog window.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_import_preset,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by `onStart`, so it is styled here: full screen, no dimming, a
        // transparent background, and the layout resized when the keyboard opens. Navigation bar
        // icons are drawn dark on a light bar.
        dialog?.window?.let { window ->
            val windowCompat = window.apply {
                WindowCompat.setDecorFitsSystemWindows(this, true)
            }
            windowCompat.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            windowCompat.setDimAmount(0f)
            windowCompat.setBackgroundDrawable(0.toDrawable())
            windowCompat.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            windowCompat.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            windowCompat.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
                true
        }
        // Both flags are set on every `onStart`, so the dialog stays non-cancellable after it
        // returns from the background.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // 初始化 ViewModel 观察
        observeViewModels()
    }

    fun initView() {
        // 加载预设分类列表
        launchIO({
            // The preset list is used only as a readiness check. When it is null, categories are
            // never loaded and both category views keep their layout visibility.
            val choseList = PresetService.getPresetList()
            if (choseList != null) {
                "预设数据获取完毕".logRaw()
                // An empty list shows the add-category entry. Otherwise the summary shows the
                // first category's name and the list is bound to every category.
                operationViewModel.loadPresetCategories { categories ->
                    if (categories.isEmpty()) {
                        binding.llAddCategory.setVisible()
                        binding.clHasCategory.setGone()
                    } else {
                        binding.llAddCategory.setGone()
                        binding.clHasCategory.setVisible()
                        val firstCategory = categories.getOrNull(0)
                        binding.tvCategoryName.text = firstCategory?.presetCategory?.name
                        binding.rvCategory.models = categories
                    }
                }
            }
        })

        // 获取传入的token并填充到输入框
        val token = arguments?.getString(TOKEN_KEY)
        // This prefill runs before the `TextWatcher` below is registered, so an injected token is
        // not parsed by the extraction patterns.
        if (!token.isNullOrEmpty()) {
            "获取到的token $token".logRaw()
            binding.etInput.setText(token)
        }
        
        // 获取标志位，设置预设模式
        val isH5Token = arguments?.getBoolean(IS_H5_TOKEN_KEY, false) ?: false
        // Falls back to false when the argument is missing.
        operationViewModel.setH5Mode(isH5Token)
        
        // The outline and clear button are visible only while the input has focus.
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 获取焦点时，显示清除按钮
                binding.vEditStroke.setVisible()
                binding.ivClear.setVisible()
            } else {
                // 失去焦点时，隐藏清除按钮
                binding.vEditStroke.setGone()
                binding.ivClear.setGone()
            }
        }

        // 监听输入框变化，自动提取口令
        binding.etInput.addTextChangedListener(object : TextWatcher {
            private var previousText = ""
            
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousText = s.toString()
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不需要在这里处理
            }
            
            override fun afterTextChanged(s: Editable?) {
                // Trimming lets a pasted share message with surrounding whitespace or newlines
                // still match.
                val currentText = s.toString().trim()
                
                // 正则表达式匹配口令
                // 以"好友给你分享了"开头，以"」，快复制口令打开"…"导入吧~"结尾，口令在「」之间
                // 动态匹配数字：匹配"等xx个预设"或省略数字的"好友给你分享了预设"
                val pattern1 = """(好友给你分享了.+个预设-.+等「)(\w+)(」，快复制口令打开.+导入吧~)""".toRegex()
                // 没有"等xx个预设"的格式："好友给你分享了预设-xx「yyyy」，快复制口令打开"
                val pattern2 = """(好友给你分享了预设-.+「)(\w+)(」，快复制口令打开.+导入吧~)""".toRegex()
                
                // `pattern1` (with a preset count) is tried first, then `pattern2`. For example,
                // "好友给你分享了预设-X「abc123」，快复制口令打开Y导入吧~" fails `pattern1` because it has no "个预设-" but
                // matches `pattern2`. Group 2 is then "abc123". Only word characters are captured
                // between the brackets.
                val matchResult = pattern1.find(currentText) ?: pattern2.find(currentText)
                
                matchResult?.let {
                    // 提取口令（第二个分组）
                    val token = it.groupValues.getOrNull(2)
                    if (token != null) {
                        // 替换输入框内容为提取的口令
                        binding.etInput.setText(token)
                    }
                }
            }
        })

        binding.ivClear.setOnClickListener {
            binding.etInput.setText("")
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Restores the summary from `currentCategory`. When nothing is selected, only the list
        // panel hides and the summary keeps its previous state.
        binding.ivCloseCategory.setOnClickListener {
            // 收起分类管理界面
            binding.clCategoryList.setGone()
            val selectedCategory = operationViewModel.currentCategory.get()
            if (selectedCategory != null) {
                binding.llAddCategory.setGone()
                binding.clHasCategory.setVisible()
                binding.tvCategoryName.text = selectedCategory.presetCategory.name
            }
        }

        // The keyboard is hidden first so it does not cover the category list panel.
        binding.clHasCategory.setOnClickListener {
            binding.etInput.hideSoftInputFromEditText()
            binding.clCategoryList.setVisible()
        }

        // Replaces the whole list with the one returned after creation, then scrolls to the top so
        // the first item is visible.
        binding.tvNewCategory.setOnClickListener {
            showNewCategoryDialog { vmList ->
                binding.rvCategory.models = vmList
                binding.rvCategory.scrollToPosition(0)
            }
        }

        // This entry is shown only when there are no categories. After a successful creation it
        // swaps to the summary, labelled with the first item of the returned list.
        binding.llAddCategory.setOnClickListener {
            showNewCategoryDialog { vmList ->
                binding.llAddCategory.setGone()
                binding.clHasCategory.setVisible()
                val selectedCategory = vmList.getOrNull(0)
                binding.tvCategoryName.text = selectedCategory?.presetCategory?.name
                binding.rvCategory.models = vmList
            }
        }

        // Registers the item layout for `ItemPresetCategoryViewModel`, the type assigned to
        // `models` above.
        binding.rvCategory.linear().setup {
            addType<ItemPresetCategoryViewModel>(R.layout.item_edit_preset_category)
        }

        // Sends the untrimmed input text and the selected image's file entity, which may be null.
        // The dialog stays open until `savePresetEvent` fires.
        binding.tvEnsure.setOnClickListener {
            val token = binding.etInput.text.toString()
            val fileEntity = imageViewModel.selectItem.get()?.fileEntity
            operationViewModel.importPreset(token, fileEntity)
        }
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop when the dialog's view is
     * destroyed.
     */
    fun observeViewModels() {
        // 观察选择分类事件
        operationViewModel.selectedCategory.observe(viewLifecycleOwner, Observer { category ->
            // 更新 UI 以反映选中的分类
            binding.tvCategoryName.text = category.presetCategory.name
            // 收起分类管理界面
            binding.clCategoryList.setGone()
        })

        // 观察保存预设已完成
        operationViewModel.savePresetEvent.observe(viewLifecycleOwner, Observer { successEvent ->
            val cateId = operationViewModel.currentCategory.get()?.presetCategory?.cateID
            // Notifications go out only inside `EditActivity` with a selected category id. H5
            // imports signal `navigationViewModel`, and other imports pass the id to
            // `savePresetSuc`. The local `shareViewModel` resolves to the activity-scoped
            // instance, and `dismiss` runs in every case.
            if (requireActivity() is EditActivity && cateId != null) {
                val shareViewModel =
                    requireActivity().viewModels<EditShareViewModel>().value
                if (successEvent.isFromH5) {
                    ("当前页面是编辑页 H5 分组导入  cateId $cateId  shareViewModel ${shareViewModel.hashCode()}").logNoOp()
                    "预预设设  导入预设完毕".logRaw()
                    navigationViewModel.setImportPresetFinish()
                } else {
                    ("当前页面是编辑页  cateId $cateId  shareViewModel ${shareViewModel.hashCode()}").logNoOp()
                    shareViewModel.savePresetSuc(cateId)
                }
            }
            dismiss()
        })
    }

    /**
     * The category name is limited to 20 characters, and a null name creates nothing. On creation,
     * `createPresetCategory` receives the selected image's file entity, and `callback` receives
     * the refreshed category list.
     */
    fun showNewCategoryDialog(callback: (List<ItemPresetCategoryViewModel>) -> Unit) {
        AgreementSpanHelper.Builder(requireContext())
            .setCancelable(true)
            .setTrackEvent(TrackEvent("new_preset_category"))
            .show(
                title = R.string.preset_new_category.getResourceString(),
                content = null,
                maxInputCount = 20,
                hint = R.string.preset_new_category.getResourceString(),
                negativeButtonText = R.string.alert_cancel.getResourceString(),
                positiveButtonText = R.string.ensure.getResourceString()
            ) { categoryName ->
                "输入内容 $categoryName".logRaw()
                if (categoryName != null) {
                    // 从 imageViewModel 获取当前图片信息
                    val imageEntity = imageViewModel.selectItem.get()?.fileEntity
                    operationViewModel.createPresetCategory(categoryName, imageEntity, callback)
                }

            }.show()
    }
}
