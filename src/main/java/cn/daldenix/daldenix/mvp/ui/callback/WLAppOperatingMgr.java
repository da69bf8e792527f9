/*
 * Broadcasts device bind, delete and remark events through one shared instance. Listeners register
 * with addIDeviceDelegate and leave with removeIDeviceDelegate. Each on...Success method then
 * calls the matching method on every listener, in the order they were added. Listeners stay
 * registered until they are removed.
 */
package cn.daldenix.daldenix.mvp.ui.callback;

import android.content.Context;

import cn.daldenix.daldenix.mvp.model.entity.BindInfo;

import java.util.ArrayList;
import java.util.Iterator;

//对绑定和删除的通知
public class WLAppOperatingMgr {

    private static final String TAG = "WLAppOperatingMgr";
    private static WLAppOperatingMgr instance = null;
    private static Integer lock = 1;



    /**
     * Creates the instance lazily on the first call, and checks and creates it under a lock so
     * that two threads cannot each make one.
     */
    public static WLAppOperatingMgr shared() {
        synchronized (WLAppOperatingMgr.lock) {
            if (WLAppOperatingMgr.instance == null) {
                WLAppOperatingMgr.instance = new WLAppOperatingMgr();

            }
        }
        return WLAppOperatingMgr.instance;
    }

    private Context context= null;


    private ArrayList<IDeviceOperatingCallback> iDeviceOperatingCallbacks= new ArrayList<>();

    /**
     * A delegate that is already present, compared by equals, is not added again, so each listener
     * gets each event at most once.
     */
    public void addIDeviceDelegate(IDeviceOperatingCallback delegate) {
        boolean isSame=false;
        Iterator<IDeviceOperatingCallback> iterator = iDeviceOperatingCallbacks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(delegate)) {
                isSame=true;
                break;
            }
        }
        if (!isSame) {
            this.iDeviceOperatingCallbacks.add(delegate);
        }
    }

    public void removeIDeviceDelegate(IDeviceOperatingCallback delegate) {
        boolean isSame=false;
        Iterator<IDeviceOperatingCallback> iterator = iDeviceOperatingCallbacks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(delegate)) {
                isSame=true;
                break;
            }
        }
        if (isSame) {
            this.iDeviceOperatingCallbacks.remove(delegate);
        }
    }

    /**
     * Iterates the live list, so a callback must not add or remove delegates during dispatch, or
     * the iterator throws ConcurrentModificationException.
     */
    public void onDelDevSuccess(BindInfo bindInfo){
        for (IDeviceOperatingCallback callback:iDeviceOperatingCallbacks) {
            callback.onDelDevSuccess(bindInfo);
        }
    }
    public void onBindDevSuccess(BindInfo bindInfo){
        for (IDeviceOperatingCallback callback:iDeviceOperatingCallbacks) {
            callback.onBindDevSuccess(bindInfo);
        }
    }

    public void onRemarkDevSuccess(BindInfo bindInfo){
        for (IDeviceOperatingCallback callback:iDeviceOperatingCallbacks) {
            callback.onRemarkDevSuccess(bindInfo);
        }
    }

}
