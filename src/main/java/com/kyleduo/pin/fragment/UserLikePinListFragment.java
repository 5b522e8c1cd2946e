/*
 * Lists the pins a user has liked, as cards in the pin list. The user id comes from the arguments.
 * requestPins fetches a page from PinApi starting at startId, and getCacheKey names the cached
 * list for that user. Each PinViewHolder fills one card from a PinItem. isAtTop tells the profile
 * screen whether the list is scrolled to its start.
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
import com.kyleduo.pin.fragment.scroll.ScrollTopCallback;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.Board;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.TimeUtil;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;
import com.squareup.picasso.Picasso;

public class UserLikePinListFragment extends BasePinListFragment implements ScrollTopCallback {

    private static final String KEY_USER_ID = "key_user_id";

    /**
     * Read in parseArguments; Bundle.getLong returns 0 when the key is absent.
     */
    long userId;

    @Override public BaseViewHolder createViewHolder(ViewGroup parent) {
        return createItemViewHolder(parent);
    }

    public static UserLikePinListFragment newInstance(long userId) {
        Bundle arguments = new Bundle();
        arguments.putLong(KEY_USER_ID, userId);

        UserLikePinListFragment fragment = new UserLikePinListFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        userId = arguments.getLong(KEY_USER_ID);
    }

    @Override protected boolean showToolbar() {
        return false;
    }

    @Override protected String getCacheKey() {
        return ListCache.pinUserLikesKey(userId);
    }

    /**
     * Calling ButterKnife.bind runs the generated binder for this holder, which fills the base
     * fields as well as these six.
     */
    class PinViewHolder extends BasePinListItemViewHolder {
        @Bind(R.id.item_pin_title) TextView pinTitleTv;
        @Bind(R.id.item_pin_user_item) InfoItem userItem;
        @Bind(R.id.item_pin_comment_count_tv) TextView pinCommentCountTv;
        @Bind(R.id.item_pin_like_count_tv) TextView pinLikeCountTv;
        @Bind(R.id.item_pin_repin_count_tv) TextView pinRepinCountTv;
        @Bind(R.id.item_pin_count_divider) DividerView countDivider;

        public PinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new LikePinOpenClickListener(this, UserLikePinListFragment.this));
        }

        @Override public void bindPin(PinItem pinItem) {
            boolean titleShown = false;
            // The title is shown only if the text is non-blank after trimming; for example, "  "
            // hides it.
            if (!TextUtils.isEmpty(pinItem.getRawText().trim())) {
                pinTitleTv.setText(pinItem.getRawText().trim());
                pinTitleTv.setVisibility(View.VISIBLE);
                titleShown = true;
            } else {
                pinTitleTv.setVisibility(View.GONE);
            }

            boolean likeShown = bindCount(pinLikeCountTv, pinItem.getLikeCount());

            boolean commentShown = bindCount(pinCommentCountTv, pinItem.getCommentCount());

            boolean repinShown = bindCount(pinRepinCountTv, pinItem.getRepinCount());

            // The divider is hidden only when the title and all three counts are hidden.
            if (!titleShown && !likeShown && !commentShown && !repinShown) {
                countDivider.setVisibility(View.GONE);
            } else {
                countDivider.setVisibility(View.VISIBLE);
            }

            // Holders are recycled, so the old bitmap is cleared before the new image loads.
            pinIv.setImageBitmap(null);

            ViewGroup.LayoutParams params = pinIv.getLayoutParams();
            // The height follows the image's aspect ratio, capped at half the screen height. For
            // example, with itemWidth 300 and a 600×900 image, 300*900/600 gives 450; on a
            // 1920-pixel screen the cap is 960, so the height is 450.
            params.height = (int) Math.min(getResources().getDisplayMetrics().heightPixels / 2,
                    itemWidth * pinItem.getImageFile().getHeight() / pinItem.getImageFile().getWidth());

            String url = ImageUrls.getFit320Url(pinItem.getImageFile().getKey());
            // The request is resized to the same width and height as the view, so the center crop
            // fills the card, and the holder itself receives the image.
            Picasso.with(getContext())
                    .load(url)
                    .resize((int) itemWidth, params.height)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .into(this);

            // set corner radius
            float radius = getResources().getDimension(R.dimen.base_corner_radius);
            // Only the two top corners are rounded.
            pinIv.setCornerRadius(radius, radius, 0, 0);

            Board board = pinItem.getBoard();
            // Cards with a board show the board title and the username, and clicking opens the
            // board. Cards without one show the username and a relative time, and clicking opens
            // the author.
            if (board != null) {
                userItem.setTexts(board.getTitle(), pinItem.getUser().getUsername(), null);
                userItem.setOnClickListener(new LikePinBoardClickListener(this, UserLikePinListFragment.this, pinItem));
            } else {
                String username = pinItem.getUser().getUsername();
                // createdAt is multiplied by 1000 and passed as milliseconds, together with the
                // current time.
                String time = TimeUtil.formatRelativeTime(pinItem.getCreatedAt() * 1000L, System.currentTimeMillis());
                userItem.setTexts(username, null, time);
                userItem.setOnClickListener(new LikePinAuthorClickListener(this, UserLikePinListFragment.this, pinItem));
            }
            if (pinItem.getUser().getAvatar() != null) {
                String iconUrl = ImageUrls.getSquareThumbUrl(pinItem.getUser().getAvatar().getKey());
                Picasso.with(getContext())
                        .load(iconUrl)
                        .noFade()
                        .error(R.drawable.placeholder_avatar)
                        .placeholder(R.drawable.placeholder_avatar)
                        .into(userItem.getIconView());
            } else {
                userItem.getIconView().setImageResource(R.drawable.placeholder_avatar);
            }

        }

        /**
         * Shows the count and returns true only when it is above zero; a count of 0 hides the view
         * and returns false.
         */
        private boolean bindCount(TextView textView, long count) {
            boolean result = false;
            if (count > 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(count));
                result = true;
            } else {
                textView.setVisibility(View.GONE);
            }
            return result;
        }
    }


    public PinViewHolder createItemViewHolder(ViewGroup parent) {
        return new PinViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_pin, parent, false));
    }

    @Override protected PinListAdapter createAdapter() {
        return new PinListAdapter(layoutManager);
    }

    /**
     * startId sets where the page starts, and isLoadMore is passed on to the callback.
     */
    @Override protected void requestPins(boolean isLoadMore, long startId) {
        addCallback(PinApi.fetchUserLikedPins(userId, startId, new UserLikePinListCallback(this, this, isLoadMore)));
    }

    @Override public boolean isAtTop() {
        // Two slots, one first completely visible position per span. They default to 0 when there
        // is no layout manager.
        int[] firstPositions = new int[]{0, 0};
        if (layoutManager != null) {
            layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
        }
        // The smaller position across the spans is used; if no item is completely visible, the
        // value is -1, so the list does not count as at the top.
        int first = Math.min(firstPositions[0], firstPositions[1]);

        // An empty or not-yet-created list also counts as at the top, so the profile container may
        // be dragged down.
        return mRecyclerView == null || adapter == null || adapter.getItemCount() == 0 || first == 0;
    }
}
