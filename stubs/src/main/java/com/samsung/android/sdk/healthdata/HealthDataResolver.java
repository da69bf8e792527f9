// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), which is not
// served. It is an outside service: inserted records are kept, by data type, in memory for the
// process as Samsung Health's store on this phone; each insert is answered as successful with the
// count kept. read gives back what the store holds.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthDataResolver {
    /** The records kept, by data type, oldest first. */
    private static final Map<String, List<HealthData>> RECORDS = new HashMap<>();

    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<>();

        private InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }

    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        synchronized (RECORDS) {
            RECORDS.computeIfAbsent(request.dataType, type -> new ArrayList<>()).addAll(request.data);
        }
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL,
                request.data.size()));
    }

    /** The records of the data type kept so far, oldest first. */
    public List<HealthData> read(String dataType) {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS.getOrDefault(dataType, new ArrayList<>()));
        }
    }
}
