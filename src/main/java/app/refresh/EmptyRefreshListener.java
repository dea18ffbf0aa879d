package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import ui.refresh.HeaderView;
import ui.refresh.FooterView;
import ui.refresh.LayoutHost;

import listener.MultiRefreshListener;

/**
 * 空监听类 用于简化监听使用
 */
public class EmptyRefreshListener implements MultiRefreshListener {
    /**
     * Every callback is a no-op; subclasses override only the events they care about.
     */
    @Override
    public void onFooterMoving(FooterView refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(HeaderView refreshHeader, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleased(HeaderView refreshHeader, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderMoving(HeaderView refreshHeader, boolean isDragging, float percent, int offset, int footHeight, int extendHeight) {

    }

    /**
     * Refresh and load-more requests are ignored here unless a subclass handles them.
     */
    @Override
    public void onRefresh(@NonNull LayoutHost refreshLayout) {

    }

    @Override
    public void onFooterStartAnimator(FooterView refreshFooter, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(FooterView refreshFooter, boolean success) {

    }

    @Override
    public void onFooterReleased(FooterView refreshFooter, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(HeaderView refreshHeader, boolean success) {

    }

    @Override
    public void onLoadMore(@NonNull LayoutHost refreshLayout) {

    }

    /**
     * State transitions are likewise ignored by default.
     */
    @Override
    public void onStateChanged(@NonNull LayoutHost refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
