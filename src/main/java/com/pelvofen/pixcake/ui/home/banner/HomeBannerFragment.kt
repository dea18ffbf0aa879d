/*
 * Shows one banner page: a static image, or a muted video played from an offline cache, and
 * reports to a shared banner source when the carousel may move on. The arguments carry only the
 * banner id and pager position. initData looks up the model in a source owned by the parent
 * fragment, then loadBanner picks the image path or the video path. Activation states from that
 * source call onResume/onPause directly, and a download-completed flow switches a waiting page to
 * video. When an image finishes loading or a video ends, startCarousel hands the banner's interval
 * to the source. The host calls onPagerStateChanged, and onDestroyView releases the player.
 */
package com.pelvofen.pixcake.ui.home.banner

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import click.setOnIntervalClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.skydoves.bindables.BindingFragment
import com.pelvofen.core.model.HomeBannerModel
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentHomeBannerUseLandBinding
import com.pelvofen.pixcake.ext.collectLatestOnResumed
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ext.openUrl
import com.pelvofen.pixcake.service.ExposureTracker
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.export.banner.ExportSuccessBannerViewModel
import com.pelvofen.pixcake.ui.export.progress.ExportProgressFragment
import app.common.AppConfig
import logkit.LoggerFactory

class HomeBannerFragment : BindingFragment<FragmentHomeBannerUseLandBinding>(R.layout.fragment_home_banner_use_land) {

    companion object {
        const val ARG_ID = "keyId"
        const val ARG_POSITION = "keyPosition"

        /**
         * Only the id and position are stored, so the source must still hold a banner with this id
         * when the view is created.
         */
        fun newInstance(pageData: HomeBannerModel, position: Int): HomeBannerFragment {
            return HomeBannerFragment().apply {
                arguments = bundleOf(ARG_ID to pageData.id, ARG_POSITION to position)
            }
        }
    }

    private val logger by lazy {
        LoggerFactory.getLogger("HomeBannerFragment")
    }

    /**
     * Lazy and resolved through requireParentFragment, so first use must happen while attached to
     * a parent fragment; initData, run from onViewCreated, is the first caller.
     */
    private val bannerViewModel by lazy {
        val parentFragment = requireParentFragment()
        createViewModel(parentFragment)
    }

    /**
     * Created only by playVideo for video banners; resumeCarouselIfNeeded treats a null player
     * plus isLoaded as a finished image page.
     */
    private var player: ExoPlayer? = null

    private var bannerModel: HomeBannerModel? = null

    /**
     * Stays -1 when there are no arguments; trackClick reports position + 1, so the first page is
     * reported as "1".
     */
    private var position: Int = -1

    /**
     * Set once an image request ends, whether it succeeded or failed.
     */
    private var isLoaded = false

    /**
     * Set by the host. When true, the next idle pager state is ignored once and the flag is reset,
     * and onResume restarts the video at 0.
     */
    var ignorePagerChange: Boolean = false

    // 内容已就绪，为 false 时 onResume 会重新加载
    private var isPlayingVideo = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.debug("onViewCreated")

        view.apply {
            isSaveEnabled = false
        }

        initClickListener()
        initData()
    }

    /**
     * Picks the view model class from the parent's type; scoping to the parent means every page
     * under it shares one instance.
     */
    private fun createViewModel(fragment: Fragment): HomeBannerSource {
        return if (fragment is ExportProgressFragment) {
            ViewModelProvider(fragment).get(ExportSuccessBannerViewModel::class.java)
        } else {
            ViewModelProvider(fragment).get(HomeBannerViewModel::class.java)
        }
    }

    @OptIn(UnstableApi::class)
    private fun initData() {
        // The consumed flag lets each emitted state act only once across all pages collecting the
        // shared source. onResume/onPause are then called directly to run their logic without a
        // real lifecycle change.
        collectLatestOnResumed(bannerViewModel.observeEvents()) { bannerActiveState ->
            if (bannerActiveState == null || bannerActiveState.consumed) {
                return@collectLatestOnResumed
            }
            logger.debug("initData bannerActiveState: $bannerActiveState")
            bannerActiveState.consumed = true
            if (bannerActiveState.isActive) {
                onResume()
            } else {
                onPause()
            }
        }

        // picUrl holds the video URL for contentType 2, so it is matched against the finished
        // download id. isPlayingVideo is set first so a later onResume does not reload. Playback
        // starts here only when resumed; otherwise onResume starts it, and the player listener
        // reveals the view at STATE_READY.
        collectLatestOnStarted(VideoOfflineManager.getInstance().completedIds) { videoId ->
            val bannerData = bannerModel ?: return@collectLatestOnStarted
            if (bannerData.contentType != 2 || bannerData.picUrl != videoId) {
                return@collectLatestOnStarted
            }

            logger.debug("initData, onDownloadSuccess, videoId: $videoId")
            isPlayingVideo = true
            if (!AppConfig.HELPER.isPlaybackBlocked()) {
                logger.debug("initData, onDownloadSuccess, playVideo")
                playVideo(videoId)
                logger.debug("initData, onDownloadSuccess, isResumed: $isResumed")
                if (isResumed) {
                    player?.play()
                }
            }
        }

        // Bundle.getInt yields 0 for a missing key, so -1 only results when arguments are null.
        val bannerId = arguments?.getInt(ARG_ID) ?: -1
        position = arguments?.getInt(ARG_POSITION) ?: -1

        bannerModel = bannerViewModel.getBanner(bannerId)
        loadBanner()
    }

    private fun initClickListener() {
        binding.root.setOnIntervalClickListener {
            openBannerUrl()
            trackClick()
        }
    }

    private fun loadBanner() {
        // For images, isPlayingVideo takes the load result, so a failed image leaves it false and
        // the next active onResume retries loadBanner.
        bannerModel?.let { model ->
            // 2 为视频类型，1 和 3 展示静态图片
            when (model.contentType) {
                1, 3 -> {
                    showStaticImage()
                    loadImage(model.picUrl) {
                        isLoaded = true
                        isPlayingVideo = it
                        logger.debug("initData onLoadFinish, countdown2NextPage")
                        startCarousel()
                    }
                }

                2 -> {
                    loadContent(model.picUrl, model.bgUrl)
                }

                else -> {}
            }
        }
    }

    @OptIn(UnstableApi::class)
    private fun loadContent(videoUrl: String?, imageUrl: String?) {
        // A video banner without a URL leaves the page showing nothing new.
        if (videoUrl == null) {
            return
        }

        // A cached video plays at once. Otherwise the download is queued and the background image
        // is shown until the completedIds collector switches to video. Meanwhile isPlayingVideo
        // stays false, so each active onResume runs this again.
        if (VideoOfflineManager.getInstance().isVideoDownloaded(videoUrl)) {
            isPlayingVideo = true
            showPlayerView()
            playVideo(videoUrl)
        } else {
            downloadVideoAndCountdown(videoUrl, imageUrl)
        }
    }

    @OptIn(UnstableApi::class)
    private fun downloadVideoAndCountdown(videoUrl: String, imageUrl: String?) {
        logger.debug("downloadVideoAndCountdown, videoUrl: $videoUrl")
        VideoOfflineManager.getInstance().addVideoDownload(requireContext(), videoUrl)
        showStaticImage()
        loadImage(imageUrl) {
            isLoaded = true
            logger.debug("downloadVideoAndCountdown onLoadFinish, countdown2NextPage")
            startCarousel()
        }
    }

    /**
     * Both listener methods return false, so Glide still puts the loaded or error drawable into
     * the view. The callback gets true on success and false on failure, and scale type is
     * CENTER_CROP for real images, CENTER_INSIDE for the error drawable.
     */
    private fun loadImage(imageUrl: String?, callback: ((Boolean) -> Unit)? = null) {
        logger.debug("loadImage, imageUrl: $imageUrl")
        Glide.with(this)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    logger.debug("loadImage, onResourceReady")
                    binding.ivStaticImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    callback?.invoke(true)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    logger.error("loadImage, onLoadFailed", e)
                    binding.ivStaticImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    callback?.invoke(false)
                    return false
                }
            })
            .placeholder(R.drawable.ic_banner_empty)
            .error(R.drawable.ic_banner_empty)
            .into(binding.ivStaticImage)
    }

    /**
     * Scrolling pauses the video. Going idle resumes video and carousel, unless ignorePagerChange
     * is set, which is then cleared after absorbing this one idle event.
     */
    fun onPagerStateChanged(isPagerScrolling: Boolean) {
        if (isPagerScrolling) {
            player?.pause()
        } else {
            if (!ignorePagerChange) {
                logger.debug("onPagerStateChanged idle")
                player?.play()
                resumeCarouselIfNeeded()
            } else {
                ignorePagerChange = false
            }
        }
    }

    /**
     * refresh always runs. The carousel restarts only for a loaded image page or an ended video; a
     * video still playing restarts it later from the STATE_ENDED listener.
     */
    private fun resumeCarouselIfNeeded() {
        bannerViewModel.refresh()
        if ((player == null && isLoaded) || player?.playbackState == Player.STATE_ENDED) {
            logger.debug("countdown2NextPageIfNeed, countdown2NextPage")
            startCarousel()
        }
    }

    /**
     * Does nothing unless resumed, so pages off screen never push the carousel.
     */
    private fun startCarousel() {
        val model = bannerModel ?: return
        val interval = model.carouselInterval
        if (!isResumed) {
            return
        }
        bannerViewModel.onBannerClick(interval)
    }

    /**
     * Reads through the offline cache and falls back to DefaultDataSource upstream;
     * FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache read error. Repeat is off so
     * STATE_ENDED fires and the carousel can advance, and volume 0 keeps it muted.
     */
    @OptIn(UnstableApi::class)
    private fun playVideo(videoUrl: String) {
        val context = requireActivity()
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val factory = CacheDataSource.Factory()
            .setCache(VideoOfflineManager.getInstance().getCache())
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        val renderersFactory = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val player = ExoPlayer.Builder(requireContext(), renderersFactory)
            .setMediaSourceFactory(ProgressiveMediaSource.Factory(factory))
            .build()
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.volume = 0f
        player.addListener(playerListener)
        this.player = player
        binding.playerView.player = this.player
        binding.playerView.useController = false
        binding.playerView.setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_FIT)
        binding.playerView.isSaveEnabled = false

        // Only logs the first H.264 decoder's limits; the values do not change how the player is
        // set up.
        val decoders = MediaCodecUtil.getDecoderInfos(MimeTypes.VIDEO_H264, false, false)
        val codecInfo = decoders.firstOrNull()
        val videoCapabilities = codecInfo?.capabilities?.videoCapabilities
        if (videoCapabilities != null) {
            val maxWidth = videoCapabilities.supportedWidths.upper
            val maxHeight = videoCapabilities.supportedHeights.upper
            logger.debug("Max size = ${maxWidth}x${maxHeight}")
            val maxFrame = videoCapabilities.getSupportedFrameRatesFor(1920, 1080).upper
            logger.debug("Max frame rate = $maxFrame")
        }

        logger.debug("playVideo, videoUrl: $videoUrl")
        val mediaItem = MediaItem.fromUri(videoUrl)
        // prepare without play: playback is started by onResume, the download collector or an idle
        // pager.
        this.player?.setMediaItem(mediaItem)
        this.player?.prepare()
    }

    private fun showStaticImage() {
        binding.flPlayer.isGone = true
        binding.ivStaticImage.isVisible = true
    }

    private fun showPlayerView() {
        binding.flPlayer.isVisible = true
        binding.ivStaticImage.isGone = true
    }

    /**
     * An empty or null URL stops here before linkType is checked.
     */
    private fun openBannerUrl() {
        val targetUrl = bannerModel?.getContentModel()?.url
        if (targetUrl.isNullOrEmpty()) {
            logger.debug("startOpenUrl invalid url: $targetUrl")
            return
        }
        val targetActive = bannerModel?.linkType

        // linkType 1, 2 and 5 open the URL; 3 and 4 are accepted but do nothing here; anything
        // else is only logged.
        when (targetActive) {
            1, 2, 5 -> {
                requireActivity().openUrl(targetUrl)
            }
            3, 4 -> {
            }
            else -> {
                logger.debug("invalid linkType: $targetActive")
            }
        }
    }

    /**
     * The banner id is sent as a string, and a null model sends null.
     */
    private fun trackClick() {
        val bannerId = bannerModel?.id?.toString()
        TrackService.trackElementClick(
            featureModule = "homepage",
            actionValueString = bannerId,
            featureName = "operation_position",
            elementPosition = (position + 1).toString()
        )
    }

    private fun trackExpose() {
        val bannerId = bannerModel?.id?.toString()
        ExposureTracker.trackExposure(contentId = bannerId)
    }

    override fun onPause() {
        super.onPause()
        logger.debug("onPause ${player?.playbackState} - ${hashCode()}")
        // An ended video is swapped back to the static image view when the page pauses.
        player?.let { player ->
            player.pause()
            if (player.playbackState == Player.STATE_ENDED) {
                showStaticImage()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Uses the source's current state, not the lifecycle, so a lifecycle-resumed page that is
        // not active skips tracking and playback.
        val state = bannerViewModel.observeEvents().value
        if (state == null || !state.isActive) {
            logger.debug("onResume not active - ${hashCode()}")
            return
        }

        // Exposure is tracked on every active resume, including repeated ones.
        trackExpose()

        if (!isPlayingVideo) {
            logger.debug("onResume need reLoadBannerData - ${hashCode()}")
            loadBanner()
        } else {
            logger.debug("onResume: ${player?.playbackState} - ${hashCode()}")
            player?.let { player ->
                if (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED) {
                    showPlayerView()
                }

                logger.debug("onResume: $isResumed - $ignorePagerChange - ${hashCode()}")
                // With ignorePagerChange set, a resumed page replays its video from the start.
                if (isResumed && ignorePagerChange) {
                    player.seekTo(0)
                }

                player.play()
            }

            resumeCarouselIfNeeded()
        }
    }

    /**
     * STATE_READY shows the player only while resumed; STATE_ENDED calls startCarousel, which
     * itself checks isResumed.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            logger.error("onPlayerError - ${hashCode()}", error)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            logger.debug("onPlaybackStateChanged, playbackState: $playbackState - ${hashCode()}")
            if (playbackState == Player.STATE_READY && isResumed) {
                showPlayerView()
            } else if (playbackState == Player.STATE_ENDED) {
                logger.debug("onPlaybackStateChanged, countdown2NextPage")
                startCarousel()
            }
        }

        override fun onRenderedFirstFrame() {
            logger.debug("onRenderedFirstFrame - ${hashCode()}")
        }
    }

    /**
     * The view is detached and the listener removed before release, and the field is nulled so
     * later calls find no player; this runs before super while binding is still reachable.
     */
    override fun onDestroyView() {
        logger.debug("onDestroyView: $this")
        binding.playerView.player = null
        player?.removeListener(playerListener)
        player?.release()
        player = null
        super.onDestroyView()
    }
}
