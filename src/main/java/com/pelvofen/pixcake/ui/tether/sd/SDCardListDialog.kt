/*
 * Bottom-sheet dialog that lists SD cards from TetherSDViewModel in a RecyclerView and closes once
 * that view model reports a card switch. initView registers the item layout and the close button.
 * initData collects the card list, hands it to the RecyclerView and marks one item selected, then
 * listens for the switch event.
 */
package com.pelvofen.pixcake.ui.tether.sd

import androidx.fragment.app.viewModels
import app.log.logCamera
import app.threading.runOnMain
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.camera.CameraManager
import com.pelvofen.framework.base.BaseBottomDialog
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentTetherSdcardBinding

class SDCardListDialog : BaseBottomDialog<FragmentTetherSdcardBinding>(R.layout.fragment_tether_sdcard) {

    private val viewModel: TetherSDViewModel by viewModels()


    override fun initData() {
        collectFlow(viewModel.sdCardItems) { entity ->
            logCamera("entity ${entity.size}")
            binding?.let { b ->
                b.rvSD.models = entity
            }
            //找到当前的sd卡 选中
            entity.forEachIndexed { index, itemTetherSDViewModel ->
                if (CameraManager.selectedSdCard.value?.storageId != null) {
                    // Only an item whose storageId equals the current card's is selected; if none
                    // matches, nothing is selected.
                    if (CameraManager.selectedSdCard.value?.let { itemTetherSDViewModel.sdCardEntity.storageId == it.storageId } == true) {
                        viewModel.selectItem(itemTetherSDViewModel, true)
                    }
                } else {
                    // With no known current card the first item is chosen, e.g. three cards select
                    // index 0; an empty list selects nothing.
                    if (index == 0) {
                        viewModel.selectItem(itemTetherSDViewModel, true)
                    }
                }
            }
        }
        collectFlow(viewModel.sdCardSwitched) {
            logCamera("切换sd卡 关闭页面")
            // runOnMain makes the dismiss run on the main thread.
            runOnMain {
                this.dismiss()
            }
        }
    }


    override fun initView() {
        binding?.viewModel = viewModel
        binding?.let { b ->
            b.rvSD.linear().setup {
                addType<ItemTetherSDViewModel>(R.layout.item_tether_sdcard)
            }
            b.ivClose.setOnClickListener {
                this.dismiss()
            }
        }
    }
}
