/*
 * Each test starts its own StandInServer and registers an account on it directly to get a token.
 * It then builds an AppComponent whose interceptor sends that token and whose error listener
 * collects failures. The presenter is obtained the way FillUserInfoActivity gets it:
 * DaggerUserComponent injects an activity, and the presenter is read back from its mPresenter
 * field. After each presenter call, waitFor pumps the main looper until the TestView has counted
 * the expected calls or an error arrives.
 */
package cn.daldenix.daldenix.mvp.presenter;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * UserPresenter as FillUserInfoActivity gets it from DaggerUserComponent, talking to the stand-in
 * server: what reaches the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPresenterTest {

    private StandInServer server;
    private String token;
    /**
     * Filled by the response error listener; a non-empty list ends waitFor early and fails it.
     */
    private final List<Throwable> errors = new ArrayList<>();

    /** Records what the presenter hands to the screen. */
    static class TestView implements UserContract.View {
        /**
         * Only the latest response and operation are kept, while calls counts every success so
         * far.
         */
        UserOperatingResponse response;
        int requestType;
        int calls;

        @Override
        public void onUserOperatingResponseSuccess(UserOperatingResponse response, int operation) {
            this.response = response;
            this.requestType = operation;
            calls++;
        }

        @Override
        public void onUploadWeightSuccess(WeightInfo weightInfo, int operation) {
        }

        @Override
        public void getCalDataSuccess(SerCalResp calResp) {
        }

        @Override
        public void getUnknowDataList(RegisterOrLoginResponse response) {
        }

        @Override
        public void uploadPhotoFailure() {
        }

        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public void onDataSuccess(RegisterOrLoginResponse resp, int operation) {
        }

        @Override
        public void showMessage(String message) {
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        String baseUrl = "http://127.0.0.1:" + server.port() + "/";
        // A new account, straight from the server.
        token = call(server, null, "account/register", json("email", "presenter@test.example",
                "password", "0123456789abcdef0123456789abcdef")).getAsJsonObject("data").get("token").getAsString();
        appComponent = buildAppComponent(baseUrl);
    }

    private AppComponent appComponent;

    private AppComponent buildAppComponent(String baseUrl) {
        GlobalConfigModule module = GlobalConfigModule.builder()
                .baseurl(baseUrl)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", token).build()))
                .responseErrorListener((context, t) -> errors.add(t))
                .build();
        AppDelegate delegate = new AppDelegate(RuntimeEnvironment.getApplication(), module);
        delegate.onCreate();
        return delegate.getAppComponent();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UserPresenter presenterFor(TestView view) throws Exception {
        // Never started; it serves only as the target the component injects into.
        FillUserInfoActivity activity = new FillUserInfoActivity();
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(view))
                .build()
                .inject(activity);
        // The field is declared on SuperActivity, and getDeclaredField finds only a class's own
        // fields, so it is looked up there rather than on FillUserInfoActivity.
        Field field = SuperActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        return (UserPresenter) field.get(activity);
    }

    private void waitFor(TestView view, int calls) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep each, about five seconds plus idle time. Each round
        // runs what is queued on the main looper, so results posted there reach the view.
        for (int i = 0; i < 500 && view.calls < calls && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Errors are checked first, so a failed request shows its cause rather than only a short
        // call count.
        assertTrue("errors: " + errors, errors.isEmpty());
        assertEquals(calls, view.calls);
    }

    @Test
    public void addsubHandsTheNewMemberToTheView() throws Exception {
        TestView view = new TestView();
        UserPresenter presenter = presenterFor(view);
        assertNotNull(presenter);

        presenter.addsub(token, "Mia", 1, "2001-02-03", 158, 50.5f, 0, "", false, "");
        waitFor(view, 1);

        // The view receives operation -1 for adding a member.
        assertEquals(-1, view.requestType);
        assertEquals("Mia", view.response.getUsers().getNickname());
        assertEquals(158, view.response.getUsers().getHeight());
        assertTrue(view.response.getUsers().getSuid() > 0);

        // Calls are cumulative, so the wait below is for a second one. The first two arguments
        // come back as weight unit 2 and ruler unit 1, and the view sees operation 1.
        presenter.setUnit(2, 1, 0, true);
        waitFor(view, 2);

        assertEquals(1, view.requestType);
        assertEquals(2, view.response.getWeight_unit());
        assertEquals(1, view.response.getRuler_unit());
    }
}
