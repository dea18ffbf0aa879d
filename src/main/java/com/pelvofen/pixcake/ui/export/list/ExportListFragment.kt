/*
 * Shows the user's export tasks from the activity-scoped view model in a RecyclerView, switching
 * to an empty layout when there are none. onViewCreated builds the toolbar first, which also sets
 * up the list adapter, and only then starts feeding viewModel.exportList into showExportList.
 * Tapping an item's detail button replaces this page with a fail-reason page for that export id,
 * pushed on the back stack. A long press asks for confirmation before deleting the task through
 * the view model. Back and the close button both finish the activity.
 */
package com.pelvofen.pixcake.ui.export.list

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.BarUtils
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.skydoves.bindables.BindingFragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentExportListBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import db.AgreementSpanHelper
import export.ExportFailReasonDesc
import app.option.ExportSettingsHost
import app.option.ValueOption

class ExportListFragment :
    BindingFragment<FragmentExportListBinding>(R.layout.fragment_export_list),
    ExportSettingsHost by ValueOption("export_list") {

    /**
     * Shared by every fragment in the activity, so it outlives this fragment's view while the
     * fail-reason page replaces it.
     */
    val viewModel by activityViewModels<ExportListViewModel>()

    private fun initData() {
        collectLatestOnStarted(viewModel.exportList) {
            showExportList(it)
        }
    }

    fun initRecyclerView() = binding.apply {
        layoutState.emptyLayout = R.layout.layout_export_list_empty
        rvExportList.linear().divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(16, true)
            setColor(requireActivity().getColor(com.pelvofen.pxwidget.R.color.pxalert_list_divider))
        }.setup {
            addType<ExportFailReasonDesc>(R.layout.item_export_list_rv)
            onClick(R.id.btn_detail) {
                val item = getModel<ExportFailReasonDesc>()
                showFailReasonPage(item)
            }
            onLongClick(R.id.cl_root) {
                // Passes the pressed row's layout position, so the delete dialog targets the row
                // that was long-pressed.
                val item = getModel<ExportFailReasonDesc>(layoutPosition)
                showDeleteDialog(item)
            }
        }
    }

    fun initToolbar() = binding.apply {
        // Registered with this fragment's view as lifecycle owner, so it is only active while this page
        // is started. When the fail-reason page replaces it, back pops that page instead of
        // finishing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
        layoutTitle.ivClose.setOnClickListener {
            requireActivity().finish()
        }
        layoutTitle.tvTitle.setText(R.string.personal_page_export)

        initRecyclerView()
    }

    /**
     * Models are always assigned, even an empty list, so deleted rows are cleared before the empty
     * layout is shown.
     */
    fun showExportList(list: List<ExportFailReasonDesc>) = binding.run {
        rvExportList.models = list
        if (list.isEmpty()) {
            layoutState.showEmpty()
        } else {
            layoutState.showContent()
        }
    }

    fun showDeleteDialog(entity: ExportFailReasonDesc) {
        // Nothing is deleted unless the user confirms. The task is then removed by its
        // exportEntity.exportId.
        AgreementSpanHelper.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asConfirm(
                content = StringUtils.getString(R.string.delete_export_task_tips),
                cancelText = StringUtils.getString(R.string.alert_cancel),
                confirmText = StringUtils.getString(R.string.alert_confirm_delete),
                onConfirm = {
                    viewModel.deleteExportTask(entity.exportEntity.exportId)
                },
                confirmTextColor = R.color.color_f53f3f
            )
            .show()
    }

    fun showFailReasonPage(entity: ExportFailReasonDesc) {
        val fragment = ExportFailReasonFragment()
        val bundle = Bundle()
        bundle.putLong("keyExportId", entity.exportEntity.exportId)
        fragment.arguments = bundle

        parentFragmentManager.beginTransaction().apply {
            // Because the transaction is added to the back stack, popping it rebuilds this view
            // and runs onViewCreated again, which registers the back callback and the list
            // collection anew.
            replace(R.id.layout_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the transparent status bar is restored when returning from
        // another screen.
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initData, so the adapter exists when the first list is assigned.
        initToolbar()
        initData()
    }
}
