package com.qualatro.moequest;

import com.qualatro.moequest.network.RetrofitHelper;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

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
}
