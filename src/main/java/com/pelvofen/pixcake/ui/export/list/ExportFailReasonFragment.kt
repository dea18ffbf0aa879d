/*
 * Shows why an export failed and lets the user retry it. The view model's reason list flows into a
 * recycler list with two row types: description entries and failed items. A retry button restarts
 * the export in ExportProgressActivity. onViewCreated sets the dark status bar, wires the title
 * bar, back handling and list adapter, and only then starts collecting, so the adapter exists
 * before models arrive. onDestroyView resets the status bar to black.
 */
package com.pelvofen.pixcake.ui.export.list

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.BarUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.skydoves.bindables.BindingFragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentExportFailReasonBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.export.progress.ExportProgressActivity
import com.pelvofen.pixcake.ui.export.progress.ExportProgressViewModel
import export.ExportFailItem
import export.ExportFailReasonDesc

class ExportFailReasonFragment :
    BindingFragment<FragmentExportFailReasonBinding>(R.layout.fragment_export_fail_reason) {
    private val viewModel by viewModels<ExportFailReasonViewModel>()


    private fun initData() {
        // Each emitted list replaces the adapter's whole model list.
        collectLatestOnStarted(viewModel.reasonList) { itemList ->
            binding.rvFailedList.models = itemList
        }
    }

    /**
     * Rows are chosen by model class: the description entries and the failed items each get their
     * own layout.
     */
    private fun FragmentExportFailReasonBinding.initFailedRv() = rvFailedList.linear().setup {

        addType<ExportFailReasonDesc>(R.layout.item_fail_reason_rv_description)
        addType<ExportFailItem>(R.layout.item_fail_reason_rv_item)
    }

    private fun FragmentExportFailReasonBinding.initView() {
        // Registered with the fragment as lifecycle owner, so back pops this fragment rather than
        // leaving the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this@ExportFailReasonFragment) {
            parentFragmentManager.popBackStack()
        }
        requireActivity().window.statusBarColor =
            requireActivity().getColor(com.pelvofen.pxwidget.R.color.color_181818)
        binding.layoutTitle.rlTitle.setBackgroundColor(
            requireActivity().getColor(com.pelvofen.pxwidget.R.color.color_181818)
        )

        binding.layoutTitle.ivClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.layoutTitle.tvTitle.setText(R.string.export_failed)
        binding.btnRetryExport.setOnClickListener {
            openExportProgress()
        }
        initFailedRv()
    }

    private fun openExportProgress() {
        val intent = Intent(requireContext(), ExportProgressActivity::class.java)
        // The same export id with the retry type tells the progress screen to rerun this export.
        intent.putExtra("keyExportId", viewModel.exportId)
        intent.putExtra("keyExportType", ExportProgressViewModel.TYPE_RETRY)
        // The host is finished afterwards only when it is an ExportProgressActivity, so the new
        // progress screen replaces it.
        startActivity(intent)
        (requireActivity() as? ExportProgressActivity)?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the dark color set in onViewCreated and initView.
        activity?.window?.statusBarColor = Color.BLACK
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(com.pelvofen.pxwidget.R.color.color_181818))
        binding.initView()
        initData()
    }
}
