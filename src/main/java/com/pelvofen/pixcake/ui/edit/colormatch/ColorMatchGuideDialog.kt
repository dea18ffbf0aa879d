package com.pelvofen.pixcake.ui.edit.colormatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.DialogColorMatchGuideBinding
import app.extension.setDebouncedClickListener

/**
 * Usage guide shown the first time the AI color match is opened: the guide video loops, muted,
 * until the dialog is closed.
 */
class ColorMatchGuideDialog : DialogFragment() {

    private var _binding: DialogColorMatchGuideBinding? = null
    private val binding get() = _binding!!

    private var player: ExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        _binding = DialogColorMatchGuideBinding.inflateAttached(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setDebouncedClickListener { dismiss() }
        playGuideVideo()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        player?.play()
    }

    override fun onStop() {
        player?.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.playerView.player = null
        player?.release()
        player = null
        _binding = null
        super.onDestroyView()
    }

    @OptIn(UnstableApi::class)
    private fun playGuideVideo() {
        val player = ExoPlayer.Builder(requireContext()).build()
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.volume = 0f
        player.setMediaItem(
            MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.guide_color_match))
        )
        player.prepare()
        this.player = player
        binding.playerView.player = player
        binding.playerView.useController = false
    }
}
