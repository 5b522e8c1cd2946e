package com.kyleduo.pin.net;

import android.text.TextUtils;

import b.z;

import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.net.body.RequestBodyConverterFactory;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.BoardList;
import com.kyleduo.pin.net.model.ExploreInfo;
import com.kyleduo.pin.net.model.ExploreList;
import com.kyleduo.pin.net.model.FollowingBoardsResponse;
import com.kyleduo.pin.net.model.FollowingPinsResponse;
import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.net.model.SearchBoardsResult;
import com.kyleduo.pin.net.model.SearchPinsResult;
import com.kyleduo.pin.net.model.SearchUsersResult;
import com.kyleduo.pin.net.model.UpdateInfo;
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
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

/**
 * Every helper returns the same object it called a(callback) on, so the caller keeps a handle on
 * the request it started.
 */
public class PinApi {
	
	/**
	 * Count sent with list requests. Most feeds use PAGE_SIZE; fetchUserBoardsPage and
	 * fetchExploreCategory use BOARD_PAGE_SIZE; follower lists use USER_PAGE_SIZE; the three
	 * searches use SEARCH_PAGE_SIZE.
	 */
	public static final int PAGE_SIZE = 20;
	public static final int BOARD_PAGE_SIZE = 60;
	public static final int USER_PAGE_SIZE = 60;
	public static final int SEARCH_PAGE_SIZE = 20;
	
	public static final String HUABAN_API_URL = "https://api.huaban.com";
	public static final String PIN_API_URL = "http://pin.example";
	public static final String HUABAN_WEB_URL = "https://huaban.com";
	/**
	 * Sent with every explore request, just before PAGE_SIZE in the argument list.
	 */
	public static final int EXPLORE_PIN_COUNT = 3;
	
	/**
	 * Built on first use and then shared by every later call. It is public, so code outside this
	 * class can read or replace it.
	 */
	public static z apiRetrofit;
	public static z webRetrofit;
	
	/**
	 * Every client made here carries ApiAuthInterceptor, so each request it sends gets the
	 * X-Client-ID and Authorization headers.
	 */
	public static OkHttpClient createClient() {
		OkHttpClient client = new OkHttpClient();
		client.interceptors().add(new ApiAuthInterceptor());
		return client;
	}
	
	/**
	 * Only the first call builds the instance and later calls return the cached one. Changes to
	 * converters or the client here take effect only before the first request.
	 */
	private static z createApiRetrofit() {
		if (apiRetrofit == null) {
			OkHttpClient client = createClient();
			apiRetrofit = new z.a_2().a(HUABAN_API_URL)
					.a(RequestBodyConverterFactory.getInstance())
					.a(b.m.a())
					.a(client)
					.b();
		}
		return apiRetrofit;
	}
	
	// not cached, uses its own converter factory
	private static z createUncachedApiRetrofit() {
		// Builds a new client and instance on every call. It registers ApiConverterFactory alone,
		// without RequestBodyConverterFactory or b.m.a().
		OkHttpClient client = createClient();
		return new z.a_2().a(HUABAN_API_URL)
				.a(ApiConverterFactory.create())
				.a(client)
				.b();
	}
	
	/**
	 * Uses a plain client with no auth interceptor, so update checks go out without X-Client-ID or
	 * Authorization. Nothing is cached: each call builds a fresh client and instance.
	 */
	private static z createPinRetrofit() {
		OkHttpClient client = new OkHttpClient();
		return new z.a_2().a(PIN_API_URL)
				.a(b.m.a())
				.a(client)
				.b();
	}
	
	private static UpdateApi getPinService() {
		return createPinRetrofit().a(UpdateApi.class);
	}
	
	/**
	 * Set once from createApiRetrofit(). After that it keeps that instance even if apiRetrofit is
	 * replaced.
	 */
	public static HuabanApi apiService;
	
	private static HuabanApi getApiService() {
		if (apiService == null) {
			apiService = createApiRetrofit().a(HuabanApi.class);
		}
		
		return apiService;
	}
	
	private static HuabanApi getUncachedApiService() {
		// Used only by fetchRecommendedPins, and each call creates a separate service.
		return createUncachedApiRetrofit().a(HuabanApi.class);
	}
	
	/**
	 * Web-host counterpart of createApiRetrofit, built once. WebAuthInterceptor is attached
	 * directly here rather than through createClient.
	 */
	private static z createWebRetrofit() {
		if (webRetrofit == null) {
			OkHttpClient client = new OkHttpClient();
			client.interceptors().add(new WebAuthInterceptor());
			webRetrofit = new z.a_2().a(HUABAN_WEB_URL)
					.a(b.m.a())
					.a(client)
					.b();
		}
		
		return webRetrofit;
	}
	
	/**
	 * Cached like apiService. Login, token refresh, password change and registration all go
	 * through it to HUABAN_WEB_URL.
	 */
	public static AuthApi loginService;
	
	private static AuthApi getLoginService() {
		if (loginService == null) {
			loginService = createWebRetrofit().a(AuthApi.class);
		}
		
		return loginService;
	}
	
	public static b.c<PinList> fetchPinFeed(long since, b.e<PinList> callback) {
		b.c<PinList> list;
		// Only a positive since is sent. 0 or a negative value selects the overload without a
		// cursor.
		if (since > 0) {
			list = getApiService().getAllPins(PAGE_SIZE, since);
		} else {
			list = getApiService().getAllPins(PAGE_SIZE);
		}
		list.a(callback);
		
		return list;
	}
	
	/**
	 * 获取一个Pin的详情
	 */
	public static b.c<PinInfoResponse> fetchPin(long pinId, b.e<PinInfoResponse> callback) {
		b.c<PinInfoResponse> pinInfo = getApiService().getPin(pinId);
		pinInfo.a(callback);
		return pinInfo;
		
	}
	
	/**
	 * 获取一个标签的Pin
	 */
	public static b.c<PinList> fetchTaggedPins(String tag, long max, b.e<PinList> callback) {
		b.c<PinList> pinList;
		// Same rule as fetchPinFeed: max is sent only when positive. The other paged helpers below
		// follow it too, except fetchRecommendedPins.
		if (max > 0) {
			pinList = getApiService().getFavoritePins(tag, (long) PAGE_SIZE, max);
		} else {
			pinList = getApiService().getFavoritePins(tag, (long) PAGE_SIZE);
		}
		pinList.a(callback);
		return pinList;
	}
	
	/**
	 * 获取一个画板内的信息
	 */
	public static b.c<BoardInfoResponse> fetchBoard(long boardId, b.e<BoardInfoResponse> callback) {
		b.c<BoardInfoResponse> boardInfoResponseCall = getApiService().getBoard(boardId);
		boardInfoResponseCall.a(callback);
		return boardInfoResponseCall;
	}
	
	/**
	 * 获取一个画板内的所有pin
	 */
	public static b.c<PinList> fetchBoardPins(long boardId, long max, b.e<PinList> callback) {
		b.c<PinList> list;
		if (max > 0) {
			list = getApiService().getBoardPins(boardId, (long) PAGE_SIZE, max);
		} else {
			list = getApiService().getBoardPins(boardId, (long) PAGE_SIZE);
		}
		list.a(callback);
		return list;
	}
	
	
	/**
	 * 喜欢一个pin
	 */
	public static b.c<LikeResultInfoResponse> likePin(long pinId, b.e<LikeResultInfoResponse> callback) {
		b.c<LikeResultInfoResponse> likeResultInfo = getApiService().likePin(pinId);
		likeResultInfo.a(callback);
		
		return likeResultInfo;
	}
	
	/**
	 * 取消喜欢一个pin
	 */
	public static b.c<LikeResultInfoResponse> unlikePin(long pinId, b.e<LikeResultInfoResponse> callback) {
		b.c<LikeResultInfoResponse> likeResultInfo = getApiService().unlikePin(pinId);
		likeResultInfo.a(callback);
		
		return likeResultInfo;
	}
	
	/**
	 * 获得用户信息
	 */
	public static b.c<UserInfoResponse> fetchUserInfo(long userId, b.e<UserInfoResponse> callback) {
		b.c<UserInfoResponse> userInfoResponse = getApiService().getUser(userId);
		userInfoResponse.a(callback);
		return userInfoResponse;
	}
	
	/**
	 * 查看用户的Pin
	 */
	public static b.c<PinList> fetchUserPins(long userId, long max, b.e<PinList> callback) {
		b.c<PinList> pinList;
		if (max > 0) {
			pinList = getApiService().getUserPins(userId, PAGE_SIZE, max);
		} else {
			pinList = getApiService().getUserPins(userId, PAGE_SIZE);
		}
		pinList.a(callback);
		return pinList;
	}
	
	/**
	 * 用户画板信息
	 */
	public static b.c<BoardList> fetchUserBoards(long userId, long max, b.e<BoardList> callback) {
		b.c<BoardList> boardList;
		if (max > 0) {
			boardList = getApiService().getUserBoards(userId, PAGE_SIZE, max);
		} else {
			boardList = getApiService().getUserBoards(userId, PAGE_SIZE);
		}
		boardList.a(callback);
		return boardList;
	}
	
	/**
	 * 用户画板信息
	 */
	public static b.c<BoardList> fetchUserBoardsPage(long userId, long max, b.e<BoardList> callback) {
		b.c<BoardList> boardList;
		if (max > 0) {
			// Same request as fetchUserBoards but asks for BOARD_PAGE_SIZE (60) items instead of
			// PAGE_SIZE (20).
			boardList = getApiService().getUserBoards(userId, BOARD_PAGE_SIZE, max);
		} else {
			boardList = getApiService().getUserBoards(userId, BOARD_PAGE_SIZE);
		}
		boardList.a(callback);
		return boardList;
	}
	
	/**
	 * 用户喜欢的Pin
	 */
	public static b.c<PinList> fetchUserLikedPins(long userId, long max, b.e<PinList> callback) {
		b.c<PinList> pinList;
		if (max > 0) {
			pinList = getApiService().getUserLikes(userId, PAGE_SIZE, max);
		} else {
			pinList = getApiService().getUserLikes(userId, PAGE_SIZE);
		}
		pinList.a(callback);
		return pinList;
	}
	
	public static b.c<ExploreList> fetchExploreList(String url, int userType, b.e<ExploreList> callback) {
		// No cursor is passed, only PAGE_SIZE. userType goes through unchanged.
		b.c<ExploreList> exploreList = getApiService().getFollowingExplores(url, userType, (long) PAGE_SIZE);
		exploreList.a(callback);
		return exploreList;
	}
	
	public static b.c<ExploreInfo> fetchExploreInfo(String identifier, long maxKey, b.e<ExploreInfo> callback) {
		b.c<ExploreInfo> exploreInfo;
		if (maxKey > 0) {
			exploreInfo = getApiService().getExplore(identifier, EXPLORE_PIN_COUNT, PAGE_SIZE, maxKey);
		} else {
			exploreInfo = getApiService().getExplore(identifier, EXPLORE_PIN_COUNT, PAGE_SIZE);
		}
		exploreInfo.a(callback);
		return exploreInfo;
	}
	
	public static b.c<ExploreInfo> fetchExploreCategory(String identifier, b.e<ExploreInfo> callback) {
		// The third argument is always 0 and the count is BOARD_PAGE_SIZE, so every call asks for
		// the same slice.
		b.c<ExploreInfo> exploreInfo = getApiService().getExploreSummary(identifier, BOARD_PAGE_SIZE, 0);
		exploreInfo.a(callback);
		return exploreInfo;
	}
	
	public static b.c<DiscoveryResponse> fetchDiscovery(int page, b.e<DiscoveryResponse> callback) {
		b.c<DiscoveryResponse> discovery = getApiService().getDiscovery(page);
		discovery.a(callback);
		return discovery;
	}
	
	public static b.c<BoardFollowResponse> followBoard(long boardId, b.e<BoardFollowResponse> callback) {
		b.c<BoardFollowResponse> response = getApiService().followBoard(boardId);
		response.a(callback);
		return response;
	}
	
	public static b.c<BoardFollowResponse> unfollowBoard(long boardId, b.e<BoardFollowResponse> callback) {
		b.c<BoardFollowResponse> response = getApiService().unfollowBoard(boardId);
		response.a(callback);
		return response;
	}
	
	public static b.c<UserInfo> fetchCurrentUser(BaseResponseCallback<UserInfo> callback) {
		b.c<UserInfo> currentUser = getApiService().getCurrentUser();
		currentUser.a(callback);
		return currentUser;
	}
	
	public static b.c<PinInfoResponse> fetchPinDetail(long rating, long pinId, String content, b.e<PinInfoResponse> callback) {
		b.c<PinInfoResponse> pinInfo = getApiService().createPin(rating, 0L, content, pinId);
		pinInfo.a(callback);
		return pinInfo;
	}
	
	public static b.c<BaseModel> requestByName(String url, b.e<BaseModel> callback) {
		b.c<BaseModel> response = getApiService().followExplore(url);
		response.a(callback);
		return response;
	}
	
	public static b.c<BaseModel> requestByIdentifier(String url, b.e<BaseModel> callback) {
		b.c<BaseModel> response = getApiService().unfollowExplore(url);
		response.a(callback);
		return response;
	}
	
	public static b.c<UserFollowInfo> fetchUserFollowers(long userId, long maxKey, b.e<UserFollowInfo> callback) {
		b.c<UserFollowInfo> userFollowInfo;
		if (maxKey > 0) {
			userFollowInfo = getApiService().getUserFollowing(userId, USER_PAGE_SIZE, maxKey);
		} else {
			userFollowInfo = getApiService().getUserFollowing(userId, USER_PAGE_SIZE);
		}
		userFollowInfo.a(callback);
		return userFollowInfo;
	}
	
	public static b.c<UserFollowInfo> fetchUserFollowing(long userId, long maxKey, b.e<UserFollowInfo> callback) {
		b.c<UserFollowInfo> userFollowInfo;
		if (maxKey > 0) {
			userFollowInfo = getApiService().getUserFollowers(userId, USER_PAGE_SIZE, maxKey);
		} else {
			userFollowInfo = getApiService().getUserFollowers(userId, USER_PAGE_SIZE);
		}
		userFollowInfo.a(callback);
		return userFollowInfo;
	}
	
	public static b.c<BaseModel> followUser(long userId, b.e<BaseModel> callback) {
		b.c<BaseModel> response = getApiService().followUser(userId);
		response.a(callback);
		return response;
	}
	
	public static b.c<BaseModel> unfollowUser(long userId, b.e<BaseModel> callback) {
		b.c<BaseModel> response = getApiService().unfollowUser(userId);
		response.a(callback);
		return response;
	}
	
	public static b.c<BaseModel> deleteBoard(long boardId, b.e<BaseModel> callback) {
		b.c<BaseModel> request = getApiService().deleteBoard(boardId, "DELETE");
		request.a(callback);
		return request;
	}
	
	public static b.c<CategoriesResponse> fetchCategories(b.e<CategoriesResponse> callback) {
		b.c<CategoriesResponse> categories = getApiService().getCategories();
		categories.a(callback);
		return categories;
	}
	
	public static b.c<BaseModel> createBoard(String title, String description, String category, b.e<BaseModel> callback) {
		b.c<BaseModel> board;
		// A null or empty category picks the overload without a category, so no empty category is
		// sent. Both branches pass false.
		if (TextUtils.isEmpty(category)) {
			board = getApiService().createBoard(title, description, false);
		} else {
			board = getApiService().createBoard(title, description, category, false);
		}
		
		board.a(callback);
		return board;
	}
	
	public static b.c<BaseModel> updateBoard(long id, String category, String title, String description, b.e<BaseModel> callback) {
		b.c<BaseModel> board = getApiService().updateBoard(id, category, title, description);
		board.a(callback);
		return board;
	}
	
	public static b.c<FollowingPinsResponse> fetchFollowingPins(long max_id, b.e<FollowingPinsResponse> callback) {
		b.c<FollowingPinsResponse> list;
		if (max_id > 0) {
			list = getApiService().getFollowingPins((long) PAGE_SIZE, max_id);
		} else {
			list = getApiService().getFollowingPinsPage((long) PAGE_SIZE);
		}
		list.a(callback);
		return list;
	}
	
	public static b.c<FollowingBoardsResponse> fetchFollowingBoards(long max_page, b.e<FollowingBoardsResponse> callback) {
		// pages start at 1
		if (0 == max_page) {
			// Only 0 is remapped, and negative values are sent unchanged.
			max_page = 1;
		}
		b.c<FollowingBoardsResponse> list = getApiService().getFollowingBoards(max_page, (long) PAGE_SIZE);
		list.a(callback);
		return list;
	}
	
	public static b.c<SearchPinsResult> searchPins(String query, long page, BaseResponseCallback<SearchPinsResult> callback) {
		// A null or empty query sends nothing and returns null. The callback is then never
		// invoked, so callers must check the return value.
		if (!TextUtils.isEmpty(query)) {
			b.c<SearchPinsResult> list = getApiService().searchPins(query, page, (long) SEARCH_PAGE_SIZE);
			list.a(callback);
			return list;
		}
		
		return null;
	}
	
	public static b.c<SearchBoardsResult> searchBoards(String query, long page, BaseResponseCallback<SearchBoardsResult> callback) {
		// Same empty-query rule as searchPins: returns null and the callback is never called.
		if (!TextUtils.isEmpty(query)) {
			b.c<SearchBoardsResult> list = getApiService().searchBoards(query, page, (long) SEARCH_PAGE_SIZE);
			list.a(callback);
			return list;
		}
		
		return null;
	}
	
	public static b.c<SearchUsersResult> searchUsers(String query, long page, BaseResponseCallback<SearchUsersResult> callback) {
		// Same empty-query rule as searchPins: returns null and the callback is never called.
		if (!TextUtils.isEmpty(query)) {
			b.c<SearchUsersResult> list = getApiService().searchUsers(query, page, (long) SEARCH_PAGE_SIZE);
			list.a(callback);
			return list;
		}
		
		return null;
	}
	
	public static b.c<PinList> fetchRecommendedPins(long pinId, long max, BaseResponseCallback<PinList> callback) {
		// Unlike the other paged helpers, max is sent even when 0 or negative. The request goes
		// through a freshly built uncached service.
		b.c<PinList> list = getUncachedApiService().getRecommendedPins(pinId, max, (long) PAGE_SIZE);
		list.a(callback);
		return list;
	}
	
	public static b.c<BoardList> fetchRecommendedBoards(long pinId, long max, BaseResponseCallback<BoardList> callback) {
		b.c<BoardList> list;
		if (max > 0) {
			list = getApiService().getRelatedBoards(pinId, max, (long) PAGE_SIZE);
		} else {
			list = getApiService().getRelatedBoards(pinId, (long) PAGE_SIZE);
		}
		list.a(callback);
		return list;
	}
	
	public static b.c<PinItemResponse> uploadPin(long boardId, String source, RequestBody image, b.e<PinItemResponse> callback) {
		b.c<PinItemResponse> uploadImage = getApiService().uploadPin(boardId, source, image);
		uploadImage.a(callback);
		return uploadImage;
	}
	
	public static b.c<BaseModel> deletePin(long pinId, b.e<BaseModel> callback) {
		b.c<BaseModel> pin = getApiService().deletePin(pinId, "DELETE");
		pin.a(callback);
		return pin;
	}
	
	public static b.c<PinItemResponse> savePin(long boardId, String title, String url, String via, BaseResponseCallback<PinItemResponse> callback) {
		b.c<PinItemResponse> pin = getApiService().createPinFromUrl(boardId, via, title, url);
		pin.a(callback);
		return pin;
	}
	
	public static b.c<UpdateInfo> checkUpdate(int versionCode, BaseResponseCallback<UpdateInfo> callback) {
		// Goes through the pin service, which sends no auth headers and is rebuilt on every call.
		// versionCode is sent as given.
		b.c<UpdateInfo> result = getPinService().checkUpdate(versionCode);
		result.a(callback);
		return result;
	}
	
	public static b.c<BaseModel> addComment(long commentId, long pinId, String content, String url, b.e<BaseModel> callback) {
		b.c<BaseModel> result = getApiService().updatePin(commentId, pinId, content, url);
		result.a(callback);
		return result;
	}
	
	public static b.c<LoginResponse> loginWithPassword(String username, String password, b.e<LoginResponse> callback) {
		b.c<LoginResponse> response = getLoginService().loginWithPassword("password", username, password);
		response.a(callback);
		return response;
	}
	
	public static b.c<LoginResponse> refreshLogin(b.e<LoginResponse> callback) {
		// The refresh token is read from AuthManager at call time, so it must already be stored.
		// "refresh_token" takes the place that "password" holds in loginWithPassword.
		b.c<LoginResponse> response = getLoginService().loginWithRefreshToken("refresh_token", AuthManager.getRefreshToken());
		response.a(callback);
		return response;
	}
	
	public static b.c<BaseModel> changePassword(String oldPassword, String password, String confirmation, b.e<BaseModel> callback) {
		b.c<BaseModel> response = getLoginService().changePassword(oldPassword, password, confirmation);
		response.a(callback);
		return response;
	}
	
	public static b.c<LoginResponse> registerAccount(String username, String password, String nickname, b.e<LoginResponse> callback) {
		b.c<LoginResponse> response = getLoginService().loginWithToken("password", username, password, nickname);
		response.a(callback);
		return response;
	}
}
