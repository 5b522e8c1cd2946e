package com.kyleduo.pin.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter with one load-more footer row after getDataCount() data rows. Data rows have view type
 * 0 and the footer VIEW_TYPE_FOOTER, which spans a grid's whole row; subclasses build type 0 and
 * hand other types to this class. The scroll listener asks the LoadMoreTrigger for the next page
 * once the footer comes into view, and finishLoadMore ends that load.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_FOOTER = 1;

    /**
     * Asked for the next page when the list is scrolled to its end.
     */
    public interface LoadMoreTrigger {
        void onLoadMore();
    }

    /**
     * The footer row's view: shows whether more items remain, or that a load is running.
     */
    public interface LoadMoreFooter {
        void setFooterHasMore(boolean hasMore);

        void showLoading();
    }

    private final RecyclerView.LayoutManager layoutManager;
    private LoadMoreTrigger trigger;
    private LoadMoreFooter footer;
    private boolean hasMore = true;
    private boolean loading;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only a real scroll towards the end counts; the layout pass reports (0, 0).
            if (dy > 0 || dx > 0) {
                checkLoadMore();
            }
        }
    };

    public LoadMoreAdapter(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the footer takes the whole row
                    return getItemViewType(position) == VIEW_TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        footer = createFooter(parent);
        View view = (View) footer;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams slp = lp instanceof StaggeredGridLayoutManager.LayoutParams
                    ? (StaggeredGridLayoutManager.LayoutParams) lp
                    : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            slp.setFullSpan(true);
            view.setLayoutParams(slp);
        }
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            LoadMoreFooter f = (LoadMoreFooter) holder.itemView;
            if (loading) {
                f.showLoading();
            } else {
                f.setFooterHasMore(hasMore);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (isLoadMoreEnabled() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getDataCount() ? 0 : VIEW_TYPE_FOOTER;
    }

    protected abstract LoadMoreFooter createFooter(ViewGroup parent);

    protected abstract int getDataCount();

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void setOnLoadMoreListener(LoadMoreTrigger trigger) {
        this.trigger = trigger;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Ends a load, or a refresh, and shows on the footer whether more pages remain.
     */
    public void finishLoadMore(boolean hasMore) {
        loading = false;
        setHasMore(hasMore);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (footer != null && !loading) {
            footer.setFooterHasMore(hasMore);
        }
    }

    private void checkLoadMore() {
        if (loading || !hasMore || trigger == null || !isLoadMoreEnabled() || getDataCount() == 0) {
            return;
        }
        if (getLastVisiblePosition() >= getItemCount() - 1) {
            loading = true;
            if (footer != null) {
                footer.showLoading();
            }
            trigger.onLoadMore();
        }
    }

    private int getLastVisiblePosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
