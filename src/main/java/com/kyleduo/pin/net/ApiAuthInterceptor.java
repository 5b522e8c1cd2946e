/*
 * Rewrites each request going through the API client so that it carries an X-Client-ID header
 * (client id and secret joined by a colon) and an Authorization header. Both values are read from
 * AuthManager for each request, and the rebuilt request is then passed on down the chain.
 */
package com.kyleduo.pin.net;

import com.kyleduo.pin.cache.AuthManager;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class ApiAuthInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request original = chain.request();
		
		Request request = original.newBuilder()
				.header("X-Client-ID", AuthManager.getClientId() + ":" + AuthManager.getClientSecret())
				.header("Authorization", AuthManager.getAuthorization())
				.method(original.method(), original.body())
				.build();
		
		return chain.proceed(request);
	}
}
