// Stand-in for com.sunmi.peripheral.printer.InnerResultCallback of the Sunmi built-in printer SDK (not served by
// any registry): the per-call result callback type. SunmiPrintHelper passes none, so it has no members here.
package com.sunmi.peripheral.printer;

public abstract class InnerResultCallback {
}
