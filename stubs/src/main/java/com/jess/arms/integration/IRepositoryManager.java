// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

/** Hands out the app's Retrofit services. */
public interface IRepositoryManager {

    /** @return the Retrofit implementation of {@code service}, one instance per interface */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
