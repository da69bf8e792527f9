/*
 * Robolectric tests of the family members of an account: editing a user from the Mine tab, adding
 * members from the Mine tab and from the home avatar's pop-up, switching the active member,
 * deleting, the 24-member limit, measuring a guest and keeping target weights in the profile
 * forms. Each test starts a fresh server, creates the account for EMAIL with a main user, drives
 * the screens with AppHarness clicks and taps, follows started screens with nextStarted and open,
 * and checks the result both in the local GreenDao store and in the server's account JSON. The
 * private helpers find rows, pop-ups and picker dialogs, fill and confirm profile forms, and build
 * scale readings handed to ICDeviceManager.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.findText;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.latestToast;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.serverAccount;
import static cn.daldenix.daldenix.AppHarness.tap;
import static cn.daldenix.daldenix.AppHarness.text;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The family members of an account: edit, add, switch and delete them. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Every test uses the same address; each one gets its own server from setUp.
     */
    private static final String EMAIL = "ann@example.com";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Nicknames of the server's users that are not deleted. */
    private List<String> serverNicknames() {
        List<String> names = new ArrayList<>();
        // The server's users array also holds deleted users, so they are filtered out by
        // is_deleted.
        for (JsonElement e : serverAccount(server, EMAIL).getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("is_deleted").getAsInt() == 0) {
                names.add(u.get("nickname").getAsString());
            }
        }
        // The names keep the server's order, which the tests compare against with List.of.
        return names;
    }

    private static List<User> storedUsers() {
        // Only users stored for the uid currently signed in.
        return GreenDaoManager.loadAccountUserList(SpHelper.getUid());
    }

    private static User storedUser(String nickname) {
        for (User u : storedUsers()) {
            if (nickname.equals(u.getNickname())) {
                return u;
            }
        }
        // Null when no stored user has that nickname; callers that dereference the result expect
        // the user to exist.
        return null;
    }

    /** Home, with the Mine tab shown. */
    private static MainActivity openMine(Intent home) {
        MainActivity main = open(home);
        click(main.findViewById(R.id.rl_main_mine));
        return main;
    }

    private static View userRow(Activity main, int position) {
        RecyclerView users = main.findViewById(R.id.rcy_user);
        // Waits until more than position rows are laid out, so getChildAt does not return null;
        // position counts laid-out children, not adapter items.
        waitFor(() -> users.getChildCount() > position);
        return users.getChildAt(position);
    }

    /** Fills the profile form the intent opens with the nickname and confirms it; waits until it closes. */
    private static void confirmProfile(Intent form, String nickname) {
        Activity profile = open(form);
        ((EditText) profile.findViewById(R.id.edit_user_nickname)).setText(nickname);
        click(profile.findViewById(R.id.tv_confirm));
        // Saving is asynchronous, so the form is known to be done only once it finishes.
        waitFor(profile::isFinishing);
    }

    @Test
    public void editingAUserFromMineSavesTheProfile() throws Exception {
        MainActivity main = openMine(AppHarness.newAccount(EMAIL, "Ann"));

        // Row 0 is the only user, the main one, and tapping it opens its profile form.
        click(userRow(main, 0).findViewById(R.id.ll_root));
        Intent form = nextStarted();
        assertEquals(FillUserInfoActivity.class.getName(), form.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail here.
        assertEquals(52, form.getIntExtra("type", 0));
        Activity profile = open(form);
        assertEquals("Ann", ((EditText) profile.findViewById(R.id.edit_user_nickname)).getText().toString());
        ((EditText) profile.findViewById(R.id.edit_user_nickname)).setText("Anna");
        // The athlete switch is expected to store people_type 1, checked locally and on the
        // server.
        click(profile.findViewById(R.id.sb_athlete));
        click(profile.findViewById(R.id.tv_confirm));
        waitFor(profile::isFinishing);

        User stored = storedUsers().get(0);
        assertEquals("Anna", stored.getNickname());
        assertEquals(1, stored.getPeople_type());
        // The server is updated after the local store, so its nickname is awaited before
        // people_type is read; users index 0 is then the main user.
        waitFor(() -> serverNicknames().contains("Anna"));
        JsonObject serverUser = serverAccount(server, EMAIL).getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(1, serverUser.get("people_type").getAsInt());
    }

    @Test
    public void addingAMemberFromMineMakesItTheActiveUser() throws Exception {
        MainActivity main = openMine(AppHarness.newAccount(EMAIL, "Ann"));

        tap(main.findViewById(R.id.iv_rs_mine_user_add)); // the "+" drops a tap that follows another within 500 ms
        Intent form = nextStarted();
        assertEquals(FillUserInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(51, form.getIntExtra("type", 0));
        // The new member Bob is saved from the form opened by the plus button.
        confirmProfile(form, "Bob");

        User bob = storedUser("Bob");
        assertEquals(2, storedUsers().size());
        // The new member becomes the active user both locally and in the server's account.
        assertEquals(bob.getSuid().longValue(), AccountHelper.loadAccount().getActive_suid());
        assertEquals(List.of("Ann", "Bob"), serverNicknames());
        assertEquals(bob.getSuid().longValue(), serverAccount(server, EMAIL).getAsJsonObject("account").get("active_suid").getAsLong());
    }

    @Test
    public void anAccountHoldsAtMost24Members() throws Exception {
        Intent homeIntent = AppHarness.newAccount(EMAIL, "Ann");
        // Members 2 to 24 are added locally, 23 of them, so with the main user the account holds
        // 24.
        for (int i = 2; i <= 24; i++) {
            User member = new User();
            member.setUid(SpHelper.getUid());
            // Suids 30002 to 30024, distinct from each other.
            member.setSuid(30000L + i);
            member.setNickname("Member " + i);
            member.setBirthday("1990-01-01");
            member.setHeight(170);
            // Each member gets a different created_at, day i of the same month.
            member.setCreated_at(String.format("2024-01-%02d 10:00:00", i));
            GreenDaoManager.insertUser(member);
        }
        MainActivity main = openMine(homeIntent);

        // The queue of started activities is drained, so the check below sees only what the plus
        // tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before (home's permission requests) are passed over
        }
        tap(main.findViewById(R.id.iv_rs_mine_user_add));

        assertEquals(main.getString(R.string.warn_24_users_tips), latestToast());
        // At the limit the plus button shows a toast and opens no form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homePopUpAddsAMemberAndSwitchesBack() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                AppHarness.newAccount(EMAIL, "Ann")).setup();
        // Lets the home's pending work run before the avatar is used.
        idle();
        MainActivity main = home.get();
        User ann = storedUser("Ann");

        // Add a member from the avatar's pop-up.
        click(main.findViewById(R.id.main_avatar));
        // The click goes to the row holding the add button, not the button itself.
        click((View) popUp().findViewById(R.id.btn_add_user).getParent());
        Intent form = nextStarted();
        assertEquals(FillUserInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(50, form.getIntExtra("type", 0));
        // The home is stopped while the form is in front and restarted afterwards, as when a real
        // screen covers it.
        home.pause().stop();
        confirmProfile(form, "Bob");
        home.restart().resume();
        idle();
        // After the form closes the home shows the new member as its user.
        assertEquals("Bob", ((TextView) main.findViewById(R.id.main_user_name)).getText().toString());

        // Switch back to the first member: the active one is listed first.
        click(main.findViewById(R.id.main_avatar));
        RecyclerView list = popUp().findViewById(R.id.userRcyList);
        waitFor(() -> list.getChildCount() >= 2);
        // The text of the row may carry a prefix, so only its end is compared.
        assertTrue(AppHarness.visibleTexts(list.getChildAt(1)).get(0).endsWith("Ann"));
        click(list.getChildAt(1));

        assertEquals("Ann", ((TextView) main.findViewById(R.id.main_user_name)).getText().toString());
        assertEquals(ann.getSuid().longValue(), AccountHelper.loadAccount().getActive_suid());
        // Switching also hands the member to ICDeviceManager, whose userId is the member's suid.
        assertEquals(ann.getSuid(), ICDeviceManager.shared().getUserInfo().userId);
        // The server learns of the switch later, so it is polled.
        waitFor(() -> serverAccount(server, EMAIL).getAsJsonObject("account").get("active_suid").getAsLong() == ann.getSuid());
    }

    @Test
    public void deletingAMemberRemovesItAndMakesTheMainUserActive() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                AppHarness.newAccount(EMAIL, "Ann")).setup();
        idle();
        MainActivity main = home.get();
        click(main.findViewById(R.id.rl_main_mine));
        // The plus button is tapped, not clicked; the form it opens is confirmed below.
        tap(main.findViewById(R.id.iv_rs_mine_user_add));
        home.pause().stop();
        confirmProfile(nextStarted(), "Bob");
        home.restart().resume();
        // The app went back to the home tab with the new member; back to Mine.
        click(main.findViewById(R.id.rl_main_mine));
        // Lets the Mine list be laid out again with two users before its rows are read.
        frame();
        User ann = storedUser("Ann");

        // Bob is active, so he is the first row.
        assertTrue(AppHarness.visibleTexts(userRow(main, 0)).contains("Bob"));
        // Deleting Bob, the active member, in row 0.
        click(userRow(main, 0).findViewById(R.id.bt_delete));

        RecyclerView users = main.findViewById(R.id.rcy_user);
        // Waits on the adapter's count, which follows the data rather than the layout.
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Ann"), nicknames(storedUsers()));
        // With Bob gone the main user Ann is active again, locally and on the server.
        assertEquals(ann.getSuid().longValue(), AccountHelper.loadAccount().getActive_suid());
        assertEquals(List.of("Ann"), serverNicknames());
        assertEquals(ann.getSuid().longValue(), serverAccount(server, EMAIL).getAsJsonObject("account").get("active_suid").getAsLong());
    }

    @Test
    public void theMainUserCannotBeDeleted() throws Exception {
        MainActivity main = openMine(AppHarness.newAccount(EMAIL, "Ann"));

        // Row 0 is Ann, the only user and the main one.
        click(userRow(main, 0).findViewById(R.id.bt_delete));

        assertEquals(main.getString(R.string.warn_cant_delete_main_user), latestToast());
        assertEquals(List.of("Ann"), nicknames(storedUsers()));
        assertEquals(List.of("Ann"), serverNicknames());
    }

    @Test
    public void aGuestIsMeasuredWithoutSavingAnything() {
        AppHarness.phoneReady();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                AppHarness.newAccount(EMAIL, "Ann")).setup();
        idle();
        MainActivity main = home.get();
        click(main.findViewById(R.id.main_avatar));
        // The pop-up's footer row "Tourist".
        click((View) findText(popUp(), main.getString(R.string.tourist)).getParent());
        // The tourist row opens the test form, not the profile form used for members.
        Intent fill = nextStarted();
        assertEquals(FillInfoForTestActivity.class.getName(), fill.getComponent().getClassName());
        home.pause().stop();

        Activity form = open(fill);
        click(form.findViewById(R.id.iv_male));
        click(form.findViewById(R.id.btn_privacy_agreement_next));
        Intent measure = nextStarted();
        assertEquals(TestActivity.class.getName(), measure.getComponent().getClassName());
        TestActivity test = open(measure);
        // The guest's profile went to the scale: male, 170 cm.
        assertEquals(170, ICDeviceManager.shared().getUserInfo().height);
        assertEquals(ICConstant.ICSexType.ICSexTypeMale, ICDeviceManager.shared().getUserInfo().sex);

        ICDevice scale = new ICDevice();
        scale.setMacAddr("AA:BB:CC:DD:EE:10");
        // An unstable reading with impedance 0 updates only the live weight.
        ICDeviceManager.shared().deliverReading(scale, reading(65.4, false, 0));
        idle();
        assertEquals("65.4kg", text(test, R.id.weight_measure_result));
        // A stable reading with impedance 500 completes the measurement and fills the result.
        ICDeviceManager.shared().deliverReading(scale, reading(70.0, true, 500));
        idle();

        // BMI is 70.0 / 1.70² = 70 / 2.89 ≈ 24.22, which shows as 24.2 below.
        assertEquals("70.0kg", text(test, R.id.measure_weight_result));
        // 70.0 kg at 170 cm, and a body fat worked out from the impedance.
        assertEquals("24.2", text(test, R.id.measure_weight_bmi));
        String fat = text(test, R.id.measure_weight_fp);
        // The body fat is only bounded loosely; the assert message is the text shown.
        assertTrue(fat, fat.endsWith("%") && Double.parseDouble(fat.replace("%", "")) > 5);
        // Each of the three status labels has a value.
        for (int status : new int[]{R.id.measure_weight_result_status, R.id.measure_weight_bmi_status, R.id.measure_weight_fp_status}) {
            assertFalse(text(test, status).isEmpty());
        }
        // The guest left no weight rows and no extra user behind.
        assertTrue(GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().loadAll().isEmpty());
        assertEquals(1, storedUsers().size());
    }

    @Test
    public void aTargetWeightInStonesPickedAfterTheHeightIsKept() {
        AppHarness.newAccount(EMAIL, "Ann");
        User ann = storedUser("Ann");
        // The main user's form opened for an account stored with weight unit 3.
        Activity profile = openProfile(FillUserInfoActivity.class, 3, ann);

        // Confirming the height sets the target to the norm weight; the target picker then
        // confirms it unchanged.
        click(profile.findViewById(R.id.rl_user_height));
        // The height picker is confirmed unchanged, which sets the target to the norm weight.
        confirmPicker();
        click(profile.findViewById(R.id.rl_user_target_weight));
        confirmPicker();
        click(profile.findViewById(R.id.tv_confirm));

        // The expected target is the norm weight for Ann's stored sex and height, rounded to one
        // decimal; the tolerance 0.1 absorbs rounding through the picker.
        double norm = DecimalUtil.formatDouble1(CalcWeight.getNormWeight(ann.getSex(), ann.getHeight(), false));
        assertEquals(norm, storedUser("Ann").getTarget_weight(), 0.1);
    }

    @Test
    public void aKoreanProfileInPoundsKeepsItsTargetWeight() {
        AppHarness.newAccount(EMAIL, "Ann");
        // The language preference is set before the Korean form opens.
        SpHelper.putString("language", "ko");
        User ann = storedUser("Ann");
        ann.setTarget_weight(60f);
        // A target of 60 kg is stored before the form reads the user, and must survive the picker
        // round trip in weight unit 2.
        GreenDaoManager.saveOrUpdateUser(ann);
        Activity profile = openProfile(FillUserInfoKoActivity.class, 2, ann);

        click(profile.findViewById(R.id.tv_target_weight));
        confirmPicker();
        click(profile.findViewById(R.id.btn_privacy_agreement_next));

        assertEquals(60f, storedUser("Ann").getTarget_weight(), 0.05f);
    }

    /** Opens a user's profile form for an account weighing in the given unit. */
    private static Activity openProfile(Class<? extends Activity> screen, int weightUnit, User user) {
        // The account's weight unit is changed and saved before the form opens, so the form reads
        // the new unit.
        AccountInfo account = AccountHelper.loadAccount();
        account.setWeight_unit(weightUnit);
        GreenDaoManager.saveOrUpdateAccount(account);
        Intent form = new Intent(RuntimeEnvironment.getApplication(), screen);
        form.putExtra("type", 52);
        // The form receives the user object itself, with type 52 as for editing from the Mine row.
        form.putExtra("value", user);
        return open(form);
    }

    /** Confirms the picker dialog on screen as it stands. */
    private static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Asserting the dialog is showing makes a stale, dismissed dialog fail at once.
        assertTrue(picker.isShowing());
        // The confirm button is found by its text in the dialog's view tree.
        click(findText(picker.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.confirm)));
    }

    private static ICWeightData reading(double kg, boolean stable, double imp) {
        ICWeightData data = new ICWeightData();
        data.isStabilized = stable;
        data.weight_kg = kg;
        // The same weight in pounds and grams, e.g. 70 kg gives about 154.32 lb and 70000 g.
        data.weight_lb = kg * 2.2046226;
        data.weight_g = kg * 1000;
        data.kg_scale_division = 3;
        data.lb_scale_division = 3;
        // Reading time in seconds since the epoch.
        data.time = System.currentTimeMillis() / 1000;
        data.imp = imp;
        return data;
    }

    private static List<String> nicknames(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User u : users) {
            names.add(u.getNickname());
        }
        return names;
    }

    /** The content of the pop-up window shown last. */
    private static View popUp() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The window must still be showing; idling then lets its list be filled before views are
        // read.
        assertTrue(window.isShowing());
        idle();
        return window.getContentView();
    }

    /** Lets a frame pass, so views whose data changed are laid out again. */
    private static void frame() {
        // Advances the main looper by 50 ms of clock time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
}
