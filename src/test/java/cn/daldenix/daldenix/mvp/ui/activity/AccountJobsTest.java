/*
 * Drives the app's account screens end to end under Robolectric, against a local test server
 * started fresh for each test. Each test seeds an account through AppHarness or straight through
 * the server API, taps through the real activities, and then checks three things: which screen
 * started next, the toast or dialog text, and the state left in SpHelper, GreenDao and on the
 * server. Screens are followed by taking each started Intent with nextStarted, so every expected
 * screen must be consumed in order, or the next check reads the wrong one. The private helpers
 * hold the shared steps: opening login from the launch screen, logging in, finding a dialog by its
 * text, typing a PIN and answering the recovery questions.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.PASSWORD;
import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.findText;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.latestToast;
import static cn.daldenix.daldenix.AppHarness.login;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.tap;
import static cn.daldenix.daldenix.AppHarness.tapInMine;
import static cn.daldenix.daldenix.AppHarness.visibleTexts;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountBindEmailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep2Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep3Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep4Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountModifyEmailStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountModifyEmailStep2Activity;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.daldenix.daldenix.widget.SecurityView;
import cn.daldenix.daldenix.widget.dialog.ICDialogManger;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The account: log in, third-party login, password and e-mail, recovery, log out and the PIN lock. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Used as the seeded account's address; several tests later log in with it or expect a server
     * answer for it.
     */
    private static final String EMAIL = "bob@example.com";

    /**
     * A new server per test, stopped in tearDown, so no account or verification code carries over
     * between tests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        // The dialog manager is reached through a single INSTANCE that outlives each test in the
        // same run, so its queued dialogs are cleared first.
        ICDialogManger.INSTANCE.clearDialogTask();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    private static String text(int res) {
        // Expected texts are read from the app's own resources, so assertions match whatever
        // locale strings the screens show.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Replaces the field's whole content, so calling it again on a filled field leaves only the
     * new value.
     */
    private static void type(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
    }

    /** The screen the app starts next, after checking which one it is. */
    private static <T extends Activity> T openNext(Class<T> expected) {
        Intent intent = nextStarted();
        // Checks the target class before opening, so a wrong screen fails here rather than as a
        // cast or a missing view later.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** The app has started no screen (Android's permission requests aside). */
    private static void assertNoScreenStarted() {
        Intent started;
        // Drains every started intent; any that is not a permission request fails the test, and an
        // empty queue passes.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
    }

    /** The server's answer code to a login with this e-mail and password: 0 when it is accepted. */
    private int serverLogin(String email, String password) {
        // Returns only the "code" field of the server's reply, so callers compare it to 0 or to a
        // specific refusal number.
        return login(server, email, password).get("code").getAsInt();
    }

    /** The login screen, as the launch screen's Login button opens it. */
    private static LoginActivity openLogin() {
        Activity launch = open(new Intent(RuntimeEnvironment.getApplication(), RSLaunchActivity.class));
        View login = launch.findViewById(R.id.tv_login);
        // The Login button is waited for until visible, since tapping it before it shows would
        // start no screen.
        waitFor(() -> login.getVisibility() == View.VISIBLE);
        tap(login);
        return openNext(LoginActivity.class);
    }

    /** Types the e-mail (unless it is already there) and the password, ticks the agreement, logs in. */
    private static void logIn(LoginActivity login, String email, String password) {
        EditText emailField = login.findViewById(R.id.edt_register_email);
        // The field is left untouched when it already holds the same address.
        if (!email.equals(emailField.getText().toString())) {
            emailField.setText(email);
        }
        type(login, R.id.edt_register_psw, password);
        // The agreement box toggles on each tap, so this helper expects it unticked on a freshly
        // opened login screen; later retries on the same screen tap only submit.
        tap(login.findViewById(R.id.iv_ckb));
        tap(login.findViewById(R.id.btn_register_next));
    }

    /** Logs in through the login screen and checks that home opens. */
    private static void logInReachesHome(String email, String password) {
        LoginActivity login = openLogin();
        logIn(login, email, password);
        // Home must be the next started screen and login must finish, so a dialog or error here
        // fails at once.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** Waits until a shown dialog holds the text; returns that dialog. */
    private static Dialog dialogShowing(String text) {
        // A one-slot array lets the lambda hand the matching dialog out, since a lambda can only
        // capture effectively final locals.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Searches the visible texts of each showing dialog's decor view; dismissed
                // dialogs stay in getShownDialogs and are skipped by the isShowing check.
                if (d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Bob's account, with one weighing of his that the server holds (as another phone uploaded it). */
    private User accountWithAWeighing(double kg) {
        AppHarness.newAccount(EMAIL, "Bob");
        // Takes the first user stored under the current uid, which newAccount has just created.
        User bob = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0);
        JsonArray list = new JsonArray();
        // The weighing is stamped one hour ago in seconds, and its data_id is built from the
        // weight, e.g. 72.3 gives "w-72.3", which the login test later reads back.
        list.add(json("suid", bob.getSuid(), "weight_kg", kg, "measured_time", System.currentTimeMillis() / 1000 - 3600,
                "data_id", "w-" + kg));
        // Uploaded through the server API with the account's token, so the weighing exists on the
        // server whatever the phone's own database holds.
        assertEquals(0, call(server, SpHelper.getToken(), "weight/upload", json("weight_list", list)).get("code").getAsInt());
        return bob;
    }

    /** Types the four digits of a PIN into the screen's lock field, one at a time. */
    private static void typePin(Activity screen, String pin) {
        SecurityView lock = screen.findViewById(R.id.secureView);
        for (char digit : pin.toCharArray()) {
            // Each digit is set as the field's whole text rather than appended, so the lock sees
            // four separate single-digit entries.
            lock.getEditText().setText(String.valueOf(digit));
        }
        // Lets the posted work from the last digit run before the caller checks which screen
        // opened.
        idle();
    }

    // ------------------------------------------------------------------ log in

    @Test
    public void loggingInWithEmailSyncsTheAccountsDataAndOpensHome() throws Exception {
        // Seeds the server with one 72.3 kg weighing that the wiped phone must pull back down
        // during login.
        User bob = accountWithAWeighing(72.3);
        long uid = SpHelper.getUid();
        // a phone that holds nothing of the account yet
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.delAllUser();

        LoginActivity login = openLogin();
        logIn(login, EMAIL, PASSWORD);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(text(R.string.login_success), latestToast());
        List<User> users = GreenDaoManager.loadAccountUserList(uid);
        assertEquals(1, users.size());
        assertEquals("Bob", users.get(0).getNickname());
        // Reads back up to 10 weighings for the synced user; exactly one, the uploaded 72.3 kg,
        // must be there.
        List<WeightInfo> weights = GreenDaoManager.loadWeightData(uid, bob.getSuid(), 10);
        assertEquals(1, weights.size());
        assertEquals("w-72.3", weights.get(0).getData_id());
        assertEquals(72.3, weights.get(0).getWeight_kg(), 1e-6);
        assertFalse(SpHelper.getToken().isEmpty());
        // A positive last-sync time shows that the login ran a data sync, not only an
        // authentication.
        assertTrue(SpHelper.getLastSysDataTime() > 0);
    }

    @Test
    public void aWrongPasswordOrAnUnknownAccountIsToldInADialog() {
        AppHarness.newAccount(EMAIL, "Bob");
        // The token from account creation is kept to prove the failed logins below never replace
        // it.
        String token = SpHelper.getToken();

        LoginActivity login = openLogin();
        logIn(login, EMAIL, "wrong123");
        // The dialog is dismissed so that the next lookup can only match the second error's
        // dialog.
        dialogShowing(text(R.string.wrong_password)).dismiss();

        // Both fields are replaced and only submit is tapped, because the agreement box is still
        // ticked from the first attempt.
        type(login, R.id.edt_register_email, "nobody@example.com");
        type(login, R.id.edt_register_psw, PASSWORD);
        tap(login.findViewById(R.id.btn_register_next));
        dialogShowing(text(R.string.acount_not_exist));

        assertFalse(login.isFinishing());
        // Neither failed attempt finishes the screen or changes the stored token.
        assertEquals(token, SpHelper.getToken());
    }

    @Test
    public void anAccountWithoutAUserIsSentToTheProfileForm() throws Exception {
        // Registers the address directly on the server, sending the password as a double MD5 of
        // the password with a fixed suffix, so the account exists with no user profile.
        JsonObject body = json("email", EMAIL, "password", MD5Util.getMD5String(MD5Util.getMD5String(PASSWORD + "hx")));
        assertEquals(0, call(server, null, "account/register", body).get("code").getAsInt());

        LoginActivity login = openLogin();
        logIn(login, EMAIL, PASSWORD);

        Intent form = nextStarted();
        assertEquals(FillUserInfoActivity.class.getName(), form.getComponent().getClassName());
        // The profile form is opened with type 6 here and again after the first third-party
        // sign-in.
        assertEquals(6, form.getIntExtra("type", 0));
    }

    // ------------------------------------------------------------------ third-party login

    @Test
    public void thirdPartyLoginNeedsTheAgreementThenASecondSignInReachesTheSameAccount() {
        LoginActivity login = openLogin();
        View facebook = login.findViewById(R.id.login_facebook);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        // Only the Facebook button is shown on this login screen; WeChat's is gone.
        assertEquals(View.GONE, login.findViewById(R.id.login_wechat).getVisibility());

        tap(facebook);
        assertEquals(text(R.string.tips_privacy_agreement2), latestToast());
        // Without the agreement, the tap only shows the privacy toast and starts no screen.
        assertNoScreenStarted();

        tap(login.findViewById(R.id.iv_ckb));
        tap(facebook);
        // A new account without an e-mail: its profile, an e-mail to bind, then home.
        Intent form = nextStarted();
        assertEquals(FillUserInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(6, form.getIntExtra("type", 0));
        // The login screen finishes as soon as the profile form starts.
        assertTrue(login.isFinishing());
        Activity profile = open(form);
        type(profile, R.id.edit_user_nickname, "Fay");
        tap(profile.findViewById(R.id.tv_confirm));
        AccountBindEmailActivity bind = openNext(AccountBindEmailActivity.class);
        type(bind, R.id.et_account_modify_email, "fay@example.com");
        type(bind, R.id.et_account_modify_email_psw, PASSWORD);
        tap(bind.findViewById(R.id.modify_psw_submit));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The address bound during sign-up now logs in on the server with the same password.
        assertEquals(0, serverLogin("fay@example.com", PASSWORD));
        long uid = SpHelper.getUid();

        // A new login screen starts unticked, so the agreement is tapped again before the second
        // sign-in.
        LoginActivity again = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(again.findViewById(R.id.iv_ckb));
        tap(again.findViewById(R.id.login_facebook));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The second sign-in lands on the same uid and keeps the nickname entered the first time,
        // so no new account was made.
        assertEquals(uid, SpHelper.getUid());
        assertEquals("Fay", GreenDaoManager.loadAccountUserList(uid).get(0).getNickname());
    }

    // ------------------------------------------------------------------ forgot password

    @Test
    public void aForgottenPasswordIsResetWithTheEmailedCode() {
        AppHarness.newAccount(EMAIL, "Bob");
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.tv_login_account));
        ForgetPswActivity forget = openNext(ForgetPswActivity.class);

        type(forget, R.id.edt_forget_psw_email, EMAIL);
        tap(forget.findViewById(R.id.tv_get_verification_code));
        // Waits for both the server to record a code and the toast to confirm it, so the code
        // typed next is the one just sent.
        waitFor(() -> StandInServer.lastVerifyCode(EMAIL) != null);
        waitFor(() -> text(R.string.verification_code_sended).equals(latestToast()));
        type(forget, R.id.edt_verification_code, StandInServer.lastVerifyCode(EMAIL));
        tap(forget.findViewById(R.id.modify_psw_submit));

        ForgetPswStep2Activity step2 = openNext(ForgetPswStep2Activity.class);
        type(step2, R.id.edt_psw, "newpass1");
        type(step2, R.id.edt_psw_confirm, "newpass1");
        tap(step2.findViewById(R.id.modify_psw_submit));
        // Finishing the second step also finishes the first, so both screens of the flow are
        // closed.
        waitFor(step2::isFinishing);
        assertTrue(forget.isFinishing());
        assertEquals(text(R.string.modify_success), latestToast());

        // Ends by logging in through the real screen with the new password.
        logInReachesHome(EMAIL, "newpass1");
    }

    @Test
    public void aWrongCodeDoesNotOpenTheNewPasswordStep() throws Exception {
        AppHarness.newAccount(EMAIL, "Bob");
        ForgetPswActivity forget = open(new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class));
        type(forget, R.id.edt_forget_psw_email, EMAIL);
        tap(forget.findViewById(R.id.tv_get_verification_code));
        waitFor(() -> text(R.string.verification_code_sended).equals(latestToast()));
        String code = StandInServer.lastVerifyCode(EMAIL);
        // Picks a code certain to differ from the one sent: "654321" if the real code is "123456",
        // otherwise "123456".
        type(forget, R.id.edt_verification_code, code.equals("123456") ? "654321" : "123456");
        tap(forget.findViewById(R.id.modify_psw_submit));
        // The failed check travels to the server and back asynchronously, so the test waits before
        // asserting that nothing started.
        Thread.sleep(1000);
        idle();

        assertNoScreenStarted();
        // The original password still logs in, so the wrong code changed nothing.
        assertEquals(0, serverLogin(EMAIL, PASSWORD));
    }

    // ------------------------------------------------------------------ recover without the code

    @Test
    public void anAccountIsRecoveredByAnsweringItsProfile() throws Exception {
        // The last weighing is 65.4 kg, 0.4 kg from the ruler's starting 65 kg.
        accountWithAWeighing(65.4);
        ForgetPswActivity forget = open(new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class));
        tap(forget.findViewById(R.id.tv_cant_get_code));

        AccountFindBackStep1Activity step1 = openNext(AccountFindBackStep1Activity.class);
        // the ruler starts at 65 kg, within the accepted range of the last weighing
        answerTheProfile(step1);

        AccountFindBackStep4Activity step4 = openNext(AccountFindBackStep4Activity.class);
        // On this last step the two fields with these ids take the new password and its
        // repetition.
        type(step4, R.id.et_find_account_email, "found123");
        type(step4, R.id.et_find_account_nick, "found123");
        tap(step4.findViewById(R.id.modify_psw_submit));
        waitFor(step4::isFinishing);
        // Completing the last step closes every earlier screen of the recovery.
        assertTrue(step1.isFinishing());
        assertTrue(forget.isFinishing());
        assertEquals(text(R.string.modify_success), latestToast());

        assertEquals(0, serverLogin(EMAIL, "found123"));
        // The old password is now refused with 11022, not the 0 of an accepted login.
        assertEquals(11022, serverLogin(EMAIL, PASSWORD));
    }

    @Test
    public void aWeightMoreThanHalfAKiloFromTheLastStopsTheRecovery() {
        // Seeds 66.0 kg so that the unchanged ruler value falls outside the accepted range.
        accountWithAWeighing(66.0);
        AccountFindBackStep1Activity step1 = open(new Intent(RuntimeEnvironment.getApplication(),
                AccountFindBackStep1Activity.class));
        // the ruler's 65 kg is a kilo from the last weighing, outside the ±0.5 the screen names
        answerTheProfile(step1);
        waitFor(() -> text(R.string.acoutn_info_error_key).equals(latestToast()));
        // The recovery stops on the error toast after the third step without opening the last one.
        assertNoScreenStarted();
    }

    /**
     * Answers the recovery's questions: e-mail and nickname, the profile form's defaults (female,
     * born 1 January 1995, 165 cm), and the weight ruler as it starts (65 kg).
     */
    private static void answerTheProfile(AccountFindBackStep1Activity step1) {
        type(step1, R.id.et_find_account_email, EMAIL);
        type(step1, R.id.et_find_account_nick, "Bob");
        tap(step1.findViewById(R.id.modify_psw_submit));
        AccountFindBackStep2Activity step2 = openNext(AccountFindBackStep2Activity.class);
        tap(step2.findViewById(R.id.tv_find_account_birthday));
        // Confirms the date picker without turning it, keeping the form's default birthday.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text(R.string.confirm)));
        tap(step2.findViewById(R.id.et_find_account_height));
        // Confirms the height picker as it opens, keeping the default height.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text(R.string.confirm)));
        tap(step2.findViewById(R.id.modify_psw_submit));
        AccountFindBackStep3Activity step3 = openNext(AccountFindBackStep3Activity.class);
        // Submits the weight ruler untouched, so the compared weight is its starting value.
        tap(step3.findViewById(R.id.modify_psw_submit));
    }

    @Test
    public void aNicknameTheAccountDoesNotHaveStopsTheRecovery() {
        AppHarness.newAccount(EMAIL, "Bob");
        AccountFindBackStep1Activity step1 = open(new Intent(RuntimeEnvironment.getApplication(),
                AccountFindBackStep1Activity.class));
        type(step1, R.id.et_find_account_email, EMAIL);
        // The address exists but the nickname differs from the account's, so the first step
        // refuses at once.
        type(step1, R.id.et_find_account_nick, "Robert");
        tap(step1.findViewById(R.id.modify_psw_submit));
        waitFor(() -> text(R.string.acoutn_info_error_key).equals(latestToast()));

        assertNoScreenStarted();
    }

    // ------------------------------------------------------------------ change password

    @Test
    public void thePasswordIsChangedFromMine() throws Exception {
        // newAccount's returned intent opens home for the new account.
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Bob"));
        tapInMine(main, R.id.rcy_account, R.string.change_password);
        ModifyPswActivity modify = openNext(ModifyPswActivity.class);

        type(modify, R.id.edt_old_psw, "wrong123");
        type(modify, R.id.edt_psw, "changed1");
        type(modify, R.id.edt_psw_confirm, "changed1");
        tap(modify.findViewById(R.id.modify_psw_submit));
        // Gives the rejected request time to return; the screen must then still be open.
        Thread.sleep(1000);
        idle();
        assertFalse(modify.isFinishing());

        // Only the old password is retyped; the new and confirm fields still hold "changed1".
        type(modify, R.id.edt_old_psw, PASSWORD);
        tap(modify.findViewById(R.id.modify_psw_submit));
        waitFor(modify::isFinishing);
        assertEquals(text(R.string.modify_success), latestToast());
        assertEquals(0, serverLogin(EMAIL, "changed1"));
        // The previous password is now refused with 11022.
        assertEquals(11022, serverLogin(EMAIL, PASSWORD));
    }

    // ------------------------------------------------------------------ bind / change e-mail

    @Test
    public void theEmailIsChangedFromMineAfterThePasswordCheck() throws Exception {
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Bob"));
        tapInMine(main, R.id.rcy_account, R.string.modify_email_key);
        AccountModifyEmailStep1Activity step1 = openNext(AccountModifyEmailStep1Activity.class);

        type(step1, R.id.et_account_modify_email_psw, "wrong123");
        tap(step1.findViewById(R.id.modify_psw_submit));
        // A wrong password keeps the user on the first step with the wrong-password toast.
        waitFor(() -> text(R.string.wrong_password).equals(latestToast()));
        assertFalse(step1.isFinishing());

        type(step1, R.id.et_account_modify_email_psw, PASSWORD);
        tap(step1.findViewById(R.id.modify_psw_submit));
        AccountModifyEmailStep2Activity step2 = openNext(AccountModifyEmailStep2Activity.class);
        // The first step finishes once the second starts, so back does not return to the password
        // check.
        assertTrue(step1.isFinishing());
        type(step2, R.id.et_account_modify_email, "robert@example.com");
        tap(step2.findViewById(R.id.modify_psw_submit));
        waitFor(step2::isFinishing);

        assertEquals(text(R.string.modify_success), latestToast());
        // The new address is stored locally as well as on the server.
        assertEquals("robert@example.com", SpHelper.getEmail());
        assertEquals(0, serverLogin("robert@example.com", PASSWORD));
        // The previous address is now refused with 11003.
        assertEquals(11003, serverLogin(EMAIL, PASSWORD));
    }

    @Test
    public void withoutAnEmailMineBindsOneAndATakenOneIsRefused() throws Exception {
        // Registers the address so it is already taken; the password is irrelevant here.
        assertEquals(0, call(server, null, "account/register", json("email", "taken@example.com", "password", "x"))
                .get("code").getAsInt());
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Bob"));
        // an account without an e-mail, as a third-party login leaves it (the sign-in stand-in gives none)
        SpHelper.putString("email", "");

        tapInMine(main, R.id.rcy_account, R.string.modify_email_key);
        AccountBindEmailActivity bind = openNext(AccountBindEmailActivity.class);
        type(bind, R.id.et_account_modify_email, "taken@example.com");
        type(bind, R.id.et_account_modify_email_psw, PASSWORD);
        tap(bind.findViewById(R.id.modify_psw_submit));
        waitFor(() -> text(R.string.email_registered).equals(latestToast()));
        // A taken address keeps the bind screen open with the registered-address toast.
        assertFalse(bind.isFinishing());

        // The password field keeps its value, so only the address is changed before resubmitting.
        type(bind, R.id.et_account_modify_email, "bound@example.com");
        tap(bind.findViewById(R.id.modify_psw_submit));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(bind.isFinishing());
        assertEquals(text(R.string.bind_succeseful), latestToast());
        assertEquals("bound@example.com", SpHelper.getEmail());
        // A successful bind also sets the flag read under "HideBindEmailDialog".
        assertTrue(SpHelper.getBoolean("HideBindEmailDialog"));
        assertEquals(0, serverLogin("bound@example.com", PASSWORD));
    }

    // ------------------------------------------------------------------ log out

    @Test
    public void loggingOutFromMineReturnsToTheLaunchScreen() throws Exception {
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Bob"));
        // Switches to the Mine tab, where the logout row is reached.
        tap(main.findViewById(R.id.rl_main_mine));
        // The token is kept to check, after logout, what the server answers for it.
        String token = SpHelper.getToken();

        tap(main.findViewById(R.id.tv_logout));
        Dialog confirm = dialogShowing(text(R.string.warn_logout));
        tap(confirm.findViewById(R.id.tv_dialog_confirm));

        assertEquals(RSLaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SpHelper.getToken());
        // Logout clears the stored token to "" and the uid to 0.
        assertEquals(0, SpHelper.getUid());
        JsonObject sync = json("start_time", 0, "end_time", System.currentTimeMillis() / 1000);
        // A sync over all time up to now with the old token is answered with 10000.
        assertEquals(10000, call(server, token, "data/sync", sync).get("code").getAsInt());
    }

    // ------------------------------------------------------------------ PIN lock

    @Test
    public void aPinSetFromMineIsAskedForAtLaunch() {
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Bob"));
        tapInMine(main, R.id.rcy_setting, R.string.pin);
        PinActivity pin = openNext(PinActivity.class);

        View onOff = pin.findViewById(R.id.switch_btn);
        // Pressed state is set before the tap.
        onOff.setPressed(true); // the switch answers a finger only
        tap(onOff);
        Intent first = nextStarted();
        assertEquals(PinNum1Activity.class.getName(), first.getComponent().getClassName());
        // Turning the PIN on opens the entry screen with type 2, while the launch lock below uses
        // type 1.
        assertEquals(2, first.getIntExtra("type", 0));
        PinNum1Activity enter = open(first);
        typePin(enter, "2580");
        PinNum2Activity again = openNext(PinNum2Activity.class);
        typePin(again, "2580");
        // Matching entries finish both PIN screens.
        assertTrue(again.isFinishing());
        assertTrue(enter.isFinishing());
        // The stored PIN is the double MD5 of its digits.
        assertEquals(MD5Util.getMD5String(MD5Util.getMD5String("2580")), SpHelper.getMd5PinNum());

        // The app is started the way a launcher would, through its package's launch intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        Intent lock = nextStarted();
        assertEquals(PinNum1Activity.class.getName(), lock.getComponent().getClassName());
        assertEquals(1, lock.getIntExtra("type", 0));
        PinNum1Activity ask = open(lock);
        // The launch lock shows the forget link, which the entry screen's type 1 mode makes
        // visible.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.forget).getVisibility());
        typePin(ask, "1111");
        // A wrong PIN shows the wrong-password toast and keeps the lock screen open.
        assertEquals(text(R.string.wrong_password), latestToast());
        assertFalse(ask.isFinishing());
        typePin(ask, "2580");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void aConfirmationThatDiffersSetsNoPinAndForgettingItSignsOut() {
        AppHarness.newAccount(EMAIL, "Bob");
        PinNum1Activity enter = open(new Intent(RuntimeEnvironment.getApplication(), PinNum1Activity.class)
                .putExtra("type", 2));
        typePin(enter, "2580");
        Intent confirm = nextStarted();
        PinNum2Activity again = open(confirm);
        // The confirmation differs by one digit, so no PIN is stored and the stored value stays
        // "".
        typePin(again, "2581");
        assertTrue(again.isFinishing());
        assertEquals("", SpHelper.getMd5PinNum());
        // the confirmation's answer goes back to the first step, which asks again with a warning
        shadowOf(enter).receiveResult(confirm, shadowOf(again).getResultCode(), null);
        assertFalse(enter.isFinishing());
        assertEquals(View.VISIBLE, enter.findViewById(R.id.warn_tips).getVisibility());

        PinNum1Activity ask = open(new Intent(RuntimeEnvironment.getApplication(), PinNum1Activity.class)
                .putExtra("type", 1));
        // Forgetting the PIN signs out completely: the launch screen opens with the uid 0 and the
        // token "".
        tap(ask.findViewById(R.id.forget));
        assertEquals(RSLaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, SpHelper.getUid());
        assertEquals("", SpHelper.getToken());
    }
}
