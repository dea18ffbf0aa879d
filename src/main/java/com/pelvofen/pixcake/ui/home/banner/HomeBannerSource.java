package com.pelvofen.pixcake.ui.home.banner;

import com.pelvofen.core.model.HomeBannerModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contract of the home banner stack.
 */
public interface HomeBannerSource {

    /**
     * Observes the banner source state.
     *
     * @return flow of source states
     */
    @NonNull
    StateFlow<BannerState> observeState();

    /**
     * Exposes active banner states only.
     *
     * @return flow of active banner state snapshots
     */
    @NonNull
    StateFlow<BannerState.ActiveState> observeEvents();

    /**
     * Returns the banner at the given index.
     *
     * @param index index to resolve
     * @return matching banner, or {@code null}
     */
    @Nullable
    HomeBannerModel getBanner(int index);

    /**
     * Exposes signals to the banner carousel.
     *
     * @return flow of signals
     */
    @NonNull
    SharedFlow<Unit> observeSignals();

    /**
     * Triggers a refresh of the banner source.
     */
    void refresh();

    /**
     * Handles a click on a banner card.
     *
     * @param index clicked card index
     */
    void onBannerClick(int index);

    /**
     * Updates the current loading state.
     *
     * @param isLoading whether the source is currently loading
     */
    void setLoading(boolean isLoading);
}
