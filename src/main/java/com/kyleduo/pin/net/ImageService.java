/*
 * Fetches one image by key as a streamed raw body, with an accept header limited to image types.
 */
package com.kyleduo.pin.net;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;
import retrofit.http.Streaming;

import com.squareup.okhttp.ResponseBody;

public interface ImageService {
    @Headers("accept: image/*")
    @Streaming
    @GET("/{key}")
    Call<ResponseBody> getImage(@Path(value = "key") String key);
}
