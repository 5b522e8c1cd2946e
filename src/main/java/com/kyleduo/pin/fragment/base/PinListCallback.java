/*
 * Handles one response page of pins for a BasePinPagerFragment. onFinish clears the fragment's
 * loading flag. An empty page only sets hasMore to false. A non-empty page hides the loading view,
 * appends the pins to the fragment's list and redraws the adapter. Errors are only printed.
 */
package com.kyleduo.pin.fragment.base;

import retrofit.Response;
import retrofit.Retrofit;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.util.CollectionUtils;

class PinListCallback extends BaseResponseCallback<PinList> {

  final BasePinPagerFragment fragment;

  PinListCallback(BasePinPagerFragment fragment, ErrorHandler handler) {
    super(handler);
    this.fragment = fragment;
  }

  @Override public void onFinish() {
    fragment.loading = false;
  }

  @Override
  public void onSuccess(PinList response, Response<PinList> httpResponse, Retrofit retrofit) {
    if (CollectionUtils.isEmpty(response.getPins())) {
      fragment.hasMore = false;
    } else {
      fragment.hideLoading();
      synchronized (this) {
        fragment.getPinItems().addAll(httpResponse.body().getPins());
        fragment.mAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onError(int errCode, String errMsg, Throwable t, Response<PinList> httpResponse) {
    t.printStackTrace();
  }
}
