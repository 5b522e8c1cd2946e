/*
 * Requests update info for the given integer version through a GET query parameter.
 */
package com.kyleduo.pin.net;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

import com.kyleduo.pin.net.model.UpdateInfo;

public interface UpdateApi {
    @GET("/update.php")
    Call<UpdateInfo> checkUpdate(@Query("version") int version);
}
