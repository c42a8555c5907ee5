/*
 * Shared constants: a request code for enabling Bluetooth, the base URL for images and a
 * scan-result broadcast action name.
 */
package com.calmeria.ouryue.productproduction.common.domain;

public class ConstantField {

    /**
     *  打开蓝牙ACTIVITY_RESULT_CODE
     */
    public static final int ACTIVITY_RESULT_BLUETOOTH = 100;

    /**
     * 服务器地址
     */
    public static final String IMAGE_BASE_URL = "https://image-store.example/";

    public static final String BROADCAST_SCAN_RESULT = "BROADCAST_SCAN_RESULT";
}
