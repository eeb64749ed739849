package com.qualatro.moequest;

import com.qualatro.moequest.network.RetrofitHelper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import com.sun.net.httpserver.HttpServer;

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
    private HttpServer other;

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
        if (other != null) other.stop(0);
        System.clearProperty("moequest.server");
    }

    /** Registers an account through the app's API and returns its user id. */
    public String register(String tel, String password, String username) throws Exception {
        String reply = RetrofitHelper.getEssayApi().register(tel, password, "1344", username, "")
                .toBlocking().first().string();
        return new JSONObject(reply).getJSONObject("user").getString("id");
    }

    /** From now on points the app at a server whose every reply is the given body. */
    public void answerAll(String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        other.start();
        System.setProperty("moequest.server", "http://127.0.0.1:" + other.getAddress().getPort() + "/");
    }

    /** The text a page address answers with. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** True once Glide has put a picture it fetched into the view (a cross-fade holds it as its top layer). */
    public static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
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
