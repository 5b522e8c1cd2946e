/*
 * Pull-to-refresh for the repin board list. It calls loadBoards with false, in contrast to the
 * true that RepinLoadMoreListener passes.
 */
package com.kyleduo.pin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RepinRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RepinFragment fragment;

    RepinRefreshListener(RepinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadBoards(false);
    }
}
