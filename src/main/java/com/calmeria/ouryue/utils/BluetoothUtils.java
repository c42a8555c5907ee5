package com.calmeria.ouryue.utils;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {

    /**
     * True when the device has a Bluetooth adapter and it is switched on.
     */
    public static boolean isBTConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
