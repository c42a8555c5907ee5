package com.calmeria.ouryue.productproduction;

import com.calmeria.ouryue.commonlibrary.utils.MD5Util;
import com.calmeria.ouryue.productproduction.base.BaseApplication;
import com.calmeria.ouryue.productproduction.component.datasource.RetrofitSingleton;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/**
 * One backend stand-in per test JVM (its port is kept in a system property, so every Robolectric
 * sandbox reuses it). Call start() before the application is created (@BeforeClass).
 */
public final class TestServer {

    private static final String PORT = "test.backend.port";

    private TestServer() {
    }

    public static synchronized String start() {
        if (System.getProperty(PORT) == null) {
            System.setProperty(PORT, String.valueOf(BackendServer.start(0).getPort()));
        }
        BaseApplication.DEV_HOST = "http://127.0.0.1:" + System.getProperty(PORT) + "/";
        return BaseApplication.DEV_HOST;
    }

    /**
     * Logs the seed's admin in on the server and keeps the user as the app does after its login;
     * the token-bearing service is then built, as the home screen's first requests do.
     */
    public static LoginBean login() throws Exception {
        JsonElement data = call("guest/login", null, "tenantCode", "kitchen01", "employeeAccount", "admin",
                "passWord", MD5Util.getPassword("123456"), "platformType", "200", "deviceType", "5");
        LoginBean user = new Gson().fromJson(data, LoginBean.class);
        LocalCacheUtils.getInstance().saveUser(user);
        RetrofitSingleton.getInstance().getTokenApiService();
        return user;
    }

    /** Posts the form to tenant/t/PATH and returns the reply's data (the reply must succeed). */
    public static JsonElement call(String path, String token, String... form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(start() + "tenant/t/" + path).openConnection();
        http.setDoOutput(true);
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (reply.get("resultCode").getAsInt() != 200) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply.get("data");
    }
}
