/*
 * Turns a pin list response into image keys for HomeDrawerFragment's drawer header. Errors are
 * ignored and onFinish does nothing, so a failed request leaves the header unchanged.
 */
package com.kyleduo.pin.fragment;

import java.util.ArrayList;
import java.util.List;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.util.CollectionUtils;

class DrawerPinsCallback extends BaseResponseCallback<PinList> {
    final HomeDrawerFragment fragment;

    DrawerPinsCallback(HomeDrawerFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(PinList pinList, retrofit.Response<PinList> response, retrofit.Retrofit retrofit) {
        // With no activity the response is dropped and setHeaderImages is never called.
        if (fragment.activity != null) {
            List<String> links = new ArrayList<>();
            List<PinItem> items = pinList.getPins();
            if (!CollectionUtils.isEmpty(items)) {
                for (PinItem i : items) {
                    // A pin whose key lookup throws NullPointerException is skipped. For example,
                    // three pins with one missing image file give two keys.
                    try {
                        links.add(i.getImageFile().getKey());
                    } catch (NullPointerException e) {
                        continue;
                    }
                }
            }
            // This is called even when the list is empty, and in that case an empty key list is
            // passed.
            fragment.setHeaderImages(links);
        }
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<PinList> response) {
    }
}
