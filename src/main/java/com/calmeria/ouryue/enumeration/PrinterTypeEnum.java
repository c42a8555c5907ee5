package com.calmeria.ouryue.enumeration;

public enum PrinterTypeEnum {
    /**
     * GP_3120TU is the wired USB label printer, BLUETOOTH the label printer reached by its saved
     * address.
     */
    GP_3120TU(0, "有线打印机"),
    BLUETOOTH(1, "蓝牙打印机");


    private int id;
    private String text;

    private PrinterTypeEnum(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
