// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.integration.cache;

import androidx.annotation.Nullable;

/** A bounded key-value store that activities and fragments hand out through provideCache(). */
public interface Cache<K, V> {

    @Nullable
    V get(K key);

    /** @return the value previously stored under key, or null */
    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    void clear();

    interface Factory {
        <K, V> Cache<K, V> build(CacheType type);
    }
}
