package com.calmeria.ouryue.wired;

/**
 * Command set a connected printer understands: ESC for receipts (EscCommand), TSC for labels
 * (LabelCommand).
 */
public enum PrinterCommand {
    ESC,
    TSC
}
