// Stand-in for com.sunmi.peripheral.printer.InnerPrinterManager of the Sunmi built-in printer SDK (not served by
// any registry): binds to the built-in printer (here BuiltInPrinter) and hands its service to the callback on the
// main thread, as a service connection does.
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InnerPrinterManager {

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, final InnerPrinterCallback callback) {
        if (context == null || callback == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onConnected(BuiltInPrinter.getInstance()));
        return true;
    }
}
