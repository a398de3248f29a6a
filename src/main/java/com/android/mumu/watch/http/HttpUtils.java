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
 * The one Retrofit HttpService. Requests and replies are XML. The system property "watch.server"
 * ("host:port"), read for each request, sends every request to that server instead.
 */
public class HttpUtils {
    private static final String BASE_URL = "http://api.watch.example:8888/";
    private static HttpService mService;

    public static synchronized HttpService getInstance() {
        if (mService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String server = System.getProperty("watch.server");
                        if (server != null && !server.isEmpty()) {
                            int i = server.lastIndexOf(':');
                            HttpUrl url = request.url().newBuilder()
                                    .host(server.substring(0, i))
                                    .port(Integer.parseInt(server.substring(i + 1)))
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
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
