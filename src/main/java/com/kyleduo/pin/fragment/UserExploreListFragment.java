/*
 * Shows one user's explore items as a two-column grid with pull-to-refresh and load-more paging.
 * The items live in ListCache under a key built from the user URL. applyItems writes fetch results
 * into that cache, and then AdapterRegistry and this adapter are notified. The adapter reads the
 * list through getExploreItems on each call and keeps no copy of its own. The cell width is
 * computed once in initViews and reused to size covers and placeholder bitmaps.
 */
package com.kyleduo.pin.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.cache.AdapterRegistry;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.fragment.scroll.ScrollTopCallback;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.ExploreItem;
import com.kyleduo.pin.util.BitmapUtils;
import com.kyleduo.pin.util.CollectionUtils;
import com.kyleduo.pin.views.CornerImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class UserExploreListFragment extends BaseFragment implements ScrollTopCallback {

  private static final String KEY_USER_URL = "key_user_url";

  private String userUrl;

  /**
   * Pixel width of one grid cell, set in initViews. Covers are drawn at itemWidth by itemWidth /
   * 2.
   */
  private int itemWidth;

  /**
   * Filled by ButterKnife from the content layout and set back to null by the view binder's
   * unbind.
   */
  @Bind(R.id.explore_list_recycler) protected RecyclerView mRecyclerView;
  @Bind(R.id.explore_list_swipe_refresh) protected SwipeRefreshLayout mSwipeRefreshLayout;

  protected ExploreAdapter adapter;
  protected GridLayoutManager layoutManager;

  /**
   * requestPage derives the page number to fetch from this value.
   */
  int page = 1;

  public static UserExploreListFragment newInstance(String userUrl) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_USER_URL, userUrl);
    UserExploreListFragment fragment = new UserExploreListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void parseArguments(Bundle bundle) {
    super.parseArguments(bundle);
    userUrl = bundle.getString(KEY_USER_URL);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_explore_list;
  }

  @Override protected boolean showToolbar() {
    return false;
  }

  @Override protected void initViews() {
    super.initViews();
    // Subtracts the recycler padding and three base spaces: a full space on each outer side plus
    // the two half-spaces between the columns from SpaceItemDecoration. The result is then halved.
    // For example, a 1080 px screen with no padding and a 16 px space gives (1080 - 48) / 2 = 516.
    itemWidth = getResources().getDisplayMetrics().widthPixels - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    itemWidth = (int) (itemWidth - getResources().getDimension(R.dimen.base_space) * 3);
    itemWidth /= 2;

    layoutManager = new GridLayoutManager(activity, 2);
    adapter = new ExploreAdapter(layoutManager);
    adapter.setOnLoadMoreListener(new ExploreLoadMoreListener(this));
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);

    int space = (int) getResources().getDimension(R.dimen.base_space);
    mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
    mRecyclerView.addOnScrollListener(adapter.getScrollListener());
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    mSwipeRefreshLayout.setOnRefreshListener(new ExploreRefreshListener(this));
  }

  @Override protected void initData() {
    super.initData();

    // Fetches only when nothing is cached for this user, so a list cached earlier is shown without
    // a request.
    if (CollectionUtils.isEmpty(getExploreItems())) {
      showBlank();
      requestPage(false);
    }
  }

  /**
   * Null results leave the cache untouched. A load-more appends to the cached list in place, while
   * a refresh stores the new list under the key in place of the old one.
   */
  protected void applyItems(boolean isLoadMore, List<ExploreItem> items) {
    if (items == null) {
      return;
    }

    if (isLoadMore) {
      getExploreItems().addAll(items);
    } else {
      ListCache.putList(getCacheKey(), items);
    }
  }

  protected void onItemsLoaded(List<ExploreItem> items, boolean isLoadMore) {
    applyItems(isLoadMore, items);
    // AdapterRegistry is notified under the same cache key before this adapter is refreshed.
    AdapterRegistry.notifyAdapter(getCacheKey());

    boolean isResultNotEmpty = !CollectionUtils.isEmpty(items);
    // a refresh needs a full page to offer more; a load-more only needs any result
    boolean isHasMore = isResultNotEmpty && (isLoadMore || items.size() >= PinApi.PAGE_SIZE);
    adapter.notifyDataSetChanged();
    updateLoadState(isHasMore);

    // An empty load-more keeps the current list on screen; only an empty refresh shows the empty
    // state.
    if (!isLoadMore && CollectionUtils.isEmpty(items)) {
      showEmpty();
    }
  }

  protected void updateLoadState(boolean isHasMore) {
    // Skipped when activity is null, so a late result does not touch the adapter or the refresh
    // layout.
    if (activity != null) {
      adapter.finishLoadMore(isHasMore);
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * A refresh always asks for page 1, and a load-more asks for the page after the current page
   * field. For example, page 1 gives p = 2.
   */
  void requestPage(boolean isLoadMore) {
    int p = page;
    if (isLoadMore) {
      p++;
    } else {
      p = 1;
    }
    fetchItems(isLoadMore, p);
  }

  protected void fetchItems(boolean isLoadMore, int page) {
    // No request is made when the user URL is null or empty.
    if (!TextUtils.isEmpty(userUrl))
      addCallback(PinApi.fetchExploreList(userUrl, page, new ExploreCallback(this, this, isLoadMore)));
  }

  protected List<ExploreItem> getExploreItems() {
    return ListCache.getExploreItems(getCacheKey());
  }

  /**
   * Keyed by user URL, so every fragment showing the same user reads and writes one shared cached
   * list.
   */
  protected String getCacheKey() {
    return ListCache.exploreUserKey(userUrl);
  }

  protected ExploreViewHolder createItemViewHolder(ViewGroup parent) {
    return new ExploreViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_explore, parent, false));
  }

  private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int spacing) {
      this.spacing = spacing;
    }

    /**
     * Each cell gets a full space at the bottom and on its outer side, and half a space toward the
     * other column. The first row (positions 0 and 1) also gets a top space. For example, with a
     * space of 16, position 2 gets left 16 and right 8, and position 3 gets left 8 and right 16.
     */
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.left = spacing;
      outRect.right = spacing;
      outRect.bottom = spacing;

      int pos = parent.getChildAdapterPosition(view);
      if (pos == 0 || pos == 1) {
        outRect.top = spacing;
      }

      if (pos % 2 == 0) {
        outRect.right = spacing / 2;
      } else {
        outRect.left = spacing / 2;
      }
    }
  }

  protected class ExploreAdapter extends LoadMoreAdapter {
    public ExploreAdapter(RecyclerView.LayoutManager layoutManager) {
      super(layoutManager);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Type 0 is a data item; any other view type is left to LoadMoreAdapter.
      if (viewType == 0) {
        return createItemViewHolder(parent);
      }
      return super.onCreateViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);
      if (holder instanceof ExploreViewHolder) {
        // Binding errors, such as a position beyond a cached list that has since changed, are
        // printed and not rethrown.
        try {
          ((ExploreViewHolder) holder).bindItem(getExploreItems().get(position));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override @android.support.annotation.NonNull protected LoadMoreFooter createFooter(ViewGroup parent) {
      return (LoadMoreFooter) LayoutInflater.from(getContext()).inflate(R.layout.item_loadmore, parent, false);
    }

    /**
     * Returns zero while nothing is cached for this user.
     */
    @Override protected int getDataCount() {
      int c = 0;
      if (getExploreItems() != null) {
        c = getExploreItems().size();
      }
      return c;
    }
  }

  /**
   * Serves as its own Picasso target, so the loaded, failed or preparing bitmap is set straight on
   * the cover view.
   */
  protected class ExploreViewHolder extends RecyclerView.ViewHolder implements Target {

    @Bind(R.id.item_explore_title_tv) TextView exploreTitleTv;
    @Bind(R.id.item_explore_img) CornerImageView exploreCoverIv;

    public ExploreViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new ExploreClickListener(this, UserExploreListFragment.this));
    }

    public void bindItem(ExploreItem item) {
      exploreTitleTv.setText(item.getName());
      ViewGroup.LayoutParams params = exploreCoverIv.getLayoutParams();

      // Covers are half the cell width tall; for example, a 516 px cell gives a 258 px cover.
      params.height = itemWidth / 2;

      if (item.getCover() != null) {
        String url = ImageUrls.getFit320Url(item.getCover().getKey());
        // Picasso loads the fit-320 URL, scales and crops it to exactly the cover size, and
        // reports back through the Target callbacks below.
        Picasso.with(getContext()).load(url).resize(itemWidth, params.height).centerCrop().into(this);
      } else {
        // Clears any bitmap left over from a recycled item.
        exploreCoverIv.setImageBitmap(null);
      }
    }

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      exploreCoverIv.setImageBitmap(bitmap);
    }

    @Override public void onBitmapFailed(Drawable errorDrawable) {
      // Tiles the placeholder drawable to the cover size, as onPrepareLoad also does while an
      // image loads.
      Bitmap ph = BitmapFactory.decodeResource(getResources(), R.drawable.ph_tile);
      ph = BitmapUtils.createTiledBitmap(itemWidth, itemWidth / 2, ph);
      exploreCoverIv.setImageBitmap(ph);
    }

    @Override public void onPrepareLoad(Drawable drawable) {
      Bitmap ph = BitmapFactory.decodeResource(getResources(), R.drawable.ph_tile);
      ph = BitmapUtils.createTiledBitmap(itemWidth, itemWidth / 2, ph);
      exploreCoverIv.setImageBitmap(ph);
    }
  }

  @Override public boolean isAtTop() {
    int firstVisiblePosition = 0;
    if (layoutManager != null) {
      firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    }
    // Returns true when the views or adapter are missing, the list is empty, or item 0 is fully
    // visible. If no item is fully visible, the layout manager returns -1, so this is false unless
    // one of the other cases holds.
    return (mRecyclerView == null || adapter == null || adapter.getItemCount() == 0) || firstVisiblePosition == 0;
  }
}
