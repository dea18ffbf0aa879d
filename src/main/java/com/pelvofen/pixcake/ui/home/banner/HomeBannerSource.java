package com.pelvofen.pixcake.ui.home.banner;

import com.pelvofen.core.model.HomeBannerModel;

import kotlin.y1;

import kotlinx.coroutines.flow.o_2;
import kotlinx.coroutines.flow.p_2;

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
    p_2<BannerState> observeState();

    /**
     * Exposes active banner states only.
     *
     * @return flow of active banner state snapshots
     */
    @NonNull
    p_2<BannerState.ActiveState> observeEvents();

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
    o_2<y1> observeSignals();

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
