/*
 * Base for screens that show a swipe-to-refresh, load-more list of users kept in ListCache under a
 * subclass-supplied cache key. initViews wires the RecyclerView, a divider, the adapter's scroll
 * listener and the refresh and load-more listeners, and initData shows the blank state and asks
 * for the first page. requestUsers works out a seq cursor and hands it to the subclass's
 * fetchUsers. onDataLoaded takes a page of users, replaces or appends them in the cache, redraws,
 * and stops both loading indicators. The adapter reads rows straight from the cache on every bind,
 * so the cache is the single source of rows.
 */
package com.kyleduo.pin.fragment.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.model.User;
import com.kyleduo.pin.util.CollectionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * User list page
 */
public abstract class BaseUserListFragment<U extends User> extends BaseFragment {
    @Bind(R.id.explore_user_swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.explore_user_recycler)
    protected RecyclerView mRecyclerView;

    /**
     * Shared by the adapter, which gets it to drive load-more, and by the RecyclerView.
     */
    protected LinearLayoutManager mLayoutManager;
    protected UserListAdapter mAdapter;

    /**
     * Inner class so that it reads the fragment's cached users and load-more switch; view type 0
     * is a user row and other types go to LoadMoreAdapter.
     */
    public class UserListAdapter extends LoadMoreAdapter {

        public UserListAdapter(RecyclerView.LayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // The holder is given the fragment so that its click listener can reach it.
                return new BaseUserViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.layout_explore_user_item, parent, false), BaseUserListFragment.this);
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        @NonNull
        protected LoadMoreFooter createFooter(ViewGroup parent) {
            // The root of item_loadmore must be a LoadMoreFooter, or this cast throws.
            return (LoadMoreFooter) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_loadmore, parent, false);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders and an empty cache skip binding; position indexes the cached list
            // directly.
            if (holder instanceof BaseUserViewHolder && !CollectionUtils.isEmpty(getUsers())) {
                BaseUserViewHolder vh = (BaseUserViewHolder) holder;
                User user = getUsers().get(position);
                // Loading the avatar is skipped when the user has none; the row then shows the
                // placeholder.
                if (user.getAvatar() != null) {
                    Picasso.with(activity).load(ImageUrls.getSquareThumbUrl(user.getAvatar().getKey()))
                            .placeholder(R.drawable.placeholder_avatar).into(vh.avatarIv);
                } else {
                    // The pending request is cancelled first so that a load started for this
                    // recycled row's previous user cannot replace the placeholder later.
                    Picasso.with(activity).cancelRequest(vh.avatarIv);
                    vh.avatarIv.setImageResource(R.drawable.placeholder_avatar);
                }

                vh.nameTv.setText(user.getUsername());
            }
        }

        @Override
        protected boolean isLoadMoreEnabled() {
            // Delegates to the fragment's overridable switch, which defaults to true.
            return BaseUserListFragment.this.isLoadMoreEnabled();
        }

        @Override
        protected int getDataCount() {
            // A missing cached list counts as zero rows.
            return getUsers() != null ? getUsers().size() : 0;
        }
    }

    /**
     * loadMore is false for a refresh or first load, and nextSeq is then 0.
     */
    protected abstract void fetchUsers(boolean loadMore, long nextSeq);

    protected abstract String getCacheKey();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_explore_user;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mAdapter = new UserListAdapter(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new UserDividerDecoration());
        mRecyclerView.addOnScrollListener(mAdapter.getScrollListener());

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(new UserListRefreshListener(this));
        mAdapter.setOnLoadMoreListener(new UserListLoadMoreListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        showBlank();
        requestUsers(false);
    }

    /**
     * Subclasses return false to turn off loading more.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * A load-more page is appended to the cached list, which must then exist; otherwise the cached
     * list is replaced. Null users leave the cache untouched.
     */
    protected void storeUsers(boolean more, List<U> users) {
        if (users != null) {
            if (more) {
                getUsers().addAll(users);
            } else {
                ListCache.putList(getCacheKey(), users);
            }
        }
    }

    public void onDataLoaded(List<U> users, boolean loadMore) {
        storeUsers(loadMore, users);
        // Null and empty pages both count as no new data, and that result is handed to
        // finishLoadMore.
        boolean hasNewData = !CollectionUtils.isEmpty(users);
        mAdapter.notifyDataSetChanged();

        setLoadMoreState(hasNewData);

        // The empty view is shown only for a fresh load; an empty load-more page keeps the rows
        // already shown.
        if (!hasNewData && !loadMore) {
            showEmpty();
        }
    }

    public void setLoadMoreState(boolean hasNewData) {
        // Skipped when the views are not bound, for example after unbind has nulled them.
        if (mSwipeRefreshLayout != null && mAdapter != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.finishLoadMore(hasNewData);
        }
    }

    void requestUsers(boolean loadMore) {
        long nextSeq = 0L;
        // The cursor is the last cached user's seq: with 30 users it is users[29].getSeq(); a
        // refresh, or a load-more with an empty cache, passes 0.
        if (loadMore && !CollectionUtils.isEmpty(getUsers())) {
            nextSeq = getUsers().get(getUsers().size() - 1).getSeq();
        }
        fetchUsers(loadMore, nextSeq);
    }

    protected List<U> getUsers() {
        // Casts through a raw List to view the cache's list as List<U>; the cast is unchecked, so
        // a wrong element type only shows when an item is used.
        return (List<U>) (List) ListCache.getUsers(getCacheKey());
    }

    /**
     * Binds its views on construction and gives the row a click listener built from this holder
     * and the fragment.
     */
    static class BaseUserViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.explore_user_item_avatar_iv)
        RoundedImageView avatarIv;
        @Bind(R.id.explore_user_item_name_tv)
        TextView nameTv;

        public BaseUserViewHolder(View itemView, BaseUserListFragment fragment) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new UserClickListener(this, fragment));
        }
    }

    /**
     * Draws a thin line under each visible row except the last, inset 72dp from the left padding;
     * the paint is created once, on first use.
     */
    class UserDividerDecoration extends RecyclerView.ItemDecoration {
        private Paint mDividerPaint;

        public Paint getDividerPaint() {
            if (mDividerPaint == null) {
                mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mDividerPaint.setColor(0xfff0f0f0);
                mDividerPaint.setStrokeWidth(2);
            }
            return mDividerPaint;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // 72dp is converted to pixels: with density 2.0 and no left padding, left is 144.
            int left = (int) (parent.getPaddingLeft() + 72 * getResources().getDisplayMetrics().density);
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Stopping at childCount - 1 leaves the last visible row without a line; each line
            // sits one pixel above the child's bottom edge.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                c.drawLine(left, child.getBottom() - 1, right, child.getBottom() - 1, getDividerPaint());
            }
        }
    }
}
