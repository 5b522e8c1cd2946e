/*
 * Shows the pin feed of one explore topic as a list whose first row is a header. The header
 * describes the topic and holds a follow button, up to three follower avatars and a horizontal
 * strip of related topics. Arguments carry the topic's url name and display name. initViews
 * derives card and column widths from the screen, and initData starts a fetch through PinApi whose
 * callback is built with this fragment. ExploreHeadAdapter moves every pin row down by one to make
 * room for the header. The header reads the shared exploreInfo and exploreItems fields, and
 * following or unfollowing reloads the whole feed through initData.
 */
package com.kyleduo.pin.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinListFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.Board;
import com.kyleduo.pin.net.model.ExploreInfo;
import com.kyleduo.pin.net.model.ExploreItem;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.net.model.User;
import com.kyleduo.pin.util.BitmapUtils;
import com.kyleduo.pin.util.CollectionUtils;
import com.kyleduo.pin.util.TimeUtil;
import com.kyleduo.pin.views.CornerImageView;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class ExplorePinListFragment extends BasePinListFragment {
    /**
     * Url form of the topic name, used in the cache key and in every PinApi call, so
     * parseArguments must set it before any request runs.
     */
    String exploreUrlName;
    /**
     * While this is null, initData shows the blank state, and the header leaves its description,
     * button and avatars as they are.
     */
    ExploreInfo exploreInfo;

    /**
     * Display name, used for the title and passed on when opening the follower list.
     */
    private String exploreName;

    /**
     * Width of one related-topic card: the screen width minus three base spaces, divided by 2.5.
     * For example, 1080 px with a 16 px space gives (1080 - 48) / 2.5 = 412.
     */
    private int cardWidth;
    /**
     * Width of one pin column, used to scale pin image heights in bindPin.
     */
    private int columnWidth;

    /**
     * Related topics for the header strip; RelationAdapter reads its size and items directly.
     */
    List<ExploreItem> exploreItems = new ArrayList<>();

    /**
     * Stores both names under the keys that parseArguments reads back, so the values come back
     * when the fragment is recreated from its arguments.
     */
    public static ExplorePinListFragment newInstance(String exploreUrlName, String exploreName) {
        Bundle b = new Bundle();
        b.putString("key_explore_url_name", exploreUrlName);
        b.putString("key_explore_name", exploreName);
        ExplorePinListFragment f = new ExplorePinListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        exploreUrlName = arguments.getString("key_explore_url_name");
        exploreName = arguments.getString("key_explore_name");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // An empty or null name keeps whatever title is already shown.
        if (!TextUtils.isEmpty(exploreName)) setTitle(exploreName);

        int padding = (int) getResources().getDimension(R.dimen.base_space);
        cardWidth = (int) ((getResources().getDisplayMetrics().widthPixels - padding * 3) / 2.5f);
        // The screen width minus the list's side padding and three base spaces, then halved. For
        // example, 1080 - 16 - 16 - 48 = 1000 gives 500 px.
        columnWidth = getResources().getDisplayMetrics().widthPixels - mRecyclerView.getPaddingLeft()
                - mRecyclerView.getPaddingRight() - padding * 3;
        columnWidth /= 2;
    }

    @Override
    protected void initData() {
        // The first load shows the blank state. Once info exists, as on the reload after a follow,
        // the lighter loading indicator is shown instead.
        if (exploreInfo == null) showBlank();
        else showInterLoading();
        // Offset 0 without appending asks for the first page.
        requestPins(false, 0);
    }

    @Override
    protected String getCacheKey() {
        // The cache entry is keyed by the topic's url name, so each topic keeps its own cached
        // list.
        return ListCache.pinExploreKey(exploreUrlName);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Routes through createExploreViewHolder so that a subclass can return a different pin
        // holder type.
        return createExploreViewHolder(parent);
    }

    public ExploreBaseViewHolder createExploreViewHolder(ViewGroup parent) {
        return new ExplorePinViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_pin, parent, false));
    }

    /**
     * Factory hook used by createAdapter, so a subclass can swap in its own header adapter.
     */
    protected ExploreHeadAdapter createHeadAdapter() {
        return new ExploreHeadAdapter(layoutManager);
    }

    @Override
    protected PinListAdapter createAdapter() {
        return createHeadAdapter();
    }

    /**
     * Every request is registered through addCallback; initData calls this with append false and
     * offset 0.
     */
    @Override
    protected void requestPins(boolean append, long seq) {
        // An appended page passes null as the error handler; otherwise the fragment itself is
        // passed.
        addCallback(PinApi.fetchExploreInfo(exploreUrlName, seq, new ExplorePinListRequestCallback(this, append ? null : this, append)));
    }

    /**
     * Puts the topic header at list position 0 ahead of the pins served by PinListAdapter.
     */
    protected class ExploreHeadAdapter extends PinListAdapter {
        /**
         * If the base adapter returned 2 for any row, that row would be treated as the header.
         */
        private static final int VIEW_TYPE_HEAD = 2;

        public ExploreHeadAdapter(RecyclerView.LayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        protected int getDataCount() {
            // Adds one slot for the header, so 10 pins give a data count of 11.
            return super.getDataCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return VIEW_TYPE_HEAD;
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is built as a pin row by the fragment's createViewHolder; any other type
            // falls back to the base adapter.
            if (viewType == VIEW_TYPE_HEAD) {
                return new ExploreRelationViewHolder(LayoutInflater.from(ExplorePinListFragment.this.getContext()).inflate(R.layout.layout_explore_head, parent, false));
            } else if (viewType == 0) {
                return ExplorePinListFragment.this.createViewHolder(parent);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // In a staggered grid the header is set to full span so it covers every column. It is
            // then bound with null, since it reads fragment state rather than a pin.
            if (getItemViewType(position) == VIEW_TYPE_HEAD) {
                if (holder instanceof ExploreRelationViewHolder) {
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                    }
                    ((ExploreRelationViewHolder) holder).bindPin(null);
                }
            } else {
                // shift past the head item
                position--;
                if (position < 0) position = 1;
                // The base adapter receives the data index, so list position 3 binds pin 2.
                super.onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * Card for one pin: cover image, trimmed title, like, comment and repin counts, and a row for
     * the board or the user.
     */
    class ExplorePinViewHolder extends ExploreBaseViewHolder {
        @Bind(R.id.item_pin_iv)
        protected CornerImageView pinIv;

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

        public ExplorePinViewHolder(View itemView) {
            super(itemView);
            // The listener is given this holder and the fragment, and it is attached once per
            // holder instead of on each bind.
            itemView.setOnClickListener(new ExplorePinItemClickListener(this, ExplorePinListFragment.this));
        }

        @Override
        public void bindPin(PinItem pin) {
            boolean hasCount = false, hasTitle = false;

            // Whitespace-only text counts as empty and hides the title view.
            if (!TextUtils.isEmpty(pin.getRawText().trim())) {
                pinTitleTv.setText(pin.getRawText().trim());
                pinTitleTv.setVisibility(View.VISIBLE);
                hasTitle = true;
            } else {
                pinTitleTv.setVisibility(View.GONE);
            }

            // Uses |= rather than || so every count view is updated, even after an earlier one
            // returns true.
            hasCount |= bindCount(pinLikeCountTv, pin.getLikeCount());
            hasCount |= bindCount(pinCommentCountTv, pin.getCommentCount());
            hasCount |= bindCount(pinRepinCountTv, pin.getRepinCount());

            // The divider shows when there is a title or at least one nonzero count.
            if (hasTitle || hasCount) {
                countDivider.setVisibility(View.VISIBLE);
            } else {
                countDivider.setVisibility(View.GONE);
            }

            // bind image view
            pinIv.setImageBitmap(null);
            ViewGroup.LayoutParams lp = pinIv.getLayoutParams();
            // The height keeps the image's aspect ratio at column width but is capped at 60% of
            // the list's measured height. For example, a 500 px column and a 1000x2000 image give
            // 500 * 2000 / 1000 = 1000, capped to 960 when the list is 1600 px tall.
            lp.height = (int) Math.min(
                    mRecyclerView.getMeasuredHeight() * 0.6f,
                    columnWidth
                            * pin.getImageFile().getHeight()
                            / pin.getImageFile().getWidth());
            String coverUrl = ImageUrls.getFit320Url(pin.getImageFile().getKey());
            // Picasso resizes the cover to exactly the column width and computed height, then
            // center-crops it so the box is filled.
            Picasso.with(getContext()).load(coverUrl).resize(columnWidth, lp.height).centerCrop().placeholder(R.drawable.img_placeholder).into(pinIv);
            float radius = getResources().getDimension(R.dimen.base_corner_radius);
            // Passes the base radius for the first two corners and zero for the last two.
            pinIv.setCornerRadius(radius, radius, 0f, 0f);

            // bind user/board view
            Board board = pin.getBoard();
            // With a board, the row shows the board title and the username, and a click goes to
            // the board. Without one, it shows the username and a relative time, and a click goes
            // to the user.
            if (board != null) {
                userItem.setTexts(board.getTitle(), pin.getUser().getUsername(), null);

                userItem.setOnClickListener(new ExplorePinBoardClickListener(this, ExplorePinListFragment.this, pin));
            } else {
                // createdAt is treated as seconds and multiplied by a long 1000, which keeps the
                // millisecond product from overflowing int.
                userItem.setTexts(pin.getUser().getUsername(), null, TimeUtil.formatRelativeTime(pin.getCreatedAt() * 1000L, System.currentTimeMillis()));
                userItem.setOnClickListener(new ExplorePinUserClickListener(this, ExplorePinListFragment.this, pin));
            }

            if (pin.getUser().getAvatar() != null) {
                // bind user avatar
                String avatarUrl = ImageUrls.getSquareThumbUrl(pin.getUser().getAvatar().getKey());
                // The avatar placeholder is shown both while loading and on error; noFade keeps
                // recycled rows from fading in again.
                Picasso.with(getContext()).load(avatarUrl).noFade().error(R.drawable.placeholder_avatar).placeholder(R.drawable.placeholder_avatar).into(userItem.getIconView());
            } else {
                userItem.getIconView().setImageResource(R.drawable.icon_user_holder);
            }

        }

        /**
         * Shows the count only when it is above zero; zero or negative hides the view. Returns
         * whether anything was shown.
         */
        private boolean bindCount(TextView tv, long count) {
            if (count > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(count));

                return true;
            } else {
                tv.setVisibility(View.GONE);
            }
            return false;
        }
    }

    /**
     * Common base type, so createExploreViewHolder can return either the header holder or a pin
     * holder.
     */
    protected abstract class ExploreBaseViewHolder extends BaseViewHolder {

        public ExploreBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header row: the topic description, follow button, follower avatars and the related-topic
     * strip.
     */
    protected class ExploreRelationViewHolder extends ExploreBaseViewHolder {

        @Bind(R.id.explore_desc_tv)
        TextView exploreDescTv;

        @Bind(R.id.explore_follow_bt)
        Button mFollowBt;

        @Bind(R.id.explore_relative_rv)
        RecyclerView relationRecyclerView;

        @Bind({R.id.explore_head_follower_0, R.id.explore_head_follower_1, R.id.explore_head_follower_2})
        List<RoundedImageView> userAvatars;

        /**
         * Each header holder owns its own adapter for the related-topic strip.
         */
        RelationAdapter relationAdapter = new RelationAdapter();

        /**
         * The fields must already be bound when super returns, because relationRecyclerView is
         * used right after it.
         */
        public ExploreRelationViewHolder(View itemView) {
            super(itemView);
            relationRecyclerView.setAdapter(relationAdapter);
            relationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            int space = (int) ExplorePinListFragment.this.getResources().getDimension(R.dimen.base_space);
            relationRecyclerView.addItemDecoration(new ExploreRelationItemDecoration(this, ExplorePinListFragment.this, space));
        }

        /**
         * Opens the list of users following this topic.
         */
        @OnClick(R.id.explore_head_follower_item)
        public void onUserFollowerItemClick() {
            startActivity(IntentFactory.createExploreUserListIntent(activity, exploreUrlName, exploreName));
        }

        @Override
        public void bindPin(PinItem pin) {
            // The strip height is two base spaces plus half a card width. For example, a 16 px
            // space and a 412 px card give 32 + 206 = 238.
            relationRecyclerView.getLayoutParams().height = (int) ((int) getResources().getDimension(R.dimen.base_space) * 2 + ((float) cardWidth) / 2);
            relationRecyclerView.requestLayout();
            // The strip is refreshed from exploreItems every time the header binds.
            relationAdapter.notifyDataSetChanged();

            if (exploreInfo != null) {
                exploreDescTv.setText(exploreInfo.getDescription());
                // A non-null following value is read as followed: the button then offers unfollow
                // with the active background.
                if (exploreInfo.getFollowing() != null) {
                    mFollowBt.setText(R.string.bt_unfollow);
                    mFollowBt.setBackgroundResource(R.drawable.actived_button_bg);
                } else {
                    mFollowBt.setText(R.string.bt_follow);
                    mFollowBt.setBackgroundResource(R.drawable.base_button_bg);
                }

                // The avatars load only while the fragment has an activity to give Picasso as its
                // context.
                if (activity != null && !CollectionUtils.isEmpty(exploreInfo.getFollowers())) {
                    int count = 0;
                    // Skips null users and users without an avatar, and stops once three slots are
                    // filled. For example, followers [a without avatar, b, c, d] fill the slots
                    // with b, c and d.
                    for (int i = 0; i < exploreInfo.getFollowers().size(); i++) {
                        if (count == 3) break;
                        User user = exploreInfo.getFollowers().get(i);
                        if (user != null && user.getAvatar() != null) {
                            String avaUrl = ImageUrls.getSquareThumbUrl(user.getAvatar().getKey());
                            userAvatars.get(count).setVisibility(View.VISIBLE);
                            Picasso.with(activity).load(avaUrl).into(userAvatars.get(count));
                            count++;
                        }
                    }
                    // Hides the slots left empty; with all three filled there is nothing to hide.
                    if (count <= 2) {
                        // hide unused avatar slots
                        for (; count < userAvatars.size(); count++) {
                            userAvatars.get(count).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @OnClick(R.id.explore_follow_bt)
        public void onFollowButtonClick() {
            // Clicks do nothing until topic info has loaded.
            if (exploreInfo == null) return;
            // The loading indicator stays up until FollowCallback.onFinish clears it.
            showInterLoading();
            if (exploreInfo.getFollowing() != null) {
                addCallback(PinApi.unfollowExplore(exploreUrlName, new FollowCallback(ExplorePinListFragment.this, false)));
            } else {
                addCallback(PinApi.followExplore(exploreUrlName, new FollowCallback(ExplorePinListFragment.this, true)));
            }
        }

        /**
         * Feeds the horizontal strip from the fragment's exploreItems.
         */
        class RelationAdapter extends RecyclerView.Adapter {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindRelationViewHolder((RelationViewHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                // A null list counts as empty.
                return exploreItems != null ? exploreItems.size() : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createRelationViewHolder(parent, viewType);
            }

            public RelationViewHolder createRelationViewHolder(ViewGroup parent, int viewType) {
                return new RelationViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_explore, parent, false));
            }

            public void bindRelationViewHolder(RelationViewHolder holder, int position) {
                if (!CollectionUtils.isEmpty(exploreItems)) {
                    holder.bindItem(exploreItems.get(position));
                }
            }
        }


        /**
         * Implements Picasso's Target, so the loaded cover arrives through the three callbacks
         * below instead of going straight into the view.
         */
        class RelationViewHolder extends RecyclerView.ViewHolder implements Target {

            @Bind(R.id.item_explore_title_tv)
            TextView exploreTitleTv;

            @Bind(R.id.item_explore_img)
            CornerImageView exploreCoverIv;

            public RelationViewHolder(View itemView) {
                super(itemView);
                // Binds the card's own views here, since this holder extends
                // RecyclerView.ViewHolder directly.
                ButterKnife.bind(this, itemView);

                exploreCoverIv.setOnClickListener(new ExploreRelationItemClickListener(this, ExploreRelationViewHolder.this, ExplorePinListFragment.this));
            }

            public void bindItem(ExploreItem relation) {
                exploreTitleTv.setText(relation.getName());
                ViewGroup.LayoutParams layoutParams = exploreTitleTv.getLayoutParams();
                // The title is set to the card width whenever it has layout params.
                if (layoutParams != null) {
                    layoutParams.width = cardWidth;
                }
                ViewGroup.LayoutParams ivLp = exploreCoverIv.getLayoutParams();
                ivLp.width = cardWidth;
                // Covers are kept at a 2:1 ratio, for example 412 x 206.
                ivLp.height = cardWidth / 2;
                if (relation.getCover() != null) {
                    String imgUrl = ImageUrls.getFit320Url(relation.getCover().getKey());
                    // Loads into this holder, so onBitmapLoaded, onBitmapFailed and onPrepareLoad
                    // decide what the view shows.
                    Picasso.with(getContext()).load(imgUrl).resize(cardWidth, ivLp.height).centerCrop().into(this);
                } else {
                    // Without a cover, the ph_tile drawable is scaled to the card size and shown
                    // in its place.
                    Bitmap origin = BitmapFactory.decodeResource(getResources(), R.drawable.ph_tile);
                    Bitmap res = BitmapUtils.createSizedBitmap(cardWidth, cardWidth / 2, origin);
                    exploreCoverIv.setImageBitmap(res);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                exploreCoverIv.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Bitmap origin = BitmapFactory.decodeResource(getResources(), R.drawable.ph_tile);
                Bitmap res = BitmapUtils.createSizedBitmap(cardWidth, cardWidth / 2, origin);
                exploreCoverIv.setImageBitmap(res);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // The scaled tile also shows while the cover is loading, which keeps the card at
                // full size meanwhile.
                Bitmap origin = BitmapFactory.decodeResource(getResources(), R.drawable.ph_tile);
                Bitmap res = BitmapUtils.createSizedBitmap(cardWidth, cardWidth / 2, origin);
                exploreCoverIv.setImageBitmap(res);
            }
        }


        /**
         * Handles the follow or unfollow response; isFollow chooses the toast text and the error
         * handling.
         */
        class FollowCallback extends BaseResponseCallback<BaseModel> {
            private boolean isFollow;

            public FollowCallback(ErrorHandler handler, boolean isFollow) {
                super(handler);
                this.isFollow = isFollow;
            }

            @Override
            public void onFinish() {
                // Clears the loading state and then reloads the feed, so the header reflects the
                // new follow state.
                onLoadFinished();
                initData();
            }

            @Override
            public void onSuccess(BaseModel baseModel, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit) {
                showToastById(isFollow ? R.string.follow_result_ok : R.string.unfollow_result_ok);
            }

            @Override
            public void onError(int code, String msg, Throwable t, retrofit.Response<BaseModel> response) {
                // An unfollow whose response fails JSON parsing is reported as a success; every
                // other error shows its message.
                if (!isFollow && t instanceof JsonSyntaxException) {
                    onSuccess(null, null, null);
                } else {
                    showToast(msg);
                }
            }
        }

    }
}
