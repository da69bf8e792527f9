/*
 * Loads the signed-in account and its main user from GreenDaoManager, and derives display data
 * from them. loadAccount looks up the record by the uid kept in SpHelper, and loadMainUser builds
 * on it by also using the account's msuid. sortAndSaveUserNo ranks users by creation time and
 * stores the ranking as JSON in SPUtils under "sortUserMap". getUnitStr turns the account's unit
 * codes into unit labels.
 */
package cn.daldenix.daldenix.app.utils;

import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AccountHelper {

    /**
     * Returns null when no record exists for the stored uid; otherwise it returns what clone()
     * gives on the loaded record.
     */
    public static AccountInfo loadAccount() {
        long uid = SpHelper.getUid();
        Log.i("UID-->", "UID-->" + uid);
        AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(uid);
        if (accountInfo != null) {
            Log.i("加载账号", accountInfo.toString());
            return accountInfo.clone();
        }
        return null;
    }

    public static User loadMainUser() {
        AccountInfo accountInfo = loadAccount();
        if (accountInfo != null) {
            // The main user is looked up by both the account uid and its msuid, and the lookup
            // result is returned as is.
            User mainUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getMsuid());
            return mainUser;
        }
        return null;
    }

    /**
     * 用户排序
     */
    public static void sortAndSaveUserNo(List<User> users) {
        // Sorting a new ArrayList leaves the caller's list order unchanged.
        List<User> sortUserList = new ArrayList<>(users);
        // Sorts ascending by created_at parsed to milliseconds, so the oldest user comes first.
        Collections.sort(sortUserList, (o1, o2) -> Long.compare(TimeUtils.string2Millis(o1.getCreated_at()), TimeUtils.string2Millis(o2.getCreated_at())));

        HashMap<Long, Integer> sortUserMap = new HashMap<>(16);

        for (int i = 0; i < sortUserList.size(); i++) {
            // Keys are creation times and values are 1-based ranks, e.g. times t1<t2<t3 map to
            // {t1:1, t2:2, t3:3}; two users with the same created_at share one key, and the later
            // rank wins.
            sortUserMap.put(TimeUtils.string2Millis(sortUserList.get(i).getCreated_at()), i + 1);
        }
        SPUtils.getInstance().put("sortUserMap", GsonUtil.mapToJson(sortUserMap));
    }

    /**
     * Index 0 holds the weight unit and index 1 the length unit; ruler_unit 0 gives cm and any
     * other value gives inch.
     */
    public static String[] getUnitStr(AccountInfo account) {
        String[] unitStr = new String[2];
        if (account.getRuler_unit() == 0) {
            unitStr[1] = "cm";
        } else {
            unitStr[1] = "inch";
        }
        // Weight codes: 0 gives kg, 2 gives lb, and any other value (e.g. 1) gives st:lb.
        if (account.getWeight_unit() == 0) {
            unitStr[0] = "kg";
        } else if (account.getWeight_unit() == 2) {
            unitStr[0] = "lb";
        } else {
            unitStr[0] = "st:lb";
        }
        return unitStr;
    }
}
