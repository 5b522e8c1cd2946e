/*
 * Shows the discovery list: a vertical RecyclerView of users, boards and explore entries with pull
 * to refresh and a load-more footer, filled page by page from PinApi.fetchDiscovery. The items are
 * not kept in the fragment but in ListCache under getRecommendationCacheKey, and the adapter reads
 * them through getItems on every count and bind. A refresh stores the fetched page as the new
 * cached list, a load more appends to it, and onDataLoaded then redraws the list and ends both
 * loading indicators.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.DiscoveryItem;
import com.kyleduo.pin.util.CollectionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendationFragment extends BaseFragment {

  @Bind(R.id.discovery_list_recycler) protected RecyclerView mRecyclerView;
  @Bind(R.id.discovery_list_swipe_refresh) protected SwipeRefreshLayout mSwipeRefreshLayout;

  protected LinearLayoutManager layoutManager;
  protected DiscoveryAdapter adapter;
  /**
   * Page number of the last request, 1 after a refresh and one higher after each load more.
   */
  private int page;

  public static RecommendationFragment newInstance() {
    Bundle bundle = new Bundle();
    RecommendationFragment fragment = new RecommendationFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_discovery;
  }

  @Override protected void initViews() {
    super.initViews();
    activity.setTitle(StringRes.getString(R.string.fragment_title_discovery));

    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    adapter = new DiscoveryAdapter(layoutManager);
    mRecyclerView.setAdapter(adapter);
    // Load more is triggered through the adapter's own scroll listener, so it is registered on the
    // list after the adapter is created.
    adapter.setOnLoadMoreListener(new RecommendationLoadMoreListener(this));
    mRecyclerView.addOnScrollListener(adapter.getScrollListener());

    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    mSwipeRefreshLayout.setOnRefreshListener(new RecommendationRefreshListener(this));

    ((Toolbar) toolbar).setNavigationIcon(R.drawable.ab_ic_drawer);
  }

  @Override protected void initData() {
    super.initData();
    // Only an empty cache starts a first fetch; cached items are shown as they are without a
    // request.
    if (CollectionUtils.isEmpty(getItems())) {
      showBlank();
      requestPage(false);
    }
  }

  /**
   * A null page changes nothing. A load more appends to the list getItems returns; a refresh
   * stores the page under the cache key in place of the old list.
   */
  protected void updateItems(boolean loadMore, List<DiscoveryItem> items) {
    if (items != null) {
      if (loadMore) {
        getItems().addAll(items);
      } else {
        // cache
        ListCache.putList(getRecommendationCacheKey(), items);
      }
    }
  }

  protected String getRecommendationCacheKey() {
    return ListCache.discoveryAllKey();
  }

  protected List<DiscoveryItem> getItems() {
    return ListCache.getDiscoveryItems(getRecommendationCacheKey());
  }

  protected void onDataLoaded(List<DiscoveryItem> items, boolean loadMore) {
    updateItems(loadMore, items);
    // An empty or null page means there is nothing more: the footer stops offering load more, and
    // if it was a refresh the empty view is shown.
    boolean hasMore = !CollectionUtils.isEmpty(items);
    adapter.notifyDataSetChanged();
    finishLoading(hasMore);

    if (!hasMore && !loadMore) {
      showEmpty();
    }
  }

  protected void finishLoading(boolean hasMore) {
    // Does nothing while activity is null, so a late response does not touch the adapter or the
    // refresh layout.
    if (activity != null) {
      adapter.finishLoadMore(hasMore);
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  void requestPage(boolean loadMore) {
    // Logged-out users get only the first page: load more is turned off on the adapter and the
    // request becomes a refresh.
    if (!UserStore.isLoggedIn()) {
      adapter.setHasMore(false);
      loadMore = false;
    }

    loadData(loadMore);
  }

  protected void loadData(boolean loadMore) {
    if (!loadMore) {
      page = 1;
    } else {
      page++;
    }

    addCallback(PinApi.fetchDiscovery(page, new RecommendationRequestCallback(this, this, loadMore)));
  }

  protected class DiscoveryAdapter extends LoadMoreAdapter {

    public DiscoveryAdapter(RecyclerView.LayoutManager layoutManager) {
      super(layoutManager);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // View type 0 is a discovery row; any other type is created by LoadMoreAdapter.
      if (viewType == 0) {
        return new DiscoveryViewHolder(LayoutInflater.from(activity)
            .inflate(R.layout.item_discovery, parent, false));
      } else {
        return super.onCreateViewHolder(parent, viewType);
      }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);

      if (holder instanceof DiscoveryViewHolder) {
        // The row's position is used directly as an index into the cached list; a failing lookup
        // or bind is only printed, leaving the row's old content.
        try {
          ((DiscoveryViewHolder) holder).bind(getItems().get(position));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override @android.support.annotation.NonNull protected LoadMoreFooter createFooter(ViewGroup container) {
      return (LoadMoreFooter) LayoutInflater.from(getContext())
          .inflate(R.layout.item_loadmore, container, false);
    }

    @Override protected int getDataCount() {
      // A missing list counts as zero rows.
      return getItems() != null ? getItems().size() : 0;
    }
  }

  protected class DiscoveryViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.discovery_item_cover_iv) RoundedImageView coverIv;
    @Bind(R.id.discovery_item_type_tv) TextView typeTv;
    @Bind(R.id.discovery_item_name_tv) TextView nameTv;
    @Bind(R.id.discovery_item_info_tv) TextView infoTv;

    public DiscoveryViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new DiscoveryItemClickListener(this, RecommendationFragment.this));
    }

    public void bind(DiscoveryItem item) {
      String cover = null;
      String name;
      String type;

      String infoPattern = StringRes.getString(R.string.recommendation_info_pattern);
      String info = "";

      // The item type picks the label, its background, the cover key and the info text; users take
      // their avatar as cover, boards and explores their cover image.
      if (item.getDiscoveryItemType() == DiscoveryItem.DiscoveryItemType.DISCOVERY_ITEM_TYPE_USERS) {
        type = StringRes.getString(R.string.recommendation_type_name_users);
        typeTv.setBackgroundResource(R.drawable.recommendation_type_bg_user);

        cover = item.getAvatar() != null ? item.getAvatar().getKey() : null;
        name = item.getUsername();
        // The pattern receives the pin count then the follow count, while explores use their own
        // pattern with only the follow count.
        info = String.format(infoPattern, item.getPinCount(), item.getFollowCount());
      } else if (item.getDiscoveryItemType()
          == DiscoveryItem.DiscoveryItemType.DISCOVERY_ITEM_TYPE_BOARDS) {
        type = StringRes.getString(R.string.recommendation_type_name_board);
        typeTv.setBackgroundResource(R.drawable.recommendation_type_bg_board);

        cover = item.getCover() != null ? item.getCover().getKey() : null;
        name = item.getTitle();
        info = String.format(infoPattern, item.getPinCount(), item.getFollowCount());
      } else if (item.getDiscoveryItemType()
          == DiscoveryItem.DiscoveryItemType.DISCOVERY_ITEM_TYPE_EXPLORES) {
        type = StringRes.getString(R.string.recommendation_type_name_explores);
        typeTv.setBackgroundResource(R.drawable.recommendation_type_bg_explores);

        cover = item.getCover() != null ? item.getCover().getKey() : null;
        name = item.getTitle();
        info = String.format(StringRes.getString(R.string.recommendation_info_explore_pattern),
            item.getFollowCount());
      } else {
        // Any other type keeps a null cover and empty info, and shows the recommendation label as
        // both type and name.
        type = StringRes.getString(R.string.recommendation_type_name_recommendation);
        typeTv.setBackgroundResource(R.drawable.recommendation_type_bg_discovery);

        name = StringRes.getString(R.string.recommendation_type_name_recommendation);
      }

      // No cover key, or an empty one, shows the holder icon instead of loading an image.
      if (TextUtils.isEmpty(cover)) {
        coverIv.setImageResource(R.drawable.icon_user_holder);
      } else {
        Picasso.with(getContext())
            .load(ImageUrls.getFit320Url(cover))
            .error(R.drawable.placeholder_avatar)
            .placeholder(R.drawable.placeholder_avatar)
            .into(coverIv);
      }

      typeTv.setText(type);
      nameTv.setText(name);
      infoTv.setText(info);
    }
  }
}
