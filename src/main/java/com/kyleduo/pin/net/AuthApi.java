/*
 * Declares form-encoded POST calls that obtain an access token in three ways and one call that
 * changes the password. The three login methods share one endpoint. They differ only in the fields
 * sent alongside grant_type, whose value the caller supplies.
 */
package com.kyleduo.pin.net;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.LoginResponse;

public interface AuthApi {
    @FormUrlEncoded
    @POST("/oauth/access_token")
    Call<LoginResponse> loginWithRefreshToken(@Field("grant_type") String grant_type,
                                              @Field("refresh_token") String refreshToken);

    @FormUrlEncoded
    @POST("/oauth/access_token")
    Call<LoginResponse> loginWithPassword(@Field("grant_type") String grant_type,
                                          @Field("username") String username,
                                          @Field("password") String password);

    /**
     * token, uid and service are sent together as form fields next to the caller's grant_type.
     */
    @FormUrlEncoded
    @POST("/oauth/access_token")
    Call<LoginResponse> loginWithToken(@Field("grant_type") String grant_type,
                                       @Field("token") String token,
                                       @Field("uid") String uid,
                                       @Field("service") String service);

    /**
     * Bracketed names such as password[old] are used as literal field names, and the form encoder
     * percent-encodes the brackets.
     */
    @FormUrlEncoded
    @POST("/password/change/")
    Call<BaseModel> changePassword(@Field("password[old]") String oldPass,
                                   @Field("password[new]") String newPass,
                                   @Field("password[confirm]") String confirmPass);
}
