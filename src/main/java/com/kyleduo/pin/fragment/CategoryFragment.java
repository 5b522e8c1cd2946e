/*
 * Shows the categories as a two-column grid of cover tiles with titles, supports pull-to-refresh,
 * and opens a category list screen for a tapped tile. initViews sizes tiles from the screen width,
 * attaches the adapter and fills categories from CategoryStore; initData fetches from the network
 * only when that store gave nothing, while pull-to-refresh always refetches. Each CatViewHolder is
 * itself the Picasso target for its cover and paints a tiled placeholder until the bitmap arrives.
 * isAtTop reports whether the grid shows its first row fully, or has nothing to show.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.fragment.scroll.ScrollTopCallback;
import com.kyleduo.pin.cache.CategoryStore;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.Category;
import com.kyleduo.pin.ui.CategoryListActivity;
import com.kyleduo.pin.util.BitmapUtils;
import com.kyleduo.pin.util.CollectionUtils;
import com.kyleduo.pin.views.CategoryItemImage;

import java.util.List;

public class CategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ScrollTopCallback {

    @Bind(R.id.cat_list)
    RecyclerView mCatList;
    @Bind(R.id.cat_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    CategoryAdapter mAdapter;
    GridLayoutManager layoutManager;
    /**
     * Backing list for the adapter; null is allowed and counts as empty.
     */
    List<Category> categories;

    /**
     * One tile's size in pixels, used both to resize covers and to build the placeholder.
     */
    private float itemWidth;
    private float itemHeight;

    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_category;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitleById(R.string.fragment_title_category);
        ((Toolbar) toolbar).setNavigationIcon(R.drawable.ab_ic_drawer);

        // With a 1080 px screen and base_space of 16 px: (1080 - 64) / 2 = 508 px per tile.
        itemWidth = (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.base_space) * 4) / 2.0f;
        itemHeight = getResources().getDimension(R.dimen.category_item_height);

        layoutManager = new GridLayoutManager(getContext(), 2);

        mAdapter = new CategoryAdapter();
        mCatList.setAdapter(mAdapter);
        mCatList.setLayoutManager(layoutManager);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter was attached before the list was assigned, so it must be told the data
        // changed.
        categories = CategoryStore.getCategories();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only a missing or empty store triggers the blank state and a fetch; otherwise stored
        // data stands until a pull-to-refresh.
        if (CollectionUtils.isEmpty(categories)) {
            showBlank();
            loadCategories();
        }
    }

    private void loadCategories() {
        addCallback(PinApi.fetchCategories(new CategoryCallback(this, this)));
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    class CategoryAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCategoryAt((CatViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCatViewHolder(parent, viewType);
        }

        public CatViewHolder createCatViewHolder(ViewGroup parent, int viewType) {
            return new CatViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_category, parent, false));
        }

        public void bindCategoryAt(CatViewHolder holder, int position) {
            // position comes from the range getItemCount reported.
            holder.bindCategory(categories.get(position));
        }

        @Override
        public int getItemCount() {
            return categories == null ? 0 : categories.size();
        }
    }

    class CatViewHolder extends RecyclerView.ViewHolder implements com.squareup.picasso.Target {
        @Bind(R.id.cat_item_img_iv)
        CategoryItemImage coverIv;
        @Bind(R.id.cat_item_title_tv)
        TextView titleTv;

        public CatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new CategoryClickListener(this, CategoryFragment.this));
        }

        public void bindCategory(Category category) {
            titleTv.setText(category.getName());
            String coverKey = null;
            // Only the first cover is used; a missing or empty cover list leaves the key null.
            if (!CollectionUtils.isEmpty(category.getCovers())) {
                coverKey = category.getCovers().get(0).getImageFile().getKey();
            }
            if (coverKey != null) {
                com.squareup.picasso.Picasso.with(getContext()).load(ImageUrls.getFit320Url(coverKey)).resize((int) itemWidth, (int) itemHeight).centerCrop().into(this);
            } else {
                // a recycled row shows the placeholder, not the last category's cover
                com.squareup.picasso.Picasso.with(getContext()).cancelRequest(this);
                onPrepareLoad(null);
            }
        }

        /**
         * A failed load leaves whatever coverIv already shows, normally the tiled placeholder.
         */
        @Override
        public void onBitmapFailed(Drawable drawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
            coverIv.setImageBitmap(bitmap);
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            // The tile resource is repeated to fill one tile size, so the placeholder matches the
            // final image; it is decoded again on each call.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ph_tile);
            bitmap = BitmapUtils.createTiledBitmap((int) itemWidth, (int) itemHeight, bitmap);
            coverIv.setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean isAtTop() {
        // layoutManager is set before mAdapter in initViews, so a non-null mAdapter means
        // layoutManager is set too.
        return
                mCatList == null
                        || mAdapter == null
                        || mAdapter.getItemCount() == 0
                        || layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    void openCategory(Category category) {
        // A null category is ignored; id and name travel as intent extras under fixed keys.
        if (category != null) {
            Intent intent = new Intent(getActivity(), CategoryListActivity.class);
            intent.putExtra("key_category_id", category.getId());
            intent.putExtra("key_category_name", category.getName());
            startActivity(intent);
        }
    }
}
