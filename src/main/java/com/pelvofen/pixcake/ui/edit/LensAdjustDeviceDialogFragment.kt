/*
 * Shows a bottom-sheet dialog that lists lens devices and reports the chosen one through a
 * callback. Data arrives through newInstance or configure into plain fields. onViewCreated hands
 * those fields to LensAdjustViewModel.setup. After that the view model drives the screen: its
 * state fills the RecyclerView, row clicks go back to it, backVisible switches the header labels,
 * and closeEvent dismisses the dialog. The fields live only in memory, so a fragment the system
 * recreates starts with them null and uses the fallbacks.
 */
package com.pelvofen.pixcake.ui.edit

import com.blankj.utilcode.util.SizeUtils
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.core.model.LensInfoEntity
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.DialogLensAdjustBinding
import com.pelvofen.pixcake.databinding.ItemLensAdjustBinding

class LensAdjustDeviceDialogFragment : DialogFragment() {

    private val binding by lazy { DialogLensAdjustBinding.inflate(layoutInflater) }
    private val viewModel: LensAdjustViewModel by viewModels()

    /**
     * None of these four fields goes into arguments or saved state; they are read once, in
     * onViewCreated.
     */
    private var lensMap: HashMap<String, ArrayList<String>>? = null
    private var lensInfo: LensInfoEntity? = null
    private var selectedDevice: String? = null
    private var onDeviceSelected: ((device: String, modelType: String, defaultOpen: Boolean) -> Unit)? = null

    companion object {
        fun newInstance(
            rawLensMap: HashMap<String, ArrayList<String>>,
            lensInfo: LensInfoEntity?,
            selectedDevice: String?,
            onDeviceSelected: (device: String, modelType: String, defaultOpen: Boolean) -> Unit
        ): LensAdjustDeviceDialogFragment {
            val fragment = LensAdjustDeviceDialogFragment()
            fragment.configure(rawLensMap, lensInfo, selectedDevice, onDeviceSelected)
            return fragment
        }
    }

    /**
     * This must run before onViewCreated, because that is the only place the fields are read. A
     * later call does not reach the view model.
     */
    fun configure(
        rawLensMap: HashMap<String, ArrayList<String>>,
        lensInfo: LensInfoEntity?,
        selectedDevice: String?,
        onDeviceSelected: (device: String, modelType: String, defaultOpen: Boolean) -> Unit
    ) {
        this.lensMap = rawLensMap
        this.lensInfo = lensInfo
        this.selectedDevice = selectedDevice
        this.onDeviceSelected = onDeviceSelected
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 设置对话框背景透明
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        
        // This lets LiveData bound in the dialog layout follow the view's lifecycle instead of the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // The sheet spans the full width and has a fixed height of 340 dp, for example 1020 px at
        // density 3.0. It sits at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(340f))
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set up before the observers attach, so the first ShowList state has the
        // LensItem type already registered.
        setupRecyclerView()
        observeViewModel()

        // When a field is null, this passes an empty map and a no-op callback instead, for example
        // after recreation without configure.
        viewModel.setup(
            rawLensMap = lensMap ?: hashMapOf(),
            lensInfo = lensInfo,
            currentLens = selectedDevice,
            onDeviceSelected = onDeviceSelected ?: { _, _, _ -> }
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerView.linear().setup {
            addType<LensItem> { R.layout.item_lens_adjust }
            // A click on the view with id item in a row passes that row's LensItem to the view
            // model, which decides what happens next.
            onClick(R.id.item) {
                val item = getModel<LensItem>()
                viewModel.onItemClick(item)
            }
            onBind {
                val item = getModel<LensItem>()
                getBinding<ItemLensAdjustBinding>().apply {
                    model = item
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LensAdjustViewModel.ViewState.ShowList -> {
                    // Each state replaces the whole list.
                    binding.recyclerView.models = state.items
                }
            }
        }

        // The words beside the back and close buttons show with their buttons, one at a time
        viewModel.backVisible.observe(viewLifecycleOwner) { back ->
            binding.root.findViewById<View>(R.id.tv_label)?.isVisible = back == true
            // A null value counts as not back, so the close label shows.
            binding.root.findViewById<View>(R.id.tv_close)?.isVisible = back != true
        }

        // Every emission closes the dialog, whatever its value.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
