/*
 * One StandInServer runs for the whole class, on the port it picked after being asked for port 0.
 * Before each test, a new AppDelegate is built from a GlobalConfigModule whose base URL is that
 * server and whose interceptor adds the token header; both models take its repository manager.
 * Requests go through the models, and call or apiCode passes the resulting observable through
 * RxUtils.errorDispatch, blocking for the unwrapped data or the ApiException code. The server
 * outlives each test, so the two tests register different emails.
 */
package cn.daldenix.daldenix.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.daldenix.daldenix.app.base.ApiException;
import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.app.utils.RxUtils;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;

import com.google.gson.Gson;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * LoginModel and UserModel through the framework's Retrofit against the stand-in server on a free
 * local port: register, log in, a wrong password, a sub-user and a weight that a sync returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerApiTest {

    private static StandInServer server;

    private LoginModel loginModel;
    private UserModel userModel;
    /** Sent as the "token" header, as the app's network configuration does with the stored token. */
    private volatile String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        GlobalConfigModule module = GlobalConfigModule.builder()
                .baseurl("http://127.0.0.1:" + server.port() + "/")
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (token != null) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        AppDelegate delegate = new AppDelegate(RuntimeEnvironment.getApplication(), module);
        // onCreate sets up the app component that the next line reads.
        delegate.onCreate();
        IRepositoryManager repositoryManager = delegate.getAppComponent().repositoryManager();
        loginModel = new LoginModel(repositoryManager);
        userModel = new UserModel(repositoryManager);
    }

    @Test
    public void registerLoginAddUserUploadWeightAndSync() throws Exception {
        // Hashed as the app sends it, so the same string serves for both register and login.
        String password = appHash("secret1");
        RegisterOrLoginResponse registered = call(loginModel.register(body("email", "ann@example.com", "password", password)));
        assertNotNull(registered.getToken());
        assertEquals("ann@example.com", registered.getAccount().getEmail());

        RegisterOrLoginResponse login = call(loginModel.login(body("email", "ann@example.com", "password", password)));
        assertEquals(registered.getAccount().getUid(), login.getAccount().getUid());
        // From here on, every request carries this token.
        token = login.getToken();

        UserOperatingResponse added = call(userModel.addsub(body("nickname", "Ann", "sex", 1,
                "birthday", "1990-05-01", "height", 168, "target_weight", 60f, "people_type", 0)));
        Long suid = added.getUsers().getSuid();
        assertNotNull(suid);

        // Measured times and the sync window are in seconds, not milliseconds.
        long now = System.currentTimeMillis() / 1000;
        WeightInfo weight = new WeightInfo();
        weight.setSuid(suid);
        weight.setWeight_kg(61.5);
        weight.setMeasured_time(now);
        weight.setData_id("w-1");
        WeightInfo uploaded = call(userModel.uploadweightdata(body("weight", weight)));
        assertEquals("w-1", uploaded.getData_id());

        // The end time lies 60 × 60 × 24 × 1440 = 124,416,000 s, or 1440 days, before the start
        // time, and the weight uploaded at now is still returned.
        RegisterOrLoginResponse sync = call(loginModel.syncFromServer(body("start_time", now,
                "end_time", now - 60L * 60 * 24 * 1440)));
        List<WeightInfo> weights = sync.getWeight_list();
        assertEquals(1, weights.size());
        assertEquals(suid, weights.get(0).getSuid());
        assertEquals(61.5, weights.get(0).getWeight_kg(), 0.001);
    }

    @Test
    public void wrongPasswordUnknownAccountAndTakenEmailAreApiExceptions() {
        call(loginModel.register(body("email", "bob@example.com", "password", appHash("right1"))));

        // The server returns 11022 for a wrong password, 11003 for an unknown email and 11004 for
        // an email already taken. BOB@ also counts as taken against bob@, so the check ignores
        // case.
        assertEquals(11022, apiCode(loginModel.login(body("email", "bob@example.com", "password", appHash("wrong1")))));
        assertEquals(11003, apiCode(loginModel.login(body("email", "nobody@example.com", "password", appHash("right1")))));
        assertEquals(11004, apiCode(loginModel.register(body("email", "BOB@example.com", "password", appHash("x")))));
    }

    /**
     * errorDispatch turns each BaseResponse into its data or an error. blockingFirst waits for the
     * first item and rethrows any error, failing the test.
     */
    private static <T> T call(Observable<BaseResponse<T>> observable) {
        return observable.compose(RxUtils.<T>errorDispatch(null)).blockingFirst();
    }

    /**
     * Waits up to ten seconds; if the call succeeds there is no error to take, and get(0) throws
     * IndexOutOfBoundsException.
     */
    private static <T> int apiCode(Observable<BaseResponse<T>> observable) {
        Throwable error = observable.compose(RxUtils.<T>errorDispatch(null)).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .errors().get(0);
        assertTrue(error instanceof ApiException);
        return ((ApiException) error).code;
    }

    /**
     * Arguments alternate key and value, and the LinkedHashMap keeps them in that order in the
     * JSON. An odd count throws ArrayIndexOutOfBoundsException at the last key.
     */
    private static RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    /** The password as the app sends it: MD5(MD5(pw + "hx")), lower-case hex. */
    private static String appHash(String password) {
        return md5(md5(password + "hx"));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads it back to 32 hex digits, so a
            // digest whose first byte is below 0x10 keeps its leading zero.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
