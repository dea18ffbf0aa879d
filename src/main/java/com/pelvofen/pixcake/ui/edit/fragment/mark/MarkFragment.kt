/*
 * Bottom panel that shows and sets the star rating of the photo selected in the editor. Each newly
 * selected image is mirrored into the StarRatingLayout. When the user changes the stars, the panel
 * tracks a "mark" event and writes the rating to the file table on an IO coroutine. Dragging the
 * panel pushes content height and progress into EditViewModel, while hiding it or pressing back
 * asks NavigationViewModel to remove the MARK tab. Visibility changes raise the toolbar and report
 * panel entry or exit through one PanelViewEvent.
 */
package com.pelvofen.pixcake.ui.edit.fragment.mark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.pelvofen.core.database.DBHelper
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentEditMarkBinding
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.CloseMode
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import effect.ext.ratingValue
import app.log.logRaw
import panel.PanelInfo
import panel.PanelViewEvent
import preset.track.tabLabel

/**
 * 标记星级
 */
class MarkFragment : BottomFragment<FragmentEditMarkBinding>(R.layout.fragment_edit_mark) {
    companion object {
        const val ARG_SOURCE = "arg_source"
        const val DEFAULT_SOURCE = "refine"
        const val TETHER_SOURCE = "tether"

        /**
         * The source goes into the arguments and is read back lazily by source, which falls back
         * to DEFAULT_SOURCE when missing; it is sent as action_detail in the tracked event.
         */
        fun create(source: String = DEFAULT_SOURCE): MarkFragment {
            return MarkFragment().apply { arguments = Bundle().apply { putString(ARG_SOURCE, source) } }
        }
    }

    class ExpandedPanelConfig : PanelInfo {
        override fun panelName(): String = EffectTab.MARK.tabLabel()
        override fun featureModule(): String = EffectTab.MARK.tabLabel()
        override fun panelType(): String = "expanded_panel"
    }

    private var panelListener: PanelViewEvent? = null
    /**
     * True only while a selection change is pushed into the stars, so the rating listener ignores
     * that programmatic change instead of tracking it and writing it back to the database.
     */
    private var settingRating = false
    private val source: String by lazy { arguments?.getString(ARG_SOURCE) ?: DEFAULT_SOURCE }

    /**
     * Scoped to the activity, so this fragment works on the same instance as other code using that
     * activity as owner.
     */
    private val editViewModel by lazy { ViewModelProvider(requireActivity()).get(EditViewModel::class.java) }
    private val editImageViewModel by lazy { ViewModelProvider(requireActivity()).get(EditImageViewModel::class.java) }
    private val navigationViewModel by activityViewModels<NavigationViewModel>()

    override fun initData() {

    }

    override fun initView() {
        panelListener = PanelViewEvent(ExpandedPanelConfig())
        binding.ddl.setDragListener {
            // The drag offset gives height offset plus 72dp and progress offset minus 72dp; at a
            // density of 2 (72dp = 144px), an offset of 300px gives height 444 and progress 156.
            editViewModel.setContentHeight(it.toInt() + 72.dpToPxInt())
            editViewModel.setProgressValue((it.toInt() - 72.dpToPxInt()))
        }
        binding.ddl.setReboundListener {
            // Rebound puts the toolbar back on the panel and the progress at 72dp, as when the panel
            // becomes visible.
            raiseToolbar()
            editViewModel.setProgressValue(72.dpToPxInt())
        }
        binding.ddl.setHideListener {
            navigationViewModel.requestClose(CloseMode.REMOVE, EffectTab.MARK)
        }
        collectFlow(editImageViewModel.selectItemSharedFlow) {
            "接收到图片改变".logRaw()
            settingRating = true
            // StarRatingLayout only calls the listener when the value differs, but the flag covers
            // the case where it does.
            binding.starRating.setRating(it.fileEntity.ratingValue)
            settingRating = false
        }
        binding.starRating.setOnRatingChangeListener {
            if (settingRating) return@setOnRatingChangeListener
            TrackService.trackEvent(
                eventName = "mark",
                extra = LinkedHashMap<String, Any?>().apply {
                    put("project_id", editViewModel.projectEntity.projectId)
                    putAll(editViewModel.buildFileParams())
                    put("action_detail", source)
                    put("action_parameter0", it)
                }
            )
            // The event above is tracked on the calling thread, before the database write is
            // attempted.
            launchIO({
                "改变图像星级 $it".logRaw()
                // The selected item is read inside the coroutine at write time; if none is
                // selected, the write is skipped.
                val imageItem = editImageViewModel.selectItem.get() ?: return@launchIO
                // The in-memory entity is updated before the DAO call, so the selection and the
                // stored row carry the same rating.
                imageItem.fileEntity.rating = it
                DBHelper.getFileDao().update(imageItem.fileEntity)
                // Re-reading the rating serves only the log line below.
                val updatedRating = DBHelper.getFileDao().queryRating(imageItem.fileEntity.fileId)
                "更新后图片星级 $updatedRating".logRaw()
            })
        }
        binding.ivBack.setOnClickListener {
            navigationViewModel.requestClose(CloseMode.REMOVE, EffectTab.MARK)
        }
    }

    override fun onDismissed() {
        super.onDismissed()
    }

    /**
     * Entry and exit are reported with the same panelListener created in initView.
     */
    override fun onUserVisibleChanged(isVisible: Boolean) {
        super.onUserVisibleChanged(isVisible)
        if (isVisible) {
            raiseToolbar()
            TrackService.trackEntry(panelListener)
        } else {
            TrackService.trackExit(panelListener)
        }
    }

    /** The tool bar rises from the screen's bottom to sit on the panel's top (the panel lies above the photo strip and the tabs). */
    private fun raiseToolbar() = binding.root.doOnLayout {
        // at[1] is the panel root's top in window coordinates; with a rootView height of 2000 and
        // a top of 1400, the toolbar height becomes 600, the space from the panel's top to the
        // window's bottom.
        val at = IntArray(2).also { a -> it.getLocationInWindow(a) }
        editViewModel.setToolbarHeight(it.rootView.height - at[1])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }
}
