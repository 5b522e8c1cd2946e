/*
 * Static helpers wrap the HuabanApi, AuthApi and UpdateApi Retrofit interfaces: each one builds a
 * call, enqueues it with the caller's callback and returns it. The API host goes through a lazily
 * cached Retrofit whose client adds ApiAuthInterceptor headers. The web host goes through a cached
 * Retrofit with WebAuthInterceptor and serves the login and password calls. The update host goes
 * through a Retrofit rebuilt on every call with a plain client. Helpers that take a cursor send it
 * only when it is above zero; zero or below asks for the first page.
 */
package com.kyleduo.pin.net;

import android.text.TextUtils;

import retrofit.Retrofit;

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
 * Every helper returns the same object it called enqueue(callback) on, so the caller keeps a handle on
 * the request it started.
 */
public class PinApi {
	
	/**
	 * Count sent with list requests. Most feeds use PAGE_SIZE; fetchUserBoardsPage and
	 * fetchExploreFollowers use BOARD_PAGE_SIZE; follower lists use USER_PAGE_SIZE; the three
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
	 * Sent by fetchExploreInfo in the slot just before PAGE_SIZE.
	 */
	public static final int EXPLORE_PIN_COUNT = 3;
	
	/**
	 * The system property "pin.host", when set, replaces every host above (and the image host).
	 */
	static String host(String url) {
		// This is read on each call, but the cached apiRetrofit and webRetrofit keep the base URL
		// they were built with. A later change to the property reaches only the update and
		// uncached API clients until those fields are reset to null.
		return System.getProperty("pin.host", url);
	}
	
	/**
	 * Filled by createApiRetrofit and createWebRetrofit. Setting one to null makes the next build
	 * use the current host. The service fields apiService and loginService hold their own proxies,
	 * so they must be cleared too before any helper sees the change.
	 */
	public static Retrofit apiRetrofit;
	public static Retrofit webRetrofit;
	
	/**
	 * Every call yields a new client with its own ApiAuthInterceptor. Because the interceptor
	 * reads AuthManager on each request, a cached client picks up new credentials without being
	 * rebuilt.
	 */
	public static OkHttpClient createClient() {
		OkHttpClient client = new OkHttpClient();
		client.interceptors().add(new ApiAuthInterceptor());
		return client;
	}
	
	private static Retrofit createApiRetrofit() {
		// Built only on the first call; later calls return the stored instance whatever pin.host
		// holds by then.
		if (apiRetrofit == null) {
			OkHttpClient client = createClient();
			// RequestBodyConverterFactory is registered before the Gson factory, and Retrofit
			// consults converter factories in registration order, so it gets the first chance at
			// each type.
			apiRetrofit = new Retrofit.Builder().baseUrl(host(HUABAN_API_URL))
					.addConverterFactory(RequestBodyConverterFactory.getInstance())
					.addConverterFactory(retrofit.GsonConverterFactory.create())
					.client(client)
					.build();
		}
		return apiRetrofit;
	}
	
	// not cached, uses its own converter factory
	private static Retrofit createUncachedApiRetrofit() {
		// Builds a new client and instance on every call. It registers GsonConverterFactory alone,
		// without RequestBodyConverterFactory or retrofit.GsonConverterFactory.create().
		OkHttpClient client = createClient();
		return new Retrofit.Builder().baseUrl(host(HUABAN_API_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.client(client)
				.build();
	}
	
	private static Retrofit createPinRetrofit() {
		// A bare client with no interceptor, so update checks carry neither the X-Client-ID nor
		// the Authorization header; a new client and Retrofit are made on each call.
		OkHttpClient client = new OkHttpClient();
		return new Retrofit.Builder().baseUrl(host(PIN_API_URL))
				.addConverterFactory(retrofit.GsonConverterFactory.create())
				.client(client)
				.build();
	}
	
	private static UpdateApi getPinService() {
		return createPinRetrofit().create(UpdateApi.class);
	}
	
	/**
	 * Proxy over the cached apiRetrofit; once set, it is reused even if apiRetrofit is later
	 * replaced.
	 */
	public static HuabanApi apiService;
	
	private static HuabanApi getApiService() {
		if (apiService == null) {
			apiService = createApiRetrofit().create(HuabanApi.class);
		}
		
		return apiService;
	}
	
	/**
	 * Builds a whole new client, Retrofit and proxy per call; only fetchRecommendedPins uses it.
	 */
	private static HuabanApi getUncachedApiService() {
		return createUncachedApiRetrofit().create(HuabanApi.class);
	}
	
	private static Retrofit createWebRetrofit() {
		if (webRetrofit == null) {
			OkHttpClient client = new OkHttpClient();
			// Client for the web host; its interceptor adds the same two headers as the API
			// client, read from AuthManager per request.
			client.interceptors().add(new WebAuthInterceptor());
			webRetrofit = new Retrofit.Builder().baseUrl(host(HUABAN_WEB_URL))
					.addConverterFactory(retrofit.GsonConverterFactory.create())
					.client(client)
					.build();
		}
		
		return webRetrofit;
	}
	
	/**
	 * Filled on the first getLoginService call from webRetrofit and reused afterwards; it backs
	 * the login, refresh and password helpers.
	 */
	public static AuthApi loginService;
	
	private static AuthApi getLoginService() {
		if (loginService == null) {
			loginService = createWebRetrofit().create(AuthApi.class);
		}
		
		return loginService;
	}
	
	public static retrofit.Call<PinList> fetchPinFeed(long since, retrofit.Callback<PinList> callback) {
		retrofit.Call<PinList> list;
		// Example: since 0 calls getAllPins(20); since 9876 calls getAllPins(20, 9876). Negative
		// values also drop the cursor.
		if (since > 0) {
			list = getApiService().getAllPins(PAGE_SIZE, since);
		} else {
			list = getApiService().getAllPins(PAGE_SIZE);
		}
		// enqueue runs the request asynchronously and reports to callback. A Retrofit Call can be
		// executed only once, so a retry needs clone() on the returned object.
		list.enqueue(callback);
		
		return list;
	}
	
	/**
	 * 获取一个Pin的详情
	 */
	public static retrofit.Call<PinInfoResponse> fetchPin(long pinId, retrofit.Callback<PinInfoResponse> callback) {
		retrofit.Call<PinInfoResponse> pinInfo = getApiService().getPin(pinId);
		pinInfo.enqueue(callback);
		return pinInfo;
		
	}
	
	/**
	 * 获取一个分类的Pin
	 */
	public static retrofit.Call<PinList> fetchCategoryPins(String category, long max, retrofit.Callback<PinList> callback) {
		retrofit.Call<PinList> pinList;
		if (max > 0) {
			// The category string goes to getFavoritePins unchanged; max follows the same
			// above-zero rule as fetchPinFeed's since.
			pinList = getApiService().getFavoritePins(category, PAGE_SIZE, max);
		} else {
			pinList = getApiService().getFavoritePins(category, PAGE_SIZE);
		}
		pinList.enqueue(callback);
		return pinList;
	}
	
	/**
	 * 获取一个画板内的信息
	 */
	public static retrofit.Call<BoardInfoResponse> fetchBoard(long boardId, retrofit.Callback<BoardInfoResponse> callback) {
		retrofit.Call<BoardInfoResponse> boardInfoResponseCall = getApiService().getBoard(boardId);
		boardInfoResponseCall.enqueue(callback);
		return boardInfoResponseCall;
	}
	
	/**
	 * 获取一个画板内的所有pin
	 */
	public static retrofit.Call<PinList> fetchBoardPins(long boardId, long max, retrofit.Callback<PinList> callback) {
		retrofit.Call<PinList> list;
		if (max > 0) {
			list = getApiService().getBoardPins(boardId, PAGE_SIZE, max);
		} else {
			list = getApiService().getBoardPins(boardId, PAGE_SIZE);
		}
		list.enqueue(callback);
		return list;
	}
	
	
	/**
	 * 喜欢一个pin
	 */
	public static retrofit.Call<LikeResultInfoResponse> likePin(long pinId, retrofit.Callback<LikeResultInfoResponse> callback) {
		retrofit.Call<LikeResultInfoResponse> likeResultInfo = getApiService().likePin(pinId);
		likeResultInfo.enqueue(callback);
		
		return likeResultInfo;
	}
	
	/**
	 * 取消喜欢一个pin
	 */
	public static retrofit.Call<LikeResultInfoResponse> unlikePin(long pinId, retrofit.Callback<LikeResultInfoResponse> callback) {
		retrofit.Call<LikeResultInfoResponse> likeResultInfo = getApiService().unlikePin(pinId);
		likeResultInfo.enqueue(callback);
		
		return likeResultInfo;
	}
	
	/**
	 * 获得用户信息
	 */
	public static retrofit.Call<UserInfoResponse> fetchUserInfo(long userId, retrofit.Callback<UserInfoResponse> callback) {
		retrofit.Call<UserInfoResponse> userInfoResponse = getApiService().getUser(userId);
		userInfoResponse.enqueue(callback);
		return userInfoResponse;
	}
	
	/**
	 * 查看用户的Pin
	 */
	public static retrofit.Call<PinList> fetchUserPins(long userId, long max, retrofit.Callback<PinList> callback) {
		retrofit.Call<PinList> pinList;
		if (max > 0) {
			pinList = getApiService().getUserPins(userId, PAGE_SIZE, max);
		} else {
			pinList = getApiService().getUserPins(userId, PAGE_SIZE);
		}
		pinList.enqueue(callback);
		return pinList;
	}
	
	/**
	 * 用户画板信息
	 */
	public static retrofit.Call<BoardList> fetchUserBoards(long userId, long max, retrofit.Callback<BoardList> callback) {
		retrofit.Call<BoardList> boardList;
		if (max > 0) {
			boardList = getApiService().getUserBoards(userId, PAGE_SIZE, max);
		} else {
			boardList = getApiService().getUserBoards(userId, PAGE_SIZE);
		}
		boardList.enqueue(callback);
		return boardList;
	}
	
	/**
	 * 用户画板信息
	 */
	public static retrofit.Call<BoardList> fetchUserBoardsPage(long userId, long max, retrofit.Callback<BoardList> callback) {
		retrofit.Call<BoardList> boardList;
		if (max > 0) {
			boardList = getApiService().getUserBoards(userId, BOARD_PAGE_SIZE, max);
		} else {
			boardList = getApiService().getUserBoards(userId, BOARD_PAGE_SIZE);
		}
		boardList.enqueue(callback);
		return boardList;
	}
	
	/**
	 * 用户喜欢的Pin
	 */
	public static retrofit.Call<PinList> fetchUserLikedPins(long userId, long max, retrofit.Callback<PinList> callback) {
		retrofit.Call<PinList> pinList;
		if (max > 0) {
			pinList = getApiService().getUserLikes(userId, PAGE_SIZE, max);
		} else {
			pinList = getApiService().getUserLikes(userId, PAGE_SIZE);
		}
		pinList.enqueue(callback);
		return pinList;
	}
	
	public static retrofit.Call<ExploreList> fetchExploreList(String url, int page, retrofit.Callback<ExploreList> callback) {
		// No cursor is passed, only PAGE_SIZE. page goes through unchanged.
		retrofit.Call<ExploreList> exploreList = getApiService().getFollowingExplores(url, page, PAGE_SIZE);
		exploreList.enqueue(callback);
		return exploreList;
	}
	
	public static retrofit.Call<ExploreInfo> fetchExploreInfo(String identifier, long maxKey, retrofit.Callback<ExploreInfo> callback) {
		retrofit.Call<ExploreInfo> exploreInfo;
		// Example: maxKey 0 requests getExplore(identifier, 3, 20); maxKey 500 adds 500 as a
		// fourth argument.
		if (maxKey > 0) {
			exploreInfo = getApiService().getExplore(identifier, EXPLORE_PIN_COUNT, PAGE_SIZE, maxKey);
		} else {
			exploreInfo = getApiService().getExplore(identifier, EXPLORE_PIN_COUNT, PAGE_SIZE);
		}
		exploreInfo.enqueue(callback);
		return exploreInfo;
	}
	
	public static retrofit.Call<ExploreInfo> fetchExploreFollowers(String identifier, retrofit.Callback<ExploreInfo> callback) {
		// Always asks from cursor 0 with a page of 60, so this helper reaches only the first page
		// of the summary.
		retrofit.Call<ExploreInfo> exploreInfo = getApiService().getExploreSummary(identifier, BOARD_PAGE_SIZE, 0);
		exploreInfo.enqueue(callback);
		return exploreInfo;
	}
	
	public static retrofit.Call<DiscoveryResponse> fetchDiscovery(int page, retrofit.Callback<DiscoveryResponse> callback) {
		// page goes through as given, with no page size attached.
		retrofit.Call<DiscoveryResponse> discovery = getApiService().getDiscovery(page);
		discovery.enqueue(callback);
		return discovery;
	}
	
	public static retrofit.Call<BoardFollowResponse> followBoard(long boardId, retrofit.Callback<BoardFollowResponse> callback) {
		retrofit.Call<BoardFollowResponse> response = getApiService().followBoard(boardId);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<BoardFollowResponse> unfollowBoard(long boardId, retrofit.Callback<BoardFollowResponse> callback) {
		retrofit.Call<BoardFollowResponse> response = getApiService().unfollowBoard(boardId);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<UserInfo> fetchCurrentUser(BaseResponseCallback<UserInfo> callback) {
		// The request takes no arguments; it depends on the Authorization header that the client's
		// interceptor attaches.
		retrofit.Call<UserInfo> currentUser = getApiService().getCurrentUser();
		currentUser.enqueue(callback);
		return currentUser;
	}
	
	public static retrofit.Call<PinInfoResponse> repinPin(long via, long boardId, String text, retrofit.Callback<PinInfoResponse> callback) {
		// createPin takes via, 0L, text, then boardId, which differs from this method's order
		// (via, boardId, text); keep the two in step when editing either.
		retrofit.Call<PinInfoResponse> pinInfo = getApiService().createPin(via, 0L, text, boardId);
		pinInfo.enqueue(callback);
		return pinInfo;
	}
	
	public static retrofit.Call<BaseModel> followExplore(String urlName, retrofit.Callback<BaseModel> callback) {
		retrofit.Call<BaseModel> response = getApiService().followExplore(urlName);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<BaseModel> unfollowExplore(String urlName, retrofit.Callback<BaseModel> callback) {
		retrofit.Call<BaseModel> response = getApiService().unfollowExplore(urlName);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<UserFollowInfo> fetchUserFollowers(long userId, long maxKey, retrofit.Callback<UserFollowInfo> callback) {
		retrofit.Call<UserFollowInfo> userFollowInfo;
		if (maxKey > 0) {
			userFollowInfo = getApiService().getUserFollowers(userId, USER_PAGE_SIZE, maxKey);
		} else {
			userFollowInfo = getApiService().getUserFollowers(userId, USER_PAGE_SIZE);
		}
		userFollowInfo.enqueue(callback);
		return userFollowInfo;
	}
	
	public static retrofit.Call<UserFollowInfo> fetchUserFollowing(long userId, long maxKey, retrofit.Callback<UserFollowInfo> callback) {
		retrofit.Call<UserFollowInfo> userFollowInfo;
		if (maxKey > 0) {
			userFollowInfo = getApiService().getUserFollowing(userId, USER_PAGE_SIZE, maxKey);
		} else {
			userFollowInfo = getApiService().getUserFollowing(userId, USER_PAGE_SIZE);
		}
		userFollowInfo.enqueue(callback);
		return userFollowInfo;
	}
	
	public static retrofit.Call<BaseModel> followUser(long userId, retrofit.Callback<BaseModel> callback) {
		retrofit.Call<BaseModel> response = getApiService().followUser(userId);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<BaseModel> unfollowUser(long userId, retrofit.Callback<BaseModel> callback) {
		retrofit.Call<BaseModel> response = getApiService().unfollowUser(userId);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<BaseModel> deleteBoard(long boardId, retrofit.Callback<BaseModel> callback) {
		// HuabanApi.METHOD_DELETE is passed as an ordinary argument next to the id; deletePin does
		// the same.
		retrofit.Call<BaseModel> request = getApiService().deleteBoard(boardId, HuabanApi.METHOD_DELETE);
		request.enqueue(callback);
		return request;
	}
	
	public static retrofit.Call<CategoriesResponse> fetchCategories(retrofit.Callback<CategoriesResponse> callback) {
		retrofit.Call<CategoriesResponse> categories = getApiService().getCategories();
		categories.enqueue(callback);
		return categories;
	}
	
	public static retrofit.Call<BaseModel> createBoard(String title, String category, String description, retrofit.Callback<BaseModel> callback) {
		retrofit.Call<BaseModel> board;
		// A null or empty description picks the overload without a description, so no empty
		// description is sent. Both branches pass false.
		if (TextUtils.isEmpty(description)) {
			board = getApiService().createBoard(title, category, false);
		} else {
			board = getApiService().createBoard(title, category, description, false);
		}
		
		board.enqueue(callback);
		return board;
	}
	
	public static retrofit.Call<BaseModel> updateBoard(long id, String title, String category, String description, retrofit.Callback<BaseModel> callback) {
		// Unlike createBoard, description is passed as given, so a null or empty value reaches the
		// service too.
		retrofit.Call<BaseModel> board = getApiService().updateBoard(id, title, category, description);
		board.enqueue(callback);
		return board;
	}
	
	public static retrofit.Call<FollowingPinsResponse> fetchFollowingPins(long max_id, retrofit.Callback<FollowingPinsResponse> callback) {
		retrofit.Call<FollowingPinsResponse> list;
		if (max_id > 0) {
			// max_id follows the same rule: only values above zero are sent.
			list = getApiService().getFollowingPins(PAGE_SIZE, max_id);
		} else {
			list = getApiService().getFollowingPins(PAGE_SIZE);
		}
		list.enqueue(callback);
		return list;
	}
	
	public static retrofit.Call<FollowingBoardsResponse> fetchFollowingBoards(long page, retrofit.Callback<FollowingBoardsResponse> callback) {
		// pages start at 1
		if (0 == page) {
			page = 1;
		}
		retrofit.Call<FollowingBoardsResponse> list = getApiService().getFollowingBoards(page, PAGE_SIZE);
		list.enqueue(callback);
		return list;
	}
	
	public static retrofit.Call<SearchPinsResult> searchPins(String query, long page, BaseResponseCallback<SearchPinsResult> callback) {
		// A null or empty query returns null without building or enqueueing a call. The callback
		// is then never invoked, so callers must check the result for null. searchBoards and
		// searchUsers behave the same way.
		if (!TextUtils.isEmpty(query)) {
			retrofit.Call<SearchPinsResult> list = getApiService().searchPins(query, page, SEARCH_PAGE_SIZE);
			list.enqueue(callback);
			return list;
		}
		
		return null;
	}
	
	public static retrofit.Call<SearchBoardsResult> searchBoards(String query, long page, BaseResponseCallback<SearchBoardsResult> callback) {
		if (!TextUtils.isEmpty(query)) {
			retrofit.Call<SearchBoardsResult> list = getApiService().searchBoards(query, page, SEARCH_PAGE_SIZE);
			list.enqueue(callback);
			return list;
		}
		
		return null;
	}
	
	public static retrofit.Call<SearchUsersResult> searchUsers(String query, long page, BaseResponseCallback<SearchUsersResult> callback) {
		if (!TextUtils.isEmpty(query)) {
			retrofit.Call<SearchUsersResult> list = getApiService().searchUsers(query, page, SEARCH_PAGE_SIZE);
			list.enqueue(callback);
			return list;
		}
		
		return null;
	}
	
	public static retrofit.Call<PinList> fetchRecommendedPins(long pinId, long page, BaseResponseCallback<PinList> callback) {
		// Unlike the other paged helpers, page is sent even when 0 or negative. The request goes
		// through a freshly built uncached service.
		retrofit.Call<PinList> list = getUncachedApiService().getRecommendedPins(pinId, page, PAGE_SIZE);
		list.enqueue(callback);
		return list;
	}
	
	public static retrofit.Call<BoardList> fetchRecommendedBoards(long pinId, long max, BaseResponseCallback<BoardList> callback) {
		retrofit.Call<BoardList> list;
		if (max > 0) {
			// Here the cursor sits between pinId and the page size rather than last, as in
			// getRelatedBoards(pinId, max, 20).
			list = getApiService().getRelatedBoards(pinId, max, PAGE_SIZE);
		} else {
			list = getApiService().getRelatedBoards(pinId, PAGE_SIZE);
		}
		list.enqueue(callback);
		return list;
	}
	
	public static retrofit.Call<PinItemResponse> uploadPin(long boardId, String text, RequestBody image, retrofit.Callback<PinItemResponse> callback) {
		// The caller builds the RequestBody; it is passed along with boardId and text without
		// change here.
		retrofit.Call<PinItemResponse> uploadImage = getApiService().uploadPin(boardId, text, image);
		uploadImage.enqueue(callback);
		return uploadImage;
	}
	
	public static retrofit.Call<BaseModel> deletePin(long pinId, retrofit.Callback<BaseModel> callback) {
		retrofit.Call<BaseModel> pin = getApiService().deletePin(pinId, HuabanApi.METHOD_DELETE);
		pin.enqueue(callback);
		return pin;
	}
	
	public static retrofit.Call<PinItemResponse> savePin(long boardId, String imageUrl, String link, String text, BaseResponseCallback<PinItemResponse> callback) {
		// Parameters arrive as (boardId, imageUrl, link, text), but createPinFromUrl takes
		// (boardId, text, imageUrl, link); the reordering here must match the interface.
		retrofit.Call<PinItemResponse> pin = getApiService().createPinFromUrl(boardId, text, imageUrl, link);
		pin.enqueue(callback);
		return pin;
	}
	
	public static retrofit.Call<UpdateInfo> checkUpdate(int versionCode, BaseResponseCallback<UpdateInfo> callback) {
		// Goes to the update host over the plain client from createPinRetrofit, with versionCode
		// as the only argument.
		retrofit.Call<UpdateInfo> result = getPinService().checkUpdate(versionCode);
		result.enqueue(callback);
		return result;
	}
	
	public static retrofit.Call<BaseModel> editPin(long pinId, long boardId, String text, String link, retrofit.Callback<BaseModel> callback) {
		// pinId, boardId, text and link are forwarded in the order they arrive.
		retrofit.Call<BaseModel> result = getApiService().updatePin(pinId, boardId, text, link);
		result.enqueue(callback);
		return result;
	}
	
	public static retrofit.Call<LoginResponse> loginWithPassword(String username, String password, retrofit.Callback<LoginResponse> callback) {
		// The literal "password" is sent as the first argument, ahead of the credentials; this
		// call uses the web client, not the API one.
		retrofit.Call<LoginResponse> response = getLoginService().loginWithPassword("password", username, password);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<LoginResponse> refreshLogin(retrofit.Callback<LoginResponse> callback) {
		// The refresh token is read from AuthManager when this method runs, not when the request
		// is sent; the first argument is the literal "refresh_token".
		retrofit.Call<LoginResponse> response = getLoginService().loginWithRefreshToken("refresh_token", AuthManager.getRefreshToken());
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<BaseModel> changePassword(String oldPassword, String password, String confirmation, retrofit.Callback<BaseModel> callback) {
		// Routed through the web login service, so it carries WebAuthInterceptor's headers and
		// goes to the web host rather than the API host.
		retrofit.Call<BaseModel> response = getLoginService().changePassword(oldPassword, password, confirmation);
		response.enqueue(callback);
		return response;
	}
	
	public static retrofit.Call<LoginResponse> loginWithToken(String token, String uid, String service, retrofit.Callback<LoginResponse> callback) {
		// Sends the literal "password" first, as loginWithPassword does, followed by token, uid
		// and service in the order received.
		retrofit.Call<LoginResponse> response = getLoginService().loginWithToken("password", token, uid, service);
		response.enqueue(callback);
		return response;
	}
}
