package com.qualatro.moequest;

import com.qualatro.moequest.network.RetrofitHelper;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: starts the stub server (stubs/stubserver) on a free port, points RetrofitHelper at it
 * through the "moequest.server" property and clears the session fields; stops it afterwards.
 * Use: {@code @Rule public ServerRule server = new ServerRule();}
 */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        System.setProperty("moequest.server", "http://127.0.0.1:" + server.port() + "/");
        RetrofitHelper.userid = "";
        RetrofitHelper.username = "";
        RetrofitHelper.headimage = "";
        RetrofitHelper.persionalSign = "";
        RetrofitHelper.membertype = "";
        RetrofitHelper.membertime = "";
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("moequest.server");
    }

    /** Registers an account through the app's API and returns its user id. */
    public String register(String tel, String password, String username) throws Exception {
        String reply = RetrofitHelper.getEssayApi().register(tel, password, "1344", username, "")
                .toBlocking().first().string();
        return new JSONObject(reply).getJSONObject("user").getString("id");
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
