/*
 * Declares Retrofit endpoints for pins, boards, users, explores, search and follow feeds; each
 * method only builds a Call that the caller executes or enqueues. Cursor-paged listings come as
 * overload pairs. The form with only limit fetches the first page, and the form adding max sends a
 * cursor for later pages, since a primitive max cannot be left out of the query. Other listings
 * page with page and per_page. Deletions are form POSTs carrying METHOD_DELETE in a _method field.
 */
package com.kyleduo.pin.net;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;

import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.BoardList;
import com.kyleduo.pin.net.model.ExploreInfo;
import com.kyleduo.pin.net.model.ExploreList;
import com.kyleduo.pin.net.model.FollowingBoardsResponse;
import com.kyleduo.pin.net.model.FollowingPinsResponse;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.net.model.SearchBoardsResult;
import com.kyleduo.pin.net.model.SearchPinsResult;
import com.kyleduo.pin.net.model.SearchUsersResult;
import com.kyleduo.pin.net.model.UserFollowInfo;
import com.kyleduo.pin.net.model.response.BoardFollowResponse;
import com.kyleduo.pin.net.model.response.BoardInfoResponse;
import com.kyleduo.pin.net.model.response.CategoriesResponse;
import com.kyleduo.pin.net.model.response.DiscoveryResponse;
import com.kyleduo.pin.net.model.response.LikeResultInfoResponse;
import com.kyleduo.pin.net.model.response.PinInfoResponse;
import com.kyleduo.pin.net.model.response.PinItemResponse;
import com.kyleduo.pin.net.model.response.UserInfoResponse;
import com.kyleduo.pin.net.model.user.UserInfo;
import com.squareup.okhttp.RequestBody;

public interface HuabanApi {
    /**
     * Value for the _method field of deleteBoard and deletePin; callers reference it as
     * HuabanApi.METHOD_DELETE.
     */
    static final String METHOD_DELETE = "DELETE";

    /**
     * Decoded straight into UserInfo, not into a wrapper like getUser's UserInfoResponse.
     */
    @GET("/users/me")
    Call<UserInfo> getCurrentUser();

    /**
     * First page of the public pin stream, up to limit items.
     */
    @GET("/all")
    Call<PinList> getAllPins(@Query("limit") int limit);

    /**
     * Query parameters follow argument order, so limit 20 and max 12345 give ?limit=20&max=12345;
     * choosing max is left to the caller.
     */
    @GET("/all")
    Call<PinList> getAllPins(@Query("limit") int limit, @Query("max") long max);


    /**
     * The id replaces {id} in the path, and the result is wrapped in PinInfoResponse rather than
     * decoded as a bare pin.
     */
    @GET("/pins/{id}")
    Call<PinInfoResponse> getPin(@Path("id") long pinId);

    @GET("/users/{user_id}/pins")
    Call<PinList> getUserPins(@Path("user_id") long userId,
                              @Query("limit") int limit);

    @GET("/users/{user_id}/pins")
    Call<PinList> getUserPins(@Path("user_id") long userId,
                              @Query("limit") int limit,
                              @Query("max") long max);


    /**
     * Board listings take limit as long where user listings take int; both render as plain decimal
     * text in the query.
     */
    @GET("/boards/{board_id}/pins")
    Call<PinList> getBoardPins(@Path("board_id") long boardId,
                               @Query("limit") long limit);

    @GET("/boards/{board_id}/pins")
    Call<PinList> getBoardPins(@Path("board_id") long boardId,
                               @Query("limit") long limit,
                               @Query("max") long max);

    /**
     * 创建新的画板上传画面
     *
     * @return 新上传的pin
     */
    @FormUrlEncoded
    @POST("/pins/")
    Call<PinInfoResponse> createPin(@Field("via") long via,
                                    @Field("media_type") long mediaType,
                                    @Field("text") String text,
                                    @Field("board_id") long boardId);

    /**
     * 更新pin画面
     *
     * @param id pin id
     * @return 更新结果
     */
    @FormUrlEncoded
    @POST("/pins/{pin_id}")
    Call<BaseModel> updatePin(@Path("pin_id") long id,
                              @Field("board_id") long board_id,
                              @Field("text") String text,
                              @Field("link") String url);

    /**
     * Deletion is a form POST whose _method field carries METHOD_DELETE. updateBoard posts to this
     * same path without that field, so _method is what separates the two requests.
     */
    @FormUrlEncoded
    @POST("/boards/{board_id}")
    Call<BaseModel> deleteBoard(@Path("board_id") long id,
                                @Field("_method") String method);


    /**
     * Retrofit writes the part header as form-data; name="<part name>". This part name embeds a
     * quote, so the header becomes name="pic"; filename="file", which gives the file part a
     * filename attribute. The long and String parts go through the Retrofit instance's
     * request-body converter.
     */
    @Multipart
    @POST("/pins/")
    Call<PinItemResponse> uploadPin(@Part("board_id") long boardId,
                                    @Part("text") String text,
                                    @Part("pic\"; filename=\"file") RequestBody file);

    /**
     * A null title, category or description is left out of the form, since Retrofit skips null
     * field values.
     */
    @FormUrlEncoded
    @POST("/boards/{board_id}")
    Call<BaseModel> updateBoard(@Path("board_id") long id,
                                @Field("title") String title,
                                @Field("category") String category_id,
                                @Field("description") String description);

    /**
     * Sends no fields; the explore is named only by its URL segment, and unfollowExplore mirrors
     * this with /unfollow/.
     */
    @POST("/explore/{explore_url_name}/follow/")
    Call<BaseModel> followExplore(@Path("explore_url_name") String urlName);

    @GET("/explore/{explore_url_name}")
    Call<ExploreInfo> getExplore(@Path("explore_url_name") String exploreUrlName,
                                 @Query("follower_limit") int followerLimit,
                                 @Query("limit") int pinLimit);

    @GET("/explore/{explore_url_name}")
    Call<ExploreInfo> getExplore(@Path("explore_url_name") String exploreUrlName,
                                 @Query("follower_limit") int followerLimit,
                                 @Query("limit") int pinLimit,
                                 @Query("max") long max);

    /**
     * userUrl is a root-level path segment, not a numeric id; paging here uses page and per_page
     * rather than max.
     */
    @GET("/{user_url}/following/explores")
    Call<ExploreList> getFollowingExplores(@Path("user_url") String userUrl,
                                           @Query("page") int page,
                                           @Query("per_page") long perPage);

    /**
     * The category key is a path segment, not a query; the next overload adds the max cursor.
     */
    @GET("/favorite/{category}")
    Call<PinList> getFavoritePins(@Path("category") String categoryKey,
                                  @Query("limit") long limit);

    @GET("/favorite/{category}")
    Call<PinList> getFavoritePins(@Path("category") String categoryKey,
                                  @Query("limit") long limit,
                                  @Query("max") long max);

    /**
     * creation is sent as the text true or false. The overload below leaves description out
     * entirely rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/boards/")
    Call<BaseModel> createBoard(@Field("title") String title,
                                @Field("category") String category_id,
                                @Field("description") String description,
                                @Field("creation") boolean creation);

    @FormUrlEncoded
    @POST("/boards/")
    Call<BaseModel> createBoard(@Field("title") String title,
                                @Field("category") String category_id,
                                @Field("creation") boolean creation);

    @GET("/categories/")
    Call<CategoriesResponse> getCategories();

    /**
     * Pages by page number only; no limit is sent.
     */
    @GET("/discovery")
    Call<DiscoveryResponse> getDiscovery(@Query("page") int page);


    @GET("/boards/{board_id}")
    Call<BoardInfoResponse> getBoard(@Path("board_id") long board_id);

    @GET("/users/{user_id}/boards")
    Call<BoardList> getUserBoards(@Path("user_id") long user_id,
                                  @Query("limit") int limit);

    @GET("/users/{user_id}/boards")
    Call<BoardList> getUserBoards(@Path("user_id") long user_id,
                                  @Query("limit") int limit,
                                  @Query("max") long max);


    /**
     * The max overload is declared before the limit-only form here. Retrofit picks the method by
     * its arguments, so declaration order has no effect.
     */
    @GET("/following")
    Call<FollowingPinsResponse> getFollowingPins(@Query("limit") long limit,
                                                 @Query("max") long max);

    @GET("/following")
    Call<FollowingPinsResponse> getFollowingPins(@Query("limit") long limit);

    /**
     * Takes both page and limit, unlike the cursor-paged listings.
     */
    @GET("/pins/{pin_id}/recommend/")
    Call<PinList> getRecommendedPins(@Path("pin_id") long pin_id,
                                     @Query("page") long page,
                                     @Query("limit") long limit);

    /**
     * Same _method convention as deleteBoard. Without METHOD_DELETE, this is a plain form POST to
     * the path updatePin also uses.
     */
    @FormUrlEncoded
    @POST("/pins/{pin_id}")
    Call<BaseModel> deletePin(@Path("pin_id") long pinId,
                              @Field("_method") String method);


    /**
     * Third request to /pins/, after createPin and uploadPin. This one gives the image by img_url
     * and the source page by link instead of uploading bytes.
     */
    @FormUrlEncoded
    @POST("/pins/")
    Call<PinItemResponse> createPinFromUrl(@Field("board_id") long boardId,
                                           @Field("text") String text,
                                           @Field("img_url") String url,
                                           @Field("link") String pageUrl);

    @POST("/explore/{explore_url_name}/unfollow/")
    Call<BaseModel> unfollowExplore(@Path("explore_url_name") String urlName);

    /**
     * Builds the same URL and query parameters as the three-argument getExplore.
     */
    @GET("/explore/{explore_url_name}")
    Call<ExploreInfo> getExploreSummary(@Path("explore_url_name") String exploreUrlName,
                                        @Query("follower_limit") int followerLimit,
                                        @Query("limit") int limit);

    /**
     * The keyword is URL-encoded into q; results page with page and per_page.
     */
    @GET("/search/")
    Call<SearchPinsResult> searchPins(@Query("q") String keyword,
                                      @Query("page") long page,
                                      @Query("per_page") long perPage);


    /**
     * Like and unlike send no fields; the pin id and the verb segment with its trailing slash
     * select the action.
     */
    @POST("/pins/{pin_id}/unlike/")
    Call<LikeResultInfoResponse> unlikePin(@Path("pin_id") long pinId);

    @GET("/users/{user_id}/likes")
    Call<PinList> getUserLikes(@Path("user_id") long user_id,
                               @Query("limit") int limit);

    @GET("/users/{user_id}/likes")
    Call<PinList> getUserLikes(@Path("user_id") long user_id,
                               @Query("limit") int limit,
                               @Query("max") long max);

    /**
     * No user id is sent; paged by page and per_page.
     */
    @GET("/boards/following")
    Call<FollowingBoardsResponse> getFollowingBoards(@Query("page") long page,
                                                     @Query("per_page") long perPage);

    /**
     * max comes before limit here, the reverse of most overloads. Both are long, so the two
     * arguments are easy to swap unnoticed.
     */
    @GET("/pins/{pin_id}/relatedboards/")
    Call<BoardList> getRelatedBoards(@Path("pin_id") long pin_id,
                                     @Query("max") long max,
                                     @Query("limit") long limit);

    @GET("/search/boards/")
    Call<SearchBoardsResult> searchBoards(@Query("q") String q,
                                          @Query("page") long pageIndex,
                                          @Query("per_page") long perPage);

    @POST("/pins/{pin_id}/like/")
    Call<LikeResultInfoResponse> likePin(@Path("pin_id") long pinId);

    /**
     * Followed users, paged by the max cursor like the pin listings.
     */
    @GET("/users/{user_id}/following/")
    Call<UserFollowInfo> getUserFollowing(@Path("user_id") long user_id,
                                          @Query("limit") int limit);

    @GET("/users/{user_id}/following/")
    Call<UserFollowInfo> getUserFollowing(@Path("user_id") long user_id,
                                          @Query("limit") int limit,
                                          @Query("max") long max);


    /**
     * Limit-only form of getRelatedBoards, sent without max.
     */
    @GET("/pins/{pin_id}/relatedboards/")
    Call<BoardList> getRelatedBoards(@Path("pin_id") long pin_id,
                                     @Query("limit") long limit);


    @GET("/search/people/")
    Call<SearchUsersResult> searchUsers(@Query("q") String query,
                                        @Query("page") long page,
                                        @Query("per_page") long perPage);

    @GET("/users/{user_id}")
    Call<UserInfoResponse> getUser(@Path("user_id") long user_id);


    @GET("/users/{user_id}/followers/")
    Call<UserFollowInfo> getUserFollowers(@Path("user_id") long user_id,
                                          @Query("limit") int limit);

    @GET("/users/{user_id}/followers/")
    Call<UserFollowInfo> getUserFollowers(@Path("user_id") long user_id,
                                          @Query("limit") int limit,
                                          @Query("max") long max);

    /**
     * Board follow and unfollow paths end without a slash, whereas the user follow paths end with
     * one.
     */
    @POST("/boards/{board_id}/follow")
    Call<BoardFollowResponse> followBoard(@Path("board_id") long board_id);


    @POST("/boards/{board_id}/unfollow")
    Call<BoardFollowResponse> unfollowBoard(@Path("board_id") long board_id);

    @POST("/users/{user_id}/follow/")
    Call<BaseModel> followUser(@Path("user_id") long user_id);

    @POST("/users/{user_id}/unfollow/")
    Call<BaseModel> unfollowUser(@Path("user_id") long user_id);
}
