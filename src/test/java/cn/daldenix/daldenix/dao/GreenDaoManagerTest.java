/*
 * Runs GreenDaoManager's static save and load helpers against a real SQLite file under
 * Robolectric. Before each test the file is deleted and the private init flag is reset, so the
 * singleton opens a new, empty database; after each test the connection is closed and the flag is
 * reset again. Tests write users, accounts, weight rows or height rows and sometimes clear the
 * DaoSession's entity cache so the next read comes from the table. They then compare the returned
 * rows, counts and order. One test writes an older-version table by hand so that init goes through
 * the schema upgrade.
 */
package cn.daldenix.daldenix.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreenDaoManagerTest {

    private static final long UID = 1001L;

    @Before
    public void openDatabase() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Deleting the file first means this test sees no rows written by an earlier one.
        application.deleteDatabase("welland-db");
        // The manager opens its database once per process; each test opens it again, empty.
        setInited(false);
        GreenDaoManager.getInstance().init(application);
    }

    @After
    public void closeDatabase() throws Exception {
        // Closing the connection opened by init lets the next test delete and reopen the file.
        GreenDaoManager.getInstance().getDaoSession().getDatabase().close();
        // The next test's application opens its own database.
        setInited(false);
    }

    /**
     * Writes the singleton's private isInited flag by reflection; if that field is renamed,
     * getDeclaredField throws NoSuchFieldException and every test fails in setup.
     */
    private static void setInited(boolean value) throws Exception {
        Field inited = GreenDaoManager.class.getDeclaredField("isInited");
        inited.setAccessible(true);
        inited.setBoolean(GreenDaoManager.getInstance(), value);
    }

    @Test
    public void aUserIsSavedOnceAndUpdatedByAccountAndMember() {
        // Both saves use suid 7, so the second must update the first row rather than add one.
        // Clearing the session afterwards makes loadUser read the stored nickname instead of
        // returning a cached object.
        GreenDaoManager.saveOrUpdateUser(user(7L, "Ann"));
        GreenDaoManager.saveOrUpdateUser(user(7L, "Anna"));
        GreenDaoManager.getInstance().getDaoSession().clear();

        assertEquals("Anna", GreenDaoManager.loadUser(UID, 7L).getNickname());
        assertEquals(1, GreenDaoManager.loadAccountUserList(UID).size());
        // Suid 8 was never saved, so the lookup yields null rather than some other member.
        assertNull(GreenDaoManager.loadUser(UID, 8L));
    }

    @Test
    public void anAccountHasOneRowPerUid() {
        // Both saves share the same UID; the second, with weight unit 2, must replace the first,
        // so the loaded row carries 2, not 0.
        GreenDaoManager.saveOrUpdateAccount(account(0));
        GreenDaoManager.saveOrUpdateAccount(account(2));
        GreenDaoManager.getInstance().getDaoSession().clear();

        AccountInfo loaded = GreenDaoManager.loadAccountInfo(UID);
        assertEquals(2, loaded.getWeight_unit());
        assertEquals(Long.valueOf(7L), loaded.getMsuid());
        assertEquals(Long.valueOf(UID), GreenDaoManager.loadAccountInfoByEmail("ann@example.com").getUid());
    }

    @Test
    public void aUsersWeightsAfterATimeComeOldestFirst() {
        // Of these five rows, a at 100 s falls before the limit, d has a zero weight and e belongs
        // to suid 8. That leaves c at 200 s and b at 300 s, oldest first.
        GreenDaoManager.insertWeightData(weight("a", 7L, 100, 60, null));
        GreenDaoManager.insertWeightData(weight("b", 7L, 300, 61, null));
        GreenDaoManager.insertWeightData(weight("c", 7L, 200, 62, null));
        GreenDaoManager.insertWeightData(weight("d", 7L, 250, 0, null));
        GreenDaoManager.insertWeightData(weight("e", 8L, 400, 63, null));

        // The limit is given in milliseconds; records measured after 150 s, with a weight, count.
        assertEquals(dataIds("c", "b"), dataIds(GreenDaoManager.loadWeightDataTimeLimit(UID, 7L, 150_000L)));
    }

    @Test
    public void onlyRecordsMarkedForUploadAreNotSynced() {
        // Only a has flag 1 and suid 7: b's flag is 0, c's is null and d belongs to another
        // member.
        GreenDaoManager.insertWeightData(weight("a", 7L, 100, 60, 1));
        GreenDaoManager.insertWeightData(weight("b", 7L, 200, 61, 0));
        GreenDaoManager.insertWeightData(weight("c", 7L, 300, 62, null));
        GreenDaoManager.insertWeightData(weight("d", 8L, 400, 63, 1));

        assertEquals(dataIds("a"), dataIds(GreenDaoManager.loadWeightDataNotSyn(UID, 7L)));
    }

    @Test
    public void recordsWithNoUserAreTheUndeletedOnesWithSuidZero() {
        // Rows a and b have no suid and are not deleted; c has suid 7 and d is marked deleted. The
        // result is b at 300 then a at 100, newest first.
        GreenDaoManager.insertWeightData(weight("a", null, 100, 60, 1));
        GreenDaoManager.insertWeightData(weight("b", null, 300, 61, 1));
        GreenDaoManager.insertWeightData(weight("c", 7L, 200, 62, 1));
        WeightInfo deleted = weight("d", null, 400, 63, 1);
        deleted.setIs_deleted(1L);
        GreenDaoManager.insertWeightData(deleted);

        assertEquals(dataIds("b", "a"), dataIds(GreenDaoManager.loadWeightDataNotCalm(UID)));
    }

    @Test
    public void afterAnUpgradeAHeightSyncedAgainReplacesItsStoredCopy() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Closes the database opened in setup and resets the init flag, so the init below reopens
        // the hand-built file.
        closeDatabase();
        application.deleteDatabase("welland-db");
        // The height table of an earlier version, before it had a data id.
        SQLiteDatabase old = application.openOrCreateDatabase("welland-db", 0, null);
        old.execSQL("CREATE TABLE \"HEIGHT_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"UID\" INTEGER NOT NULL)");
        // A stored version one below the schema version makes the open helper run its upgrade step
        // rather than its create step.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();
        GreenDaoManager.getInstance().init(application);

        // Both saves use data id h1 with different heights; a count of one shows the second
        // replaced the first instead of adding a row.
        for (float cm : new float[]{170, 171}) {
            HeightInfo height = new HeightInfo();
            height.setUid(UID);
            height.setData_id("h1");
            height.setHeight_cm(cm);
            GreenDaoManager.saveOrUpdateHeights(Collections.singletonList(height));
        }
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().count());
    }

    private static User user(long suid, String nickname) {
        User user = new User();
        user.setUid(UID);
        user.setSuid(suid);
        user.setNickname(nickname);
        user.setCreated_at("2024-01-02 03:04:05");
        return user;
    }

    private static AccountInfo account(int weightUnit) {
        AccountInfo info = new AccountInfo();
        info.setUid(UID);
        info.setEmail("ann@example.com");
        info.setMsuid(7L);
        info.setActive_suid(7L);
        info.setWeight_unit(weightUnit);
        return info;
    }

    /**
     * Suid and synchronize are boxed types so tests can store nulls in them.
     */
    private static WeightInfo weight(String dataId, Long suid, long measuredTime, double kg, Integer synchronize) {
        WeightInfo info = new WeightInfo();
        info.setData_id(dataId);
        info.setUid(UID);
        info.setSuid(suid);
        info.setMeasured_time(measuredTime);
        info.setWeight_kg(kg);
        info.setSynchronize(synchronize);
        return info;
    }

    /**
     * List equality is ordered, so comparing against this list also checks the order of the
     * returned rows.
     */
    private static List<String> dataIds(String... ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            list.add(id);
        }
        return list;
    }

    private static List<String> dataIds(List<WeightInfo> infos) {
        List<String> list = new ArrayList<>();
        for (WeightInfo info : infos) {
            list.add(info.getData_id());
        }
        return list;
    }
}
