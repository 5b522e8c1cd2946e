/*
 * Builds image URLs by appending a fixed suffix to a key under one base URL. It also downloads
 * images by key through a Retrofit instance and ImageService that are created on first use. Both
 * are cached in static fields with no locking.
 */
package com.kyleduo.pin.net;

import retrofit.Callback;
import retrofit.Retrofit;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.ResponseBody;

public class ImageUrls {

    /**
     * PinApi.host receives the image host, and a slash is appended to its result so the URL
     * builders can append a key directly.
     */
    private static final String BASE_URL = PinApi.host("http://img.hb.aicdn.com") + "/";

    private static Retrofit retrofit;
    private static ImageService imageService;

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = PinApi.createClient();

            // Strips the slash added in BASE_URL, so the base given to Retrofit ends without it
            // while ImageService paths start with /.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL.substring(0, BASE_URL.length() - 1))
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    private static ImageService getImageService() {
        if (imageService == null) {
            imageService = getRetrofit().create(ImageService.class);
        }
        return imageService;
    }

    /**
     * Enqueues the request asynchronously; the callback receives the streamed body.
     */
    public static void loadImage(String urlName, Callback<ResponseBody> callback) {
        getImageService().getImage(urlName).enqueue(callback);
    }

    public static String getSquareThumbUrl(String urlName) {
        return BASE_URL + urlName + "_sq75w";
    }

    public static String getFit320Url(String urlName) {
        return BASE_URL + urlName + "_fw320";
    }

    public static String getFit554Url(String urlName) {
        return BASE_URL + urlName + "_fw554w";
    }

    public static String getOriginalUrl(String urlName) {
        return BASE_URL + urlName;
    }

    public static String getFit192Url(String urlName) {
        return BASE_URL + urlName + "_fw192w";
    }

    private static final String SQUARE_SUFFIX = "_sq";

    private static final String SQUARE_SIZE = "75w";
    private static final String FIT_SUFFIX = "_fw";
    private static final String SIZE_192_SUFFIX = "192w";
    private static final String SIZE_320_SUFFIX = "320";
    private static final String SIZE_554_SUFFIX = "554w";
}
