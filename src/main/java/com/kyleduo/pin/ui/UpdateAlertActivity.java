package com.kyleduo.pin.ui;

import android.view.Window;

import com.afollestad.materialdialogs.n;
import com.kyleduo.pin.R;
import com.kyleduo.pin.net.model.UpdateInfo;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

/**
 * Shows the update dialog from the update info in its intent; it finishes at once when that info
 * is missing.
 */
public class UpdateAlertActivity extends PermissionBaseActivity {
    UpdateInfo updateInfo;

    @Override
    protected void initBeforeContent() {
        super.initBeforeContent();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both the framework and support forms are requested, covering either window
        // implementation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initAfterBind() {
        super.initAfterBind();
        updateInfo = (UpdateInfo) getIntent().getSerializableExtra("key_udpate_info");
        // Without update info there is nothing to show, so no dialog is built.
        if (null == updateInfo) {
            finish();
        } else {
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        new n.a_2(this)
                .a((CharSequence) String.format(getString(R.string.check_update_alert_title), updateInfo.getNewVersion()))
                .b(updateInfo.getDesc())
                .v(R.string.check_update_alert_pos)
                .a(new UpdateAlertOpenLinkListener(this))
                .D(R.string.check_update_alert_neg)
                .b(new UpdateAlertCancelListener(this))
                .b(false)
                .c(false)
                .a(new UpdateAlertDismissListener(this))
                .h()
                .show();
    }
}
