// Stand-in for com.geekdroid.common.uitls.AppInstanceUtils of the app's base library (geekdroid common):
// the running Application, set by the application itself at start.
package com.geekdroid.common.uitls;

import android.app.Application;

public class AppInstanceUtils {

    public static Application INSTANCE;
}
