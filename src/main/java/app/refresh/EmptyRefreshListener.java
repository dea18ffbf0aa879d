/*
 * Empty implementation of SmartRefreshLayout's OnMultiListener. A subclass overrides only the
 * refresh, load or motion callbacks it needs and inherits no-op bodies for the rest. Nothing here
 * changes layout state, so ending a refresh or a load-more is left entirely to the overriding code
 * or the caller.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * 空监听类 用于简化监听使用
 */
public class EmptyRefreshListener implements OnMultiListener {
    /**
     * Fires repeatedly during footer drags; an override here runs on each movement step, so it
     * should stay light.
     */
    @Override
    public void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader refreshHeader, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader refreshHeader, int headerHeight, int extendHeight) {

    }

    /**
     * Fires repeatedly during header drags; percent and offset describe the current pull.
     */
    @Override
    public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int footHeight, int extendHeight) {

    }

    /**
     * The empty body starts no work in reply to a pull-to-refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter refreshFooter, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {

    }

    @Override
    public void onFooterReleased(RefreshFooter refreshFooter, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) {

    }

    /**
     * The empty body starts no work in reply to a load-more request.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Receives both the old and new states, so an override can react to specific transitions.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
