/*
 * Runs an update check on the IntentService worker thread. The installed version code goes to
 * PinApi.checkUpdate, and the static callback compares the reported version name with the
 * installed one. A successful check records its time, and the alert screen is started from a
 * non-activity context.
 */
package com.kyleduo.pin.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import retrofit.Response;
import retrofit.Retrofit;

import com.kyleduo.pin.cache.UpdateChecker;
import com.kyleduo.pin.intent.IntentExtras;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.UpdateInfo;
import com.kyleduo.pin.ui.UpdateAlertActivity;

/**
 * Asks the update host for a newer version than the installed one. A newer version opens
 * UpdateAlertActivity; every check ends with the CHECK_UPDATE_COMPLETE broadcast.
 */
public class CheckUpdateService extends IntentService {
    public static final String ACTION_CHECK_UPDATE_COMPLETE = "com.kyleduo.pin.CHECK_UPDATE_COMPLETE";

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The callback gets the application context rather than the service, because an
        // IntentService stops itself once onHandleIntent returns.
        PinApi.checkUpdate(UpdateChecker.getVersionCode(), new CheckUpdateCallback(getApplicationContext()));
    }

    private static class CheckUpdateCallback extends BaseResponseCallback<UpdateInfo> {
        private final Context context;

        CheckUpdateCallback(Context context) {
            super(null);
            this.context = context;
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(ACTION_CHECK_UPDATE_COMPLETE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Limits delivery to receivers in this app's own package.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        @Override
        public void onSuccess(UpdateInfo item, Response<UpdateInfo> response, Retrofit retrofit) {
            // Only a successful answer saves the check time; errors leave the last check time as
            // it was.
            UpdateChecker.saveLastCheckTime();
            // No version name, or the installed one, means there is nothing newer.
            if (!TextUtils.isEmpty(item.getNewVersion()) && !item.getNewVersion().equals(UpdateChecker.getVersionName())) {
                // The comparison is plain text equality: with "1.1.0" installed, "1.2.0" opens the
                // alert and "1.1.0" does not, and any other non-empty name also opens it.
                Intent intent = new Intent(context, UpdateAlertActivity.class);
                intent.putExtra(IntentExtras.KEY_UPDATE_INFO, item);
                // Needed to start an activity from a context that is not an activity, such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable error, Response<UpdateInfo> response) {
        }
    }
}
