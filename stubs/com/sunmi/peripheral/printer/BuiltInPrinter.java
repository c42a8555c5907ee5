// Stand-in for the Sunmi built-in receipt printer itself (the device behind the SDK's SunmiPrinterService), not part
// of the SDK. It lays printed text out on 32-column paper and keeps it, so a caller can read what was printed.
package com.sunmi.peripheral.printer;

import java.util.ArrayList;
import java.util.List;

public class BuiltInPrinter implements SunmiPrinterService {

    private static final int PAPER_COLUMNS = 32;
    private static final BuiltInPrinter INSTANCE = new BuiltInPrinter();

    private final List<String> paper = new ArrayList<>();
    private final StringBuilder pending = new StringBuilder();
    private int alignment;
    private float fontSize = 24;

    public static BuiltInPrinter getInstance() {
        return INSTANCE;
    }

    /** Everything printed so far, one printed line per text line. */
    public synchronized String getPrintedText() {
        return String.join("\n", paper);
    }

    @Override
    public synchronized void printerInit(InnerResultCallback callback) {
        alignment = 0;
        fontSize = 24;
    }

    @Override
    public synchronized void setAlignment(int alignment, InnerResultCallback callback) {
        this.alignment = alignment;
    }

    @Override
    public synchronized void setFontSize(float fontSize, InnerResultCallback callback) {
        this.fontSize = fontSize;
    }

    @Override
    public synchronized void printText(String text, InnerResultCallback callback) {
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                paper.add(trimEnd(align(pending.toString(), (int) (PAPER_COLUMNS * 24 / fontSize), alignment)));
                pending.setLength(0);
            } else {
                pending.append(c);
            }
        }
    }

    @Override
    public synchronized void printColumnsString(String[] texts, int[] widths, int[] aligns, InnerResultCallback callback) {
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            row.append(align(texts[i] == null ? "" : texts[i], PAPER_COLUMNS * widths[i] / total, aligns[i]));
        }
        paper.add(trimEnd(row.toString()));
    }

    @Override
    public synchronized void lineWrap(int n, InnerResultCallback callback) {
        for (int i = 0; i < n; i++) {
            printText("\n", callback);
        }
    }

    private static String trimEnd(String line) {
        return line.replaceAll("\\s+$", "");
    }

    /** Pads text to columns display columns (a CJK character takes two). */
    private static String align(String text, int columns, int alignment) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += c < 0x1100 ? 1 : 2;
        }
        int space = Math.max(0, columns - width);
        int left = alignment == 2 ? space : alignment == 1 ? space / 2 : 0;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < left; i++) {
            line.append(' ');
        }
        line.append(text);
        for (int i = left; i < space; i++) {
            line.append(' ');
        }
        return line.toString();
    }
}
