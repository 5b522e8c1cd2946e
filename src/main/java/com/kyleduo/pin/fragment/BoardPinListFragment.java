/*
 * Shows the pins of one board with a header for the board's creator and a follow toggle, built on
 * the shared pin list fragment. newInstance packs board id, name and owner id into arguments that
 * parseArguments reads back. initViews rejects a zero id, initData and reload fetch board details,
 * and bindBoardInfo paints the header from the boardInfo field once it is set. Pages of pins come
 * from requestPins, each row is a PinViewHolder whose layout adapts to which text and counts
 * exist, and share, follow, edit and delete actions go through helper callback and listener
 * classes that receive this fragment.
 */
package com.kyleduo.pin.fragment;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.ShareHelper;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BoardInfo;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.net.model.response.BoardFollowResponse;
import com.kyleduo.pin.util.SpanUtil;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;

public class BoardPinListFragment extends BasePinListFragment {
    /**
     * Board whose details and pins are fetched; 0 means the arguments were missing, and initViews
     * then closes the screen.
     */
    long boardId;
    private String boardName;
    /**
     * Board owner's id from the arguments; here it only decides whether rows get the long-press
     * handler.
     */
    private long userId;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return createPinViewHolder(parent);
    }

    @Bind(R.id.board_user_item)
    protected InfoItem mUserItem;
    @Bind(R.id.board_follow_bt)
    protected Button mFollowBt;

    /**
     * Latest board details, null until loaded; the header, share, follow and user-row actions all
     * do nothing while it is null.
     */
    BoardInfo boardInfo;

    /**
     * The three keys must match the ones parseArguments reads, or the fragment sees a zero board
     * id.
     */
    public static BoardPinListFragment newInstance(long boardId, String boardName, long userId) {
        Bundle args = new Bundle();
        args.putLong("key_board_id", boardId);
        args.putString("key_board_name", boardName);
        args.putLong("key_user_id", userId);

        BoardPinListFragment fragment = new BoardPinListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        // Bundle.getLong returns 0 for a missing key, which initViews treats as an error.
        boardId = args.getLong("key_board_id");
        boardName = args.getString("key_board_name");
        userId = args.getLong("key_user_id");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setHasOptionsMenu(true);
        // A zero id cannot be fetched, so show an error toast and close the host activity; the
        // return skips title and follow-button setup.
        if (boardId == 0) {
            showToast("数据错误");
            finishActivity();
            return;
        }

        // A null or empty name keeps the existing title; bindBoardInfo later sets the title from
        // the loaded board.
        if (!TextUtils.isEmpty(boardName)) {
            setTitle(boardName);
        }

        // Has no effect while boardInfo is still null.
        hideFollowButtonIfOwner();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_pin, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before API 23 storage permission is granted at install time, so share at once; on 23 and
        // later share only if WRITE_EXTERNAL_STORAGE is held, else request it with code 1 and let
        // onPermissionGranted finish the share.
        if (item.getItemId() == R.id.menu_item_share) {
            if (Build.VERSION.SDK_INT < 23) {
                shareBoard();
            } else {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (hasPermissions(permissions)) {
                    shareBoard();
                } else {
                    requestPermissionsSafely(permissions, 1);
                }
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The share item counts as handled even when only a permission request was started.
        return true;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Shares regardless of requestCode.
        shareBoard();
    }

    private void shareBoard() {
        // Without board details there is nothing to share, so the tap is ignored.
        if (boardInfo != null) {
            ShareHelper.create(activity).showShareMenu(new BoardShareListener(this));
        }
    }

    /**
     * Hides the follow button when the logged-in user owns the board; it needs both a user and
     * loaded boardInfo, and it never makes the button visible again.
     */
    final void hideFollowButtonIfOwner() {
        if (UserStore.getUserInfo() != null) {
            if (boardInfo != null && UserStore.getUserInfo().getUserId() == boardInfo.getUserId()) {
                mFollowBt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_board;
    }

    @Override
    protected void initData() {
        super.initData();
        // With no details yet the blank state is shown, otherwise the overlay loader sits over the
        // existing header; either way details are fetched again.
        if (boardInfo == null) {
            showBlank();
        } else {
            showInterLoading();
        }
        loadBoardInfo();
    }

    /**
     * Overridden with no body, so the base empty-state step does not run on this screen.
     */
    @Override
    protected void showEmpty() {

    }

    private void loadBoardInfo() {
        addCallback(PinApi.fetchBoard(boardId, new BoardInfoCallback(this, this)));
    }

    @Override
    protected void reload() {
        // Refetches board details along with the base reload, so header counts follow the reloaded
        // list.
        super.reload();
        loadBoardInfo();
    }

    /**
     * Fills title, creator row, counts, follow button and avatar from boardInfo, then rebinds all
     * rows; does nothing while boardInfo is null.
     */
    final void bindBoardInfo() {
        if (boardInfo != null) {
            setTitle(boardInfo.getTitle());

            mUserItem.getTitleTv().setTypeface(null, Typeface.NORMAL);

            // A board with no user object gets an empty creator name rather than failing.
            CharSequence title = SpanUtil.buildStyledText("由 ",
                    boardInfo.getUser() != null ? boardInfo.getUser().getUsername() : "",
                    " 创建",
                    1.f, true);

            // The middle text is left empty; the third joins pin count and like count with fixed
            // labels.
            mUserItem.setTexts(title,
                    "",
                    boardInfo.getPinCount() + " 采集 " + boardInfo.getLikeCount() + " 喜欢");

            // The button shows the action a tap will take: the unfollow label on the active
            // background while following, the follow label on the base background otherwise.
            if (boardInfo.isFollowing()) {
                mFollowBt.setText(R.string.bt_unfollow);
                mFollowBt.setBackgroundResource(R.drawable.actived_button_bg);
            } else {
                mFollowBt.setText(R.string.bt_follow);
                mFollowBt.setBackgroundResource(R.drawable.base_button_bg);
            }

            // The avatar loads only when both user and avatar exist; otherwise the icon keeps its
            // current image.
            if (boardInfo.getUser() != null && boardInfo.getUser().getAvatar() != null) {
                String avatarUrl = ImageUrls.getSquareThumbUrl(boardInfo.getUser().getAvatar().getKey());
                com.squareup.picasso.Picasso.with(getContext())
                        .load(avatarUrl)
                        .noFade()
                        .placeholder(R.drawable.placeholder_avatar)
                        .into(mUserItem.getIconView());
            }

            // The adapter may not exist yet, so the rebind is skipped in that case.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String getCacheKey() {
        // The key includes boardId, so each board's pins are cached separately.
        return ListCache.pinBoardKey(boardId);
    }

    public PinViewHolder createPinViewHolder(ViewGroup parent) {
        return new PinViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_pin_board, parent, false));
    }

    @Override
    protected PinListAdapter createAdapter() {
        return new PinListAdapter(layoutManager);
    }

    @Override
    protected void requestPins(boolean append, long maxId) {
        // maxId pages through the board, and append is handed to the callback, which receives each
        // page.
        addCallback(PinApi.fetchBoardPins(boardId, maxId, new BoardPinListCallback(this, this, append)));
    }

    class PinViewHolder extends BasePinListItemViewHolder {
        @Bind(R.id.item_pin_title)
        TextView pinTitleTv;
        @Bind(R.id.item_pin_comment_count_tv)
        TextView pinCommentCountTv;
        @Bind(R.id.item_pin_like_count_tv)
        TextView pinLikeCountTv;
        @Bind(R.id.item_pin_repin_count_tv)
        TextView pinRepinCountTv;
        @Bind(R.id.item_pin_img_divider)
        DividerView imgDivider;

        /**
         * Tapping a row always has a handler; the long-press handler is added only when the board
         * owner is the current user.
         */
        public PinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new BoardPinClickListener(this, BoardPinListFragment.this));
            if (UserStore.isCurrentUser(userId)) {
                itemView.setOnLongClickListener(new BoardPinLongClickListener(this, BoardPinListFragment.this));
            }
        }

        @Override
        public void bindPin(PinItem data) {
            // These flags record which parts besides the image are visible, to choose corner
            // rounding and divider below.
            boolean hasText = false;
            boolean hasLikeInfo = false;
            boolean hasCommentInfo = false;
            boolean hasRepinInfo = false;

            // Whitespace-only text counts as no title and hides the title view.
            String title = data.getRawText().trim();
            if (!TextUtils.isEmpty(title)) {
                hasText = true;
                pinTitleTv.setText(title);
                pinTitleTv.setVisibility(View.VISIBLE);
            } else {
                pinTitleTv.setVisibility(View.GONE);
            }

            hasLikeInfo = bindCount(pinLikeCountTv, data.getLikeCount());
            hasCommentInfo = bindCount(pinCommentCountTv, data.getCommentCount());
            hasRepinInfo = bindCount(pinRepinCountTv, data.getRepinCount());

            // True when the image is the only visible content of the item
            boolean hasImage = !hasText && !hasLikeInfo && !hasCommentInfo && !hasRepinInfo;

            ViewGroup.LayoutParams params = pinIv.getLayoutParams();
            // The image keeps its aspect ratio at the item width but is capped at 60% of the list
            // height; with itemWidth 500 and an image 1000 wide by 3000 high, 1500 is capped to
            // 720 in a 1200-high list.
            params.height = (int) Math.min(mRecyclerView.getMeasuredHeight() * 0.6f, itemWidth * data.getImageFile().getHeight() / data.getImageFile().getWidth());

            String url = ImageUrls.getFit320Url(data.getImageFile().getKey());
            // The 320-fit variant is resized to the computed box and center-cropped, with this
            // holder as the Picasso target.
            com.squareup.picasso.Picasso.with(getContext()).load(url).resize((int) itemWidth, params.height).centerCrop().placeholder(R.drawable.img_placeholder).into(this);

            float radius = getResources().getDimension(R.dimen.base_corner_radius);
            // An image alone is rounded on all four corners with no divider; with text or counts
            // below, only the top corners round and the divider separates them.
            if (hasImage) {
                pinIv.setCornerRadius(radius);
                imgDivider.setVisibility(View.GONE);
            } else {
                pinIv.setCornerRadius(radius, radius, 0.f, 0.f);
                imgDivider.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Counts of zero or less hide the label; the return value says whether it is shown.
         */
        private boolean bindCount(TextView countTv, long count) {
            boolean hasCount;
            if (count > 0) {
                hasCount = true;
                countTv.setVisibility(View.VISIBLE);
                countTv.setText(String.valueOf(count));
            } else {
                hasCount = false;
                countTv.setVisibility(View.GONE);
            }

            return hasCount;
        }
    }

    @OnClick(R.id.board_user_item)
    public void onUserClick() {
        if (boardInfo != null) {
            // The urlname argument is null when the board has no user object.
            startActivity(IntentFactory.createUserIntentNotMe(activity, boardInfo.getUserId(), boardInfo.getUser() != null ? boardInfo.getUser().getUrlname() : null));
        }
    }

    @OnClick(R.id.board_follow_bt)
    public void onFollowButtonClick() {
        if (boardInfo != null) {
            // The overlay stays until the callback's onFinish calls onLoadFinished.
            showInterLoading();
            // The current follow state picks the request, and the flag given to the callback picks
            // the success message.
            if (boardInfo.isFollowing()) {
                addCallback(PinApi.unfollowBoard(boardId, new BoardFollowCallback(this, false)));
            } else {
                addCallback(PinApi.followBoard(boardId, new BoardFollowCallback(this, true)));
            }
        }
    }

    class BoardFollowCallback extends BaseResponseCallback<BoardFollowResponse> {
        private boolean follow;

        public BoardFollowCallback(ErrorHandler handler, boolean follow) {
            super(handler);
            this.follow = follow;
        }

        @Override
        public void onFinish() {
            // Clears the overlay loader, then reruns initData, which shows it again and refetches
            // board details so the button and counts reflect the server.
            onLoadFinished();
            initData();
        }

        @Override
        public void onSuccess(BoardFollowResponse data, retrofit.Response<BoardFollowResponse> response, retrofit.Retrofit retrofit) {
            showToastById(follow ? R.string.follow_result_ok : R.string.unfollow_result_ok);
        }

        @Override
        public void onError(int code, String message, Throwable throwable, retrofit.Response<BoardFollowResponse> response) {
            // The server's message is shown as given.
            showToast(message);
        }
    }

    void editPin(int position) {
        // position indexes getPins(); the edit screen reports back under REQUEST_PIN_DETAIL.
        PinItem pin = (PinItem) getPins().get(position);
        startActivityForResult(IntentFactory.createRepinForEditIntent(activity, pin), REQUEST_PIN_DETAIL);
    }

    final void deletePin(int position) {
        PinItem pin = (PinItem) getPins().get(position);
        // The overlay loader is shown before the delete request is sent.
        showInterLoading();
        addCallback(PinApi.deletePin(pin.getPinId(), new BoardPinDeleteCallback(this, null)));
    }

    /**
     * Nothing is deleted here; the position is carried into DeleteConfirmListener for the positive
     * button, and the negative button goes to DeleteCancelListener.
     */
    final void confirmDeletePin(final int position) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title(R.string.dialog_title_confirm)
                .content(R.string.pin_delete_confirm_message)
                .positiveText(R.string.dialog_yes)
                .onPositive(new DeleteConfirmListener(this, position))
                .negativeText(R.string.dialog_no)
                .onNegative(new DeleteCancelListener(this)).build()
                .show();
    }
}
