/*
 * Lists pins from followed users by plugging a cache key, an adapter, a fetch call and a row
 * holder into the BasePinListFragment template, and turns off its own toolbar. requestPins passes
 * the paging cursor and append flag through to FollowingPinsCallback and registers the call with
 * addCallback. Each row is a PinViewHolder, whose bindPin lays out the title, counts, image, board
 * or user line and avatar for one PinItem.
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

public class FollowingPinsFragment extends BasePinListFragment {

    public static FollowingPinsFragment newInstance() {
        Bundle args = new Bundle();
        FollowingPinsFragment fragment = new FollowingPinsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinFollowingKey();
    }

    @Override
    protected PinListAdapter createAdapter() {
        return new PinListAdapter(layoutManager);
    }

    @Override
    protected void requestPins(boolean append, long maxId) {
        // maxId and append pass through unchanged. This fragment is given to the callback in both
        // of its first two constructor slots.
        addCallback(PinApi.fetchFollowingPins(maxId, new FollowingPinsCallback(this, this, append)));
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return createPinViewHolder(parent);
    }

    public PinViewHolder createPinViewHolder(ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new PinViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_pin, parent, false));
    }

    class PinViewHolder extends BasePinListFragment.BasePinListItemViewHolder {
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

        /**
         * Views are bound in the constructor, so every field is set before any bindPin call. The
         * click listener receives both the holder and the outer fragment.
         */
        public PinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new PinOpenClickListener(this, FollowingPinsFragment.this));
        }

        @Override
        public void bindPin(PinItem item) {
            boolean hasTitle = false;
            boolean hasPinLikeCount = false;
            boolean hasPinCommentCount = false;
            boolean hasPinRepinCount = false;

            // The text is trimmed before the emptiness test, so whitespace-only text hides the
            // title. getRawText must not return null, or trim throws.
            if (TextUtils.isEmpty(item.getRawText().trim())) {
                pinTitleTv.setVisibility(View.GONE);
            } else {
                pinTitleTv.setText(item.getRawText().trim());
                pinTitleTv.setVisibility(View.VISIBLE);
                hasTitle = true;
            }

            hasPinLikeCount = bindCount(pinLikeCountTv, item.getLikeCount());
            hasPinCommentCount = bindCount(pinCommentCountTv, item.getCommentCount());
            hasPinRepinCount = bindCount(pinRepinCountTv, item.getRepinCount());

            // The divider shows when the title or any count label is visible. For example, no
            // title with likes 0, comments 2 and repins 0 leaves only hasPinCommentCount true, and
            // the divider shows.
            if (!hasTitle && !hasPinLikeCount && !hasPinCommentCount && !hasPinRepinCount) {
                countDivider.setVisibility(View.GONE);
            } else {
                countDivider.setVisibility(View.VISIBLE);
            }

            // Clearing the bitmap first stops a recycled row from showing the previous pin's image
            // while the new load, which targets this holder, is pending.
            pinIv.setImageBitmap(null);
            ViewGroup.LayoutParams params = pinIv.getLayoutParams();
            // Height keeps the image's aspect ratio at the row width, capped at 60% of the list's
            // measured height. For example, itemWidth 360 and a 720x1440 image give 360*1440/720 =
            // 720; with a 1000px list the cap of 600 wins.
            params.height = (int) Math.min(mRecyclerView.getMeasuredHeight() * .6f, (itemWidth * item.getImageFile().getHeight() / item.getImageFile().getWidth()));

            String url = ImageUrls.getFit320Url(item.getImageFile().getKey());
            // Resizing to the same width and capped height lets centerCrop fill the slot, trimming
            // tall images rather than overflowing.
            Picasso.with(getContext()).load(url).resize((int) itemWidth, params.height).centerCrop().placeholder(R.drawable.img_placeholder).into(this);
            float radius = getResources().getDimension(R.dimen.base_corner_radius);
            pinIv.setCornerRadius(radius, radius, 0, 0);

            // With a board, the row shows the board title and username and links to the board.
            // Without one, it shows the username and a relative time and links to the user.
            // getCreatedAt is treated as seconds, and the 1000L factor makes the product long.
            Board board = item.getBoard();
            if (board != null) {
                userItem.setTexts(board.getTitle(), item.getUser().getUsername(), null);
                userItem.setOnClickListener(new PinBoardClickListener(this, FollowingPinsFragment.this, item));
            } else {
                userItem.setTexts(item.getUser().getUsername(), null,
                        TimeUtil.formatRelativeTime(item.getCreatedAt() * 1000L, System.currentTimeMillis()));
                userItem.setOnClickListener(new PinUserClickListener(this, FollowingPinsFragment.this, item));
            }

            // Users without an avatar get a fixed local icon. Otherwise placeholder_avatar shows
            // while loading and on error, and noFade skips the fade-in.
            if (item.getUser().getAvatar() != null) {
                String avatarUrl = ImageUrls.getSquareThumbUrl(item.getUser().getAvatar().getKey());
                Picasso.with(getContext()).load(avatarUrl).noFade()
                        .error(R.drawable.placeholder_avatar).placeholder(R.drawable.placeholder_avatar)
                        .into(userItem.getIconView());
            } else {
                userItem.getIconView().setImageResource(R.drawable.icon_user_holder);
            }
        }

        /**
         * show and bind count tv.
         *
         * @param tv    textview to show count in
         * @param count count to show
         * @return if should show
         */
        private boolean bindCount(TextView tv, long count) {
            boolean show = false;
            // Zero and negative counts both hide the label.
            if (count > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(count));
                show = true;
            } else {
                tv.setVisibility(View.GONE);
            }
            return show;
        }
    }
}
