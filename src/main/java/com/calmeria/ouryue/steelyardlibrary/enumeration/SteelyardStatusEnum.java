package com.calmeria.ouryue.steelyardlibrary.enumeration;

import android.bluetooth.BluetoothProfile;

public enum SteelyardStatusEnum {
    /**
     * id is the Bluetooth connection state (BluetoothProfile.STATE_*) each status stands for.
     */
    DISCONNECT(BluetoothProfile.STATE_DISCONNECTED, "未连接"),
    CONNECTED(BluetoothProfile.STATE_CONNECTED, "已连接");


    private int id;
    private String text;

    private SteelyardStatusEnum(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Only a connected link gives CONNECTED; connecting and disconnecting count as DISCONNECT.
     */
    public static SteelyardStatusEnum convert(int state) {
        if (CONNECTED.id == state) {
            return CONNECTED;
        }
        return DISCONNECT;
    }
}
