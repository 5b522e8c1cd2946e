/*
 * Shows the latest pin feed as a two-column list of image cards and lets the user start creating a
 * pin. The base list fragment drives loading through `requestPins`, passing the id of the last
 * loaded pin from `getLastSeq` as the paging cursor. The menu opens a dialog offering a photo, a
 * picked image or a website; `takePhoto`, `pickPhoto` and `showUrlDialog` start these flows.
 * Camera and picker results come back in `onActivityResult`, which turns them into a URI and opens
 * the repin screen. `lastFileName` ties `takePhoto` to that result and survives recreation through
 * the saved state; `columnWidth` sizes every card image.
 */
package com.kyleduo.pin.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.R;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.fragment.base.BasePinListFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.CollectionUtils;
import com.kyleduo.pin.util.PhotoFiles;
import com.kyleduo.pin.views.DividerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

public class LatestPinListFragment extends BasePinListFragment {

	/**
	 * These request codes tell `onActivityResult` which flow returned; each flow reads its URI
	 * from a different place.
	 */
	public static final int REQUEST_PICK_IMAGE = 1;
	public static final int REQUEST_TAKE_PHOTO = 2;

	/**
	 * Pixel width of one column, computed in `initViews`. `bindPin` uses it for both the image
	 * height and the resize target, so `initViews` must run before any item is bound.
	 */
	private int columnWidth;
	/**
	 * Name of the file handed to the camera. `onActivityResult` needs it to find the photo, so it
	 * is saved under "last_file_name" and restored in `onCreate`.
	 */
	private String lastFileName;

	@Override public BaseViewHolder createViewHolder(ViewGroup parent) {
		return createPinViewHolder(parent);
	}

	public static LatestPinListFragment newInstance() {

		Bundle args = new Bundle();

		LatestPinListFragment fragment = new LatestPinListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a non-empty saved name replaces the field, matching `onSaveInstanceState`, which
		// writes nothing for an empty name.
		if (savedInstanceState != null) {
			String fileName = savedInstanceState.getString("last_file_name");
			if (!TextUtils.isEmpty(fileName)) {
				lastFileName = fileName;
			}
		}
	}

	@Override protected void initViews() {
		super.initViews();

		setTitleById(R.string.fragment_title_latest);
		setHasOptionsMenu(true);

		((Toolbar) toolbar).setNavigationIcon(R.drawable.ab_ic_drawer);

		// width of one of the two columns: screen width minus list paddings and item spacing
		columnWidth = (int) (getResources().getDisplayMetrics().widthPixels - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight() - getResources().getDimension(R.dimen.base_space_small) * 4 - 4);

		// The cast truncates and the halving is integer division. For example, a 1080 px screen
		// with 16 px paddings and an 8 px small space gives 1080 - 16 - 16 - 32 - 4 = 1012, halved
		// to 506.
		columnWidth = columnWidth / 2;
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		if (!TextUtils.isEmpty(lastFileName)) {
			outState.putString("last_file_name", lastFileName);
		}
		super.onSaveInstanceState(outState);
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_latest, menu);
		// The menu is inflated before the base call, so this fragment's items come before anything
		// the base adds.
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean handle;

		if (item.getItemId() == R.id.menu_pin) {
			new MaterialDialog.Builder(activity)
					.title(R.string.new_pin_dialog_title)
					.items(new CharSequence[]{activity.getString(R.string.new_pin_tak_picture), activity.getString(R.string.new_pin_pick_photo), activity.getString(R.string.new_pin_website)})
					.itemsCallback(new PinActionsListener(this))
					.build().show();
			// Returning true marks the tap as consumed, so it is not passed on.
			handle = true;
		} else {
			// Any other item, such as the drawer navigation, is left to the base fragment.
			handle = super.onOptionsItemSelected(item);
		}

		return handle;
	}

	/**
	 * Prefills the URL dialog from the clipboard's first item. With `autoDismiss(false)`, pressing
	 * Go does not close the dialog by itself, so `NewPinUrlInputCallback` decides whether it stays
	 * open.
	 */
	final void showUrlDialog() {
		ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData cd = clip.getPrimaryClip();
		String text;
		// A null primary clip means the clipboard is empty, so the field starts blank.
		if (cd == null) {
			text = "";
		} else {
			// clips without text (e.g. images or URIs) return null here
			CharSequence clipText = cd.getItemAt(0).getText();
			text = clipText == null ? "" : clipText.toString();
		}
		Logger.debug("text: " + text);
		// only prefill clipboard text that looks like a URL
		if (!TextUtils.isEmpty(text) && !text.startsWith("http")) {
			text = "";
		}
		new MaterialDialog.Builder(activity)
				.title(R.string.new_pin_url_title)
				.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI)
				.input(activity.getString(R.string.new_pin_url_hint), text, new NewPinUrlInputCallback(this))
				.autoDismiss(false)
				.positiveText(R.string.new_pin_url_action_go)
				.show();
	}

	/**
	 * The name is stored before capture starts, so it is already set when the camera result
	 * arrives.
	 */
	final void takePhoto() {
		lastFileName = PhotoFiles.createFileName();
		PhotoFiles.capture(this, lastFileName, REQUEST_TAKE_PHOTO);
	}

	/**
	 * Any app handling `ACTION_GET_CONTENT` for images may answer; its URI comes back in the
	 * result intent's data.
	 */
	final void pickPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	@Override protected String getCacheKey() {
		return ListCache.pinAllKey();
	}

	@Override protected long getLastSeq() {
		// The id of the last loaded pin is the cursor for the next page; 0 is sent when nothing is
		// loaded yet.
		return !CollectionUtils.isEmpty(getPins()) ? ((PinItem) getPins().get(getPins().size() - 1)).getPinId() : 0;
	}

	@Override protected boolean showToolbar() {
		return true;
	}

	public PinViewHolder createPinViewHolder(ViewGroup parent) {
		// Inflating with the parent but not attaching gives the item correct layout params and
		// leaves attaching to the list.
		return new PinViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_pin_home, parent, false));
	}

	@Override protected PinListAdapter createAdapter() {
		return new PinListAdapter(layoutManager);
	}

	@Override protected void requestPins(boolean append, long lastSeq) {
		// The `append` flag goes to the callback, which decides whether the page extends the list
		// or replaces it.
		addCallback(PinApi.fetchPinFeed(lastSeq, new LatestPinsCallback(this, this, append)));
	}

	/**
	 * Cancelled or failed activities are ignored. Success takes the URI from the picker's data, or
	 * builds a file URI from `lastFileName` for the camera. An `IOException` or a missing file
	 * leaves the URI null, which falls through to the error branch.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = null;
			if (requestCode == REQUEST_PICK_IMAGE) {
				if (data != null) {
					uri = data.getData();
				}
			} else if (requestCode == REQUEST_TAKE_PHOTO) {
				try {
					File file = PhotoFiles.getFile(activity, lastFileName);
					if (file != null) {
						uri = Uri.fromFile(file);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Every failure path reaches this branch: missing data, an unknown request code, or a
			// camera file that cannot be found.
			if (uri == null) {
				AVAnalytics.onError(activity, "create pin error, no uri " + requestCode);
				Logger.error("no uri");
				showToastById(R.string.base_alert_data_error);
			} else {
				startActivity(IntentFactory.createRepinFromFileIntent(activity, uri));
			}
		}
	}

	/**
	 * An inner class, so it can read `columnWidth` and the fragment's resources, and hand the
	 * fragment to its click listeners.
	 */
	class PinViewHolder extends BasePinListFragment.BasePinListItemViewHolder {

		@Bind(R.id.item_pin_title) TextView    pinTitleTv;
		@Bind(R.id.item_pin_board_title_tv) TextView    boardTitleTv;
		@Bind(R.id.item_pin_comment_count_tv) TextView pinCommentCountTv;
		@Bind(R.id.item_pin_like_count_tv) TextView pinLikeCountTv;
		@Bind(R.id.item_pin_repin_count_tv) TextView pinRepinCountTv;
		@Bind(R.id.item_pin_count_divider) DividerView countDivider;

		public PinViewHolder(View itemView) {
			super(itemView);
			// Binding must come before the listeners are attached, since `boardTitleTv` is null
			// until then.
			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(new LatestPinOpenClickListener(this, LatestPinListFragment.this));
			boardTitleTv.setOnClickListener(new LatestPinBoardClickListener(this, LatestPinListFragment.this));
		}

		/**
		 * `hideCounts` starts true only when there is no title, and stays true only if every count
		 * is also hidden; it then controls the divider. For example, with no title, 0 likes and 2
		 * comments it becomes false, so the divider shows.
		 */
		@Override public void bindPin(PinItem pinItem) {
			boolean countTitle = false;
			if (!TextUtils.isEmpty(pinItem.getRawText().trim())) {
				pinTitleTv.setText(pinItem.getRawText().trim());
				pinTitleTv.setVisibility(View.VISIBLE);
				countTitle = true;
			} else pinTitleTv.setVisibility(View.GONE);

			// do pin counts.
			boolean hideCounts = !countTitle;
			hideCounts = bindCount(pinLikeCountTv, pinItem.getLikeCount(), hideCounts);
			hideCounts = bindCount(pinCommentCountTv, pinItem.getCommentCount(), hideCounts);
			hideCounts = bindCount(pinRepinCountTv, pinItem.getRepinCount(), hideCounts);

			if (hideCounts) {
				countDivider.setVisibility(View.GONE);
			} else {
				countDivider.setVisibility(View.VISIBLE);
			}

			if (pinItem.getBoard() != null && !TextUtils.isEmpty(pinItem.getBoard().getTitle())) {
				String boardTxt = String.format(StringRes.getString(R.string.pin_item_board), pinItem.getBoard().getTitle());
				boardTitleTv.setText(boardTxt);
				boardTitleTv.setVisibility(View.VISIBLE);
				// This runs after the divider is set, so a board title only affects the corner
				// rounding below, not the divider.
				hideCounts = false;
			} else {
				boardTitleTv.setVisibility(View.GONE);
			}

			ViewGroup.LayoutParams params = pinIv.getLayoutParams();
			// This is integer arithmetic. The height scales by
			// aspect ratio but never drops below the column width. With a 506 column, an 800x1200
			// image gives 759, and a 1200x600 image gives 253, which is raised to 506. A zero
			// image width throws.
			params.height = Math.max(columnWidth * pinItem.getImageFile().getHeight() / pinItem.getImageFile().getWidth(), columnWidth);
			String imageUrl = ImageUrls.getFit320Url(pinItem.getImageFile().getKey());
			// `into(this)` uses the holder itself as Picasso's target, so the base holder type
			// must implement Target. `resize` with `centerCrop` fills exactly `columnWidth` by
			// `params.height`.
			Picasso.with(getContext()).load(imageUrl).resize(columnWidth, params.height).centerCrop().placeholder(R.drawable.img_placeholder).into(this);

			// round all corners only when nothing is shown below the image
			float radius = getResources().getDimension(R.dimen.base_corner_radius);
			if (hideCounts) {
				pinIv.setCornerRadius(radius);
			} else {
				pinIv.setCornerRadius(radius, radius, 0, 0);
			}
		}

		/**
		 * Shows the count only when it is positive. It returns false once something is shown and
		 * otherwise returns `hide` unchanged, so chaining the calls keeps true only while every
		 * view stays hidden.
		 */
		private boolean bindCount(TextView tv, long count, boolean hide) {
			if (count > 0) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(String.valueOf(count));
				hide = false;
			} else {
				tv.setVisibility(View.GONE);
			}

			return hide;
		}
	}
}
