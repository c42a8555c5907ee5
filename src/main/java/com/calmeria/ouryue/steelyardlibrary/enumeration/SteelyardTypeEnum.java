package com.calmeria.ouryue.steelyardlibrary.enumeration;

/**
 * 电子秤类型
 */
public enum SteelyardTypeEnum {
    /**
     * 蓝牙电子秤，地址保存在 SteelyardHelper.STEELYARD_ADDRESS
     */
    BLUETOOTH,
    /**
     * 一体机自带的电子秤（串口）
     */
    QSB,
    /**
     * 有线电子秤（USB 转串口）
     */
    WXL
}
