/*
 * Drives a label printer over a Bluetooth RFCOMM socket by writing plain-text command lines and,
 * for status, a short byte command. openPort must run first: it stores the Context used for every
 * toast and opens the socket and its two streams, which setup, clearbuffer, printlabel,
 * sendCommand and status then write to or read from. showExceptionStatus runs status on a worker
 * thread and hands the one-byte reply, formatted as text, to mHandler, which maps known values to
 * toast messages. closePort releases the socket.
 */
package com.calmeria.ouryue.service.impl.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calmeria.ouryue.printerlibrary.wired.DeviceConnFactoryManager;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class ConnectPrinter {

    /**
     * Shared by every method and set only by openPort, so before a successful openPort it is null.
     */
    private BluetoothSocket mSocket;
    //蓝牙标识符（服务号）
    private static final UUID BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Sentinel returned by status on any failure and matched by mHandler's DISCONNECT case to show
     * the not-connected toast.
     */
    private static final String DISCONNECT = "disconnect";
    /**
     * Stored by openPort and used for every toast, including those raised from mHandler.
     */
    private Context context;
    private OutputStream mOutputStream; //输出流
    private InputStream mInputStream; //输入流


    /**
     * 连接蓝牙打印机
     *
     * @param address 蓝牙地址
     */
    public String openPort(Context context, String address) {
        // Returns an empty string on success, or the printer-not-available message after closing
        // the socket when creating the socket, connecting or fetching the streams throws; callers
        // can treat a non-empty result as failure.
        this.context = context;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //获取指定蓝牙设备
        BluetoothDevice mDevice = mBluetoothAdapter.getRemoteDevice(address);
        if (mDevice == null) {
            //设备不存在时关闭已有连接
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //创建一个socket
            try {
                mSocket = mDevice.createRfcommSocketToServiceRecord(BLUETOOTH_UUID);
                // Discovery is cancelled before connect because an ongoing scan slows RFCOMM
                // connection setup; connect() blocks until the link is up or throws.
                mBluetoothAdapter.cancelDiscovery();
                mSocket.connect();
                // Streams are fetched only after connect succeeds; the write methods use
                // mOutputStream and status reads mInputStream.
                mOutputStream = mSocket.getOutputStream();
                mInputStream = mSocket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                // Closing here drops the half-open socket, so a later openPort starts from a new
                // one.
                closePort();
                return "打印机未开启或已被连接";
            }
        }
        return "";
    }

    /**
     * 发送指令
     *
     * @param cpclCommand 指令
     */
    public void sendCommand(byte[] cpclCommand) {
        try {
            // Bytes are written only while the socket reports connected. Any exception, including
            // one from a null socket before openPort, becomes a not-connected toast instead of
            // propagating.
            if(mSocket.isConnected()){
                mOutputStream.write(cpclCommand);
            }
        } catch (Exception e) {
            ToastUtils.show(context,"未连接打印机");
        }
    }

    public void closePort() {
        try {
            // Any exception, including IOException or a null socket, is only logged, so closePort
            // can be called more than once.
            mSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaced by a fresh one-byte array on each status call, so only the first reply byte is
     * kept.
     */
    private byte[] readBuf = new byte[1024];

    //这是检查状态的指令方法
    public String status() {
        // Query bytes sent as-is; the reply is read below as a single byte.
        byte[] bytes = {0x1b, '!', '?'};
        try {
            // A disconnected socket, a write IOException or any other exception, such as a null
            // socket, all yield DISCONNECT rather than throwing.
            if (!mSocket.isConnected()){
                return DISCONNECT;
            }
            mOutputStream.write(bytes);
        } catch (IOException e) {
            return DISCONNECT;
        }catch (Exception e ){
            Log.i("TAG", "status: mSocket 为null");
            return DISCONNECT;
        }

        try {
            // The 300 ms pause gives the printer time to answer before the blocking read. Because
            // status sleeps and blocks, showExceptionStatus runs it off the calling thread.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        readBuf = new byte[1];
        try {
            mInputStream.read(readBuf, 0, 1);
        } catch (IOException e) {
            return DISCONNECT;
        }
       // Arrays.toString puts the signed byte in brackets: a reply of 4 gives "[4]" and a reply
       // byte 0x80 gives "[-128]". These strings are what mHandler's cases match. If read returns
       // no data the new array keeps 0 and yields "[0]", which no case handles.
       return Arrays.toString(readBuf);

    }


    /**
     * 封装参数并发送
     *
     * @param param 打印参数设置
     */
    public void setup(PrintParam param) {
        // Builds one settings block; with PrintParam defaults it is "SIZE 60 mm, 40 mm\nSPEED
        // 10\nDENSITY 0\nGAP 3 mm, 0 mm\n".
        StringBuilder size = new StringBuilder();
        StringBuilder speed = new StringBuilder();
        StringBuilder density = new StringBuilder();
        StringBuilder sensor = new StringBuilder();
        size.append("SIZE").append(" ").append(param.width).append(" ").append("mm").append(", ").append(param.height).append(" ").append("mm");
        speed.append("SPEED").append(" ").append(param.speed);
        density.append("DENSITY").append(" ").append(param.density);
        // sensor 0 selects a GAP line and 1 a BLINE line, both built from sensorDistance and
        // sensorOffset. Any other value leaves sensor empty, so the block ends with a blank line.
        if (param.sensor == 0) {
            sensor.append("GAP").append(" ").append(param.sensorDistance).append(" ").append("mm").append(",").append(" ").append(param.sensorOffset).append(" ").append("mm");
        } else if (param.sensor == 1) {
            sensor.append("BLINE").append(" ").append(param.sensorDistance).append(" ").append("mm").append(",").append(" ").append(param.sensorOffset).append(" ").append("mm");
        }
        StringBuilder setting = new StringBuilder();
        setting.append(size)
                .append("\n")
                .append(speed)
                .append("\n")
                .append(density)
                .append("\n")
                .append(sensor)
                .append("\n");
        // getBytes uses the platform default charset; the text holds only letters, digits, spaces
        // and punctuation, so each character becomes one byte.
        byte[] bytes = setting.toString().getBytes();
        try {
            mOutputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context,"未连接打印机");
        }
    }

    /**
     * 清除打印缓冲区
     */
    public void clearbuffer() {
        byte[] bytes = "CLS\n".getBytes();
        try {
            // Failures get the same not-connected toast as setup and printlabel.
            mOutputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context,"未连接打印机");
        }
    }

    /**
     * 打印标签
     *
     * @param num 标签张数
     * @param qty 每张打印份数
     */
    public boolean printlabel(int num, int qty) {
        StringBuilder print = new StringBuilder();
        // For example, num 2 and qty 1 give "PRINT 2, 1\n".
        print.append("PRINT")
                .append(" ")
                .append(num)
                .append(",")
                .append(" ")
                .append(qty)
                .append("\n");
        byte[] bytes = print.toString().getBytes();
        try {
            // Returns true once the bytes reach the stream without an exception; it does not
            // confirm that the printer printed.
            mOutputStream.write(bytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context,"未连接打印机");
            return false;
        }
    }


    public void showExceptionStatus() {
        // status blocks for at least 300 ms plus the read, so it runs on a new thread. The result
        // string travels to mHandler in Message.obj, and the toast is shown on the handler's
        // thread.
        new Thread(() -> {
            String status = status();
            Message message = Message.obtain();
            message.obj = status;
            mHandler.sendMessage(message);
        }).start();

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs ConnectPrinter, so
     * that thread must have one; messages from showExceptionStatus are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            //打印机是否已在连接时使用
            if (DeviceConnFactoryManager.getDefaultConnState()) {
                return;
            }
            String message = (String) msg.obj;
            // Cases match the bracketed strings from status; unlisted byte values fall to default
            // and show nothing.
            switch (message) {
                case "[4]": {
                    ToastUtils.show(context,"缺纸");
                }
                break;
                case "[2]": {
                    ToastUtils.show(context,"标签检测错误");
                }
                break;
                case "[8]": {
                    ToastUtils.show(context,"无碳带");
                }
                break;
                case "[16]": {
                    ToastUtils.show(context,"暂停");
                }
                break;
                case "[32]": {
                    ToastUtils.show(context,"打印中");
                }
                break;
                case "[65]": {
                    ToastUtils.show(context,"开盖有纸");
                }
                break;
                case "[69]": {
                    ToastUtils.show(context,"开盖缺纸");
                }
                break;
                case "[-128]": {
                    ToastUtils.show(context,"太热了");
                }
                break;
                case DISCONNECT: {
                    ToastUtils.show(context, "打印机未连接,请先连接");
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * This is an inner, non-static class, so each instance needs an enclosing ConnectPrinter, as
     * in printer.new PrintParam(). setup reads width and height in mm and uses sensorDistance and
     * sensorOffset in mm for the line chosen by sensor 0 or 1.
     */
    public class PrintParam {
        /**
         * 标签宽度
         */
        public int width = 60;
        /**
         * 标签高度
         */
        public int height = 40;
        /**
         * 打印速度
         */
        public int speed = 10;
        /**
         * 标签浓淡
         */
        public int density = 0;
        /**
         * 传感器类型
         */
        public int sensor = 0;
        /**
         * 标签间距/黑标高度
         */
        public int sensorDistance = 3;
        /**
         * 标签偏移/黑标偏移
         */
        public int sensorOffset = 0;
    }
}
