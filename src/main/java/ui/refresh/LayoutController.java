/*
 * Declares the operations that content and components can invoke on a refresh layout: drag rate,
 * heights, enable flags, no-more-data, finishing load-more, state changes and animated offset
 * moves. Every setter returns the controller, so calls chain, and two getters expose the content
 * host and the layout host.
 */
package ui.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface LayoutController {
    LayoutController setDragRate(float drag);

    LayoutController setComponentHeight(@NonNull RefreshComponent component, int height);

    LayoutController resetState();

    ValueAnimator animateOffsetTo(int offset);

    LayoutController setHeaderHeight(int height);

    LayoutController setNoMoreData(@NonNull RefreshComponent component, boolean noData);

    LayoutController setEnableRefresh(boolean enable);

    LayoutController finishLoadMore(int delaySetState, boolean success);

    LayoutController setComponentEnabled(@NonNull RefreshComponent component, boolean enable);

    LayoutController setHeaderComponent(@NonNull RefreshComponent component);

    @NonNull
    ContentHost getContentHost();

    @NonNull
    LayoutHost getLayoutHost();

    LayoutController setState(@NonNull RefreshState state);
}
