/*
 * Builds the single Retrofit HttpService on first use. It combines an OkHttpClient with 15-second
 * timeouts, an interceptor that can change each request's scheme, host and port, Simple XML
 * conversion, and result callbacks posted to the main thread. getInstance is synchronized, so
 * concurrent first calls build only one service.
 */
package com.android.mumu.watch.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The one Retrofit HttpService. Requests and replies are XML, over HTTPS. The system property
 * "watch.server" (a base URL such as "http://127.0.0.1:8888"), read for each request, sends every
 * request to that server instead, with its scheme.
 */
public class HttpUtils {
    private static final String BASE_URL = "https://api.watch.example:8888/";
    private static HttpService mService;

    public static synchronized HttpService getInstance() {
        // Built once; later calls return the cached service.
        if (mService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on every request, so setting or clearing the property affects later
                        // requests without rebuilding the client.
                        String server = System.getProperty("watch.server");
                        if (server != null && !server.isEmpty()) {
                            // HttpUrl.get throws IllegalArgumentException for a value that is not
                            // an http or https URL.
                            HttpUrl target = HttpUrl.get(server);
                            // Only scheme, host and port change; the request keeps its path and
                            // query, and any path in the property is ignored. A property without a
                            // port gets its scheme's default, 80 or 443.
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(target.scheme())
                                    .host(target.host())
                                    .port(target.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Created once on the main looper, so every Retrofit callback runs on the UI thread.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    // Results are delivered on the main thread (Retrofit's own default on Android)
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(HttpService.class);
        }
        return mService;
    }
}
