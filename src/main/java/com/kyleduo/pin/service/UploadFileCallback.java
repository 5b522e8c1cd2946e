/*
 * Handles the result of one file upload request. On success it deletes the local file. On error it
 * tells the owning upload service of the failure and logs the error message and code to
 * AVAnalytics. The ErrorHandler is passed up to the base callback.
 */
package com.kyleduo.pin.service;

import retrofit.Response;
import retrofit.Retrofit;

import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.PApplication;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.PinItemResponse;

import java.io.File;

class UploadFileCallback extends BaseResponseCallback<PinItemResponse> {
    /**
     * The service that started this upload. onError reports a failure back to it.
     */
    final UploadFileService uploadService;
    final File file;

    UploadFileCallback(UploadFileService uploadService, ErrorHandler handler, File file) {
        super(handler);
        this.uploadService = uploadService;
        this.file = file;
    }

    @Override
    public void onFinish() {
        Logger.log("finish");
    }

    @Override
    public void onSuccess(PinItemResponse pinItemResponse, Response<PinItemResponse> response, Retrofit retrofit) {
        Logger.log("success");
        // The local file is removed only after a successful upload, so a failed upload leaves it
        // in place.
        file.delete();
    }

    @Override
    public void onError(int errCode, String errorMsg, Throwable exception, Response<PinItemResponse> response) {
        Logger.log("error: " + errorMsg);
        // The service always gets a fixed -1 here, whatever errCode held.
        uploadService.onUploadFailed(-1);
        AVAnalytics.onError(PApplication.getInstance(), "upload error: " + errorMsg + " code: " + errCode);
    }
}
