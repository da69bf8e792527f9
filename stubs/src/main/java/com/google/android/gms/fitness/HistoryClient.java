// Stand-in for Play Services Fitness (com.google.android.gms.fitness, pre-21 History API), which
// is not served. It is an outside service: the History client keeps every data set inserted, in
// memory for the process as the user's fitness history, and answers each insert with a Task that
// has succeeded. readData gives back what it holds.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class HistoryClient {
    /** The inserted data sets, oldest first. */
    private static final List<DataSet> HISTORY = new ArrayList<>();

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (HISTORY) {
            HISTORY.add(dataSet);
        }
        return Tasks.forResult(null);
    }

    /** The data sets of the type inserted so far, oldest first. */
    public Task<List<DataSet>> readData(DataType dataType) {
        List<DataSet> sets = new ArrayList<>();
        synchronized (HISTORY) {
            for (DataSet set : HISTORY) {
                if (set.getDataType() == dataType) {
                    sets.add(set);
                }
            }
        }
        return Tasks.forResult(sets);
    }
}
