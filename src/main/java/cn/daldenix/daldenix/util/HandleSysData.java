/*
 * Merges a login or registration response from the server into the local database. Weight records
 * come first: live ones get a data id, pound value and body values filled in where missing and are
 * saved in one batch, while those flagged deleted are removed locally. Unless forced, the device
 * part runs only when both the device list and the bind list are present. A bind list wipes the
 * local devices, bindings and products and drops their MACs from the device manager before
 * products, devices and bindings are saved again. Products are mapped by id before devices and
 * devices by device_id before bindings, because each later step fills its fields from the earlier
 * map.
 */
package cn.daldenix.daldenix.util;

import android.text.TextUtils;

import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HandleSysData {

    private static final String TAG = "HandleSysData";

    /**
     * isSysForce lets the device part run even when the device list or the bind list is null;
     * without it, either one missing ends the call after the weights.
     */
    public static void sysBindDevices(RegisterOrLoginResponse response, boolean isSysForce,
                               AccountInfo accountInfo) {

        if (response == null) return;
        //如果有体重数据的话，更新到本地库
        if(response.getWeight_list() != null && response.getWeight_list().size() > 0) {
            if(accountInfo == null) {
                accountInfo = AccountHelper.loadAccount();
            }
            List<WeightInfo> weightListServer = response.getWeight_list();
            ArrayList<WeightInfo> socketWeightInfoList = new ArrayList<>();
            for (WeightInfo weightInfo : weightListServer) {
                weightInfo.setUid(accountInfo.getUid());
                if(weightInfo.getIs_deleted() == 0) {

                    //没有数据id时，用测量时间作为数据id
                    if (StringUtils.isEmpty(weightInfo.getData_id())) {
                        // A record with no data id uses its measured time as the id and is marked
                        // with synchronize 1.
                        weightInfo.setSynchronize(1);
                        weightInfo.setData_id(String.valueOf(weightInfo.getMeasured_time()));
                    }
                    // Fills the pound value from kilograms at 2.2046226 lb per kg only when the
                    // server sent exactly zero.
                    if (weightInfo.getWeight_lb() == 0.0000) {
                        weightInfo.setWeight_lb(weightInfo.getWeight_kg()*2.2046226);
                    }
                    //服务器没有bmi对应数值的话，本地重新计算
                    if(weightInfo.getSuid() >0 && weightInfo.getBmi() < 1) {
                        User user = GreenDaoManager.loadUser(weightInfo.getUid(),weightInfo.getSuid());
                        ElectrodeInfo impWeightItem = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
                        if(user != null) {
                            if(accountInfo == null) {
                                DataUtil.reCalcWtAndSave(weightInfo,user,1,impWeightItem);
                            }else {
                                DataUtil.reCalcWtAndSave(weightInfo, user, accountInfo.getBfa_type(), impWeightItem);
                            }
                        }
                    }
                    TimeFormatUtil.AddAvgKey(weightInfo);
                    socketWeightInfoList.add(weightInfo);
                }else {
                    //服务器标记为已删除的数据，本地有就删除掉
                    GreenDaoManager.delWeightDataByDataId(weightInfo.getData_id());
                }
            }
            // Every kept record is written in one transaction; a record whose key already exists
            // is replaced rather than duplicated.
            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(socketWeightInfoList);
        }

        if (!isSysForce && (response.getDevices() == null|| response.getBind_device() == null)) return;
        LogUtil.logV(TAG, "sysBindDevices() doing");

        // A non-null bind list, even an empty one, triggers a full replacement. The current
        // bindings are read before deletion so their MACs can be removed from WLDeviceMgr, and
        // bindings with no MAC are skipped there.
        if (response.getBind_device() != null) {
            List<BindInfo> bindInfoList = GreenDaoManager.loadAccountBindDevices(SpHelper.getUid());
            if(bindInfoList != null) {
                List<ICDevice> icDeviceList = new ArrayList<ICDevice>();
                for (BindInfo bindInfo : bindInfoList) {
                    ICDevice icDevice = new ICDevice();

                    if (bindInfo.getMac() != null) {
                        icDevice.setMacAddr(bindInfo.getMac());
                        icDeviceList.add(icDevice);
                    }

                }

                WLDeviceMgr.shared().removeDevices(icDeviceList);
            }
            GreenDaoManager.delAllDevices();
            GreenDaoManager.delBindAll();
            GreenDaoManager.getInstance().getDaoSession().getProductInfoDao().deleteAll();
        }
        // Products flagged deleted are neither saved nor mapped, so devices that point at them get
        // no product data.
        HashMap<String, ProductInfo> productMaps = new HashMap<>();
        if (response.getProducts()!=null){
            for (ProductInfo productInfo : response.getProducts()) {
                if(productInfo.getIs_deleted() != 0) continue;
                productMaps.put(productInfo.getId(), productInfo);
                GreenDaoManager.saveOrUpdateProductEntity(productInfo);
            }
        }

        List<DeviceInfo> devices = response.getDevices();
        HashMap<String, DeviceInfo> devMaps = new HashMap<>(16);
        ProductInfo pInfo;
        if (devices != null) {
            for (DeviceInfo device : devices) {
                // device_id falls back to id, and an empty mac is built from mac_ble.
                if (TextUtils.isEmpty(device.getDevice_id())) {
                    device.setDevice_id(device.getId());
                }
                if (TextUtils.isEmpty(device.getMac()) && !TextUtils.isEmpty(device.getMac_ble())) {
                    device.setMac(CalcUtil.formatStringToMac(device.getMac_ble()));
                }
                if(!TextUtils.isEmpty(device.getProduct_id()) && productMaps.containsKey(device.getProduct_id())) {
                    pInfo = productMaps.get(device.getProduct_id());
                }else {
                    pInfo = null;
                }

                // With a known product the type comes from it, but becomes 12 with communication
                // type 1 when the device has both a mac and an sn, and 12 for the one listed
                // model.
                if (pInfo != null) {
                    if (TextUtils.isEmpty(device.getModel())) {
                        device.setModel(pInfo.getModel());
                    }

                    device.setDevice_type(pInfo.getDevice_type());
                    if (!TextUtils.isEmpty(device.getMac()) && !TextUtils.isEmpty(device.getSn())) {
                        device.setDevice_type(12);
                        device.setCommunication_type(1);
                    }
                    // 人体脂肪称区分
                    if ("FI2107ULB".equals(pInfo.getModel())) {
                        device.setDevice_type(12);
                    }
                }


                // Keyed by device_id, so a later device with the same id replaces an earlier one
                // in the map.
                devMaps.put(device.getDevice_id(), device);

            }
        }

        if (response.getDevices()!=null&&response.getDevices().size()>0){
            // Saves the whole device list from the response, including devices no binding refers
            // to.
            GreenDaoManager.saveOrUpdateDvs(response.getDevices());// 本地数据库保存设备信息
        }


        List<BindInfo> bindList = response.getBind_device();
        if (bindList != null) {
            DeviceInfo dInfo;
            for (BindInfo bind : bindList) {
                // Bindings flagged deleted, and bindings whose device_id is not in the device map,
                // are not saved.
                if(bind.getIs_deleted() != 0) {
                    continue;
                }


                if(!TextUtils.isEmpty(bind.getDevice_id()) && devMaps.containsKey(bind.getDevice_id())) {
                    dInfo = devMaps.get(bind.getDevice_id());
                }else {
                    dInfo = null;
                }


                if (dInfo != null) {


                    // A binding with no name takes the device's name; type, mac and communication
                    // type always come from the device. Device type 0 or 1 turns on the no-BFR
                    // tips flag.
                    if (TextUtils.isEmpty(bind.getName())) {
                        bind.setName(dInfo.getName());
                    }
                    bind.setType(dInfo.getDevice_type());
                    bind.setMac(dInfo.getMac());
                    bind.setCommunicationType(dInfo.getCommunication_type());
                    if (dInfo.getDevice_type() == 0 || dInfo.getDevice_type() == 1) {
                        SpHelper.showNoBfrTips(true);
                    }
                    GreenDaoManager.saveOrUpdateBindDevice(bind);
                }
            }
        }
    }

}
