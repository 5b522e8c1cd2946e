/*
 * Lists pins related to one pin, fetched page by page through PinApi.fetchRecommendedPins and
 * cached under a key derived from that pin's id. newInstance stores the id in the arguments,
 * parseArguments reads it back, and initViews either reports bad data when it is 0 or computes
 * itemWidth as half of the usable list width. requestPins keeps the page counter, and each
 * PinViewHolder fills one item_pin row from a PinItem, sizing its image from itemWidth.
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
import com.kyleduo.pin.fragment.base.BasePinListFragment;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.Board;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.TimeUtil;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;
import com.squareup.picasso.Picasso;

public class PinRelationPinListFragment extends BasePinListFragment {

  long pinId;

  /**
   * 1-based page number of the last request; reset to 1 on refresh and advanced by one for each
   * load more.
   */
  private int page = 1;

  @Override
  public BasePinListFragment.BaseViewHolder createViewHolder(ViewGroup parent) {
    return createPinViewHolder(parent);
  }

  public static PinRelationPinListFragment newInstance(long pinId) {
    Bundle bundle = new Bundle();
    bundle.putLong("key_pin_id", pinId);
    PinRelationPinListFragment fragment = new PinRelationPinListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void parseArguments(Bundle bundle) {
    super.parseArguments(bundle);
    pinId = bundle.getLong("key_pin_id");
  }

  @Override protected void initViews() {
    super.initViews();
    // Bundle.getLong returns 0 when the key is absent, so 0 means no pin id was passed.
    if (pinId == 0L) {
      showToastById(R.string.base_alert_data_error);
    } else {
      // Screen width minus the list's side padding, four small spaces and 4 pixels, then halved:
      // with 1080 px, no padding and an 8 px space this is (1080 - 32 - 4) / 2 = 522.
      itemWidth = (int) (getResources().getDisplayMetrics().widthPixels
          - mRecyclerView.getPaddingLeft()
          - mRecyclerView.getPaddingRight()
          - getResources().getDimension(R.dimen.base_space_small) * 4 - 4f);
      itemWidth /= 2f;
    }
  }

  @Override protected boolean showToolbar() {
    return false;
  }

  @Override protected String getCacheKey() {
    return ListCache.pinRelationsKey(pinId);
  }

  public PinViewHolder createPinViewHolder(ViewGroup parent) {
    return new PinViewHolder(LayoutInflater.from(getActivity())
        .inflate(R.layout.item_pin, parent, false));
  }

  @Override protected BasePinListFragment.PinListAdapter createAdapter() {
    return new BasePinListFragment.PinListAdapter(layoutManager);
  }

  @Override protected void requestPins(final boolean loadMore, long startId) {
    // The page is changed before the request, so a load more asks for the next page and a refresh
    // starts again at page 1.
    if (loadMore) {
      page++;
    } else {
      page = 1;
    }
    addCallback(PinApi.fetchRecommendedPins(pinId, page, new PinListRequestCallback(this, this, loadMore)));
  }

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
      itemView.setOnClickListener(new PinRelationPinClickListener(this, PinRelationPinListFragment.this));
    }

    @Override public void bindPin(PinItem pinItem) {
      boolean hasText = false;
      if (!TextUtils.isEmpty(pinItem.getRawText().trim())) {
        hasText = true;
        pinTitleTv.setText(pinItem.getRawText().trim());
        pinTitleTv.setVisibility(View.VISIBLE);
      } else {
        pinTitleTv.setVisibility(View.GONE);
      }

      boolean hasLikeCount = bindCount(pinLikeCountTv, pinItem.getLikeCount());
      boolean hasCommentCount = bindCount(pinCommentCountTv, pinItem.getCommentCount());
      boolean hasRepinCount = bindCount(pinRepinCountTv, pinItem.getRepinCount());

      // The divider appears whenever the title or any count is visible, and is hidden only when
      // all four are gone.
      if (hasText || hasLikeCount || hasCommentCount || hasRepinCount) {
        countDivider.setVisibility(View.VISIBLE);
      } else {
        countDivider.setVisibility(View.GONE);
      }

      // Clearing the bitmap first stops a recycled row from showing the previous pin's image while
      // the new one loads.
      pinIv.setImageBitmap(null);
      ViewGroup.LayoutParams layoutParams = pinIv.getLayoutParams();
      // Height keeps the image's aspect ratio at itemWidth but is capped at half the screen
      // height: an 800 x 1200 image at width 522 gives 783, kept on a 1920 px screen, while a 400
      // x 2000 image would give 2610 and be cut to 960.
      layoutParams.height = (int) Math.min(getResources().getDisplayMetrics().heightPixels / 2,
          itemWidth * pinItem.getImageFile().getHeight() / pinItem.getImageFile().getWidth());

      String url = ImageUrls.getFit320Url(pinItem.getImageFile().getKey());
      // The download is resized to exactly the row's width and computed height, center-cropped,
      // and delivered to the holder itself as the target.
      Picasso.with(getContext())
          .load(url)
          .resize((int) itemWidth, layoutParams.height)
          .centerCrop()
          .placeholder(R.drawable.img_placeholder)
          .into(this);

      float cornerRadius = getResources().getDimension(R.dimen.base_corner_radius);
      // Only the top two corners are rounded.
      pinIv.setCornerRadius(cornerRadius, cornerRadius, 0, 0);

      Board board = pinItem.getBoard();
      // With a board, the row shows the board title and the username and a tap goes to the board
      // listener; without one it shows the username and the relative creation time, where
      // createdAt is in seconds and is scaled to milliseconds.
      if (board != null) {
        userItem.setTexts(board.getTitle(), pinItem.getUser().getUsername(), null);
        userItem.setOnClickListener(new PinRelationBoardClickListener(this, PinRelationPinListFragment.this, pinItem));
      } else {
        userItem.setTexts(pinItem.getUser().getUsername(), null, TimeUtil.formatRelativeTime(pinItem.getCreatedAt() * 1000L, System.currentTimeMillis()));
        userItem.setOnClickListener(new PinRelationUserClickListener(this, PinRelationPinListFragment.this, pinItem));
      }
      if (pinItem.getUser().getAvatar() != null) {
        String avatar = ImageUrls.getSquareThumbUrl(pinItem.getUser().getAvatar().getKey());
        Picasso.with(getContext())
            .load(avatar)
            .noFade()
            .error(R.drawable.placeholder_avatar)
            .placeholder(R.drawable.placeholder_avatar)
            .into(userItem.getIconView());
      } else {
        userItem.getIconView().setImageResource(R.drawable.placeholder_avatar);
      }
    }

    /**
     * Returns whether the label is shown; counts of zero or below hide it.
     */
    private boolean bindCount(TextView textView, long count) {
      boolean show = false;
      if (count > 0) {
        show = true;
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(count));
      } else {
        textView.setVisibility(View.GONE);
      }
      return show;
    }
  }

}
