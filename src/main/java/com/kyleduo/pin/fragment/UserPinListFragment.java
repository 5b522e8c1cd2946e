/*
 * Shows one user's pins in a two-column list. newInstance stores the user id and parseArguments
 * restores it; the id then selects the cache key and the pin request, and decides whether rows get
 * a long-press listener. Each row is a PinViewHolder that sizes its image to the column width and
 * hides the title, the counts and the board label when they are empty. confirmDeletePin shows a
 * yes/no dialog before deletePin sends the request, and editPin opens the repin editor for a
 * result.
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
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.fragment.base.BasePinListFragment;
import com.kyleduo.pin.fragment.scroll.ScrollTopCallback;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.views.DividerView;

public class UserPinListFragment extends BasePinListFragment implements ScrollTopCallback {

    /**
     * The owner of the listed pins; it is 0 when the argument is missing, since getLong defaults
     * to 0.
     */
    long userId;

    public static UserPinListFragment newInstance(long uid) {
        Bundle args = new Bundle();
        args.putLong("key_user_id", uid);
        UserPinListFragment fragment = new UserPinListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        this.userId = args.getLong("key_user_id");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Column width is the screen width minus the list's horizontal padding, four small spaces
        // and 4 more pixels. For example, a 1080 px screen with 16 px padding on each side and an
        // 8 px small space gives 1080 - 32 - 32 - 4 = 1012.
        itemWidth = (int) (getResources().getDisplayMetrics().widthPixels - mRecyclerView.getPaddingLeft() -
                mRecyclerView.getPaddingRight() - 4 * getResources().getDimension(R.dimen.base_space_small) - 4);
        // Halved for the two columns, so 1012 becomes 506.
        itemWidth /= 2f;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinUserKey(userId);
    }

    public PinViewHolder createPinViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_pin_home, parent, false);
        return new PinViewHolder(v);
    }

    class PinViewHolder extends BasePinListFragment.BasePinListItemViewHolder {
        @Bind(R.id.item_pin_title)
        TextView pinTitleTv;
        @Bind(R.id.item_pin_board_title_tv)
        TextView boardTitleTv;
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
            itemView.setOnClickListener(new UserPinItemClickListener(this, UserPinListFragment.this));
            // Only the signed-in user's own pins get the long-press listener; on any other profile
            // none is set.
            if (UserStore.isCurrentUser(userId)) {
                itemView.setOnLongClickListener(new PinItemLongClickListener(this, UserPinListFragment.this));
            }
        }

        @Override
        public void bindPin(PinItem item) {
            // all image corners are rounded only when nothing is shown below the image
            boolean needMargin = false;
            boolean hasTitle;
            // Text made only of whitespace counts as no title.
            if (!TextUtils.isEmpty(item.getRawText().trim())) {
                pinTitleTv.setText(item.getRawText().trim());
                pinTitleTv.setVisibility(View.VISIBLE);
                hasTitle = true;
            } else {
                pinTitleTv.setVisibility(View.GONE);
                hasTitle = false;
            }
            boolean hasLikeCount = setCountText(pinLikeCountTv, item.getLikeCount());
            boolean hasCommentCount = setCountText(pinCommentCountTv, item.getCommentCount());
            boolean hasRepinCount = setCountText(pinRepinCountTv, item.getRepinCount());
            boolean noContent;
            // The divider is shown when the title or any of the three counts is visible.
            if (!hasTitle && !hasLikeCount && !hasCommentCount && !hasRepinCount) {
                noContent = true;
                countDivider.setVisibility(View.GONE);
            } else {
                noContent = false;
                countDivider.setVisibility(View.VISIBLE);
            }

            if (item.getBoard() != null && !TextUtils.isEmpty(item.getBoard().getTitle())) {
                String boardText = String.format(StringRes.getString(R.string.pin_item_board), item.getBoard().getTitle());
                boardTitleTv.setText(boardText);
                boardTitleTv.setVisibility(View.VISIBLE);
            } else {
                boardTitleTv.setVisibility(View.GONE);
                // needMargin becomes true only when the board label is hidden and the row has no
                // title and no counts.
                needMargin = noContent;
            }

            // Cleared first, so a recycled row does not show the previous pin's bitmap while the
            // new image loads.
            pinIv.setImageBitmap(null);
            ViewGroup.LayoutParams lp = pinIv.getLayoutParams();
            // The height keeps the image's aspect ratio at the column width, capped at half the
            // screen height. A 506 px column and a 600x900 image give 759, which is under the 960
            // cap on a 1920 px screen, while a 600x2400 image gives 2024 and is capped to 960.
            lp.height = Math.min((int) (itemWidth * item.getImageFile().getHeight() / item.getImageFile().getWidth()),
                    getResources().getDisplayMetrics().heightPixels / 2);

            // The image is resized to exactly the computed box with centerCrop, and the holder
            // itself is passed as the load target.
            String url = ImageUrls.getFit320Url(item.getImageFile().getKey());
            com.squareup.picasso.Picasso.with(getContext())
                    .load(url)
                    .resize((int) itemWidth, lp.height)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .into(this);
            float r = getResources().getDimension(R.dimen.base_corner_radius);
            if (needMargin) {
                pinIv.setCornerRadius(r);
            } else {
                // Only the top corners are rounded when a title, counts or the board label sit
                // below the image.
                pinIv.setCornerRadius(r, r, 0, 0);
            }

            // A new listener is built on each bind, so it always carries the item currently bound
            // to this row.
            boardTitleTv.setOnClickListener(new UserPinBoardClickListener(this, UserPinListFragment.this, item));

        }

        private boolean setCountText(TextView tv, long count) {
            boolean res = false;
            // Only positive counts are shown; a count of 0 or less hides the view and returns
            // false.
            if (count > 0) {
                res = true;
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(count));
            } else {
                tv.setVisibility(View.GONE);
            }
            return res;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return createPinViewHolder(parent);
    }

    @Override
    protected PinListAdapter createAdapter() {
        return new PinListAdapter(layoutManager);
    }

    @Override
    protected void requestPins(boolean append, long seq) {

        // seq is sent as the paging reference, and UserPinListCallback carries the append flag
        // through to the result handling.
        addCallback(PinApi.fetchUserPins(userId, seq,
                new UserPinListCallback(this, this, append)));
    }

    // true when the list is empty or scrolled to its first item
    @Override
    public boolean isAtTop() {
        // One slot per column is filled with that column's first fully visible position, and the
        // zero defaults make a missing layout manager count as at top. The smaller value must be
        // 0: {0, 1} is at top, {2, 3} is not, and a column reporting -1 makes the result false
        // unless the list is empty.
        int[] indexes = new int[]{0, 0};
        if (layoutManager != null) {
            layoutManager.findFirstCompletelyVisibleItemPositions(indexes);
        }
        int index = Math.min(indexes[0], indexes[1]);
        return mRecyclerView == null || adapter == null || adapter.getItemCount() == 0 || index == 0;
    }

    void editPin(int index) {
        // index is a position in getPins(), not an adapter position. The editor is started with
        // REQUEST_PIN_DETAIL, so its result comes back to this fragment.
        PinItem item = (PinItem) getPins().get(index);
        startActivityForResult(IntentFactory.createRepinForEditIntent(activity, item), REQUEST_PIN_DETAIL);
    }

    final void deletePin(int index) {
        final PinItem item = (PinItem) getPins().get(index);
        // The loading view is shown before the request is sent, and DeletePinCallback is given no
        // error handler.
        showInterLoading();
        addCallback(PinApi.deletePin(item.getPinId(),
                new DeletePinCallback(this, null)));
    }

    final void confirmDeletePin(final int index) {
        // Nothing is deleted here. The positive listener receives the fragment and the row index,
        // and the negative listener receives only the fragment.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title(R.string.dialog_title_confirm)
                .content(R.string.pin_delete_confirm_message)
                .positiveText(R.string.dialog_yes)
                .onPositive(new DeleteDialogConfirmListener(this, index))
                .negativeText(R.string.dialog_no)
                .onNegative(new DeleteDialogCancelListener(this))
                .build()
                .show();
    }
}
