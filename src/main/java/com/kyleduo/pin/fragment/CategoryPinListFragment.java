/*
 * Shows the pins of one category as a list of cards. newInstance stores the category id and name
 * in the arguments. parseArguments reads them back into fields. Those fields then drive the title,
 * the list's cache key and the fetch request, which passes on the paging sequence it is given.
 * Each row is a PinViewHolder. Its bindPin fills the title, the three counts, the divider, the
 * image and the board or user line. The image is sized to its aspect ratio but is capped at 60% of
 * the list's height.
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
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.Board;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.TimeUtil;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;
import com.squareup.picasso.Picasso;

/**
 * Displays pins that belongs to a category
 */
public class CategoryPinListFragment extends BasePinListFragment {

    /**
     * Package-private; it is null until parseArguments runs, and both the cache key and the fetch
     * request use it.
     */
    String categoryId;
    private String categoryName;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    /**
     * The two bundle keys must match the ones read in parseArguments, or both fields come back
     * null.
     */
    public static CategoryPinListFragment newInstance(String categoryId, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoryId);
        bundle.putString("key_category_name", categoryName);
        CategoryPinListFragment fragment = new CategoryPinListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initViews, getCacheKey and requestPins all read the fields set here, so they see null values
     * if they run before it.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        categoryId = bundle.getString("key_category_id");
        categoryName = bundle.getString("key_category_name");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(categoryName);
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinCategoryKey(categoryId);
    }

    /**
     * The row is inflated against the parent so that its layout params resolve, but with
     * attachToRoot false, because the RecyclerView adds the row to the list itself.
     */
    public PinViewHolder inflateViewHolder(
            ViewGroup parent) {
        return new PinViewHolder(
                LayoutInflater.from(getActivity()).inflate(R.layout.item_pin, parent, false));
    }

    @Override
    protected PinListAdapter createAdapter() {
        return new PinListAdapter(layoutManager);
    }

    @Override
    protected void requestPins(boolean append, long seq) {
        // append and seq are passed through unchanged to the callback and the request.
        addCallback(PinApi.fetchCategoryPins(categoryId, seq,
                new CategoryPinListCallback(this, this, append)));
    }

    /**
     * This is an inner class rather than a static one, so it can reach the fragment's list view,
     * item width, resources and context while binding.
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
            // Binding happens before the click listener is set and before any bindPin call, so
            // every annotated field is already filled when it is used.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new CategoryPinClickListener(this, CategoryPinListFragment.this));
        }

        @Override
        public void bindPin(final PinItem item) {
            // The title is trimmed first, so text made only of whitespace hides the title instead
            // of showing a blank line.
            boolean hasTitle = false;
            if (!TextUtils.isEmpty(item.getRawText().trim())) {
                hasTitle = true;
                pinTitleTv.setText(item.getRawText().trim());
                pinTitleTv.setVisibility(View.VISIBLE);
            } else {
                pinTitleTv.setVisibility(View.GONE);
            }

            boolean hasLikes = setCountText(pinLikeCountTv, item.getLikeCount());
            boolean hasComments = setCountText(pinCommentCountTv, item.getCommentCount());
            boolean hasRepins = setCountText(pinRepinCountTv, item.getRepinCount());

            // The divider shows when at least one of the title and the three counts is visible,
            // and is hidden only when all four are gone.
            if (hasTitle || hasLikes || hasComments || hasRepins) {
                countDivider.setVisibility(View.VISIBLE);
            } else {
                countDivider.setVisibility(View.GONE);
            }

            // The previous bitmap is cleared so that a recycled row doesn't show another pin's
            // image while the new one loads.
            pinIv.setImageBitmap(null);
            // keep the image ratio, but never taller than 60% of the list
            ViewGroup.LayoutParams params = pinIv.getLayoutParams();
            // Example: itemWidth 300 and an image of 600x900 give 300*900/600 = 450; with a list
            // height of 1000 the cap is 600, so the height stays 450. A 600x3000 image would give
            // 1500 and is cut to 600.
            params.height = (int) Math.min(mRecyclerView.getMeasuredHeight() * 0.6f,
                    itemWidth * item.getImageFile().getHeight() / item.getImageFile().getWidth());

            // The request is resized to the row's width and the computed height and then
            // center-cropped, so the image fills the box; into(this) hands the result to the
            // holder itself.
            String imageUrl = ImageUrls.getFit320Url(item.getImageFile().getKey());
            Picasso.with(getContext()).load(imageUrl)
                    .resize((int) itemWidth, params.height)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .into(this);

            // Only the two top corners are rounded, which matches an image that sits at the top of
            // the card.
            float r =
                    getResources().getDimension(R.dimen.base_corner_radius);
            pinIv.setCornerRadius(r, r, 0, 0);

            // With a board, the line shows the board title and the username, and a click opens the
            // board. Without one, it shows the username and a relative time, and a click opens the
            // user. createdAt is multiplied by 1000 because it is treated as seconds while the
            // formatter takes milliseconds.
            Board board = item.getBoard();
            if (board != null) {
                userItem.setTexts(board.getTitle(), item.getUser().getUsername(), null);
                userItem.setOnClickListener(new CategoryPinBoardClickListener(this, CategoryPinListFragment.this, item));
            } else {
                userItem.setTexts(item.getUser().getUsername(), null,
                        TimeUtil.formatRelativeTime(item.getCreatedAt() * 1000L, System.currentTimeMillis()));
                userItem.setOnClickListener(new CategoryPinUserClickListener(this, CategoryPinListFragment.this, item));
            }

            // With no avatar, a fixed holder icon is shown. Otherwise, the square thumbnail loads
            // without a fade and shows the avatar placeholder while loading and on error.
            if (item.getUser().getAvatar() != null) {
                String avatarUrl = ImageUrls.getSquareThumbUrl(item.getUser().getAvatar().getKey());
                Picasso.with(getContext()).load(avatarUrl)
                        .noFade()
                        .error(R.drawable.placeholder_avatar)
                        .placeholder(R.drawable.placeholder_avatar)
                        .into(userItem.getIconView());
            } else {
                userItem.getIconView().setImageResource(R.drawable.icon_user_holder);
            }
        }

        /**
         * Shows the count only when it is positive and returns whether it did. For example, 12
         * shows "12" and returns true, while 0 or a negative value hides the view and returns
         * false.
         */
        private boolean setCountText(TextView textView, long count) {
            boolean shown = false;
            if (count > 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(count));
                shown = true;
            } else {
                textView.setVisibility(View.GONE);
            }
            return shown;
        }
    }
}
