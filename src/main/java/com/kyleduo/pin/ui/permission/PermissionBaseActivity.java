/*
 * Base activity for screens that need runtime permissions, plus shared window and lifecycle setup.
 * requestPermissionsIfNeeded drops permissions already held, then either shows a rationale dialog
 * whose positive button requests through PermissionRationaleListener or requests directly. The
 * system's answer comes back to onRequestPermissionsResult, which turns it into
 * onPermissionGranted or onPermissionDenied and forwards that to the current fragment. The same
 * request code travels unchanged through every step, so fragments tell requests apart by it.
 * Analytics and share-result forwarding hook into pause, resume and activity results.
 */
package com.kyleduo.pin.ui.permission;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.R;
import com.kyleduo.pin.base.BaseActivity;
import com.kyleduo.pin.base.BaseFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class PermissionBaseActivity extends BaseActivity {
    public static final int PERMISSION_STATE_FIRST = 1;
    public static final int PERMISSION_STATE_SECOND = 2;
    public static final int PERMISSION_STATE_THIRD = 3;

    @Override
    protected void initAfterBind() {
        super.initAfterBind();

        // lay the content out behind the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_STABLE keeps the insets given to the layout constant while system bars show
            // or hide; the flags are applied from Lollipop on.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // Sets the label, launcher icon and header color shown for this task in the recents
            // screen, an API that exists from Lollipop on.
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), bitmap, getResources().getColor(R.color.task_desc_title_color)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow is consumed here, so the superclass never sees it; subclasses change
            // its effect by overriding navigateUp.
            navigateUp(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The default Up behavior just finishes this activity and does not navigate to a parent
     * screen.
     */
    protected void navigateUp(MenuItem item) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share flows started from this activity get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * request the permissions that are not granted yet, showing a rationale dialog first when needed.
     * the result arrives in {@link #onPermissionGranted(int)} or {@link #onPermissionDenied(int)}.
     *
     * @param permissions request permissions
     * @param requestCode request code
     */
    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        // Null or empty input returns at once, and neither the granted nor the denied callback
        // fires.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        List<String> needRequest = new ArrayList<>();
        boolean showRationale = false;
        for (String p : permissions) {
            // Only permissions not yet held are collected; with two permissions where the first is
            // already granted, only the second is requested.
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(p);
                // One permission that wants a rationale is enough to show the dialog for the whole
                // batch, and the check stops once the flag is true.
                if (!showRationale && ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                    showRationale = true;
                }
            }
        }

        // When everything is already held, nothing is requested and no callback fires, so callers
        // must not wait for one.
        if (needRequest.size() == 0) {
            return;
        }

        if (showRationale) {
            // The dialog can be cancelled with back but not by touching outside; cancelling skips
            // the request, so neither callback runs.
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_confirm)
                    .content(R.string.permissions_text)
                    .positiveText(R.string.dialog_positive)
                    .onPositive(new PermissionRationaleListener(this, needRequest, requestCode))
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .build()
                    .show();
        } else {
            // When no rationale is needed, the system prompt is requested directly with the
            // filtered list.
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[needRequest.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked: with two permissions, first granted and second denied,
        // the outcome is granted. An empty result array counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /**
     * Subclasses may override this. The default passes the request code to the current fragment
     * when it is a com.kyleduo.pin.fragment.base.BaseFragment; otherwise nothing is notified.
     */
    protected void onPermissionGranted(int requestCode) {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof com.kyleduo.pin.fragment.base.BaseFragment) {
            ((com.kyleduo.pin.fragment.base.BaseFragment) fragment).onPermissionGranted(requestCode);
        }
    }

    /**
     * Same as onPermissionGranted for the denied outcome, with the same fragment type check.
     */
    protected void onPermissionDenied(int requestCode) {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof com.kyleduo.pin.fragment.base.BaseFragment) {
            ((com.kyleduo.pin.fragment.base.BaseFragment) fragment).onPermissionDenied(requestCode);
        }
    }
}
