/*
 * Shows the pin results of a search as a paged list. Pages are fetched with PinApi.searchPins and
 * stored in ListCache under one fixed pin-search key, and getPins reads the list back from there.
 * requestPins sets the page number, restarting at 1 for a fresh load or moving forward for
 * load-more, and savePins either replaces the cached list or appends to it. search swaps in a new
 * query, clears the cached list and, while the fragment is attached, refreshes the adapter, shows
 * the blank state and starts a fresh request.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinListFragment;
import com.kyleduo.pin.fragment.scroll.SearchQueryCallback;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.Board;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.TimeUtil;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchResultPinListFragment extends BasePinListFragment implements SearchQueryCallback {

    private String query;

    /**
     * The 1-based page number sent with the next request. It is changed only by requestPins.
     */
    long page = 1;

    public static SearchResultPinListFragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString("key_query", query);
        SearchResultPinListFragment f = new SearchResultPinListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The cache key does not depend on the query, so this drops results left over from any
        // earlier search before the list is shown.
        ListCache.removeList(getCacheKey());
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        // Bundle.getString gives null when the key is absent, which leaves the query null.
        query = bundle.getString("key_query");
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinSearchKey();
    }

    @Override
    public PinViewHolder createViewHolder(ViewGroup parent) {
        return new PinViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_pin, parent, false));
    }

    @Override
    protected PinListAdapter createAdapter() {
        return new PinListAdapter(layoutManager);
    }

    /**
     * A null result changes nothing. A fresh load replaces the cached list under the key, and
     * load-more appends to the list getPins already returns.
     */
    @Override
    protected void savePins(boolean loadMore, List pins) {
        if (pins != null) {
            if (loadMore) {
                getPins().addAll(pins);
            } else {
                ListCache.putList(getCacheKey(), pins);
            }
        }
    }

    @Override
    protected void requestPins(boolean loadMore, long last) {
        if (loadMore) {
            // For example, a fresh load sends page 1, and two load-mores after it send pages 2 and
            // 3.
            page ++;
        } else {
            page = 1;
        }
        // The callback is told whether this was load-more, so savePins can choose between
        // appending and replacing. It is registered with the base class through addCallback.
        addCallback(PinApi.searchPins(query, page, new SearchPinsCallback(this, this, loadMore)));
    }

    @Override
    public List<PinItem> getPins() {
        return ListCache.getPinItems(getCacheKey());
    }

    @Override
    public void search(String q) {
        query = q;
        // getPins is null when nothing is cached under the key yet.
        if (getPins() != null) {
            getPins().clear();
        }

        // While the fragment is not attached only the query is stored, and no request is made.
        if (isAdded()) {
            adapter.notifyDataSetChanged();
            showBlank();
            requestPins(false, 0);
        }
    }

    /**
     * Holder for one pin row. Its clicks go to PinClickListener, and bindPin fills the row from a
     * PinItem.
     */
    class PinViewHolder extends BasePinListItemViewHolder {
        @Bind(R.id.item_pin_title)
        TextView pinTitleTv;
        @Bind(R.id.item_pin_user_item)
        InfoItem userItem;
        @Bind(R.id.item_pin_comment_count_tv)
        TextView pinCommentCountTv;
        @Bind(R.id.item_pin_like_count_tv)
        TextView pinLikeCountTv;
        @Bind(R.id.item_pin_repin_count_tv)
        TextView pinRepinCountTv;
        @Bind(R.id.item_pin_count_divider)
        DividerView countDivider;

        public PinViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new PinClickListener(this, SearchResultPinListFragment.this));
        }

        @Override
        public void bindPin(PinItem p) {
            boolean hasTitle = false;
            // The title shows only when the trimmed raw text is non-empty, so text made only of
            // spaces hides it.
            if (!TextUtils.isEmpty(p.getRawText().trim())) {
                hasTitle = true;
                pinTitleTv.setText(p.getRawText().trim());
                pinTitleTv.setVisibility(View.VISIBLE);
            } else {
                pinTitleTv.setVisibility(View.GONE);
            }
            boolean hasLikeCount = bindCount(pinLikeCountTv, p.getLikeCount());
            boolean hasCommentCount = bindCount(pinCommentCountTv, p.getCommentCount());
            boolean hasRepinCount = bindCount(pinRepinCountTv, p.getRepinCount());

            // The divider hides only when there is no title and all three counts are zero or less.
            if (!hasTitle && !hasLikeCount && !hasCommentCount && !hasRepinCount) {
                countDivider.setVisibility(View.GONE);
            } else {
                countDivider.setVisibility(View.VISIBLE);
            }

            // Clears the recycled image so an earlier pin's picture is not shown while the new one
            // loads.
            pinIv.setImageBitmap(null);
            ViewGroup.LayoutParams params = pinIv.getLayoutParams();
            // Scales the image to the item width and caps it at 60% of the list height. For
            // example, a 300-pixel width and a 600 by 1200 image give 600, and a list height of
            // 800 caps that at 480.
            float maxHeight = mRecyclerView.getMeasuredHeight() * 0.6f;
            int height = (int) Math.min(maxHeight, (itemWidth * p.getImageFile().getHeight()) / p.getImageFile().getWidth());
            params.height = height;
            String urlFit320 = ImageUrls.getFit320Url(p.getImageFile().getKey());
            // Resizing to the slot's exact size with a center crop fills it, and the holder itself
            // is the Picasso target.
            Picasso.with(getContext()).load(urlFit320)
                    .resize((int) itemWidth, height)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .into(this);

            float radius = getResources().getDimension(R.dimen.base_corner_radius);
            // Rounds only the top two corners of the image.
            pinIv.setCornerRadius(radius, radius, 0, 0);

            Board board = p.getBoard();
            // With a board, the item shows the board title and username and opens through the
            // board listener. Without one, it shows the username and a relative time, with
            // getCreatedAt multiplied by 1000 to turn seconds into milliseconds.
            if (board != null) {
                userItem.setTexts(board.getTitle(), p.getUser().getUsername(), null);

                userItem.setOnClickListener(new SearchPinBoardClickListener(this, SearchResultPinListFragment.this, p));
            } else {
                userItem.setTexts(p.getUser().getUsername(), null
                        , TimeUtil.formatRelativeTime(p.getCreatedAt() * 1000, System.currentTimeMillis()));

                userItem.setOnClickListener(new SearchPinUserClickListener(this, SearchResultPinListFragment.this, p));
            }

            // With no avatar, the placeholder is set directly. The same drawable also covers
            // loading and a failed load.
            if (p.getUser().getAvatar() != null) {
                String avatar = ImageUrls.getSquareThumbUrl(p.getUser().getAvatar().getKey());
                Picasso.with(getContext()).load(avatar)
                        .noFade()
                        .error(R.drawable.placeholder_avatar)
                        .placeholder(R.drawable.placeholder_avatar)
                        .into(userItem.getIconView());
            } else {
                userItem.getIconView().setImageResource(R.drawable.placeholder_avatar);
            }
        }

        /**
         * Shows the count and returns true only when it is above zero. Zero or a negative count
         * hides the view and returns false.
         */
        private boolean bindCount(TextView tv, long count) {
            if (count > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(count));

                return true;
            } else {
                tv.setVisibility(View.GONE);

                return false;
            }
        }
    }
}
