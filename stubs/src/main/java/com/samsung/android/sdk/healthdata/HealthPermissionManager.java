// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), which is not
// served. It is an outside service: a request grants every key asked for, as a user who accepts,
// and Samsung Health remembers the grants for the process; the check answers TRUE for a granted
// key and FALSE for the rest.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    /** The keys the user has granted. */
    private static final Set<PermissionKey> GRANTED = new HashSet<>();

    public enum PermissionType {
        READ,
        WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) {
                return false;
            }
            PermissionKey other = (PermissionKey) o;
            return Objects.equals(dataType, other.dataType) && permissionType == other.permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    public static class PermissionResult extends HealthResultHolder.BaseResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            super(STATUS_SUCCESSFUL, resultMap.size());
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }

    public HealthPermissionManager(HealthDataStore store) {
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> map = new HashMap<>();
        synchronized (GRANTED) {
            for (PermissionKey key : keys) {
                map.put(key, GRANTED.contains(key));
            }
        }
        return map;
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        synchronized (GRANTED) {
            GRANTED.addAll(keys);
        }
        return new HealthResultHolder<>(new PermissionResult(isPermissionAcquired(keys)));
    }
}
