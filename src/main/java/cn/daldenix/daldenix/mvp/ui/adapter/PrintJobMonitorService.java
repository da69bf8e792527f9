package cn.daldenix.daldenix.mvp.ui.adapter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import cn.daldenix.daldenix.app.utils.LogUtil;

/**
 * Started before a print job is handed to the PrintManager. It checks the app's print jobs once a
 * second, logs each state change, and stops itself once no job is waiting or printing.
 */
public class PrintJobMonitorService extends Service {

    private static final String TAG = "PrintJobMonitorService";
    private static final long POLL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = this::checkJobs;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(poll);
        // The job is submitted right after this service is started, so the first look waits a
        // poll interval.
        handler.postDelayed(poll, POLL_MS);
        return START_NOT_STICKY;
    }

    private void checkJobs() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        boolean active = false;
        if (printManager != null) {
            for (PrintJob job : printManager.getPrintJobs()) {
                LogUtil.logV(TAG, "print job " + job.getId() + " state " + job.getInfo().getState());
                if (job.getInfo().getState() == PrintJobInfo.STATE_CREATED
                        || job.isQueued() || job.isStarted() || job.isBlocked()) {
                    active = true;
                }
            }
        }
        if (active) {
            handler.postDelayed(poll, POLL_MS);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
