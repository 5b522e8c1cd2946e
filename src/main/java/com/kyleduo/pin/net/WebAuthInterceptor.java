/*
 * Installed on the web-host client, this interceptor rebuilds each outgoing request with
 * X-Client-ID and Authorization values fetched from AuthManager at that moment. header() replaces
 * any header of the same name, and the method and body are kept.
 */
package com.kyleduo.pin.net;

import com.kyleduo.pin.cache.AuthManager;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class WebAuthInterceptor implements Interceptor {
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
