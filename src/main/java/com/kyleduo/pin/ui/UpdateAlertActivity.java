/*
 * Shows an update dialog for the UpdateInfo in the launching intent, and finishes at once when
 * that extra is missing. The dialog closes only through its buttons, with separate listeners for
 * the positive button, the negative button and dismissal.
 */
package com.kyleduo.pin.ui;

import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.net.model.UpdateInfo;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class UpdateAlertActivity extends PermissionBaseActivity {
    UpdateInfo updateInfo;

    @Override
    protected void initBeforeContent() {
        super.initBeforeContent();

        // Window features must be requested before content is added, so these calls sit in the
        // pre-content hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initAfterBind() {
        super.initAfterBind();
        updateInfo = (UpdateInfo) getIntent().getSerializableExtra("key_udpate_info");
        // With no update info there is nothing to show, so the activity ends without a dialog.
        if (null == updateInfo) {
            finish();
        } else {
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        new MaterialDialog.Builder(this)
                .title(String.format(getString(R.string.check_update_alert_title), updateInfo.getNewVersion()))
                .content(updateInfo.getDesc())
                .positiveText(R.string.check_update_alert_pos)
                .onPositive(new UpdateAlertOpenLinkListener(this))
                .negativeText(R.string.check_update_alert_neg)
                .onNegative(new UpdateAlertCancelListener(this))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .dismissListener(new UpdateAlertDismissListener(this))
                .build()
                .show();
    }
}
