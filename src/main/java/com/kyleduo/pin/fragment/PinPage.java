/*
 * Shows a single pin's detail screen: its image, title, source link, author, board and relations
 * entries, plus like, repin, share and download actions. The pin passed to newInstance gives a
 * first rendering at a 320-wide image size, and initData then fetches full details that onReload
 * uses for the larger image, avatar and board thumbnails. Images taller than a 4096-pixel content
 * height are split across several stacked ImageViews, decoded as regions on a shared background
 * pool and delivered back through a Handler by tile index. Share and download check storage
 * permission first and resume through onPermissionGranted with request codes 2 and 3.
 */
package com.kyleduo.pin.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.PApplication;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.PinFiles;
import com.kyleduo.pin.cache.ShareHelper;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.fragment.scroll.LikeChangeCallback;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.ImageFile;
import com.kyleduo.pin.net.model.PinInfo;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.util.CollectionUtils;
import com.kyleduo.pin.util.TextViewUtil;
import com.kyleduo.pin.util.TimeUtil;
import com.kyleduo.pin.views.BoardIconView;
import com.kyleduo.pin.views.GifView;
import com.kyleduo.pin.views.InfoItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fields annotated with Bind are filled by the page's view binder before initViews reads them.
 */
public class PinPage extends BaseFragment {

    @Bind(R.id.pin_user_item) InfoItem mUserItem;
    @Bind(R.id.pin_relations) InfoItem mRelationsItem;
    @Bind(R.id.pin_board_item) InfoItem mBoardItem;
    @Bind(R.id.pin_page_title_tv) TextView mTitleTv;
    @Bind(R.id.pin_page_from_tv) TextView mFromTv;
    @Bind(R.id.pin_page_image) ImageView mPinIv;
    @Bind(R.id.pin_page_static_image_container) LinearLayout mImageContainer;
    @Bind(R.id.pin_page_gif_view) GifView mGifView;
    @Bind(R.id.pin_board_icon) BoardIconView mBoardIconView;
    @Bind(R.id.pin_board_item_container) LinearLayout mBoardInfoContainer;

    /**
     * Image views in the static container, one per tile when the image is tiled; index i receives
     * tile i from ImageLoadHandler.
     */
    private ImageView[] imageViews;
    private int screenWidth;

    private Rect boundsRect = new Rect();
    /**
     * Set by layoutImageViews and read by showBitmap to choose between a single setImageBitmap and
     * background tile decoding.
     */
    private boolean tiled;
    /**
     * Two Picasso targets: imageTarget serves the first load and reloadTarget serves the reload
     * after details arrive.
     */
    private Target imageTarget = new PinImageTarget(this);
    private Target reloadTarget = new PinImageCheckedTarget(this);
    /**
     * Shared by all pages: up to 5 threads and a queue of 2, and DiscardPolicy silently drops any
     * decode task submitted beyond that capacity.
     */
    private static ThreadPoolExecutor decodeExecutor = new ThreadPoolExecutor(2, 5, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(2), new ThreadPoolExecutor.DiscardPolicy());
    private ImageLoadHandler imageHandler;
    /**
     * Full pin details; every handler that needs them treats null as not yet loaded and returns
     * early or falls back to pinItem.
     */
    PinInfo pinInfo;
    private PinItem pinItem;
    private long pinId;
    private int listType;

    LikeChangeCallback likeListener;
    private static Handler mainHandler = new FragmentHandler();

    /**
     * The keys stored here must match the ones parseArguments reads back.
     */
    public static PinPage newInstance(PinItem item, int listType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pin", item);
        bundle.putInt("key_pin_list_type", listType);
        PinPage page = new PinPage();
        page.setArguments(bundle);
        return page;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pin_page;
    }

    /**
     * Runs after parseArguments, since it relies on pinItem already being set from the arguments.
     */
    @Override
    protected void initViews() {
        super.initViews();

        setHasOptionsMenu(true);

        imageHandler = new ImageLoadHandler(new WeakReference<>(this));
        assert pinItem != null;

        // Screen width is passed to tile decoding later so region heights match the on-screen
        // scale.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        TextViewUtil.setTextOrHide(mTitleTv, pinItem.getRawText());
        TextViewUtil.setTextOrHide(mFromTv, pinItem.getSource());

        if (mTitleTv.getVisibility() != View.VISIBLE) {
            mFromTv.setPadding(mFromTv.getPaddingLeft(), mFromTv.getPaddingTop(), mFromTv.getPaddingRight(), mFromTv.getPaddingBottom());
        } else {
            mFromTv.setPadding(mFromTv.getPaddingLeft(), 0, mFromTv.getPaddingRight(), mFromTv.getPaddingBottom());
        }

        if (pinItem.getUser() != null) {
            // getCreatedAt is multiplied by 1000 to give milliseconds, the unit formatRelativeTime
            // is given for the current time.
            mUserItem.setTexts(pinItem.getUser().getUsername(), null, TimeUtil.formatRelativeTime(pinItem.getCreatedAt() * 1000L, System.currentTimeMillis()));
        }

        if (pinItem.getBoard() != null) {
            mBoardItem.setTexts(pinItem.getBoard().getTitle(), activity.getString(R.string.pin_page_board_item_title), null);
        }

        // Must run before loadImage, because showBitmap reads tiled and imageViews once the bitmap
        // arrives.
        layoutImageViews();

        loadImage(ImageUrls.getFit320Url(pinItem.getImageFile().getKey()), false);

        mGifView.setOnGifLoadListener(new GifShownListener(this));
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);

        pinItem = (PinItem) args.getSerializable("key_pin");
        assert pinItem != null;

        pinId = pinItem.getPinId();
        listType = args.getInt("key_pin_list_type");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The like state is pushed to the listener only when isActive reports false.
        if (!isActive()) {
            notifyLikeState();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_pin, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            requestShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取合适的图片高度。若图片过高(大于4096),则分成size块
     */
    protected void layoutImageViews() {
        // 能用的imageView
        int c = mImageContainer.getChildCount();
        // The array is sized by child count; children that are not ImageViews leave null slots
        // that later loops must skip.
        imageViews = new ImageView[c];
        for (int i = 0; i < c; i++) {
            View childAt = mImageContainer.getChildAt(i);
            if (childAt instanceof ImageView) {
                imageViews[i] = (ImageView) childAt;
            }
        }

        // Scales the image height to the screen width; e.g. an 800x8000 image on a 1080-pixel
        // screen gives 1080*8000/800 = 10800.
        float contentHeight = getResources().getDisplayMetrics().widthPixels * pinItem.getImageFile().getHeight() / pinItem.getImageFile().getWidth();
        // Up to 4096 one view holds the whole image and extra views are hidden.
        if (contentHeight <= 4096) {
            if (imageViews.length > 1) {
                // 只需一个ImageView的时候，隐藏多余的ImageView
                for (int i = 1; i < imageViews.length; i++) {
                    if (imageViews[i] != null) {
                        imageViews[i].setVisibility(View.GONE);
                    }
                }
            }
            imageViews[0].setVisibility(View.VISIBLE);
            setViewHeight(imageViews[0], (int) contentHeight);
            tiled = false;
        } else {
            // Example: 10800 / 4096 is about 2.64, so size becomes 3 tiles.
            int size = (int) Math.ceil(contentHeight * 1.0 / 4096);
            // New views are appended to the container, so the array is rebuilt from the
            // container's children below.
            if (imageViews.length < size) {
                for (int i = 0; i < size - imageViews.length; i++) {
                    addImageView();
                }
            }
            // copyOf also trims the array when the container already holds more views than size,
            // so tileCount equals size.
            imageViews = Arrays.copyOf(imageViews, size);
            for (int i = 0; i < size; i++) {
                View childAt = mImageContainer.getChildAt(i);
                if (childAt instanceof ImageView) {
                    imageViews[i] = (ImageView) childAt;
                } else {
                    imageViews[i] = null;
                }
            }

            // Every tile is set to 4096 first, then the last one is reduced to the remainder.
            for (int i = 0; i < imageViews.length; i++) {
                if (imageViews[i] != null) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    setViewHeight(imageViews[i], 4096);
                }
            }
            // Remainder of the content height; with 10800 and 3 tiles the last view is 10800 -
            // 8192 = 2608 high.
            setViewHeight(imageViews[imageViews.length - 1], (int) contentHeight - (size - 1) * 4096);
            tiled = true;
        }
    }

    /**
     * FIT_XY stretches each tile to its view's exact height and width, so stacked tiles line up
     * with no gaps.
     */
    private void addImageView() {
        ImageView iv = new ImageView(getActivity());
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageContainer.addView(iv);
    }

    /**
     * Reuses the existing layout params, so the view must already have them, as container children
     * and views made by addImageView do.
     */
    private void setViewHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    /**
     * The type decides how TileDecodeTask re-encodes the bitmap; it comes from the fetched details
     * when present, otherwise from the list item.
     */
    void showBitmap(Bitmap bm) {
        String type = "jpeg";
        try {
            if (pinInfo == null) {
                type = pinItem.getImageFile().getType();
            } else {
                type = pinInfo.getImageFile().getType();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // An empty or missing type falls back to jpeg, and the type is lowercased so the contains
        // checks in TileDecodeTask match.
        if (TextUtils.isEmpty(type)) {
            type = "jpeg";
        }
        type = type.toLowerCase();
        if (!tiled) {
            mPinIv.setImageBitmap(bm);
        } else {
            // Decoding happens off the main thread. Tile count equals the view count set in
            // layoutImageViews, so that method must run first.
            decodeExecutor.execute(new TileDecodeTask(imageHandler, type, bm, imageViews.length, screenWidth));
        }
    }

    /**
     * reload picks which Picasso target receives the result, keeping the first and the detail load
     * apart.
     */
    private void loadImage(String url, boolean reload) {
        Picasso.with(getContext()).load(url).into(reload ? reloadTarget : imageTarget);
    }

    /**
     * A loading indicator is shown before the pin detail request is registered with addCallback.
     */
    @Override
    protected void initData() {
        super.initData();
        showInterLoading();
        addCallback(PinApi.fetchPin(pinId, new PinInfoRequestCallback(this, this)));
    }

    /**
     * Needs both a listener and loaded details; otherwise nothing is reported.
     */
    public void notifyLikeState() {
        if (likeListener != null && pinInfo != null) {
            likeListener.onLikeChanged(this, pinInfo.isLiked(), pinInfo.getLikeCount());
        }
    }

    /**
     * After details load, the image is requested again at the 554 size; gif images go to the
     * GifView instead, sized to mPinIv's current width and height.
     */
    @Override
    protected void onReload() {
        super.onReload();
        if (pinInfo != null) {
            String url = ImageUrls.getFit554Url(pinInfo.getImageFile().getKey());
            String type = pinInfo.getImageFile().getType();
            if (!TextUtils.isEmpty(type) && type.toLowerCase().contains("gif")) {
                mGifView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = mGifView.getWebView().getLayoutParams();
                lp.width = mPinIv.getWidth();
                lp.height = mPinIv.getHeight();
                mGifView.loadGif(url);
            } else {
                loadImage(url, true);
            }

            if (pinInfo.getUser() != null && pinInfo.getUser().getAvatar() != null) {
                url = ImageUrls.getSquareThumbUrl(pinInfo.getUser().getAvatar().getKey());
                Picasso.with(getContext()).load(url).noFade().placeholder(R.drawable.placeholder_avatar).into(mUserItem.getIconView());
            }

            if (pinInfo.getBoard() != null && !CollectionUtils.isEmpty(pinInfo.getBoard().getPins())) {
                // At most four board pins are used for the board icon; e.g. a board of 10 pins
                // gives 4 thumbnail URLs.
                int c = Math.min(4, pinInfo.getBoard().getPins().size());
                String[] sUrls = new String[c];
                for (int i = 0; i < c; i++) {
                    sUrls[i] = ImageUrls.getSquareThumbUrl(pinInfo.getBoard().getPins().get(i).getImageFile().getKey());
                }
                mBoardIconView.loadIcons(sUrls);
            }

            // The author line is filled here only if the list item had no user, so it is written
            // once.
            if (pinItem.getUser() == null && pinInfo.getUser() != null) {
                mUserItem.setTexts(pinInfo.getUser().getUsername(), null, TimeUtil.formatRelativeTime(pinInfo.getCreatedAt() * 1000L, System.currentTimeMillis()));
            }

            if (pinInfo.getBoard() != null) {
                mBoardItem.setTexts(pinInfo.getBoard().getTitle(), activity.getString(R.string.pin_page_board_item_title), null);
            }

            mRelationsItem.setTexts(getString(R.string.pin_item_relations), null, getString(R.string.pin_item_relations_desc));

        }
    }

    /**
     * The full-image screen opens only while the static image container is visible; otherwise the
     * pin is treated as a gif and a toast is shown.
     */
    @OnClick(R.id.pin_page_image_container)
    public void onImageContainerClick() {
        if (pinInfo == null || pinInfo.getImageFile() == null) {
            showToastById(R.string.base_alert_data_error);
            return;
        }
        if (mImageContainer.getVisibility() == View.VISIBLE) {
            startActivity(IntentFactory.createFullImageIntent(activity, pinInfo.getImageFile()));
        } else {
            showToastById(R.string.pin_page_alert_not_support_gif);
        }
    }

    @OnClick(R.id.pin_page_from_tv)
    public void onFromClick() {
        if (pinInfo == null || TextUtils.isEmpty(pinInfo.getLink())) {
            return;
        }
        startActivity(IntentFactory.createWebIntent(getActivity(), pinInfo.getLink()));
    }

    @OnClick(R.id.pin_relations_container)
    public void onRelationsItemClick() {
        if (pinInfo == null) {
            return;
        }
        startActivity(IntentFactory.createRelationsIntent(getActivity(), pinInfo.getPinId()));
    }

    /**
     * Uses pinItem, so it works before details load; with listType 2 it closes the activity
     * instead of opening the board list.
     */
    @OnClick(R.id.pin_board_item_container)
    public void onBoardClick() {
        if (pinItem != null) {
            if (listType == 2) {
                finishActivity();
            } else if (pinItem.getBoard() != null) {
                startActivity(IntentFactory.createBoardPinListIntent(activity, pinItem.getBoard().getBoardId(), pinItem.getBoard().getTitle(), pinItem.getBoard().getUserId()));
            }
        }
    }

    @OnClick(R.id.pin_user_item)
    public void onUserClick() {
        if (pinInfo == null) {
            return;
        }
        startActivity(IntentFactory.createUserIntentNotMe(activity, pinInfo.getUserId(), pinInfo.getUser() != null ? pinInfo.getUser().getUrlname() : null));
    }

    public void setLikeListener(LikeChangeCallback callback) {
        this.likeListener = callback;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    /**
     * Chooses unlike or like from the current isLiked value and shows a loading indicator while
     * the request runs.
     */
    public void toggleLike() {
        if (pinInfo == null) {
            return;
        }

        if (!UserStore.isLoggedIn()) {
            showToast(StringRes.getString(R.string.operation_need_login));
        } else {
            LikeRequestCallback likeCallback = new LikeRequestCallback(this, this);
            showInterLoading();
            if (pinInfo.isLiked()) {
                addCallback(PinApi.unlikePin(pinInfo.getPinId(), likeCallback));
            } else {
                addCallback(PinApi.likePin(pinInfo.getPinId(), likeCallback));
            }
        }
    }

    public void openRepin() {
        if (pinInfo == null) {
            return;
        }
        startActivity(IntentFactory.createRepinIntent(activity, pinInfo));
    }

    /**
     * Below Android M no runtime check is done; from M on, storage permission is checked and a
     * missing one is requested with code 2.
     */
    public void requestShare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            shareImage();
        } else {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (hasPermissions(permissions)) {
                shareImage();
            } else {
                requestPermissionsSafely(permissions, 2);
            }
        }
    }

    /**
     * Unlike requestShare this always checks the permission, and a missing one is requested with
     * code 3.
     */
    public void requestDownload() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (hasPermissions(permissions)) {
            downloadImage();
        } else {
            requestPermissionsSafely(permissions, 3);
        }
    }

    /**
     * A file already on disk only triggers a toast; an empty type stops the download silently,
     * since the extension is derived from the image file.
     */
    private void downloadImage() {
        if (pinInfo == null || pinInfo.getImageFile() == null) {
            showToastById(R.string.base_alert_data_error);
            return;
        }
        ImageFile imageFile = pinInfo.getImageFile();
        if (PinFiles.imageFileExists(imageFile)) {
            showToastById(R.string.img_download_downloaded);
        } else {
            if (TextUtils.isEmpty(imageFile.getType())) {
                return;
            }

            Intent intent = IntentFactory.createImageDownloadIntent(activity, imageFile.getKey(), PinFiles.getImageExtension(imageFile));
            activity.startService(intent);
        }
    }

    private void shareImage() {
        if (pinInfo == null) {
            return;
        }

        ShareHelper.create(activity).showShareMenu(new PinShareListener(this));
    }

    /**
     * Code 2 re-enters requestShare, which checks the permission again; code 3 goes straight to
     * downloadImage.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 2) {
            requestShare();
        } else if (requestCode == 3) {
            downloadImage();
        }
    }

    /**
     * Static with a weak page reference so queued tile messages do not keep a closed page in
     * memory.
     */
    private static class ImageLoadHandler extends Handler {
        private WeakReference<PinPage> pageRef;

        public ImageLoadHandler(WeakReference<PinPage> pageRef) {
            this.pageRef = pageRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores a message whose page is gone, whose index is out of range, or whose bitmap
            // is null because decoding failed.
            if (msg.what == 100 && pageRef.get() != null && pageRef.get().imageViews != null && pageRef.get().imageViews.length > msg.arg1 && msg.obj != null) {
                pageRef.get().imageViews[msg.arg1].setImageBitmap((Bitmap) msg.obj);
            }
        }
    }

    /**
     * Re-encodes the loaded bitmap and decodes it again in horizontal bands, one per tile view,
     * off the main thread.
     */
    private static class TileDecodeTask implements Runnable {
        private String imageType;
        private Bitmap sourceBitmap;
        private int tileCount;
        private ImageLoadHandler imageHandler;
        private int targetWidth;

        public TileDecodeTask(ImageLoadHandler imageHandler, String imageType, Bitmap sourceBitmap, int tileCount, int targetWidth) {
            this.imageHandler = imageHandler;
            this.imageType = imageType;
            this.sourceBitmap = sourceBitmap;
            this.tileCount = tileCount;
            this.targetWidth = targetWidth;
        }

        @Override
        public void run() {
            // BitmapRegionDecoder reads encoded data, so the bitmap is compressed to a byte stream
            // at quality 100; only jpeg, jpg and png types are written.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            if (imageType.contains("jpeg") || imageType.contains("jpg")) {
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } else if (imageType.contains("png")) {
                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }

            byte[] bytes = outputStream.toByteArray();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

            try {
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, false);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Band height in source pixels that maps to 4096 on screen; e.g. a 320-pixel-wide
                // bitmap on a 1080-pixel screen gives 320*4096/1080 = 1213.
                int regionHeight = (int) Math.floor(decoder.getWidth() * 4096 / targetWidth);
                Rect boundsRect = new Rect();

                for (int i = 0; i < tileCount; i++) {
                    // Each band after the first starts one row past the previous band's end, and
                    // both edges are clamped to the bitmap height.
                    int top = i == 0 ? 0 : Math.min(i * regionHeight + 1, decoder.getHeight());
                    boundsRect.set(0, top, decoder.getWidth(), Math.min((i + 1) * regionHeight, decoder.getHeight()));
                    // Bands under 2 pixels high, such as those past the bitmap's bottom, are
                    // skipped and send no message.
                    if (boundsRect.height() < 2) {
                        // too small
                        continue;
                    }

                    Bitmap bitmap = null;
                    // An out-of-memory error is reported to analytics and leaves bitmap null; the
                    // message is still sent and the handler discards it.
                    try {
                        bitmap = decoder.decodeRegion(boundsRect, options);
                    } catch (OutOfMemoryError e) {
                        AVAnalytics.onError(PApplication.getInstance(), e.getMessage());
                    }

                    // arg1 carries the tile index so the handler can place the bitmap into the
                    // matching ImageView.
                    if (imageHandler != null) {
                        Message msg = imageHandler.obtainMessage(100, i, 0, bitmap);
                        imageHandler.sendMessage(msg);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
