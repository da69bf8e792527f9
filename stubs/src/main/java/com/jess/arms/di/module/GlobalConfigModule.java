// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.di.module;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The settings an app hands to the framework: base URL, OkHttp interceptors and configuration, Gson
 * configuration and the listener that receives errors from {@code ErrorHandleSubscriber}.
 */
public final class GlobalConfigModule {

    private final String mBaseUrl;
    private final List<Interceptor> mInterceptors;
    private final OkhttpConfiguration mOkhttpConfiguration;
    private final GsonConfiguration mGsonConfiguration;
    private final ResponseErrorListener mResponseErrorListener;

    private GlobalConfigModule(Builder builder) {
        mBaseUrl = builder.baseUrl;
        mInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        mOkhttpConfiguration = builder.okhttpConfiguration;
        mGsonConfiguration = builder.gsonConfiguration;
        mResponseErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String provideBaseUrl() {
        return mBaseUrl;
    }

    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    @Nullable
    public OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    @Nullable
    public GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    @Nullable
    public ResponseErrorListener provideResponseErrorListener() {
        return mResponseErrorListener;
    }

    /** Last say over the OkHttpClient before it is built. */
    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Last say over the Gson instance before it is built. */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private OkhttpConfiguration okhttpConfiguration;
        private GsonConfiguration gsonConfiguration;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        /**
         * This stub keeps a null or empty URL without a check, so the failure only comes from
         * Retrofit's baseUrl when the first service is requested. MVPArms's builder throws a
         * NullPointerException here at once for an empty URL.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
