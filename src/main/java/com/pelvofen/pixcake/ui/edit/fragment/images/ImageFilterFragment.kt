/*
 * Shows a dialog of image filter options that toggle file type, edit, export and star flags, and
 * hands the chosen ImageFilterEntity on. initFilter reads the arguments written by newInstance. On
 * an IO coroutine it counts how many files each single flag matches, then builds the options on
 * the main thread. The options and the reset handler share filterEntity and highlightedViews.
 * Applying stores the filter as JSON per project or for home, passes it to the activity-scoped
 * view model, logs a save event and closes; close and reset log their own events, and onStart
 * sizes the window as a side panel or a bottom sheet depending on the inflated layout.
 */
package com.pelvofen.pixcake.ui.edit.fragment.images

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import extension.setBackgroundStyle
import app.log.logRaw
import app.media.JsonUtil
import app.prefs.EditCache
import app.prefs.ImageStyleCache
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.framework.base.BaseDialogFragment
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ui.FlowLayout
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.DialogImageFilterUseLandBinding
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.reflect.KMutableProperty1

/**
 * 图片筛选Dialog
 */
class ImageFilterFragment : BaseDialogFragment<DialogImageFilterUseLandBinding>() {
    /**
     * Null means no project scope (home). It is set from the arguments in initFilter and used as
     * the scope of every file query.
     */
    internal var projectId: Long? = null

    /**
     * The selection being edited. It starts with all flags off, is replaced by the filter from the
     * arguments, and becomes a fresh default on reset; internal, so other code in the module can
     * read and replace it.
     */
    internal var filterEntity = createDefaultFilter()

    /**
     * Sent as action_position with every tracking event; initFilter overwrites it from the
     * arguments.
     */
    private var actionPosition = "home"

    /**
     * Option views currently drawn as selected; onResetClick repaints them and empties the list.
     */
    internal val highlightedViews = mutableListOf<View>()

    /**
     * Scoped to the activity, so fragments of the same activity that ask ViewModelProvider for
     * ImageFilterDialogViewModel get this same instance and see selectFilter.
     */
    private val viewModel by lazy {
        requireActivity().let {
            ViewModelProvider(it)[ImageFilterDialogViewModel::class.java]
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_image_filter_use_land

    override fun initView() {
        // 初始化筛选项
        initFilter()
        // Cancel logs a close event and dismisses, confirm applies and dismisses, and reset clears
        // the selection while the dialog stays open.
        binding.cancelButton.setOnClickListener { onCloseClick(it) }
        binding.ensureText.setOnClickListener { onApplyClick(it) }
        binding.resetText.setOnClickListener { onResetClick(it) }
    }

    override fun initListeners() {

    }

    /**
     * 构建过滤条件查询字符串
     */
    private fun buildFilterQuery(filter: ImageFilterEntity): String {
        // Builds the action_json text for tracking: groups joined by ';' inside braces, and the
        // values of a list group joined by ','. Example: JPG, RAW and 1 star give
        // {file_type:[JPG,RAW];rating:[1_star]}, and nothing selected gives {}.
        val conditions = mutableListOf<String>()

        // 文件类型过滤
        val fileTypes = buildList {
            if (filter.isFilterJPG) add("JPG")
            if (filter.isFilterRAW) add("RAW")
            if (filter.isFilterOtherFormat) add("other_formats")
        }
        // An empty group is left out entirely, so no file_type:[] is written.
        if (fileTypes.isNotEmpty()) {
            conditions.add("file_type:[${fileTypes.joinToString(",")}]")
        }

        // 评分过滤
        val rating = buildList {
            if (filter.isFilterMark0) add("unstarred")
            if (filter.isFilterMark1) add("1_star")
            if (filter.isFilterMark2) add("2_star")
            if (filter.isFilterMark3) add("3_star")
            if (filter.isFilterMark4) add("4_star")
            if (filter.isFilterMark5) add("5_star")
        }
        if (rating.isNotEmpty()) {
            conditions.add("rating:[${rating.joinToString(",")}]")
        }

        // 编辑状态过滤
        if (filter.isFilterEdit) {
            // If both edit flags are true, only edited is written because the else-if skips
            // unedited; the export status below follows the same rule.
            conditions.add("edit_status:edited")
        } else if (filter.isFilterUnEdit) {
            conditions.add("edit_status:unedited")
        }

        // 导出状态过滤
        if (filter.isFilterExport) {
            conditions.add("export_status:exported")
        } else if (filter.isFilterUnExport) {
            conditions.add("export_status:not_exported")
        }

        return "{${conditions.joinToString(";")}}"
    }

    /**
     * 计算已激活的过滤器数量
     */
    fun countActiveFilters(filterEntity: ImageFilterEntity): Int {
        // Counts the true flags among all thirteen, e.g. JPG plus ratings 4 and 5 give 3. Unlike
        // the query text, edited and unedited both set count as 2.
        return listOf(
            filterEntity.isFilterJPG,
            filterEntity.isFilterRAW,
            filterEntity.isFilterOtherFormat,
            filterEntity.isFilterEdit,
            filterEntity.isFilterUnEdit,
            filterEntity.isFilterExport,
            filterEntity.isFilterUnExport,
            filterEntity.isFilterMark0,
            filterEntity.isFilterMark1,
            filterEntity.isFilterMark2,
            filterEntity.isFilterMark3,
            filterEntity.isFilterMark4,
            filterEntity.isFilterMark5
        ).count { it }
    }

    /**
     * 加载符合筛选条件的文件
     */
    internal fun getFiles(
        projectId: Long?,
        filterEntity: ImageFilterEntity,
        listener: (List<FileEntity>) -> Unit
    ) {
        // Queries on an IO coroutine and delivers the list on the main thread, so the listener can
        // touch views. Each flag is its own DAO argument, in the order shown.
        launchIO({
            "filterEntity $filterEntity".logRaw()
            val files = DBHelper.getFileDao().getFilteredFiles(
                projectId,
                filterEntity.isFilterJPG,
                filterEntity.isFilterRAW,
                filterEntity.isFilterOtherFormat,
                filterEntity.isFilterEdit,
                filterEntity.isFilterUnEdit,
                filterEntity.isFilterExport,
                filterEntity.isFilterUnExport,
                filterEntity.isFilterMark0,
                filterEntity.isFilterMark1,
                filterEntity.isFilterMark2,
                filterEntity.isFilterMark3,
                filterEntity.isFilterMark4,
                filterEntity.isFilterMark5
            )
            withContext(Dispatchers.Main) {
                listener.invoke(files)
            }
        })
    }

    /**
     * 初始化筛选项
     */
    private fun initFilter() {
        launchIO({
            // Without arguments the coroutine returns here, so no options are built and the title
            // is not updated.
            val args = arguments ?: return@launchIO
            // A missing project id reads as -1L ("no project": all files), kept as null.
            projectId = args.getLong(ARG_PROJECT_ID, -1L).takeIf { it != -1L }
            actionPosition = args.getString(ARG_ACTION_POSITION) ?: "home"
            // A null result from the JSON parse leaves the default filter in place.
            JsonUtil.helper.fromJson(args.getString(ARG_ENTITY), ImageFilterEntity::class.java)?.let { filterEntity = it }
            // One option per flag, each with the number of files that flag alone matches.
            suspend fun option(title: String, field: KMutableProperty1<ImageFilterEntity, Boolean>, container: FlowLayout, star: Boolean = false): FilterEntity {
                // Starts from all flags off and switches on only this flag, so count is the number
                // of files in scope that this flag alone matches. For example, the RAW option
                // counts only RAW files, whatever the current selection is.
                val only = createDefaultFilter().also { field.set(it, true) }
                val count = with(only) {
                    DBHelper.getFileDao().getFilteredFiles(
                        projectId, isFilterJPG, isFilterRAW, isFilterOtherFormat, isFilterEdit, isFilterUnEdit,
                        isFilterExport, isFilterUnExport, isFilterMark0, isFilterMark1, isFilterMark2,
                        isFilterMark3, isFilterMark4, isFilterMark5
                    ).size
                }
                return FilterEntity(title, count, field, container, star)
            }
            // projectId is already assigned above, so every count uses the scope taken from the
            // arguments.
            val f = filterEntity
            // Thirteen options, one per flag, each running its own query in turn; the trailing
            // true is passed only for the rating options 1 to 5.
            val items = listOf(
                option("JPG", f.filterJpgProperty, binding.flFileType),
                option("RAW", f.filterRawProperty, binding.flFileType),
                option(getString(R.string.file_filter_other_format), f.filterOtherFormatProperty, binding.flFileType),
                option(getString(R.string.home_filter_edited_format), f.filterEditProperty, binding.flFileEdit),
                option(getString(R.string.home_filter_not_edit_format), f.filterUnEditProperty, binding.flFileEdit),
                option(getString(R.string.home_filter_exported_format), f.filterExportProperty, binding.flFileExport),
                option(getString(R.string.home_filter_not_export_format), f.filterUnExportProperty, binding.flFileExport),
                option(getString(R.string.file_mark_un_select), f.filterMark0Property, binding.flFileMark),
                option("1", f.filterMark1Property, binding.flFileMark, true),
                option("2", f.filterMark2Property, binding.flFileMark, true),
                option("3", f.filterMark3Property, binding.flFileMark, true),
                option("4", f.filterMark4Property, binding.flFileMark, true),
                option("5", f.filterMark5Property, binding.flFileMark, true),
            )
            // Views are touched only on the main thread. The edit and export groups are made
            // single-select; the file type and rating groups are not.
            withContext(Dispatchers.Main) {
                updateClearButton()
                binding.flFileEdit.setSingleSelect()
                binding.flFileExport.setSingleSelect()
                initFilterItems(items, this@ImageFilterFragment)
            }
        })
    }

    /**
     * 保存筛选动作
     */
    private fun trackSaveEvent(projectId: Long?, filterEntity: ImageFilterEntity) {
        // Runs the count query off the main thread in GlobalScope, which is not tied to the
        // fragment, so the event is still sent after dismiss().
        GlobalScope.launch(Dispatchers.Default) {
            // action_parameter1 carries how many files match the saved filter.
            val matched = DBHelper.getFileDao().getFilteredFiles(
                projectId,
                filterEntity.isFilterJPG,
                filterEntity.isFilterRAW,
                filterEntity.isFilterOtherFormat,
                filterEntity.isFilterEdit,
                filterEntity.isFilterUnEdit,
                filterEntity.isFilterExport,
                filterEntity.isFilterUnExport,
                filterEntity.isFilterMark0,
                filterEntity.isFilterMark1,
                filterEntity.isFilterMark2,
                filterEntity.isFilterMark3,
                filterEntity.isFilterMark4,
                filterEntity.isFilterMark5
            )
            TrackService.track(
                "selector",
                params = mapOf(
                    "project_id" to (projectId ?: ""),
                    "action_position" to actionPosition,
                    "action_type" to "save",
                    "action_json" to buildFilterQuery(filterEntity),
                    "action_parameter1" to matched.size.toString()
                )
            )
        }
    }

    /**
     * 更新清空按钮
     */
    internal fun updateClearButton() {
        // The title shows the clear label with the active count, e.g. 3 active flags give
        // label(3); with none it shows the bare label.
        val currentFilters = countActiveFilters(filterEntity)
        if (currentFilters > 0) {
            binding.titleText.text = "${R.string.filter_clear.getResourceString()}(${currentFilters})"
        } else {
            binding.titleText.text = "${R.string.filter_clear.getResourceString()}"
        }
    }

    /**
     * 关闭筛选
     */
    private fun onCloseClick(view: View) {
        // For close, action_parameter1 is fixed at "0", unlike save, which sends the match count.
        TrackService.track(
            "selector",
            params = mapOf(
                "project_id" to (projectId ?: ""),
                "action_position" to actionPosition,
                "action_type" to "close",
                "action_json" to buildFilterQuery(filterEntity),
                "action_parameter1" to "0"
            )
        )
        dismiss()
    }

    /**
     * 应用筛选条件
     */
    private fun onApplyClick(view: View) {
        val projectId = projectId
        // With a project id, the filter JSON is saved under that project in EditCache; otherwise
        // it goes to ImageStyleCache under a null key as the home filter.
        if (projectId != null && projectId != -1L) {
            //project界面 单project类型保存起来筛选类型
            EditCache.setImageFilterType(projectId, JsonUtil.helper.toJson(filterEntity))
        } else {
            //home
            ImageStyleCache.setImageFilterType(null, JsonUtil.helper.toJson(filterEntity))
        }
        // The filter is saved first, then handed to the shared view model, then tracked, and the
        // dialog dismissed last.
        viewModel.selectFilter(filterEntity)
        // this.projectId names the field, because the local of the same name above shadows it.
        trackSaveEvent(this.projectId, with(filterEntity) {
            copy(
                isFilterJPG, isFilterRAW, isFilterOtherFormat, isFilterEdit, isFilterUnEdit,
                isFilterExport, isFilterUnExport, isFilterMark0, isFilterMark1, isFilterMark2,
                isFilterMark3, isFilterMark4, isFilterMark5
            )
        })
        dismiss()
    }

    /**
     * 重置筛选条件
     */
    private fun onResetClick(view: View) {
        // 取消高亮的过滤
        for (view in highlightedViews) {
            // Repaints each highlighted option with the #212121 background before the list is
            // emptied.
            setBackgroundStyle(view, "#212121", null, null, 4f)
        }
        highlightedViews.clear()

        // Keeps the old selection so the reset event logs what was cleared rather than the empty
        // default.
        val lastFilterEntity = filterEntity
        // Nothing is saved or sent to the view model here; that only happens on confirm.
        filterEntity = createDefaultFilter()
        updateClearButton()
        TrackService.track(
            "selector",
            params = mapOf(
                "project_id" to (projectId ?: ""),
                "action_position" to actionPosition,
                "action_type" to "reset",
                "action_json" to buildFilterQuery(lastFilterEntity),
                "action_parameter1" to "0"
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window there is nothing to size.
        val window = dialog?.window ?: return
        window.setDimAmount(0.5f)
        // landContentLayout is non-null only when the inflated layout variant contains it. Then
        // the dialog is a full-height panel on the right edge; otherwise it is a full-width sheet
        // at the bottom.
        if (binding.landContentLayout != null) {
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setGravity(Gravity.RIGHT)
            window.setWindowAnimations(R.style.RightDialogAnimation)
        } else {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

    companion object {
        val TAG = "ImageFilterFragment"
        val ARG_ENTITY = "ENTITY"
        val ARG_PROJECT_ID = "PROJECT_ID"
        val ARG_ACTION_POSITION = "ACTION_POSITION"
        fun newInstance(
            filterEntity: ImageFilterEntity?,
            projectId: Long? = null,
            actionPosition: String = "home"
        ): ImageFilterFragment {
            return ImageFilterFragment().apply {
                // A null project id is stored as -1L, which initFilter maps back to null. The
                // filter travels as JSON and is parsed back in initFilter.
                arguments = bundleOf(
                    ARG_ENTITY to JsonUtil.helper.toJson(filterEntity),
                    ARG_PROJECT_ID to (projectId ?: -1L),
                    ARG_ACTION_POSITION to actionPosition
                )
            }
        }
    }

    /**
     * One filter option: its label, the count of files its flag alone matches, the flag property
     * it toggles, the FlowLayout it belongs in, and shouldShowIcon, which is true for the rating
     * options 1 to 5.
     */
    data class FilterEntity(
        val title: String,
        val count: Int,
        val filterField: KMutableProperty1<ImageFilterEntity, Boolean>,
        val container: FlowLayout,
        val shouldShowIcon: Boolean = false
    )
}
