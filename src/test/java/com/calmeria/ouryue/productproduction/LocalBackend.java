package com.calmeria.ouryue.productproduction;

import com.calmeria.ouryue.productproduction.base.BaseApplication;

import backend.BackendServer;

/**
 * One backend stand-in per JVM (per Robolectric sandbox), on a free port; BaseApplication.DEV_HOST points at it.
 * Call {@link #use()} before the app makes its first request (RetrofitSingleton keeps the first host it sees).
 */
public final class LocalBackend {

    private static BackendServer server;

    private LocalBackend() {
    }

    public static synchronized void use() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BaseApplication.DEV_HOST = "http://127.0.0.1:" + server.getPort() + "/";
    }
}
