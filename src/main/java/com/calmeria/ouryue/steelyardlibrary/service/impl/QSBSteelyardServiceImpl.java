package com.calmeria.ouryue.steelyardlibrary.service.impl;

import android.content.Context;

import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardStatusEnum;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardTypeEnum;
import com.calmeria.ouryue.steelyardlibrary.service.SteelyardService;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 一体秤: the scale built into the terminal. Nothing in the code says how the terminal reaches it;
 * assumed here: it is wired to one of the terminal's serial ports, which the system has already set
 * to the scale's line settings (nothing is changed here), and it sends weight lines, e.g.
 * "ST,GS,+  1.234kg\r\n" (see SteelyardService.WEIGHT_LINE). The lines are read from the port's
 * device file, whose path is the setting SERIAL_PORT_PATH; a test points it at a file it writes.
 * Each line becomes a STEELYARD_BROADCAST_ACTION broadcast. The port may exist on a terminal
 * without a scale, so CONNECTED is reported at the first weight read, not when the port opens.
 * There is one reader for the app: while it runs, connect and getStatus report CONNECTED.
 */
public class QSBSteelyardServiceImpl extends BaseSteelyardService {

    /**
     * 一体秤串口设备文件
     */
    public static String SERIAL_PORT_PATH = "/dev/ttyS4";

    private static Thread readThread;

    public QSBSteelyardServiceImpl(Context context) {
        super(context);
    }

    @Override
    public void connect(SteelyardStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        synchronized (QSBSteelyardServiceImpl.class) {
            if (readThread != null) {
                onStatusChange(SteelyardStatusEnum.CONNECTED, SteelyardStatusEnum.CONNECTED.getText());
                return;
            }
            InputStream inputStream;
            try {
                inputStream = new FileInputStream(SERIAL_PORT_PATH);
            } catch (IOException | SecurityException e) {
                onStatusChange(SteelyardStatusEnum.DISCONNECT, "未找到一体秤");
                return;
            }
            readThread = new Thread(() -> read(inputStream));
            readThread.start();
        }
    }

    /**
     * Runs until disConnect interrupts it. At the end of the data (a regular file, or a port with
     * nothing to give) it waits and reads again, so lines written later are still read.
     */
    private void read(InputStream inputStream) {
        byte[] buffer = new byte[64];
        StringBuilder line = new StringBuilder();
        boolean connected = false;
        try {
            while (!Thread.currentThread().isInterrupted()) {
                int length = inputStream.read(buffer);
                if (length <= 0) {
                    Thread.sleep(100);
                } else if (SteelyardService.readWeight(context, SteelyardTypeEnum.QSB, line, buffer, length) && !connected) {
                    connected = true;
                    onStatusChange(SteelyardStatusEnum.CONNECTED, "一体秤连接成功");
                }
            }
        } catch (IOException | InterruptedException e) {
            // Port gone or disconnected.
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        synchronized (QSBSteelyardServiceImpl.class) {
            if (readThread == Thread.currentThread()) {
                readThread = null;
                onStatusChange(SteelyardStatusEnum.DISCONNECT, "一体秤已断开");
            }
        }
    }

    @Override
    protected SteelyardStatusEnum currentStatus() {
        return readThread != null ? SteelyardStatusEnum.CONNECTED : SteelyardStatusEnum.DISCONNECT;
    }

    @Override
    protected void close() {
        synchronized (QSBSteelyardServiceImpl.class) {
            if (readThread != null) {
                readThread.interrupt();
                readThread = null;
            }
        }
    }
}
