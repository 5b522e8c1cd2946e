/*
 * Footer view for a LoadMoreAdapter list. Each constructor inflates the footer layout into this
 * RelativeLayout and binds mLoadMoreTv, and the LoadMoreFooter methods then switch that single
 * text between three fixed labels.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.LoadMoreAdapter;

public class BaseLoadMoreFooter extends RelativeLayout implements LoadMoreAdapter.LoadMoreFooter {
    @Bind(R.id.loadmore_tv)
    TextView mLoadMoreTv;

    public BaseLoadMoreFooter(Context context) {
        super(context);
        initView();
    }

    public BaseLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot true adds the inflated views to this layout, and that has to happen before
        // bind so loadmore_tv can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.item_loadmore_view, this, true);
        ButterKnife.bind(this, this);
    }

    @Override
    public void setFooterHasMore(boolean hasMore) {
        // hasMore picks one of two fixed labels; showLoading replaces either one until the next
        // call.
        if (hasMore) {
            mLoadMoreTv.setText("继续上拉加载更多");
        } else {
            mLoadMoreTv.setText("已全部加载完成");
        }
    }

    @Override
    public void showLoading() {
        mLoadMoreTv.setText("加载中……");
    }
}
