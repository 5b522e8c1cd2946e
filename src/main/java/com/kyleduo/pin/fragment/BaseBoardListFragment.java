/*
 * Shows boards in a two-column grid with pull-to-refresh and load-more paging. The board list
 * lives in ListCache under the key each subclass supplies, not in the fragment. initViews wires
 * the grid, adapter, spacing and listeners, and initData issues a first request only when that
 * cached list is empty. Subclasses implement loadBoards and pass results back through
 * onDataLoaded, which replaces or extends the cached list, decides whether more pages exist,
 * redraws the grid and stops both spinners. Each cell's cover is square and sized from the screen
 * width, and Picasso loads it into the view holder itself.
 */
package com.kyleduo.pin.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.model.BoardItem;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.CollectionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public abstract class BaseBoardListFragment<VH extends BaseBoardListFragment.BaseBoardViewHolder> extends BaseFragment {

    @Bind(R.id.board_list_recycler)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.board_list_swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected GridLayoutManager layoutManager;
    protected BoardAdapter adapter;
    protected float itemWidth;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_board_list;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Subtracts three gaps: left edge, middle and right edge, matching SpaceItemDecoration.
        // With a 1080px screen, no padding and base_space 16, rvWidth is 1032 and itemWidth is
        // 516.
        int rvWidth = (int) (getResources().getDisplayMetrics().widthPixels
                - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight() - getResources().getDimension(R.dimen.base_space) * 3);
        itemWidth = rvWidth / 2.0f;

        layoutManager = new GridLayoutManager(activity, 2);
        adapter = new BoardAdapter(layoutManager);
        adapter.setOnLoadMoreListener(new BoardListAdapterListener(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        int space = (int) getResources().getDimension(R.dimen.base_space);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        // The adapter's own scroll listener watches how far the grid has scrolled, so it must be
        // added for load-more to fire.
        mRecyclerView.addOnScrollListener(adapter.getScrollListener());

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(new BoardListRefreshListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        if (CollectionUtils.isEmpty(getItems())) {
            showBlank();
            requestData(false);
        }
    }

    /**
     * A refresh replaces the cached list, while a load-more appends to the list already cached
     * under the same key. A null result leaves the cache untouched.
     */
    protected void updateItems(boolean isLoadMore, List<BoardItem> newItems) {
        if (newItems != null) {
            if (isLoadMore) {
                getItems().addAll(newItems);
            } else {
                ListCache.putList(getCacheKey(), newItems);
            }
        }
    }

    protected void onDataLoaded(List<BoardItem> newItems, boolean isLoadMore) {
        boolean hasMore;
        updateItems(isLoadMore, newItems);

        // Load-more pages keep paging while they return anything. For example, a first page of 15
        // ends paging, but a later page of 5 does not.
        hasMore = !CollectionUtils.isEmpty(newItems);
        // a first page shorter than 20 items means there is nothing more to load
        if (hasMore && !isLoadMore) {
            hasMore = newItems.size() >= 20;
        }

        adapter.notifyDataSetChanged();
        finishRefresh(hasMore);

        // The empty view is shown only when a refresh returns nothing; an empty load-more page
        // just ends paging.
        if (!isLoadMore && CollectionUtils.isEmpty(newItems)) {
            showEmpty();
        }
    }

    /**
     * Does nothing while the adapter or swipe layout is unset, for example before initViews has
     * run.
     */
    protected void finishRefresh(boolean hasMore) {
        if (adapter != null && mSwipeRefreshLayout != null) {
            adapter.finishLoadMore(hasMore);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The paging cursor is the last cached item's seq, or its boardId when seq is 0. A refresh, or
     * an empty list, sends 0.
     */
    void requestData(boolean isLoadMore) {
        long sinceId = 0;
        if (isLoadMore && !CollectionUtils.isEmpty(getItems())) {
            sinceId = getItems().get(getItems().size() - 1).getSeq();
            if (sinceId == 0) {
                sinceId = getItems().get(getItems().size() - 1).getBoardId();
            }
        }
        loadBoards(isLoadMore, sinceId);
    }

    protected abstract void loadBoards(boolean isLoadMore, long sinceId);

    protected List<BoardItem> getItems() {
        return ListCache.getBoardItems(getCacheKey());
    }

    protected abstract String getCacheKey();

    /**
     * Inflates the plain board cell; a subclass with its own VH type overrides this to build that
     * holder.
     */
    protected VH createViewHolder(ViewGroup parent) {
        return (VH) new BaseBoardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_board, parent, false));
    }

    protected class BaseBoardViewHolder extends RecyclerView.ViewHolder implements Target {

        @Bind(R.id.item_board_title_tv)
        TextView boardTitleTv;
        @Bind(R.id.item_board_meta_tv)
        TextView boardMetaTv;
        @Bind(R.id.item_board_cover_iv)
        ImageView boardCoverIv;

        public BaseBoardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new BoardItemClickListener(this, BaseBoardListFragment.this));
        }

        public void bind(BoardItem item) {
            boardTitleTv.setText(item.getTitle());
            boardMetaTv.setText(item.getPinCount() + " 采集 " + item.getFollowCount() + " 关注");

            // Clears the previous cover so a recycled holder does not show another board's image
            // while the new one loads.
            boardCoverIv.setImageBitmap(null);
            ViewGroup.LayoutParams lp = boardCoverIv.getLayoutParams();
            // Setting the height to the column width makes every cover square.
            lp.height = (int) itemWidth;

            if (!CollectionUtils.isEmpty(item.getPins())) {
                String url = ImageUrls.getFit320Url(item.getPins().get(0).getImageFile().getKey());
                // Only the first pin's image is used as the cover, scaled to the square cell and
                // center-cropped. The holder is the Target, so the results arrive in the callbacks
                // below.
                Picasso.with(getContext()).load(url).resize((int) itemWidth, lp.height).centerCrop().placeholder(R.drawable.img_placeholder).into(this);
            } else {
                boardCoverIv.setImageBitmap(null);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            boardCoverIv.setImageDrawable(placeHolderDrawable);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            boardCoverIv.setImageBitmap(bitmap);
        }

        /**
         * On failure the cover keeps whatever onPrepareLoad set, normally the placeholder.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }
    }

    protected class BoardAdapter extends LoadMoreAdapter {

        public BoardAdapter(RecyclerView.LayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is a board cell; any other type is handled by LoadMoreAdapter.
            if (viewType == 0) {
                return BaseBoardListFragment.this.createViewHolder(parent);
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof BaseBoardListFragment.BaseBoardViewHolder) {
                // The adapter position indexes the cached list directly. Binding errors are
                // printed and leave the holder unbound instead of crashing the list.
                try {
                    ((BaseBoardViewHolder) holder).bind(getItems().get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected
        @NonNull
        LoadMoreFooter createFooter(ViewGroup parent) {
            return (LoadMoreFooter) LayoutInflater.from(getContext()).inflate(R.layout.item_loadmore, parent, false);
        }

        @Override
        protected int getDataCount() {
            // A missing cached list counts as zero rows.
            return getItems() != null ? getItems().size() : 0;
        }


    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // Only the first row, positions 0 and 1, gets top spacing, so rows are separated by
            // the bottom offsets alone.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0 || pos == 1) {
                outRect.top = spacing;
            }
            // Even positions are the left column and odd positions the right. Halving the inner
            // side gives, with spacing 16, outer edges of 16 and a middle gap of 8+8=16.
            if (pos % 2 == 0) {
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
            }
        }
    }
}
