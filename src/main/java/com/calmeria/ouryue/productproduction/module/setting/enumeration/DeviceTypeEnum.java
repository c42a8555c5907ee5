package com.calmeria.ouryue.productproduction.module.setting.enumeration;

/**
 * 设备类型（蓝牙设备选择页带回的 deviceType）
 */
public enum DeviceTypeEnum {
    /**
     * 打印机
     */
    PRINTER
}
