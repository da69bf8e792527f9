/*
 * Writes single weight, body-fat and heart-rate readings to the Google Fit History API for the
 * signed-in Google account. mFitnessOptions lists read and write access for those three data
 * types. The same options drive the permission check, the permission request and the account used
 * for each insert, so permission has to be granted through requestPermission before a save can
 * succeed. Each save builds a one-point raw data set at the given time and inserts it
 * asynchronously; the outcome is only logged.
 */
package cn.daldenix.daldenix.app.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ICGoogleFitUtil {
    private static final String TAG = "ICGoogleFitUtil";
    private static volatile ICGoogleFitUtil mInstance;

    /**
     * Changing this list changes both what requestPermission asks for and what hasPermissions
     * checks.
     */
    private final FitnessOptions mFitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
            .build();

    public static ICGoogleFitUtil getInstance() {

        if (mInstance == null) {
            synchronized (ICGoogleFitUtil.class) {
                if (mInstance == null) {
                    mInstance = new ICGoogleFitUtil();
                }
            }
        }
        return mInstance;
    }

    public boolean hasPermissions(Activity activity) {
        // With no signed-in account the last account is null and the check reports false.
        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(activity), mFitnessOptions);
    }

    public void requestPermission(int code, Activity activity) {
        // The user's answer arrives in the activity's onActivityResult under the given code.
        GoogleSignIn.requestPermissions(
                activity,
                code,
                GoogleSignIn.getAccountForExtension(activity, mFitnessOptions),
                mFitnessOptions);
    }

    public void saveWeight(Context context, float weight, long measureTime) {
        saveData(context, DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, weight, measureTime);
    }

    public void saveHeart(Context context, float heart) {
        LogUtil.logV(TAG, "heart = " + heart);
        // The calendar is set to now, so the reading is stamped with the current time in
        // milliseconds.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        saveData(context, DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM, heart, cal.getTimeInMillis());
    }

    public void saveBodyFat(Context context, float bodyFat, long measureTime) {
        saveData(context, DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, bodyFat, measureTime);
    }

    private void saveData(Context context, DataType dataType, Field field, float value, long measureTime) {
        // The source is tagged with this app's package and marked as raw data.
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(dataType)
                .setType(DataSource.TYPE_RAW)
                .build();

        DataSet dataSet = DataSet.create(dataSource);
        // Create a data point at the measure time.
        DataPoint dataPoint = dataSet
                .createDataPoint()
                .setTimeInterval(measureTime, measureTime, TimeUnit.MILLISECONDS);
        // The field must belong to the data type; the three public savers each pair a type with
        // its own field.
        dataPoint.getValue(field).setFloat(value);

        // Add data point to the data set then insert it into the History API.
        dataSet.add(dataPoint);
        // The account comes from the same options used for permissions, so an insert without those
        // permissions fails.
        Task<Void> dataSetTask = Fitness.getHistoryClient(
                context,
                GoogleSignIn.getAccountForExtension(context, mFitnessOptions))
                .insertData(dataSet);
        // The listeners only log, so a failed insert never reaches the caller.
        dataSetTask.addOnSuccessListener(aVoid -> LogUtil.logV(TAG, "onSuccess()"))
                .addOnFailureListener(e -> LogUtil.logV(TAG, "onFailure()" + e.getMessage()))
                .addOnCompleteListener(task -> LogUtil.logV(TAG, "onComplete()"));
    }
}
