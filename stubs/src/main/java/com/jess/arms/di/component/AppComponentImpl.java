// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.cache.LruCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hand-written {@link AppComponent}: builds Gson, the OkHttpClient and Retrofit (lazily, on the first
 * service request) from a {@link GlobalConfigModule}. Every accessor returns the same instance.
 */
public final class AppComponentImpl implements AppComponent {

    private final Application mApplication;
    private final GlobalConfigModule mModule;
    private final Gson mGson;
    private final RxErrorHandler mRxErrorHandler;
    private final IRepositoryManager mRepositoryManager;
    private final ImageLoader mImageLoader = new ImageLoader();
    private final Cache.Factory mCacheFactory = new Cache.Factory() {
        @Override
        public <K, V> Cache<K, V> build(CacheType type) {
            return new LruCache<>(type.getMaxSize());
        }
    };
    private Retrofit mRetrofit;

    public AppComponentImpl(Application application, GlobalConfigModule module) {
        mApplication = application;
        mModule = module;
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (module.provideGsonConfiguration() != null) {
            module.provideGsonConfiguration().configGson(application, gsonBuilder);
        }
        mGson = gsonBuilder.create();
        mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(module.provideResponseErrorListener())
                .build();
        mRepositoryManager = new RepositoryManager(this::retrofit);
        AppManager.getAppManager().init(application);
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder okhttp = new OkHttpClient.Builder();
            for (Interceptor interceptor : mModule.provideInterceptors()) {
                okhttp.addInterceptor(interceptor);
            }
            if (mModule.provideOkhttpConfiguration() != null) {
                mModule.provideOkhttpConfiguration().configOkhttp(mApplication, okhttp);
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mModule.provideBaseUrl())
                    .client(okhttp.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .build();
        }
        return mRetrofit;
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return AppManager.getAppManager();
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Gson gson() {
        return mGson;
    }

    @Override
    public Cache.Factory cacheFactory() {
        return mCacheFactory;
    }
}
