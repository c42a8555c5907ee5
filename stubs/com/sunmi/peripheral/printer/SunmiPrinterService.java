// Stand-in for com.sunmi.peripheral.printer.SunmiPrinterService of the Sunmi built-in printer SDK (not served by
// any registry): the printer service interface, with only the calls SunmiPrintHelper makes.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public interface SunmiPrinterService {

    /** Resets alignment and font size. */
    void printerInit(InnerResultCallback callback) throws RemoteException;

    /** 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void setFontSize(float fontSize, InnerResultCallback callback) throws RemoteException;

    /** Text is buffered until a line feed prints the line. */
    void printText(String text, InnerResultCallback callback) throws RemoteException;

    /** One row of columns; widths are weights of the paper width, aligns as in setAlignment. */
    void printColumnsString(String[] texts, int[] widths, int[] aligns, InnerResultCallback callback) throws RemoteException;

    /** Feeds n lines. */
    void lineWrap(int n, InnerResultCallback callback) throws RemoteException;
}
