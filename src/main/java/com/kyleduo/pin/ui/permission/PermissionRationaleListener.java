/*
 * Positive-button callback for the permission rationale dialog. It keeps the activity, the list of
 * permissions still missing and the request code, and on click hands them to the system permission
 * request, so the result reaches the activity's onRequestPermissionsResult.
 */
package com.kyleduo.pin.ui.permission;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

class PermissionRationaleListener implements MaterialDialog.SingleButtonCallback {
        final PermissionBaseActivity activity;
        final List permissions;
        final int requestCode;

        PermissionRationaleListener(PermissionBaseActivity activity, List permissions, int requestCode) {
            this.activity = activity;
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // The raw List is copied into a String array; requestPermissionsIfNeeded fills it only
            // with permission strings.
            ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), requestCode);
        }
    }
