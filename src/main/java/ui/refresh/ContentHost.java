/*
 * Declares what a refresh layout needs from its scrollable content: the views to host, scroll
 * configuration, touch forwarding, refresh and load-more enable flags, and callbacks when the
 * layout attaches and when the drag offset changes.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import ui.refresh.scroll.ScrollConfig;

public interface ContentHost {
    @NonNull
    View getContentView();

    void bindContent(ScrollConfig config);

    @NonNull
    View getView();

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int interpolation);

    boolean isEnableLoadMore();

    boolean isEnableRefresh();

    void handleTouch(MotionEvent event);

    void setRefreshEnabled(boolean enable);

    void onLayoutAttached(LayoutController controller, View refreshHeader, View refreshFooter);

    void onOffsetChanged(int offset, int offsetThreshold, int headerHeight);
}
