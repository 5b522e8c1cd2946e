/*
 * Base for screens that show pins in a two-column staggered grid with pull-to-refresh and
 * load-more. Pins live in ListCache under the subclass's cache key, not in the fragment.
 * requestPins fetches a page, and its callback calls onPinsLoaded, which replaces or appends the
 * cached list, notifies the registry and adapter, and decides whether more pages remain. initData
 * loads only when the cache is empty. onResume scrolls to a position stored in PinPositionCache
 * for the key, then clears it.
 */
package com.kyleduo.pin.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.cache.AdapterRegistry;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.PinPositionCache;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.BitmapLoader;
import com.kyleduo.pin.util.CollectionUtils;
import com.kyleduo.pin.views.CornerImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public abstract class BasePinListFragment<VH extends BasePinListFragment.BaseViewHolder, A extends BasePinListFragment.PinListAdapter> extends BaseFragment {

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply reloads the list from the first
     * page.
     */
    public static final int REQUEST_PIN_DETAIL = 1501;

    @Bind(R.id.pin_list_recycler)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.pin_list_swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Built by createAdapter in initViews; it reads rows through getPins and keeps no copy of the
     * data.
     */
    protected A adapter;
    protected RecyclerView.ItemDecoration itemDecoration;
    protected StaggeredGridLayoutManager layoutManager;

    /**
     * Pixel width of one column's item: half of what remains after padding and spacing.
     */
    protected float itemWidth;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pin_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Example: width 1080, paddings 0, base_space_small 8 gives 1080 - 32 - 4 = 1044, then 522
        // after halving; the int cast truncates before the halving.
        itemWidth = (int) (getResources().getDisplayMetrics().widthPixels - mRecyclerView.getPaddingLeft()
                - mRecyclerView.getPaddingRight()
                - getResources().getDimension(R.dimen.base_space_small) * 4
                - 4);
        itemWidth /= 2.0f;
        // Two spans, matching the halving of itemWidth and the even/odd column test in
        // SpacingDecoration.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = createAdapter();
        // The fragment must be set before the adapter is attached, because onCreateViewHolder,
        // getDataCount and createFooter all call through it.
        adapter.setFragment(this);
        adapter.setOnLoadMoreListener(new PinListLoadMoreListener(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        int space = (int) getResources().getDimension(R.dimen.base_space);
        itemDecoration = new SpacingDecoration(space);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.addOnScrollListener(adapter.getScrollListener());
        mRecyclerView.addOnScrollListener(new PinListScrollListener(this));

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(new PinListRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A negative value means no stored position. The value is reset to -1 after the attempt,
        // so the scroll happens at most once.
        int scrollPosition = PinPositionCache.getPinPosition(getCacheKey());
        if (scrollPosition >= 0 && adapter.getItemCount() != 0) {
            try {
                // Passing null lets the layout manager allocate the arrays, one entry per span.
                int[] firstItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastItemPositions = layoutManager.findLastVisibleItemPositions(null);

                boolean scrollTo = false;

                // Scrolls only when the target is outside the visible range; for example, with
                // 10..21 visible, 30 scrolls and 15 stays put.
                if (firstItemPositions != null && firstItemPositions.length > 0 && scrollPosition < firstItemPositions[0]) {
                    scrollTo = true;
                }

                if (lastItemPositions != null && lastItemPositions.length > 0 && scrollPosition > lastItemPositions[lastItemPositions.length - 1]) {
                    scrollTo = true;
                }

                if (scrollTo) {
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                PinPositionCache.savePinPosition(getCacheKey(), -1);
            }
        }
    }

    /**
     * Loads from seq 0, so a successful response replaces the cached list.
     */
    protected void reload() {
        loadPins(false);
    }

    /**
     * Returns the cached list itself; savePins appends to it in place when paging.
     */
    public List<PinItem> getPins() {
        return ListCache.getPinItems(getCacheKey());
    }

    protected abstract void requestPins(boolean append, long seq);

    protected abstract String getCacheKey();

    protected abstract A createAdapter();

    /**
     * Null pins leave the cache untouched. Append adds to the current cached list; otherwise the
     * new list replaces it under the cache key.
     */
    protected void savePins(boolean append, List<PinItem> pins) {
        if (pins != null) {
            if (append) {
                getPins().addAll(pins);
            } else {
                ListCache.putList(getCacheKey(), pins);
            }
        }
    }

    public void onPinsLoaded(List<PinItem> pins, boolean append) {
        savePins(append, pins);
        AdapterRegistry.notifyAdapter(getCacheKey());
        // An empty page ends paging. A first page ends it only below PAGE_SIZE, while any
        // non-empty appended page keeps it on; with PAGE_SIZE 20, a fresh 12 ends and an appended
        // 12 continues.
        boolean hasMore = !CollectionUtils.isEmpty(pins);
        if (hasMore) {
            hasMore = append || pins.size() >= PinApi.PAGE_SIZE;
        }
        adapter.notifyDataSetChanged();
        updateLoadState(hasMore);

        // The empty state is shown only for a replacing load with no pins; an empty appended page
        // only ends paging.
        if (!append && CollectionUtils.isEmpty(pins)) {
            showEmpty();
        }
    }

    public void updateLoadState(boolean hasMore) {
        // Returns early when detached or unbound, so callbacks that arrive late touch no views.
        if (activity == null || mSwipeRefreshLayout == null) {
            return;
        }
        adapter.finishLoadMore(hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Cached pins show without a request; only an empty cache triggers showBlank and a
        // first-page load.
        if (CollectionUtils.isEmpty(getPins())) {
            showBlank();
            loadPins(false);
        }
    }

    void loadPins(boolean append) {
        // Appending continues from the last cached pin; a refresh or an empty cache starts from 0.
        long seq = (append && !CollectionUtils.isEmpty(getPins())) ? getLastSeq() : 0L;
        requestPins(append, seq);
    }

    protected long getLastSeq() {
        long seq = 0L;
        if (!CollectionUtils.isEmpty(getPins())) {
            // Uses the last pin's seq as the cursor and falls back to its pin id when seq is 0;
            // for example, seq 0 and id 1234 gives 1234.
            seq = getPins().get(getPins().size() - 1).getSeq();
            if (seq == 0) {
                seq = getPins().get(getPins().size() - 1).getPinId();
            }
        }
        return seq;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIN_DETAIL && resultCode == Activity.RESULT_OK) {
            loadPins(false);
        }
    }

    public static class PinListAdapter extends LoadMoreAdapter {

        protected BasePinListFragment fragment;

        public PinListAdapter(RecyclerView.LayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is a pin row built by the fragment; other types go to LoadMoreAdapter.
            if (viewType == 0) {
                return fragment.createViewHolder(parent);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Only pin rows are bound, and position indexes getPins directly; any exception, such
            // as an index past the list, is printed and the row stays unbound.
            if (holder instanceof BaseViewHolder) {
                try {
                    PinItem item = (PinItem) fragment.getPins().get(position);
                    ((BaseViewHolder) holder).bindPin(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @NonNull
        @Override
        protected LoadMoreFooter createFooter(ViewGroup parent) {
            return (LoadMoreFooter) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_loadmore, parent, false);
        }

        @Override
        protected int getDataCount() {
            // Counts cached pins, treating a null list as zero.
            return fragment.getPins() != null ? fragment.getPins().size() : 0;
        }

        public void setFragment(BasePinListFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Called by the adapter for view type 0; subclasses inflate and return their row holder.
     */
    public abstract VH createViewHolder(ViewGroup parent);

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binding in the base constructor fills subclass @Bind fields such as pinIv before
            // subclass constructors continue.
            ButterKnife.bind(this, itemView);
        }

        public abstract void bindPin(PinItem item);

    }

    /**
     * Shows images in pinIv from either Picasso, acting as its Target, or BitmapLoader.
     */
    public static abstract class BasePinListItemViewHolder extends BaseViewHolder implements BitmapLoader.BitmapCallback, Target {

        @Bind(R.id.item_pin_iv)
        protected CornerImageView pinIv;

        public BasePinListItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            pinIv.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            pinIv.setImageDrawable(drawable);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap, Object extra) {
            // Applies only bitmaps whose extra equals this pinIv's identity hash, dropping results
            // meant for another view; post runs the update on the view's UI thread.
            if (pinIv != null && extra != null && extra.equals(System.identityHashCode(pinIv))) {
                pinIv.post(new SetBitmapRunnable(this, bitmap));
            }
        }
    }

    /**
     * Offsets grid items so both outer edges and the bottom get full spacing, the two columns are
     * split by half spacing on each side, the first row gets top spacing, and full-span rows get
     * no side or top offset.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // top use spacing if this view is in the first row
            // left use spacing/2 if it is on the right
            // left use spacing when it's on the left
            // bottom use spacing
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // Full-span items keep only the bottom spacing.
            if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan()) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
            } else {
                int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                int position = parent.getChildAdapterPosition(view);
                int columnSize = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Top spacing applies only when the first attached child is not full span and the
                // item is in the first row; with 2 spans, that means positions 0 and 1.
                if (!((StaggeredGridLayoutManager.LayoutParams) parent.getChildAt(0).getLayoutParams()).isFullSpan() && position < columnSize) {
                    outRect.top = spacing;
                }
                // An even span index is the left column. With spacing 16, a left item gets left 16
                // and right 8, and a right item gets left 8 and right 16, so the middle gap is 16.
                if (column % 2 == 0) {
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                }
            }
        }
    }
}
