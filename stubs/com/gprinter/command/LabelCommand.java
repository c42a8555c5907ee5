// Stand-in for com.gprinter.command.LabelCommand of the Gprinter printer SDK (not served by any registry).
// Only the calls the app makes: each appends its TSPL line (text in GB18030) and getCommand() returns the bytes.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {

    private static final Charset CHARSET = Charset.forName("GB18030");
    private final Vector<Byte> command = new Vector<>();

    public enum DIRECTION {
        FORWARD(0);
        private final int value;
        DIRECTION(int value) { this.value = value; }
    }

    public enum MIRROR {
        NORMAL(0);
        private final int value;
        MIRROR(int value) { this.value = value; }
    }

    public enum RESPONSE_MODE {
        ON("ON");
        private final String value;
        RESPONSE_MODE(String value) { this.value = value; }
    }

    public enum DENSITY {
        /**
         * Only two density levels are defined in this stub, while the Gprinter SDK's DENSITY enum
         * runs from DNESITY0 to DNESITY15.
         */
        DNESITY4(4), DNESITY15(15);
        private final int value;
        DENSITY(int value) { this.value = value; }
    }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");
        private final String value;
        FONTTYPE(String value) { this.value = value; }
    }

    public enum ROTATION {
        /**
         * Only the unrotated value is defined in this stub, while the SDK's ROTATION enum also
         * offers ROTATION_90, ROTATION_180 and ROTATION_270.
         */
        ROTATION_0(0);
        private final int value;
        ROTATION(int value) { this.value = value; }
    }

    public enum FONTMUL {
        /**
         * Only two scale factors are defined in this stub, while the SDK's FONTMUL enum goes from
         * MUL_1 to MUL_10.
         */
        MUL_1(1), MUL_2(2);
        private final int value;
        FONTMUL(int value) { this.value = value; }
    }

    public enum EEC {
        LEVEL_L("L");
        private final String value;
        EEC(String value) { this.value = value; }
    }

    public enum BARCODETYPE {
        CODE128("128");
        private final String value;
        BARCODETYPE(String value) { this.value = value; }
    }

    public enum READABEL {
        EANBEL(1);
        private final int value;
        READABEL(int value) { this.value = value; }
    }

    /** Label width and height in mm. */
    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm");
    }

    /** Gap between labels in mm. */
    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value);
    }

    /** Lets the printer report its status by itself. */
    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        add("SET RESPONSE " + mode.value);
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.value);
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + enable.value);
    }

    /** Clears the image buffer. */
    public void addCls() {
        add("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xScale.value + "," + yScale.value + ",\"" + text + "\"");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        add("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + ",\"" + data + "\"");
    }

    /** A 1D barcode with narrow and wide bars of 2 dots. */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        add("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value + "," + rotation.value + ",2,2,\"" + content + "\"");
    }

    /** Prints m sets of n copies each. */
    public void addPrint(int m, int n) {
        add("PRINT " + m + "," + n);
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    private void add(String line) {
        for (byte b : (line + "\r\n").getBytes(CHARSET)) {
            command.add(b);
        }
    }
}
