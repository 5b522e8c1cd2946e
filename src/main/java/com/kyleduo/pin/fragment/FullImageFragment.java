/*
 * Shows one image full screen. The ImageFile arrives serialized in the arguments. initViews hides
 * the navigation bar, starts an original-size Picasso load with this fragment as the Target, and
 * marks the download button if the file already exists locally. Tapping the image toggles a bottom
 * bar that slides by animating translationY, with delayed runnables posted on the bar at startup
 * and after each show. The download button checks storage permission, then hands the key and
 * extension to a service.
 */
package com.kyleduo.pin.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.PinFiles;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.model.ImageFile;
import com.kyleduo.pin.views.ZoomImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class FullImageFragment extends BaseFragment implements Target {
    private ImageFile imageFile;
    private String imageKey;

    @Bind(R.id.full_iv)
    protected ZoomImageView mFullImageView;
    @Bind(R.id.full_bottom_bar)
    protected LinearLayout mBottomBar;
    @Bind(R.id.full_bottom_bar_download_bt)
    protected ImageButton mDownloadButton;

    public static FullImageFragment newInstance(ImageFile imageFile) {
        Bundle args = new Bundle();
        // The key must match the one read back in parseArguments.
        args.putSerializable("key_image_file", imageFile);
        FullImageFragment fragment = new FullImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        imageFile = (ImageFile) arguments.getSerializable("key_image_file");
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideNavigationBar();

        // Without an image key there is nothing to load, so the activity is finished before any
        // listener or load is set up.
        if (imageFile == null || TextUtils.isEmpty(imageFile.getKey())) {
            finishActivity();
            return;
        }

        this.imageKey = imageFile.getKey();

        mFullImageView.setOnClickListener(new ToggleControlsClickListener(this));
        mBottomBar.postDelayed(new AutoHideRunnable(this), 1000);

        String url = ImageUrls.getOriginalUrl(imageKey);
        // Loading UI is shown before the request; onBitmapLoaded and onBitmapFailed both call
        // onLoadFinished to end it.
        showInterLoading();
        Picasso.with(activity).load(url).into(this);

        // This flag is read only at setup; downloadImage uses it to refuse a download of a file
        // that already existed.
        downloaded = PinFiles.imageFileExists(imageFile);
        if (downloaded) {
            mDownloadButton.setImageResource(R.drawable.icon_downloaded);
        }
    }

    private void hideNavigationBar() {
        // From API 19, IMMERSIVE_STICKY lets a swipe reveal the navigation bar only briefly.
        // Before 19, HIDE_NAVIGATION alone is cleared by the next touch.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                Build.VERSION.SDK_INT >= 19 ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_full_image;
    }

    @OnClick(R.id.full_bottom_bar_back_bt)
    public void onBackButtonClick() {
        finishActivity();
    }

    @OnClick(R.id.full_bottom_bar_download_bt)
    public void onDownloadButtonClick() {
        // With permission the download starts at once. Otherwise permission is requested with
        // request code 1, and nothing downloads on this tap.
        String[] permissions = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE };

        if (hasPermissions(permissions)) {
            downloadImage();
        } else {
            requestPermissionsSafely(permissions, 1);
        }
    }

    /**
     * Proceeds only if the file was not already present at setup, a live bitmap is displayed, and
     * the file type is known. The service gets the key and an extension derived from the
     * ImageFile.
     */
    private void downloadImage() {
        if (downloaded) {
            showToastById(R.string.img_download_downloaded);
            return;
        }
        Bitmap bitmap = mFullImageView.getBitmap();
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(imageFile.getType())) {
            return;
        }

        Intent intent = IntentFactory.createImageDownloadIntent(activity, imageKey, PinFiles.getImageExtension(imageFile));
        activity.startService(intent);
    }

    private boolean downloaded;

    final boolean isBottomBarVisible() {
        // Visible means shown and fully slid in. Any nonzero translationY counts as hidden,
        // including mid-animation, so a tap during an animation shows the bar.
        return mBottomBar != null && mBottomBar.getVisibility() == View.VISIBLE && mBottomBar.getTranslationY() == 0;
    }

    private void showBottomBar() {
        if (mBottomBar != null) {
            ObjectAnimator animator = createBarAnimator();
            // The animation starts from the bar's current offset, not a fixed value, and a
            // HideBottomBarRunnable is posted 1500 ms after each show.
            animator.setFloatValues(mBottomBar.getTranslationY(), 0);
            animator.start();
            mBottomBar.postDelayed(new HideBottomBarRunnable(this), 1500L);
        }
    }

    private ObjectAnimator createBarAnimator() {
        // Callers must call setFloatValues before start; showBottomBar and hideBottomBar both do.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomBar, "translationY", 0, 0);
        animator.setDuration(150L);
        animator.addListener(new BottomBarAnimatorListener(this));
        return animator;
    }

    final void hideBottomBar() {
        if (mBottomBar != null) {
            ObjectAnimator animator = createBarAnimator();
            // Slides the bar down by its own measured height, fully out below its laid-out
            // position.
            animator.setFloatValues(mBottomBar.getTranslationY(), mBottomBar.getMeasuredHeight());
            animator.start();
        }
    }

    final void toggleBottomBar() {
        if (isBottomBarVisible()) {
            hideBottomBar();
        } else {
            showBottomBar();
        }
    }

    // image loaded
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The bound view is nulled on unbind and may be gone by the time Picasso calls back, hence
        // the check; the loading UI ends either way.
        onLoadFinished();
        if (mFullImageView != null)
            mFullImageView.setBitmap(bitmap);
    }

    // image failed to load
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        onLoadFinished();
        showToastById(R.string.full_image_load_image_error);
    }

    // called before loading starts
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
