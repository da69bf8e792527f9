/*
 * Local-database layer for accounts, sub-users, bound devices, body measurements, height, ruler,
 * electrode, balance, translation, feedback and food data, built on one greenDAO session. The
 * singleton opens that session in init, and every static helper reaches it through
 * getInstance().getDaoSession(), so init must run before any helper is called or the null session
 * throws. Most measurement queries filter on account uid plus sub-user suid, drop zero values with
 * gt(0), and sort on measured_time in epoch seconds. Weight records are grouped into week, month
 * and year AvgInfo rows through putOrSetMap and saveAvgMap. Translations are kept in an in-memory
 * map that getCurTrans fills lazily.
 */
package cn.daldenix.daldenix.dao;

import android.app.Application;
import android.text.TextUtils;

import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.AvgInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.FoodInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.LanguageInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.TranslationInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.UserSettingEntity;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionMsg;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import timber.log.Timber;

/**
 * All data methods are static, and the one instance exists only to hold the session and the
 * translation cache.
 */
public class GreenDaoManager {

    /**
     * Stays null until init succeeds, and every static helper dereferences it through
     * getDaoSession().
     */
    private DaoSession daoSession;
    /**
     * Becomes true only after a session is created, so a second init call reuses the existing
     * session instead of opening the database again. If getWritableDb throws, the flag stays false
     * and a later call tries again.
     */
    private boolean isInited;

    /**
     * Private so the holder class is the only place that constructs the instance.
     */
    private GreenDaoManager() {
    }

    /**
     * Key-to-text map for the current language. Null means it has not been loaded yet. getCurTrans
     * returns this map as it is without checking the language, so a language change needs
     * resetTransMap or setCurTranslation to take effect.
     */
    private HashMap<String, String> translationList;

    /**
     * Builds the upgrade helper from the application context, a fixed database name and a null
     * cursor factory. It then takes a writable database and wraps it in DaoMaster to create the
     * single session that all helpers share.
     */
    public void init(Application application) {
        if (!isInited) {
            GreendaoUpgradeHelper helper = new GreendaoUpgradeHelper(application, "welland-db", null);
            Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
            isInited = true;
        }
    }

    /**
     * The holder idiom creates the instance lazily: the JVM initialises the nested class on first
     * use, and class initialisation is thread-safe.
     */
    public static GreenDaoManager getInstance() {
        return GreenDaoManagerHolder.sInstance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Its only purpose is to defer construction until getInstance first touches sInstance.
     */
    private static final class GreenDaoManagerHolder {
        private static final GreenDaoManager sInstance = new GreenDaoManager();
    }

    private ArrayList<LanguageInfo> languageList;

    /**
     * 查询用户信息，只保留第一条记录，其余重复记录删除
     */
    public static User loadUser(long uid, long suid) {
        // This is the lookup used by saveOrUpdateUser, so every save also trims duplicate (uid,
        // suid) rows.
        Log.i("加载用户", uid + "---" + suid);
        // Both uid and suid must match. No ordering is given, so the row that is kept is whichever
        // one the database returns first.
        QueryBuilder<User> where = getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid), UserDao.Properties.Suid.eq(suid));
        List<User> list = where.build().list();
        if (list.size() > 0) {
            Log.i("加载用户", list.get(0).toString());
            User user = null;
            // Index 0 is kept and every later index is deleted. For example, three matching rows
            // return row 0, and rows 1 and 2 are removed from the table as a side effect of this
            // read.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    user = list.get(i);
                    continue;
                }
                // Deletes use the entity key, so each duplicate is removed separately rather than
                // in one transaction.
                getInstance().getDaoSession().getUserDao().delete((list.get(i)));
            }
            return user;
        } else {
            Log.i("加载用户", "---结果0");
            return null;
        }
    }

    /**
     * Deletes by the entity's primary key, so the user must already have been loaded or saved with
     * an id.
     */
    public static void delUser(User user) {
        getInstance().getDaoSession().getUserDao().delete(user);
    }

    /**
     * Clears the user table for every account, not just the current one.
     */
    public static void delAllUser() {
        getInstance().getDaoSession().getUserDao().deleteAll();
    }

    /**
     * One transaction replaces rows whose primary key already exists and inserts the rest. A null
     * list fails at the log call before any write.
     */
    public static void saveOrUpdateUsers(List<User> list) {
        Log.i("saveOrUpdateUsers", list.size() + " ");
        getInstance().getDaoSession().getUserDao().insertOrReplaceInTx(list);
    }

    /**
     * Returns every settings row for the account uid, most recently updated first, with no
     * sub-user filter.
     */
    public static List<UserSettingEntity> loadUsetting(long uid) {
        QueryBuilder<UserSettingEntity> lsList = getInstance().getDaoSession().getUserSettingEntityDao().queryBuilder()
                .where(UserSettingEntityDao.Properties.Uid.eq(uid)).orderDesc(UserSettingEntityDao.Properties.Updated_at);
        List<UserSettingEntity> list = lsList.build().list();
        return list;
    }

    /**
     * Upsert keyed on (uid, suid) rather than on the primary key: loadUser also removes
     * duplicates.
     */
    public static void saveOrUpdateUser(User user) {
        LogUtil.logV("saveOrUpdateUser", user.toString());
        User loadUser = loadUser(user.getUid(), user.getSuid());
        if (loadUser != null) {
            // Copying the stored row id onto the incoming object is what makes update() target the
            // existing row. Without it, update has no key to match.
            user.setId(loadUser.getId());
            getInstance().getDaoSession().getUserDao().update(user);
        } else {
            getInstance().getDaoSession().getUserDao().insert(user);
        }
    }

    /**
     * Returns the row id that greenDAO assigned on insert, with no duplicate check on uid and
     * suid.
     */
    public static long insertUser(User user) {
        Log.i("insertUser", user.toString());
        return getInstance().getDaoSession().getUserDao().insert(user);
    }

    /**
     * A null or empty id returns null before any query runs. When several devices share the id,
     * the first row the database returns wins.
     */
    public static DeviceInfo loadDeviceByDeviceId(String device_id) {
        if (TextUtils.isEmpty(device_id)) {
            return null;
        }
        Query<DeviceInfo> build = getInstance().getDaoSession().getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.Device_id.eq(device_id)).build();
        if (build == null) {
            return null;
        }
        List<DeviceInfo> d = build.list();
        if (d != null && d.size() > 0) {
            return d.get(0);
        }
        return null;
    }

    /**
     * Resolves the binding for (uid, mac), then loads the device named by that binding's
     * device_id.
     */
    public static DeviceInfo loadDeviceByBindInfoDeviceID(long uid, String strMac) {
        DeviceInfo deviceInfo = null;
        BindInfo info = loadBindInfoByMac(uid, strMac);
        if (info != null && !TextUtils.isEmpty(info.getDevice_id())) {
            String deviceID = info.getDevice_id();
            deviceInfo = loadDeviceByDeviceId(deviceID);
            // Name and mac are copied from the binding only where the device's own field is empty,
            // and only on the returned object; nothing is saved. For example, a device with no
            // name bound as "Scale" comes back named "Scale".
            if (deviceInfo != null && TextUtils.isEmpty(deviceInfo.getName()) && !TextUtils.isEmpty(info.getName())) {
                deviceInfo.setName(info.getName());
            }
            if (deviceInfo != null && TextUtils.isEmpty(deviceInfo.getMac())) {
                deviceInfo.setMac(info.getMac());
            }
        }
        return deviceInfo;
    }

    /**
     * Matches the string argument against the Id column, unlike loadDeviceByDeviceId, which
     * matches the device_id column.
     */
    public static DeviceInfo loadNewDevById(String device_id) {
        List<DeviceInfo> list = getInstance().getDaoSession().getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.Id.eq(device_id)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Despite the method name, the argument is compared with the product Id column. greenDAO's
     * unique() returns null when no row matches and throws when several match.
     */
    public static ProductInfo loadProductByDeviceId(String productId) {
        ProductInfo productInfo = getInstance().getDaoSession().getProductInfoDao().queryBuilder()
                .where(ProductInfoDao.Properties.Id.eq(productId)).build().unique();
        return productInfo;
    }

    /**
     * Lists every sub-user row stored under the account, in database order.
     */
    public static List<User> loadAccountUserList(long uid) {
        return getInstance().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * At most one account row per uid is expected, because unique() throws on several matches.
     */
    public static AccountInfo loadAccountInfo(long uid) {
        AccountInfoDao accountInfoDao = getInstance().getDaoSession().getAccountInfoDao();
        AccountInfo account = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Uid.eq(uid)).build().unique();
        if (account == null) {
            // 清除缓存后重新查询
            accountInfoDao.detachAll();
            // Both the first and the second lookup return null when no row exists for the uid.
            account = getInstance().getDaoSession().getAccountInfoDao().queryBuilder().where(AccountInfoDao.Properties.Uid.eq(uid)).build().unique();
        }
        return account;
    }

    /**
     * Looks up the account by exact email text, and unique() allows at most one match.
     */
    public static AccountInfo loadAccountInfoByEmail(String email) {
        return getInstance().getDaoSession().getAccountInfoDao().queryBuilder().where(AccountInfoDao.Properties.Email.eq(email)).build().unique();
    }

    /**
     * Returns every device binding of the account, in database order.
     */
    public static List<BindInfo> loadAccountBindDevices(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * Counts the account's bindings, leaving out those whose device record has a serial of exactly
     * 12 characters. The device lookup runs once per binding.
     */
    public static int getBindListExceptWifiBlueDeviceSize(long uid) {
        List<BindInfo> list = loadAccountBindDevices(uid);
        if (list != null && list.size() > 0) {
            List<BindInfo> newList = new ArrayList<>();
            for (BindInfo info : list) {
                DeviceInfo deviceInfo = loadDeviceByDeviceId(info.getDevice_id());
                // A binding whose device row is missing or has a null serial is still counted. For
                // example, three bindings where one device has a 12-character serial give 2.
                if (deviceInfo != null && deviceInfo.getSn() != null
                        && deviceInfo.getSn().length() == 12) {//sn为12位的设备不计入
                    continue;
                }
                newList.add(info);
            }
            int size = newList.size();
            LogUtil.logV("GreenDaoManager", "getBindListExceptWifiBlueDeviceSize  :" + size);
            return size;
        }
        return 0;
    }

    /**
     * Reads the uid of the signed-in account from SpHelper, then returns true as soon as any
     * binding has type 0 or 1.
     */
    public static boolean isHadWeightDevice() {
        List<BindInfo> bindInfos = loadAccountBindDevices(SpHelper.getUid());
        if (bindInfos == null) {
            return false;
        }
        for (BindInfo bindInfo : bindInfos) {
            if (bindInfo.getType() == 0 || bindInfo.getType() == 1) {
                return true;
            }
        }
        return false;
    }

    public static List<BindInfo> loadAccountBindDevicesOrderDesc(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder().orderDesc(BindInfoDao.Properties.Updated_at).where(BindInfoDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * Uses the same newest-updated_at-first query as loadAccountBindDevicesOrderDesc and keeps
     * only its head. It returns null when the account has no bindings.
     */
    public static BindInfo loadAccountLastBindDevices(long uid) {
        List<BindInfo> list = getInstance().getDaoSession().getBindInfoDao().queryBuilder().orderDesc(BindInfoDao.Properties.Updated_at).where(BindInfoDao.Properties.Uid.eq(uid)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns only bindings of type 7 for the account.
     */
    public static List<BindInfo> loadHeightDevices(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.eq(7)).build().list();
    }

    /**
     * A null or empty mac returns null without querying.
     */
    public static BindInfo loadBindInfoByMac(long uid, String strMac) {
        if (TextUtils.isEmpty(strMac)) {
            return null;
        }
        List<BindInfo> list = loadDeviceByMac(uid, strMac);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Takes the last row of an unordered result, so with duplicate bindings for one mac the
        // database's ordering decides which one is returned.
        return list.get(list.size() - 1);
    }


    //判断是否是有体脂秤的设备
    public static boolean isHadFatDevice() {
        // Walks the signed-in account's bindings. It returns true for the first device with
        // communication_type 1 and device_type 2, 3, 5 or 12.
        List<BindInfo> bindInfoList = loadAccountBindDevices(SpHelper.getUid());
        for (BindInfo info : bindInfoList) {
            DeviceInfo deviceInfo = loadDeviceByDeviceId(info.getDevice_id());
            if (deviceInfo != null && deviceInfo.getCommunication_type() == 1
                    && (deviceInfo.getDevice_type() == 2 || deviceInfo.getDevice_type() == 12
                    || deviceInfo.getDevice_type() == 3 || deviceInfo.getDevice_type() == 5)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Matches DeviceInfo rows on their own uid column rather than going through the bindings.
     */
    public static List<DeviceInfo> loadAccountDevices(long uid) {
        return getInstance().getDaoSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * Type 4 bindings only. loadDevices takes the complement, so together the two cover every
     * binding whose type is not null.
     */
    public static List<BindInfo> loadRulers(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.eq(4)).build().list();
    }

    /**
     * SQL != excludes rows whose type is NULL, so those rows are in neither this list nor
     * loadRulers.
     */
    public static List<BindInfo> loadDevices(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.notEq(4)).build().list();
    }

    /**
     * Can return several bindings for the same mac. Callers choose between the first and the last.
     */
    public static List<BindInfo> loadDeviceByMac(long uid, String mac) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Mac.eq(mac)).build().list();
    }


    /**
     * Searches across all accounts and returns the last match, whereas loadBindDeviceByMac returns
     * the first.
     */
    public static BindInfo loadBindInfoByMac(String mac) {
        List<BindInfo> list = getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Mac.eq(mac)).build().list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    /**
     * Returns the newest `limit` records of the sub-user that have a positive weight.
     */
    public static List<WeightInfo> loadWeightData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }


    /**
     * Matches the account's positive-weight records whose measured_time falls between the two
     * fixed second values. Both bounds are inclusive, and suid is not filtered.
     */
    public static List<WeightInfo> loadWeightBt107(long uid) {
//        1545148800 2018年12月19日星期三 00:00:00
//        1547395200 2019年01月14日星期一 00:00:00
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Measured_time.between(1545148800, 1547395200), WeightInfoDao.Properties.Weight_kg.gt(0)).build().list();
    }


    /**
     * App_ver is compared as text in SQL, character by character. For example "1.8.2" matches,
     * while "1.9.0" itself does not because the test is strictly less-than.
     */
    public static List<WeightInfo> loadT8V1Weight(long uid, String deviceId) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Device_id.eq(deviceId), WeightInfoDao.Properties.App_ver.lt("1.9.0"), WeightInfoDao.Properties.Weight_kg.gt(0)).build().list();
    }

    /**
     * Covers every sub-user of the account, with no ordering.
     */
    public static List<WeightInfo> loadWeight(long uid) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Weight_kg.gt(0)).build().list();
    }

    /**
     * Runs the same query as loadWeightData and gives the same result for the same arguments.
     */
    public static List<WeightInfo> loadCompareWeightData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Covers all sub-users of the account, newest measurement first, with no limit.
     */
    public static List<WeightInfo> loadWeightDataByUid(long Uid) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(Uid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * The cmd value picks the metric column that must be positive. Every branch filters on uid and
     * suid, sorts newest first and applies the limit. A cmd with no case returns null.
     */
    public static List<WeightInfo> loadCurrentData(long uid, long suid, int cmd, int limit, User mUser) {
        List<WeightInfo> weightInfos = null;
        switch (cmd) {
            case 4:
                // Case 4 keys on weight; the cases that follow each key on one other metric
                // column.
                weightInfos = getInstance().getDaoSession().getWeightInfoDao()
                        .queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 5:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 6:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 7:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 8:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 9:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 81:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bodyage.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 80:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bm.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 88:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Pp.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 85:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Sfr.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();

                break;
            case 84:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Uvi.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();

                break;
            case 83:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rom.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                // Case 83 also fills romkg in memory from weight and rom. For example, 70 kg at
                // rom 40 gives 70 × 40 / 100 = 28. The value is not written back.
                if (weightInfos != null) {
                    for (WeightInfo weightInfo : weightInfos) {
                        double romkg = weightInfo.getWeight_kg() * weightInfo.getRom() / 100;
                        weightInfo.setRomkg(romkg);
                    }
                }
                break;
            case 86:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Hr.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                break;
            case 87:
                // Cases 86 and 87 run the same heart-rate query. Only 87 adds hrIndex, which reads
                // mUser's height, so mUser must be non-null for cmd 87.
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Hr.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                if (weightInfos != null) {
                    for (WeightInfo weightInfo : weightInfos) {
                        weightInfo.setHrIndex(NewHealthRange.getHeartHealthValue(weightInfo.getHr(), mUser.getHeight(), weightInfo.getWeight_kg()));
                    }
                }

                break;
            case 89:
                weightInfos = getInstance().getDaoSession().getWeightInfoDao().
                        queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0)).
                        orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
                if (weightInfos != null) {
                    for (WeightInfo weightInfo : weightInfos) {
                        // Subtracts the fat share from the weight. For example, 70 kg at bfr 20
                        // gives 70 − 14 = 56, stored in memory only.
                        double noBfr = weightInfo.getWeight_kg() - (weightInfo.getWeight_kg() * weightInfo.getBfr() / 100);
                        weightInfo.setNoBfr(noBfr);
                    }
                }
                break;
        }

        return weightInfos;
    }

    /**
     * Both bfr and rosm must be positive, so records without a fat reading are skipped even when
     * they have rosm.
     */
    public static List<WeightInfo> loadRosm(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().
                queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Rosm.gt(0)).
                orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Requires positive bfr and rom. This is the source list that loadRom_Ko recomputes rosm on.
     */
    public static List<WeightInfo> loadRom(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().
                queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Rom.gt(0)).
                orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * 加载肌肉量，如果需要，用韩国公式重新计算
     */
    public static List<WeightInfo> loadRom_Ko(long uid, long suid, int limit, User mUser) {
        // The language is read once for the whole list. Each record is cloned before rosm is
        // overwritten, so the entities returned by the query keep their stored values.
        String language = SpHelper.getLanguage();
        List<WeightInfo> weightInfos = loadRom(uid, suid, limit);
        List<WeightInfo> newWtInfo = new ArrayList<>();
        if (weightInfos != null) {
            for (WeightInfo weightInfo : weightInfos) {
                boolean bTeamKo = KoreaUtil.translateAppVer(weightInfo.getApp_ver());
                WeightInfo ongWeightInfo = DataUtil.cloneWt(weightInfo);//拷贝一份，不修改原始数据
                // The electrode row is looked up by the record's imp_data_id. A null id gives a
                // null electrode info through loadElectrodeInfo's guard.
                ElectrodeInfo eleInfo = loadElectrodeInfo(ongWeightInfo.getImp_data_id());
                // goNewCal runs for every record, but the KoreaUtil branch is taken only when it
                // and the app-version test from translateAppVer both return true.
                if (KoreaUtil.goNewCal(language, weightInfo, eleInfo) && bTeamKo) {
                    //韩国公式
                    int[] socreAry = new int[2];
                    double romValue = KoreaUtil.get8eleBsrContain(mUser, weightInfo, eleInfo, socreAry);
                    ongWeightInfo.setRosm(romValue);
                } else {
                    // Fallback formula. For example, rom 40 and weight 70 give 40 × 70 / 100 ×
                    // 0.577 = 16.156.
                    double rom = ongWeightInfo.getRom() * ongWeightInfo.getWeight_kg() / 100 * 0.577;
                    ongWeightInfo.setRosm(rom);
                }
                newWtInfo.add(ongWeightInfo);
            }
        }
        // Always returns a list, which is empty when no record matched.
        return newWtInfo;
    }

    /**
     * The argument is divided by 1000 before comparing, so it is treated as milliseconds. For
     * example, 1,700,000,000,000 becomes 1,700,000,000 seconds. Matching records are strictly
     * later and are sorted oldest first.
     */
    public static List<WeightInfo> loadWeightDataTimeLimit(long uid, long suid, long time_second) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(time_second / 1000), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderAsc(WeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Returns the sub-user's records whose synchronize flag equals 1, the value these loaders
     * treat as not yet synchronised.
     */
    public static List<WeightInfo> loadWeightDataNotSyn(long uid, long suid) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Synchronize.eq(1)).build().list();
    }

    /**
     * Same synchronize == 1 test as loadWeightDataNotSyn, applied to ruler (BustInfo) rows.
     */
    public static List<BustInfo> loadRulerDataNotSyn(long uid, long suid) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder().where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid), BustInfoDao.Properties.Synchronize.eq(1)).build().list();
    }

    /**
     * Returns the newest `limit` records with a positive BMI. It does not require a fat reading.
     */
    public static List<WeightInfo> loadBmiData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0)).orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Has no metric filter at all, so zero-weight or zero-BMI records are included among the
     * newest `limit`.
     */
    public static List<WeightInfo> loadCompareBmi(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid)).orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Treats the argument as milliseconds like loadWeightDataTimeLimit, but sorts newest first
     * instead of oldest first.
     */
    public static List<WeightInfo> loadBmiDataLimit(long uid, long suid, long time_second) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(time_second / 1000), WeightInfoDao.Properties.Bmi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Returns the newest `limit` records with positive bfr.
     */
    public static List<WeightInfo> loadBfrData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0)).orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Like loadCompareBmi, it returns the newest `limit` records regardless of whether any metric
     * is present.
     */
    public static List<WeightInfo> loadCompareBfrData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid)).orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Treats the argument as milliseconds and returns records with positive bfr, newest first.
     */
    public static List<WeightInfo> loadBfrDataLimit(long uid, long suid, long time_second) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(time_second / 1000), WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).build().list();
    }


    /**
     * Besides a positive vwc, a positive bfr is also required.
     */
    public static List<WeightInfo> loadVwcData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Vwc.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Treats the argument as milliseconds, requires only vwc > 0 and sorts oldest first.
     */
    public static List<WeightInfo> loadVwcDataLimit(long uid, long suid, long time_second) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(time_second / 1000), WeightInfoDao.Properties.Vwc.gt(0))
                .orderAsc(WeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Requires positive bfr and bm, newest first, limited. The pp, sfr, uvi and body-age loaders
     * below follow the same pattern.
     */
    public static List<WeightInfo> loadBmData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Bm.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Requires bfr > 0 and pp > 0.
     */
    public static List<WeightInfo> loadPpData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Pp.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Requires bfr > 0 and sfr > 0.
     */
    public static List<WeightInfo> loadSfrData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Sfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Requires bfr > 0 and uvi > 0.
     */
    public static List<WeightInfo> loadUviData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Uvi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Requires bfr > 0 and bodyage > 0.
     */
    public static List<WeightInfo> loadAgeData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Bodyage.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Only a positive heart rate is required, with no fat-reading condition.
     */
    public static List<WeightInfo> loadHrData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Hr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Runs the same query as loadRom, returning the newest `limit` records with positive bfr and
     * rom.
     */
    public static List<WeightInfo> loadRomData(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Rom.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }


    /**
     * Treats the argument as milliseconds, requires bm > 0 and sorts oldest first.
     */
    public static List<WeightInfo> loadBmDataLimit(long uid, long suid, long time_second) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(time_second / 1000), WeightInfoDao.Properties.Bm.gt(0))
                .orderAsc(WeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Requires positive bfr and bmr, newest first, capped at `limit`.
     */
    public static List<WeightInfo> loadBmr(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0), WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Treats the argument as milliseconds, requires bmr > 0 and sorts newest first.
     */
    public static List<WeightInfo> loadBmrLimit(long uid, long suid, long time_second) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(time_second / 1000), WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Sorts every positive-weight record of the sub-user by weight, highest first, and takes the
     * head. It returns null when there is none.
     */
    public static WeightInfo loadMaxWeight(long uid, long suid, int limit) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Weight_kg).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Ascending weight sort, so the head is the lightest positive reading.
     */
    public static WeightInfo loadMinWeight(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderAsc(WeightInfoDao.Properties.Weight_kg).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * The head of a BMI-descending sort is the highest positive BMI.
     */
    public static WeightInfo loadMaxBmi(long uid, long suid, int limit) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Bmi).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * The head of a BMI-ascending sort is the lowest positive BMI.
     */
    public static WeightInfo loadMinBmi(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bmi).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Highest positive bfr over all of the sub-user's records.
     */
    public static WeightInfo loadMaxBfr(long uid, long suid, int limit) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Bfr).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Lowest positive bfr over all of the sub-user's records.
     */
    public static WeightInfo loadMinBfr(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bfr).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Highest positive vwc.
     */
    public static WeightInfo loadMaxVwc(long uid, long suid, int limit) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0))
                .orderDesc(WeightInfoDao.Properties.Vwc).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Lowest positive vwc.
     */
    public static WeightInfo loadMinVwc(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0))
                .orderAsc(WeightInfoDao.Properties.Vwc).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Sorting ascending before the limit means the first row is still the smallest positive BMR;
     * the limit only caps how many rows are fetched.
     */
    public static WeightInfo loadMinBmr(long uid, long suid, int limit) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bmr).limit(limit).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Highest positive rosm over all stored records. Values recomputed by loadRom_Ko are not
     * involved, because those live only in clones.
     */
    public static WeightInfo loadMaxRosm(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0))
                .orderDesc(WeightInfoDao.Properties.Rosm).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Lowest positive rosm among the stored records.
     */
    public static WeightInfo loadMinRosm(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0))
                .orderAsc(WeightInfoDao.Properties.Rosm).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Highest positive BMR.
     */
    public static WeightInfo loadMaxBmr(long uid, long suid, int limit) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Bmr).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Same result as the three-argument overload, without the row cap.
     */
    public static WeightInfo loadMinBmr(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bmr).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Never returns null. When no positive-weight record exists, callers get a fresh WeightInfo
     * with default field values.
     */
    public static WeightInfo loadCurrentUserLatelyWeightData(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0)).orderDesc(WeightInfoDao.Properties.Measured_time).limit(1).build().list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        } else return new WeightInfo();
    }

    /**
     * Returns null when empty. Otherwise the weight is rounded through DecimalUtil.formatDouble2
     * on the returned entity in memory and is not written back.
     */
    public static WeightInfo loadCurrentUserLatelyWeightDataCanNull(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0)).orderDesc(WeightInfoDao.Properties.Measured_time).limit(1).build().list();
        if (infos != null && infos.size() > 0) {
            WeightInfo weightInfo = infos.get(0);
            double formatWeight = DecimalUtil.formatDouble2(weightInfo.getWeight_kg());
            weightInfo.setWeight_kg(formatWeight);
            return weightInfo;
        }
        return null;
    }

    /**
     * Same as the CanNull variant, but the newest record must also carry a positive BMR.
     */
    public static WeightInfo loadCurrentUserLatelyWeightBmrDataCanNull(long uid, long suid) {
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0), WeightInfoDao.Properties.Bmr.gt(0)).orderDesc(WeightInfoDao.Properties.Measured_time).limit(1).build().list();
        if (infos != null && infos.size() > 0) {
            WeightInfo weightInfo = infos.get(0);
            double formatWeight = DecimalUtil.formatDouble2(weightInfo.getWeight_kg());
            weightInfo.setWeight_kg(formatWeight);
            return weightInfo;
        }
        return null;
    }

    /**
     * Limiting to one row before unique() avoids the several-results exception. Null means no
     * ruler row with a positive time.
     */
    public static BustInfo loadCurrentRulerData(long uid, long suid) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder().where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid), BustInfoDao.Properties.Measured_time.gt(0)).orderDesc(BustInfoDao.Properties.Measured_time).limit(1).build().unique();
    }

    /**
     * No ordering is applied, so this returns whichever matching ruler row the database lists
     * first, not necessarily the latest.
     */
    public static BustInfo loadCurrentUserLatelyBustData(long uid, long suid) {
        List<BustInfo> infos = getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid)).build().list();
        if (infos != null && infos.size() > 0)
            return infos.get(0);
        return null;
    }


    /**
     * 选择指定月份的数据并且倒序排序
     */
    public static List<WeightInfo> loadMonthWeightData(long uid, long suid, int year, int month) {
        //该月的起止时间
        String start_stamp = year + "-" + month + "-01 00:00:00";
        // The bounds are built as "year-month-day hh:mm:ss" text, parsed with
        // TimeUtils.string2Millis in local time and divided by 1000 to match the seconds stored in
        // measured_time.
        String end_stamp = year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59";

        long begin_Time = TimeUtils.string2Millis(start_stamp) / 1000;
        long end_Time = TimeUtils.string2Millis(end_stamp) / 1000;

        // between is inclusive, so a reading taken at 23:59:59 on the last day still falls in the
        // month.
        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(
                WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0),
                WeightInfoDao.Properties.Measured_time.between(begin_Time, end_Time)
        ).orderDesc(WeightInfoDao.Properties.Measured_time).build().list();
        // Callers always get a list, which is empty when nothing matched.
        if (infos != null) return infos;
        return new ArrayList<>();
    }

    /**
     * Same month window as loadMonthWeightData, but ruler rows have no positive-value filter.
     */
    public static List<BustInfo> loadMonthBustData(long uid, long suid, int year, int month) {
        //该月的起止时间
        String start_stamp = year + "-" + month + "-01 00:00:00";
        String end_stamp = year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59";
        long begin_Time = TimeUtils.string2Millis(start_stamp) / 1000;
        long end_Time = TimeUtils.string2Millis(end_stamp) / 1000;
        List<BustInfo> infos = getInstance().getDaoSession().getBustInfoDao().queryBuilder().where(
                BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid),
                BustInfoDao.Properties.Measured_time.between(begin_Time, end_Time)
        ).orderDesc(BustInfoDao.Properties.Measured_time).build().list();
        if (infos != null) return infos;
        return new ArrayList<>();
    }

    /**
     * 选择指定日期的数据并且倒序排序
     */
    public static List<WeightInfo> loadDayWeightData(long uid, long suid, int year, int month, int day) {
        //该日的起止时间
        String start_stamp = year + "-" + month + "-" + day + " 00:00:00";
        // The day window runs from 00:00:00 to 23:59:59 local time, inclusive at both ends.
        String end_stamp = year + "-" + month + "-" + day + " 23:59:59";
        long begin_Time = TimeUtils.string2Millis(start_stamp) / 1000;
        long end_Time = TimeUtils.string2Millis(end_stamp) / 1000;

        List<WeightInfo> infos = getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(
                WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0),
                WeightInfoDao.Properties.Measured_time.between(begin_Time, end_Time)
        ).orderDesc(WeightInfoDao.Properties.Measured_time).build().list();
        if (infos != null) return infos;
        return new ArrayList<>();
    }

    /**
     * Day window for ruler rows, newest first, with no value filter.
     */
    public static List<BustInfo> loadDayBustData(long uid, long suid, int year, int month, int day) {
        //该日的起止时间
        String start_stamp = year + "-" + month + "-" + day + " 00:00:00";
        String end_stamp = year + "-" + month + "-" + day + " 23:59:59";
        long begin_Time = TimeUtils.string2Millis(start_stamp) / 1000;
        long end_Time = TimeUtils.string2Millis(end_stamp) / 1000;

        List<BustInfo> infos = getInstance().getDaoSession().getBustInfoDao().queryBuilder().where(
                BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid),
                BustInfoDao.Properties.Measured_time.between(begin_Time, end_Time)
        ).orderDesc(BustInfoDao.Properties.Measured_time).build().list();
        if (infos != null) return infos;
        return new ArrayList<>();
    }


    /**
     * Normalises before writing: is_deleted becomes 0 unless it is exactly 1, a null or
     * non-positive suid becomes 0, and a non-positive uvi becomes 0. For example, is_deleted 2 is
     * stored as 0.
     */
    public static long insertWeightData(WeightInfo data) {
        Timber.e("保存到数据库：" + data.toString());
        if (data.getIs_deleted() == null || data.getIs_deleted() != 1L) {
            data.setIs_deleted(0L);
        }
        if (data.getSuid() == null || data.getSuid() <= 0) {
            data.setSuid(0L);
        }
        if (data.getUvi() <= 0) {
            data.setUvi(0F);
        }
        // insertOrReplace returns the row id. A record with an existing primary key replaces that
        // row.
        return getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(data);
    }

    /**
     * Before replacing, the girthId of the stored row with the same data_id is copied over, so an
     * incoming record without one keeps the existing value.
     */
    public static void insertRulerData(BustInfo data) {
        if (data.getData_id() != null) {
            BustInfo info = loadBustByDataId(data.getData_id());
            if (info != null) {
                data.setGirthId(info.getGirthId());
            }
        }
        getInstance().getDaoSession().getBustInfoDao().insertOrReplaceInTx(data);
    }

    /**
     * Incremental update of one AvgInfo row. A new row starts every count at 1 and every sum and
     * average at this record's values, even where those values are zero.
     */
    private static void addOrUpdateAvgInfo(long uid, long suid,
                                           String key,
                                           long type,
                                           WeightInfo weightInfo) {
        AvgInfo avgInfo = loadAveInfoByKey(uid, suid, key);
        if (avgInfo == null) {
            avgInfo = new AvgInfo();
            avgInfo.setUid(uid);
            avgInfo.setSuid(suid);
            avgInfo.setType(type);
            avgInfo.setMeaure_time(weightInfo.getMeasured_time());
            avgInfo.setCount_weight(1L);
            avgInfo.setCount_bmi(1L);
            avgInfo.setCount_bfr(1L);
            avgInfo.setCount_rosm(1L);
            avgInfo.setCount_vwc(1L);
            avgInfo.setCount_bmr(1L);
            avgInfo.setKey(key);
            avgInfo.setSum_bmr(weightInfo.getBmr());
            avgInfo.setSum_rosm(weightInfo.getRosm());
            avgInfo.setSum_vwc(weightInfo.getVwc());
            avgInfo.setSum_bmi(weightInfo.getBmi());
            avgInfo.setSum_bfr(weightInfo.getBfr());
            avgInfo.setSum_weight(weightInfo.getWeight_kg());
            avgInfo.setAvg_rosm(weightInfo.getRosm());
            avgInfo.setAvg_bmr(weightInfo.getBmr());
            avgInfo.setAvg_vwc(weightInfo.getVwc());
            avgInfo.setAvg_bmi(weightInfo.getBmi());
            avgInfo.setAvg_bfr(weightInfo.getBfr());
            avgInfo.setAvg_weight(weightInfo.getWeight_kg());
        } else {
            // For an existing row, only positive metrics are folded in. For example, count 2 with
            // sum 140 plus 80 kg gives count 3, sum 220 and average 73.33.
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setCount_weight(avgInfo.getCount_weight() + 1);
                avgInfo.setSum_weight(avgInfo.getSum_weight() + weightInfo.getWeight_kg());
                avgInfo.setAvg_weight(avgInfo.getSum_weight() / avgInfo.getCount_weight());
            }
            if (weightInfo.getBmi() > 0) {
                avgInfo.setCount_bmi(avgInfo.getCount_bmi() + 1);
                avgInfo.setSum_bmi(avgInfo.getSum_bmi() + weightInfo.getBmi());
                avgInfo.setAvg_bmi(avgInfo.getSum_bmi() / avgInfo.getCount_bmi());
            }
            if (weightInfo.getBfr() > 0) {
                avgInfo.setCount_bfr(avgInfo.getCount_bfr() + 1);
                avgInfo.setSum_bfr(avgInfo.getSum_bfr() + weightInfo.getBfr());
                avgInfo.setAvg_bfr(avgInfo.getSum_bfr() / avgInfo.getCount_bfr());
            }
            if (weightInfo.getVwc() > 0) {
                avgInfo.setCount_vwc(avgInfo.getCount_vwc() + 1);
                avgInfo.setSum_vwc(avgInfo.getSum_vwc() + weightInfo.getVwc());
                avgInfo.setAvg_vwc(avgInfo.getSum_vwc() / avgInfo.getCount_vwc());
            }
            if (weightInfo.getRosm() > 0) {
                avgInfo.setCount_rosm(avgInfo.getCount_rosm() + 1);
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());
                avgInfo.setAvg_rosm(avgInfo.getSum_rosm() / avgInfo.getCount_rosm());
            }
            if (weightInfo.getBmr() > 0) {
                avgInfo.setCount_bmr(avgInfo.getCount_bmr() + 1);
                avgInfo.setSum_bmr(avgInfo.getSum_bmr() + weightInfo.getBmr());
                avgInfo.setAvg_bmr(avgInfo.getSum_bmr() / avgInfo.getCount_bmr());
            }
        }
        // The row is written in both branches through saveAvgInfo, which inserts or replaces by
        // primary key.
        saveAvgInfo(avgInfo);
    }

    /**
     * Deletes a binding by its primary key, not by device id or mac.
     */
    public static void delBindDevice(Long id) {
        Log.i("delBindDevice", String.valueOf(id));
        getInstance().getDaoSession().getBindInfoDao().deleteByKey(id);
    }

    /**
     * Clears bindings for every account.
     */
    public static void delBindAll() {
        getInstance().getDaoSession().getBindInfoDao().deleteAll();
    }

    /**
     * Clears the whole device table.
     */
    public static void delAllDevices() {
        getInstance().getDaoSession().getDeviceInfoDao().deleteAll();
    }

    /**
     * Hard-deletes a weight row by primary key. Averages are not adjusted here.
     */
    public static void delWeightData(Long id) {
        getInstance().getDaoSession().getWeightInfoDao().deleteByKey(id);
    }

    /**
     * Deletes a ruler row by primary key.
     */
    public static void delBustData(long id) {
        getInstance().getDaoSession().getBustInfoDao().deleteByKey(id);
    }

    /**
     * Only the first row matching data_id is removed. A null id does nothing.
     */
    public static void delBustDataByDataId(String dataId) {
        if (dataId != null) {
            BustInfo info = loadBustByDataId(dataId);
            if (info != null) {
                getInstance().getDaoSession().getBustInfoDao().delete(info);
            }
        }
    }


    /**
     * Reverses one record's contribution. A missing row is left alone, and each count drops by one
     * but never below 1, so the division that follows cannot hit zero.
     */
    private static void updateAvgInfoByDel(long uid, long suid,
                                           String key,
                                           int type,
                                           WeightInfo weightInfo) {
        AvgInfo avgInfo = loadAveInfoByKey(uid, suid, key);
        if (avgInfo == null) {
            return;
        }
        // For example, count 3 with sum 210 minus 80 gives count 2, sum 130 and average 65. Count
        // 1 with sum 70 minus 70 keeps count 1, giving sum 0 and average 0.
        if (weightInfo.getWeight_kg() > 0) {
            avgInfo.setCount_weight(avgInfo.getCount_weight() - 1 > 0 ? avgInfo.getCount_weight() - 1 : 1);
            avgInfo.setSum_weight(avgInfo.getSum_weight() - weightInfo.getWeight_kg());
            avgInfo.setAvg_weight(avgInfo.getSum_weight() / avgInfo.getCount_weight());
        }
        if (weightInfo.getBmi() > 0) {
            avgInfo.setCount_bmi(avgInfo.getCount_bmi() - 1 > 0 ? avgInfo.getCount_bmi() - 1 : 1);
            avgInfo.setSum_bmi(avgInfo.getSum_bmi() - weightInfo.getBmi());
            avgInfo.setAvg_bmi(avgInfo.getSum_bmi() / avgInfo.getCount_bmi());
        }
        if (weightInfo.getBfr() > 0) {
            avgInfo.setCount_bfr(avgInfo.getCount_bfr() - 1 > 0 ? avgInfo.getCount_bfr() - 1 : 1);
            avgInfo.setSum_bfr(avgInfo.getSum_bfr() - weightInfo.getBfr());
            avgInfo.setAvg_bfr(avgInfo.getSum_bfr() / avgInfo.getCount_bfr());
        }
        if (weightInfo.getVwc() > 0) {
            avgInfo.setCount_vwc(avgInfo.getCount_vwc() - 1 > 0 ? avgInfo.getCount_vwc() - 1 : 1);
            avgInfo.setSum_vwc(avgInfo.getSum_vwc() - weightInfo.getVwc());
            avgInfo.setAvg_vwc(avgInfo.getSum_vwc() / avgInfo.getCount_vwc());
        }
        if (weightInfo.getRosm() > 0) {
            avgInfo.setCount_rosm(avgInfo.getCount_rosm() - 1 > 0 ? avgInfo.getCount_rosm() - 1 : 1);
            avgInfo.setSum_rosm(avgInfo.getSum_rosm() - weightInfo.getRosm());
            avgInfo.setAvg_rosm(avgInfo.getSum_rosm() / avgInfo.getCount_rosm());
        }
        if (weightInfo.getBmr() > 0) {
            avgInfo.setCount_bmr(avgInfo.getCount_bmr() - 1 > 0 ? avgInfo.getCount_bmr() - 1 : 1);
            avgInfo.setSum_bmr(avgInfo.getSum_bmr() - weightInfo.getBmr());
            avgInfo.setAvg_bmr(avgInfo.getSum_bmr() / avgInfo.getCount_bmr());
        }
        saveAvgInfo(avgInfo);
    }


    /**
     * Hard-deletes by primary key after the data_id lookup. An unknown id does nothing.
     */
    public static void delWeightDataByDataId(String dataId) {
        WeightInfo weightInfo = loadWeightByDataId(dataId);
        if (weightInfo != null) {
            getInstance().getDaoSession().getWeightInfoDao().deleteByKey(weightInfo.getId());
        }
    }

    /**
     * Looks up the electrode row through loadElectrodeInfo, so a null id is ignored.
     */
    public static void delEleDataByDataId(String dataId) {
        ElectrodeInfo electrodeInfo = loadElectrodeInfo(dataId);
        if (electrodeInfo != null) {
            getInstance().getDaoSession().getElectrodeInfoDao().deleteByKey(electrodeInfo.getId());
        }
    }

    /**
     * unique() throws if two weight rows share the data_id.
     */
    public static WeightInfo loadWeightByDataId(String dataId) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(WeightInfoDao.Properties.Data_id.eq(dataId)).build().unique();
    }

    /**
     * Deletes a user row by its primary key.
     */
    public static void delUseByKey(Long id) {
        getInstance().getDaoSession().getUserDao().deleteByKey(id);
    }

    /**
     * Replaces by primary key; the uid is not used as the match.
     */
    public static void saveOrUpdateAccount(AccountInfo info) {
        Log.i("saveOrUpdateAccount", info.toString());
        getInstance().getDaoSession().getAccountInfoDao().insertOrReplace(info);
    }

    /**
     * One transaction for the whole device list.
     */
    public static void saveOrUpdateDvs(List<DeviceInfo> devices) {
        getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(devices);
    }

    /**
     * Replaces the binding with the same primary key, or inserts a new one.
     */
    public static void saveOrUpdateBindDevice(BindInfo info) {
        Log.i("saveOrUpdateBindDevice", info.toString());
        getInstance().getDaoSession().getBindInfoDao().insertOrReplace(info);
    }

    /**
     * A single entity passed through the varargs form of insertOrReplaceInTx.
     */
    public static void saveOrUpdateDevice(DeviceInfo deviceInfo) {
        getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
    }

    /**
     * One transaction for the whole binding list.
     */
    public static void saveOrUpdateBindDevices(List<BindInfo> infos) {
        getInstance().getDaoSession().getBindInfoDao().insertOrReplaceInTx(infos);
    }

    /**
     * Writes the record as it is, without the normalisation that insertWeightData and
     * saveOrUpdateWeightInfo apply.
     */
    public static void UpdateWeightInfo(WeightInfo info) {
        Log.i("数据库更新UpdateWeightInfo", info.toString());
        getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(info);
    }

    /**
     * Writes the list as it is, in one transaction.
     */
    public static void saveOrUpdateWeightList(List<WeightInfo> infos) {
        getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(infos);
    }

    /**
     * Applies the same is_deleted and suid normalisation as insertWeightData, but clamps rom to 0
     * instead of uvi.
     */
    public static void saveOrUpdateWeightInfo(WeightInfo info) {
        if (info.getIs_deleted() == null || info.getIs_deleted() != 1L) {
            info.setIs_deleted(0L);
        }
        if (info.getSuid() == null || info.getSuid() <= 0) {
            info.setSuid(0L);
        }
        if (info.getRom() <= 0) {
            info.setRom(0d);
        }
        // Failures are only logged, so callers get no signal when the write did not happen.
        try {
            getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(info);
        } catch (Exception e) {
            LogUtil.logV("保存或者更新体重", e.getLocalizedMessage());
        }
    }

    /**
     * All positive-weight records of the sub-user, newest first. This is the input calWeightAvag
     * iterates.
     */
    public static List<WeightInfo> loadAllWeight(long uid, long suid) {
        List<WeightInfo> list = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time).build().list();
        return list;
    }


    /**
     * Inserts or replaces by the AvgInfo primary key.
     */
    public static void saveAvgInfo(AvgInfo info) {
        getInstance().getDaoSession().getAvgInfoDao().insertOrReplace(info);
    }


    /**
     * The type values are those set by calWeightAvag: 1 for week, 2 for month, 3 for year. Results
     * are newest period first.
     */
    public static List<AvgInfo> loadAveInfo(long uid, long suid, long type) {
        return getInstance().getDaoSession().getAvgInfoDao().queryBuilder()
                .where(AvgInfoDao.Properties.Uid.eq(uid), AvgInfoDao.Properties.Suid.eq(suid), AvgInfoDao.Properties.Type.eq(type))
                .orderDesc(AvgInfoDao.Properties.Meaure_time).build().list();
    }

    /**
     * Expects at most one row per (uid, suid, key), because unique() throws otherwise.
     */
    public static AvgInfo loadAveInfoByKey(long uid, long suid, String timeKey) {
        return getInstance().getDaoSession().getAvgInfoDao().queryBuilder()
                .where(AvgInfoDao.Properties.Uid.eq(uid), AvgInfoDao.Properties.Suid.eq(suid), AvgInfoDao.Properties.Key.eq(timeKey))
                .orderDesc(AvgInfoDao.Properties.Meaure_time).build().unique();
    }

    /**
     * Matches on key alone. The keys built by calWeightAvag already end in the uid and suid
     * digits.
     */
    public static AvgInfo loadWeekAveInfoByKey(String timeKey) {
        return getInstance().getDaoSession().getAvgInfoDao().queryBuilder()
                .where(AvgInfoDao.Properties.Key.eq(timeKey))
                .build().unique();
    }

    /**
     * Deletes an AvgInfo row by primary key.
     */
    public static void delWeekAveInfoById(Long id) {
        getInstance().getDaoSession().getAvgInfoDao().deleteByKey(id);
    }


    /**
     * 清空所有平均数据
     */
    public static void delAllAvg() {
        // Removes the average rows of every user.
        getInstance().getDaoSession().getAvgInfoDao().deleteAll();
    }

    /**
     * 读取该用户所有体重数据，按周、月、年重新计算平均数据并保存
     */
    public static void calWeightAvag(long uid, long suid) {
        // Joins the uid and suid digits with no separator. For example, uid 12 and suid 3 give
        // "123".
        String userSuidKey = String.valueOf(uid).concat(String.valueOf(suid));
        HashMap<String, AvgInfo> map = new HashMap<>(16);
        for (WeightInfo weightInfo : loadAllWeight(uid, suid)) {
            Calendar ca = Calendar.getInstance();
            // measured_time is in seconds, so it is multiplied by 1000L into epoch milliseconds.
            // Calendar then applies the default time zone and the locale's week numbering.
            ca.setTimeInMillis(weightInfo.getMeasured_time() * 1000L);
            int year = ca.get(Calendar.YEAR);
            int week = ca.get(Calendar.WEEK_OF_YEAR);
            int month = ca.get(Calendar.MONTH) + 1;
            // Key shapes are "YYYY-M:K" for a month, "YYYY-M-W:K" for a week and "YYYY:K" for a
            // year. For example, month 3, week 11 and K "123" give the week key "YYYY-3-11:123".
            String monthKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).
                    concat(":").concat(userSuidKey);
            // The week key also contains the month, so a week that spans two months is split into
            // two week buckets.
            String weekKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).
                    concat("-").concat(String.valueOf(week)).concat(":").concat(userSuidKey);
            String yearKey = String.valueOf(year).concat(":").concat(userSuidKey);
            // Each record feeds three buckets: week (type 1), month (type 2) and year (type 3).
            putOrSetMap(weekKey, weightInfo, map, 1L);
            putOrSetMap(monthKey, weightInfo, map, 2L);
            putOrSetMap(yearKey, weightInfo, map, 3L);
        }
        // Every bucket is written through saveAvgMap. New buckets carry a fresh random data_id
        // from putOrSetMap.
        saveAvgMap(map);
    }

    /**
     * Same grouping as calWeightAvag, but uid and suid are taken from each record. A list mixing
     * sub-users therefore produces a separate bucket for each.
     */
    public static void calWeightListAvag(List<WeightInfo> weightInfos) {
        HashMap<String, AvgInfo> map = new HashMap<>(16);
        for (WeightInfo weightInfo : weightInfos) {
            String userSuidKey = String.valueOf(weightInfo.getUid()).
                    concat(String.valueOf(weightInfo.getSuid()));
            Calendar ca = Calendar.getInstance();
            ca.setTimeInMillis(weightInfo.getMeasured_time() * 1000L);
            int year = ca.get(Calendar.YEAR);
            int week = ca.get(Calendar.WEEK_OF_YEAR);
            int month = ca.get(Calendar.MONTH) + 1;
            String monthKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).
                    concat(":").concat(userSuidKey);
            String weekKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).
                    concat("-").concat(String.valueOf(week)).concat(":").concat(userSuidKey);
            String yearKey = String.valueOf(year).concat(":").concat(userSuidKey);
            putOrSetMap(weekKey, weightInfo, map, 1L);
            putOrSetMap(monthKey, weightInfo, map, 2L);
            putOrSetMap(yearKey, weightInfo, map, 3L);
        }
        saveAvgMap(map);
    }

    /**
     * Computes each average as sum divided by count, with 0 when the count is zero. The map key is
     * stored both as the key and as the x-axis label.
     */
    public static void saveAvgMap(HashMap<String, AvgInfo> avgMap) {
        for (Map.Entry<String, AvgInfo> entry : avgMap.entrySet()) {
            AvgInfo info = entry.getValue();
            info.setAvg_weight(info.getCount_weight() == 0
                    ? 0 : info.getSum_weight() / info.getCount_weight());
            info.setAvg_bfr(info.getCount_bfr() == 0
                    ? 0 : info.getSum_bfr() / info.getCount_bfr());
            info.setAvg_bmi(info.getCount_bmi() == 0
                    ? 0 : info.getSum_bmi() / info.getCount_bmi());
            info.setAvg_vwc(info.getCount_vwc() == 0
                    ? 0 : info.getSum_vwc() / info.getCount_vwc());
            info.setAvg_rosm(info.getCount_rosm() == 0
                    ? 0 : info.getSum_rosm() / info.getCount_rosm());
            info.setAvg_bmr(info.getCount_bmr() == 0
                    ? 0 : info.getSum_bmr() / info.getCount_bmr());
            info.setKey(entry.getKey());
            info.setXAxisName(entry.getKey());
            info.setSum_weight(info.getSum_weight());
            info.setSum_bfr(info.getSum_bfr());
            info.setSum_bmi(info.getSum_bmi());
            info.setSum_vwc(info.getSum_vwc());
            info.setSum_rosm(info.getSum_rosm());
            info.setSum_bmr(info.getSum_bmr());
            info.setCount_weight(info.getCount_weight());
            info.setCount_bmi(info.getCount_bmi());
            info.setCount_bfr(info.getCount_bfr());
            info.setCount_bmr(info.getCount_bmr());
            info.setCount_rosm(info.getCount_rosm());
            info.setCount_vwc(info.getCount_vwc());
            //更新到数据库中
            saveAvgInfo(info);
        }
    }

    /**
     * Accumulates one record into the bucket for key. Only positive metrics add to a sum and its
     * count, so missing readings do not pull the averages down.
     */
    private static void putOrSetMap(String key,
                                    WeightInfo weightInfo,
                                    HashMap<String, AvgInfo> map,
                                    long type) {
        if (map.containsKey(key)) {
            AvgInfo avgInfo_weight = map.get(key);
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo_weight.setSum_weight(avgInfo_weight.getSum_weight() + weightInfo.getWeight_kg());
                avgInfo_weight.setCount_weight(avgInfo_weight.getCount_weight() + 1);
            }
            if (weightInfo.getBmi() > 0) {
                avgInfo_weight.setSum_bmi(avgInfo_weight.getSum_bmi() + weightInfo.getBmi());
                avgInfo_weight.setCount_bmi(avgInfo_weight.getCount_bmi() + 1);
            }
            if (weightInfo.getBfr() > 0) {
                avgInfo_weight.setSum_bfr(avgInfo_weight.getSum_bfr() + weightInfo.getBfr());
                avgInfo_weight.setCount_bfr(avgInfo_weight.getCount_bfr() + 1);
            }
            if (weightInfo.getVwc() > 0) {
                avgInfo_weight.setSum_vwc(avgInfo_weight.getSum_vwc() + weightInfo.getVwc());
                avgInfo_weight.setCount_vwc(avgInfo_weight.getCount_vwc() + 1);
            }
            if (weightInfo.getRosm() > 0) {
                avgInfo_weight.setSum_rosm(avgInfo_weight.getSum_rosm() + weightInfo.getRosm());
                avgInfo_weight.setCount_rosm(avgInfo_weight.getCount_rosm() + 1);
            }
            if (weightInfo.getBmr() > 0) {
                avgInfo_weight.setSum_bmr(avgInfo_weight.getSum_bmr() + weightInfo.getBmr());
                avgInfo_weight.setCount_bmr(avgInfo_weight.getCount_bmr() + 1);
            }
        } else {
            // A new bucket takes the measured_time of the first record seen for it. Because
            // loadAllWeight is newest first, calWeightAvag stamps each period with its latest
            // reading.
            AvgInfo avgInfo = new AvgInfo();
            avgInfo.setType(type);
            avgInfo.setMeaure_time(weightInfo.getMeasured_time());
            // Each new bucket gets a random UUID string as its data_id.
            avgInfo.setData_id(UUID.randomUUID().toString());
            avgInfo.setUid(weightInfo.getUid());
            avgInfo.setSuid(weightInfo.getSuid());
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setSum_weight(weightInfo.getWeight_kg());
                avgInfo.setCount_weight(1L);
            }
            if (weightInfo.getBmi() > 0) {
                avgInfo.setSum_bmi(weightInfo.getBmi());
                avgInfo.setCount_bmi(1L);
            }
            if (weightInfo.getBfr() > 0) {
                avgInfo.setSum_bfr(weightInfo.getBfr());
                avgInfo.setCount_bfr(1L);
            }
            if (weightInfo.getVwc() > 0) {
                avgInfo.setSum_vwc(weightInfo.getVwc());
                avgInfo.setCount_vwc(1L);
            }
            if (weightInfo.getRosm() > 0) {
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());
                avgInfo.setCount_rosm(1L);
            }
            if (weightInfo.getBmr() > 0) {
                avgInfo.setSum_bmr(weightInfo.getBmr());
                avgInfo.setCount_bmr(1L);
            }
            map.put(key, avgInfo);
        }
    }


    /**
     * Looks up a height row by data_id. unique() throws if two rows share the id.
     */
    public static HeightInfo loadHByDataId(String dataId) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Data_id.eq(dataId)).build().unique();
    }

    /**
     * 批量更新身高数据
     */
    public static void saveOrUpdateHeights(List<HeightInfo> listHeight) {
        // Inserts or replaces every height row in one transaction.
        Timber.e("批量上传身高。");
        getInstance().getDaoSession().getHeightInfoDao().insertOrReplaceInTx(listHeight);
    }


    /**
     * Returns a list holding at most the single newest positive height.
     */
    public static List<HeightInfo> loadLatelyHeightData(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid), HeightInfoDao.Properties.Height_cm.gt(0))
                .limit(1).orderDesc(HeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Returns rows with suid 0 that are not deleted and have a positive height, newest first.
     */
    public static List<HeightInfo> loadHeightDataNotCal(long uid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Is_deleted.eq(0),
                        HeightInfoDao.Properties.Suid.eq(0), HeightInfoDao.Properties.Height_cm.gt(0))
                .orderDesc(HeightInfoDao.Properties.Measured_time).build().list();

    }

    /**
     * Returns all positive heights of the sub-user, oldest first, including deleted rows.
     */
    public static List<HeightInfo> loadHeightData(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder().where(
                HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid), HeightInfoDao.Properties.Height_cm.gt(0)
                )
                .orderAsc(HeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Same as loadHeightData but excludes rows whose is_deleted is not 0.
     */
    public static List<HeightInfo> loadAllHeight(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder().
                where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Is_deleted.eq(0), HeightInfoDao.Properties.Height_cm.gt(0)
                )
                .orderAsc(HeightInfoDao.Properties.Measured_time).build().list();
    }


    /**
     * 加载指定月份的身高数据并且倒序排序
     */
    public static List<HeightInfo> loadHeightMonthData(long uid, long suid, int year, int month) {
        //该月的起止时间
        String start_stamp = year + "-" + month + "-01 00:00:00";
        // Same inclusive month window as loadMonthWeightData, applied to positive height rows.
        String end_stamp = year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59";

        long begin_Time = TimeUtils.string2Millis(start_stamp) / 1000;
        long end_Time = TimeUtils.string2Millis(end_stamp) / 1000;

        List<HeightInfo> infos = getInstance().getDaoSession().getHeightInfoDao().queryBuilder().where(
                HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid), HeightInfoDao.Properties.Height_cm.gt(0),
                HeightInfoDao.Properties.Measured_time.between(begin_Time, end_Time)
        ).orderDesc(HeightInfoDao.Properties.Measured_time).build().list();
        if (infos != null) return infos;
        return new ArrayList<>();
    }

    /**
     * @param h 删除对应的身高
     */
    public static void delHeightByDataId(HeightInfo h) {
        // The lookup uses data_id and suid only, so uid plays no part in which row is removed.
        String dataId = h.getData_id();
        long suid = h.getSuid();
        HeightInfo info = loadHeightByDataId(dataId, suid);
        if (info != null) {
            getInstance().getDaoSession().getHeightInfoDao().deleteByKey(info.getId());
        }
    }

    /**
     * Expects at most one row per (suid, data_id).
     */
    public static HeightInfo loadHeightByDataId(String dataId, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Data_id.eq(dataId)).build().unique();

    }

    /**
     * 选择指定日期的身高数据并且倒序排序
     */
    public static List<HeightInfo> loadDayHeightData(long uid, long suid, int year, int month, int day) {
        //该日的起止时间
        String start_stamp = year + "-" + month + "-" + day + " 00:00:00";
        // Inclusive day window for positive height rows, newest first.
        String end_stamp = year + "-" + month + "-" + day + " 23:59:59";
        long begin_Time = TimeUtils.string2Millis(start_stamp) / 1000;
        long end_Time = TimeUtils.string2Millis(end_stamp) / 1000;

        List<HeightInfo> infos = getInstance().getDaoSession().getHeightInfoDao().queryBuilder().where(
                HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid), HeightInfoDao.Properties.Height_cm.gt(0),
                HeightInfoDao.Properties.Measured_time.between(begin_Time, end_Time)
        ).orderDesc(HeightInfoDao.Properties.Measured_time).build().list();
        if (infos != null) return infos;
        return new ArrayList<>();
    }

    /**
     * Returns every sub-user's positive heights for the account, oldest first.
     */
    public static List<HeightInfo> loadHeightDataByUid(long uid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder().
                where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Height_cm.gt(0)
                ).orderAsc(HeightInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * The first element is the tallest reading, and the full sorted list is returned.
     */
    public static List<HeightInfo> loadMaxHeightData(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder().
                where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0)
                ).orderDesc(HeightInfoDao.Properties.Height_cm).build().list();
    }

    /**
     * Searches across all accounts and returns the first match, whereas loadBindInfoByMac(String)
     * returns the last. An empty mac returns null.
     */
    public static BindInfo loadBindDeviceByMac(String strMac) {
        if (TextUtils.isEmpty(strMac)) {
            return null;
        }
        List<BindInfo> list = getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(
                BindInfoDao.Properties.Mac.eq(strMac)
        ).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * The first element is the shortest positive reading.
     */
    public static List<HeightInfo> loadMinHeightData(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder().
                where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0)
                ).orderAsc(HeightInfoDao.Properties.Height_cm).build().list();
    }


    /**
     * 更新身高数据
     */
    public static void saveOrUpdateHeightData(HeightInfo heightInfo) {
        // Inserts or replaces one height row by primary key.
        getInstance().getDaoSession().getHeightInfoDao().insertOrReplace(heightInfo);
    }

    /**
     * unique() throws if two balance rows share the data_id.
     */
    public static Balance getBalanceByDataId(String dataId) {
        return getInstance().getDaoSession().getBalanceDao().queryBuilder().where(BalanceDao.Properties.Data_id.eq(dataId)).build().unique();
    }

    /**
     * Returns the row id written by insertOrReplace.
     */
    public static long saveOrUpdateBalance(Balance data) {
        return getInstance().getDaoSession().getBalanceDao().insertOrReplace(data);
    }

    /**
     * Returns every ruler row of the sub-user, oldest first.
     */
    public static List<BustInfo> loadBusts(long uid, long suid) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid)).orderAsc(BustInfoDao.Properties.Measured_time).build().list();
    }

    /**
     * Returns every ruler row of the account across all sub-users, oldest first.
     */
    public static List<BustInfo> loadAccountBusts(long uid) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder().
                where(BustInfoDao.Properties.Uid.eq(uid)).orderAsc(BustInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Works on the signed-in account's active sub-user and does nothing when no account is loaded.
     */
    public static void resetRulerExtData() {
        AccountInfo info = AccountHelper.loadAccount();
        if (info == null) {
            return;
        }
        List<BustInfo> list = loadBusts(info.getUid(), info.getActive_suid());
        boolean bHadSave = false;
        for (BustInfo bustInfo : list) {
            // Once any row had a null rulerExtInfo before its reset, the flag stays true. For
            // example, if the second of three rows had none, all three rows are saved.
            if (!bHadSave) {
                bHadSave = bustInfo.getRulerExtInfo() == null;
            }
            // Every row is rebuilt from its ext data in memory, but the list is written back only
            // when the flag is set.
            bustInfo.resetRulerExtFromExtData();
        }
        if (bHadSave) {
            LogUtil.logV("GreenDaoManager", "resetRulerExtData save");
            getInstance().getDaoSession().getBustInfoDao().insertOrReplaceInTx(list);
        } else {
            LogUtil.logV("GreenDaoManager", "resetRulerExtData no save");
        }

    }


    /**
     * Returns the newest `limit` ruler rows of the sub-user.
     */
    public static List<BustInfo> loadBusts(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid)).orderDesc(BustInfoDao.Properties.Measured_time).limit(limit).build().list();
    }

    /**
     * Returns the first match in database order, or null.
     */
    public static BustInfo loadBustByDataId(String data_id) {
        List<BustInfo> list = getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Data_id.eq(data_id)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else return null;

    }

    /**
     * A null id returns null before querying. Otherwise unique() expects at most one electrode row
     * per data_id.
     */
    public static ElectrodeInfo loadElectrodeInfo(String data_id) {
        if (data_id == null) return null;
        return getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder()
                .where(ElectrodeInfoDao.Properties.Data_id.eq(data_id)).build().unique();

    }


    /**
     * Inserts or replaces by primary key.
     */
    public static void insertElectrodeInfo(ElectrodeInfo electrodeInfo) {
        getInstance().getDaoSession().getElectrodeInfoDao().insertOrReplace(electrodeInfo);
    }


    /**
     * Inserts or replaces all rows in one transaction without clearing older ones. The in-memory
     * map is not refreshed here.
     */
    public static void saveTranslation(List<TranslationInfo> data) {
        getInstance().getDaoSession().getTranslationInfoDao().insertOrReplaceInTx(data);
    }

    /**
     * Clears the translation table. The cached map stays in memory until it is reset.
     */
    public static void delTrans() {
        getInstance().getDaoSession().getTranslationInfoDao().deleteAll();
    }

    /**
     * 删除所有翻译数据
     */
    public static void removeTranslation() {
        getInstance().getDaoSession().getTranslationInfoDao().deleteAll();
    }

    /**
     * 加载指定语言的翻译
     *
     * @param language
     */
    public static List<TranslationInfo> loadTrans(String language) {
        // Returns every stored translation row for the given language code.
        return getInstance().getDaoSession().getTranslationInfoDao().queryBuilder()
                .where(TranslationInfoDao.Properties.Language.eq(language)).build().list();
    }

    /**
     * Replaces the cache. Passing null makes the next getCurTrans reload from the database.
     */
    public static void setCurTranslation(HashMap<String, String> list) {
        getInstance().translationList = list;
    }


    /**
     * Returns the cached map when present. Otherwise it builds the map from the current language's
     * rows and caches it.
     */
    public static Map<String, String> getCurTrans() {
        if (getInstance().translationList != null) {
            return getInstance().translationList;
        }
        String language = SpHelper.getLanguage();
        LogUtil.logV("GreenDaoManager", "getCurTrans 语言:" + language);
        List<TranslationInfo> list = loadTrans(language);
        HashMap<String, String> trans = new HashMap<>(16);
        // Rows are put in database order, so when a key appears twice the later value wins.
        for (TranslationInfo in : list) {
            trans.put(in.getKey(), in.getValue());
        }
        setCurTranslation(trans);
        return trans;
    }

    //获取当前语言的翻译是否存在
    public static boolean isTransEmpty() {
        // Checks the database directly rather than the cache, so it reflects rows saved after the
        // map was loaded.
        List<TranslationInfo> list = loadTrans(SpHelper.getLanguage());
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    //从数据库中重置内存的翻译数据
    public static void resetTransMap() {
        // Always rebuilds from the database, unlike getCurTrans, which reuses the cache. Use it
        // after a language change or a new download.
        List<TranslationInfo> list = loadTrans(SpHelper.getLanguage());
        HashMap<String, String> trans = new HashMap<>(16);
        for (TranslationInfo in : list) {
            trans.put(in.getKey(), in.getValue());
        }
        setCurTranslation(trans);
    }


    /**
     * Returns null when the key has no translation in the current map.
     */
    public static String getLanguageValue(String key) {
        return getCurTrans().get(key);
    }

    /**
     * Expects at most one electrode row per (data_id, uid, suid).
     */
    public static ElectrodeInfo loadEleData(String dataID, long uid, long suid) {
        return getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder()
                .where(ElectrodeInfoDao.Properties.Data_id.eq(dataID),
                        ElectrodeInfoDao.Properties.Uid.eq(uid),
                        ElectrodeInfoDao.Properties.Suid.eq(suid))
                .build().unique();
    }

    /**
     * Returns account records with is_deleted at most 0 and suid at most 0, newest first.
     */
    public static List<WeightInfo> loadWeightDataNotCalm(long uid) {
        return getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Is_deleted.le(0),
                        WeightInfoDao.Properties.Suid.le(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }


    /**
     * Soft delete: each stored match is flagged is_deleted 1 and saved through
     * saveOrUpdateWeightInfo. That method leaves the value 1 unchanged, so the flag survives.
     */
    public static void delWtListByDataId(List<WeightInfo> weightInfos) {
        if (weightInfos != null) {
            for (WeightInfo info : weightInfos) {
                WeightInfo weightInfo = loadWeightByDataId(info.getData_id());
                if (weightInfo != null) {
                    weightInfo.setIs_deleted(1L);
                    saveOrUpdateWeightInfo(weightInfo);
                }
            }
        }
    }


    /**
     * Returns the balance rows of the account whose suid is 0.
     */
    public static List<Balance> getBalanceUid(Long id) {
        return getInstance().getDaoSession().getBalanceDao().queryBuilder()
                .where(BalanceDao.Properties.Uid.eq(id),BalanceDao.Properties.Suid.eq(0)).build().list();
    }

    /**
     * Returns the electrode rows of the account whose suid is 0.
     */
    public static List<ElectrodeInfo> loadEleByUid(Long id) {
        return getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder()
                .where(ElectrodeInfoDao.Properties.Uid.eq(id),ElectrodeInfoDao.Properties.Suid.eq(0))
                .build().list();
    }



    /********************************* 通用数据库 *********************************************************/


    public static List<WeightInfo> loadHistoryWeightDataNotSyn(long uid) {
        // Returns pending records, those with synchronize equal to 1, across every sub-user of the
        // account.
        return getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Synchronize.eq(1))
                .build()
                .list();
    }


    /**
     * Returns every sub-user of the account except the active one, oldest created first.
     */
    public static List<User> loadUserListWithoutAcSuid(long uid, long active_suid) {
        return getInstance()
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid), UserDao.Properties.Suid.notEq(active_suid))
                .orderAsc(UserDao.Properties.Created_at)
                .build()
                .list();
    }


    /**
     * The given suid is used as the primary key of the settings row to delete.
     */
    public static void delSetting(long suid) {
        Timber.e("222");
        getInstance()
                .getDaoSession()
                .getUserSettingEntityDao()
                .deleteByKey(suid);
    }


    /**
     * Updates only the remark_name of the binding for this device and saves it. It does nothing
     * when no binding matches.
     */
    public static void updateDevName(String deviceId, String name) {
        BindInfo info = loadBindInfoByDevId(deviceId);
        if (info != null) {
            info.setRemark_name(name);
            saveOrUpdateBindDevice(info);
        }
    }


    /**
     * unique() expects at most one binding per device_id.
     */
    public static BindInfo loadBindInfoByDevId(String deviceId) {
        return getInstance()
                .getDaoSession()
                .getBindInfoDao()
                .queryBuilder()
                .where(BindInfoDao.Properties.Device_id.eq(deviceId))
                .build()
                .unique();
    }

    /**
     * Inserts or replaces the product list in one transaction.
     */
    public static void saveOrUpdateProductList(List<ProductInfo> infoList) {
        getInstance().getDaoSession().getProductInfoDao().insertOrReplaceInTx(infoList);
    }

    /**
     * A single product passed through the varargs transaction form.
     */
    public static void saveOrUpdateProductEntity(ProductInfo productList) {
        getInstance().getDaoSession().getProductInfoDao().insertOrReplaceInTx(productList);
    }


    /*******************************意见反馈数据库************************************************/

    /**
     * 得到意见反馈数据集合
     * 已登录时依据uid加载，未登录时依据设备uuid的md5加载
     *
     * @param isHaveLog
     * @return
     */
    public static ArrayList<QuestionInfo> loadFeedbackData(boolean isHaveLog) {
        // Results are newest feedback_time first and are copied into a new ArrayList.
        ArrayList<QuestionInfo> feedbackInfos = new ArrayList<>();
        List<QuestionInfo> questionList;
        if (isHaveLog) {
            long uid = SpHelper.getUid();
            questionList = getInstance().getDaoSession().getQuestionInfoDao().queryBuilder()
                    .where(QuestionInfoDao.Properties.Uid.eq(uid))
                    .orderDesc(QuestionInfoDao.Properties.Feedback_time)
                    .build().list();
            if (questionList != null) feedbackInfos.addAll(questionList);
        } else {
            // The stored app_uuid is hashed with MD5 before matching Client_id. The guest branch
            // also requires uid ≤ 0, so feedback already tied to an account is left out.
            String app_uuid = MD5Util.getMD5String(SPUtils.getInstance().getString("app_uuid"));
            questionList = getInstance().getDaoSession().getQuestionInfoDao().queryBuilder()
                    .where(QuestionInfoDao.Properties.Client_id.eq(app_uuid),
                            QuestionInfoDao.Properties.Uid.le(0))
                    .orderDesc(QuestionInfoDao.Properties.Feedback_time)
                    .build().list();
            if (questionList != null) feedbackInfos.addAll(questionList);
        }

        return feedbackInfos;
    }


    /**
     * 加载is_checked大于0的意见反馈
     *
     * @param isHvLog
     * @return
     */
    public static ArrayList<QuestionInfo> loadNotCheckFeedbackData(boolean isHvLog) {
        // Returns only rows with is_checked above 0. Unlike loadFeedbackData, the guest branch
        // here does not restrict uid.
        ArrayList<QuestionInfo> feedbackInfos = new ArrayList<>();
        List<QuestionInfo> questionList;
        if (isHvLog) {
            long uid = SpHelper.getUid();
            questionList = getInstance().getDaoSession().getQuestionInfoDao().queryBuilder()
                    .where(QuestionInfoDao.Properties.Uid.eq(uid), QuestionInfoDao.Properties.Is_checked.gt(0))
                    .orderDesc(QuestionInfoDao.Properties.Feedback_time)
                    .build().list();
            if (questionList != null) feedbackInfos.addAll(questionList);
        } else {
            String app_uuid = MD5Util.getMD5String(SPUtils.getInstance().getString("app_uuid"));
            questionList = getInstance().getDaoSession().getQuestionInfoDao().queryBuilder()
                    .where(QuestionInfoDao.Properties.Client_id.eq(app_uuid),
                            QuestionInfoDao.Properties.Is_checked.gt(0))
                    .orderDesc(QuestionInfoDao.Properties.Feedback_time)
                    .build().list();
            if (questionList != null) feedbackInfos.addAll(questionList);
        }

        return feedbackInfos;
    }

    /**
     * 依据意见反馈id加载消息
     *
     * @param feedbackId
     * @return
     */
    public static ArrayList<QuestionMsg> loadFeedbackMsg(String feedbackId) {
        // No ordering is applied. The rows are copied into a new list, which is empty when none
        // match.
        List<QuestionMsg> infoList = getInstance().getDaoSession().getQuestionMsgDao().queryBuilder()
                .where(QuestionMsgDao.Properties.Feedback_data_id.eq(feedbackId))
                .build().list();

        ArrayList<QuestionMsg> msgList = new ArrayList<>();
        if (infoList != null) {
            msgList.addAll(infoList);
        }
        return msgList;
    }


    /**
     * Looks up one reply message by its data_id.
     */
    public static QuestionMsg loadFeedbackMsgByDataId(String DataId) {
        return getInstance().getDaoSession().getQuestionMsgDao().queryBuilder()
                .where(QuestionMsgDao.Properties.Data_id.eq(DataId))
                .build()
                .unique();
    }

    /**
     * 可以用作更新数据库，插入数据库
     *
     * @param msg
     */
    public static void saveOrReplaceQuestionMsg(QuestionMsg msg) {
        getInstance().getDaoSession().getQuestionMsgDao().insertOrReplace(msg);
    }


    /**
     * If the stored row has is_upload 0, the incoming row is forced to 0 as well. For example, old
     * 0 and new 1 are saved as 0.
     */
    public static void saveOrReplaceQuestion(QuestionInfo msg) {
        QuestionInfo old = loadQuestionByDataId(msg.getData_id());
        if (old != null && old.getIs_upload() == 0) {
            msg.setIs_upload(0);
        }
        getInstance().getDaoSession().getQuestionInfoDao().insertOrReplace(msg);
    }


    /**
     * saveInTx inserts rows without a key and updates rows that have one. Each thread's messages
     * (reply_list) are stored under its data_id, where the chat screen loads them.
     */
    public static void saveOrReplaceQuestionList(List<QuestionInfo> msg) {
        getInstance().getDaoSession().getQuestionInfoDao().saveInTx(msg);
        // Each reply is written separately, after the question transaction has finished.
        for (QuestionInfo question : msg) {
            if (question.getReply_list() != null) {
                for (QuestionMsg reply : question.getReply_list()) {
                    reply.setFeedback_data_id(question.getData_id());
                    saveOrReplaceQuestionMsg(reply);
                }
            }
        }
    }


    /**
     * Looks up the question by data_id and deletes it if found. Its reply messages are not
     * touched.
     */
    public static void delFeedbackByDataId(String dataId) {
        QuestionInfo info = loadQuestionByDataId(dataId);
        if (info != null) {
            getInstance().getDaoSession().getQuestionInfoDao().delete(info);
        }

    }

    /**
     * 依据data_id加载意见反馈
     *
     * @param feedbackId
     * @return
     */
    public static QuestionInfo loadQuestionByDataId(String feedbackId) {
        // unique() expects at most one question per data_id.
        return getInstance().getDaoSession().getQuestionInfoDao().queryBuilder()
                .where(QuestionInfoDao.Properties.Data_id.eq(feedbackId)).build().unique();
    }


    /**
     * Maps each device_id of the signed-in account to a fixed code string for binding types 8, 16
     * and 4. Other types are left out, and an empty map is returned when nothing applies.
     */
    public static HashMap<String, String> getBindListBfaMap() {
        HashMap<String, String> map = new HashMap<>();
        long uid = SpHelper.getUid();
        List<BindInfo> infos = loadAccountBindDevices(uid);
        if (infos == null) {
            return map;
        }
        for (BindInfo info : infos) {
            switch (info.getType()) {
                case 8:
                    map.put(info.getDevice_id(), "10");
                    break;
                case 16:
                    map.put(info.getDevice_id(), "2802");
                    break;
                case 4:
                    map.put(info.getDevice_id(), "2900");
                    break;
                default:
                    break;
            }
        }
        return map;
    }


    /**
     * Replaces the whole food table: every row is deleted first, then the list is inserted in one
     * transaction.
     */
    public static void saveFoods(List<FoodInfo> foodInfos) {
        getInstance().getDaoSession().getFoodInfoDao().deleteAll();
        LogUtil.logV("GreenDaoManager", "saveFoods size" + foodInfos.size());
        getInstance().getDaoSession().getFoodInfoDao().insertOrReplaceInTx(foodInfos);
    }

    /**
     * Returns the highest meal_code stored for the meal name, from a descending sort. It returns 0
     * when the name has no rows.
     */
    public static int loadMealMaxSize(String strMealName) {
        Query<FoodInfo> dataList = getInstance().getDaoSession().getFoodInfoDao().queryBuilder()
                .where(FoodInfoDao.Properties.Meal_name.eq(strMealName))
                .orderDesc(FoodInfoDao.Properties.Meal_code)
                .build();
        if (dataList == null) {
            return 0;
        }
        List<FoodInfo> list = dataList.list();
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return list.get(0).getMeal_code();
    }

    /**
     * between(n, n) is inclusive at both ends, so this matches rows whose meal_code equals n
     * exactly.
     */
    public static List<FoodInfo> loadMeal(int nMealCode, String strMealName) {
        Query<FoodInfo> dataList = getInstance().getDaoSession().getFoodInfoDao().queryBuilder()
                .where(FoodInfoDao.Properties.Meal_name.eq(strMealName),
                        FoodInfoDao.Properties.Meal_code.between(nMealCode, nMealCode))
                .build();
        if (dataList == null) {
            return null;
        }
        return dataList.list();
    }

}
