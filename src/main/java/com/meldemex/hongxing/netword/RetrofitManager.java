package com.meldemex.hongxing.netword;

import com.meldemex.hongxing.utils.LocalDataConfigImpl;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The older generation's network layer: ApiService over the backend named by the system property
 * "api.base.url", with the stored token in the "token" header of each call.
 */
public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    private String baseUrl;
    private ApiService apiService;

    /** Built again when the base URL setting changes (a backend started on another port). */
    public synchronized ApiService getApiService() {
        String url = System.getProperty("api.base.url");
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        String token = LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", "");
                        Request request = chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }

    /** Drops the stored token: later calls go out as a guest's. */
    public void resetToken() {
        LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", "");
    }
}
