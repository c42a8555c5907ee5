// Stand-in for com.sunmi.peripheral.printer.InnerPrinterCallback of the Sunmi built-in printer SDK (not served by
// any registry): told when the printer service is bound or lost.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
