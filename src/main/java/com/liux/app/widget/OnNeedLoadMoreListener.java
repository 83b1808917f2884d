package com.liux.app.widget;

/** Second name of {@link OnRefreshListener}. */
public interface OnNeedLoadMoreListener extends OnRefreshListener {
}
