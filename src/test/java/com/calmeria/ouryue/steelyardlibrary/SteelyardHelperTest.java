/*
 * Robolectric tests of SteelyardHelper with simulated scales. A receiver registered in setUp
 * records each weight broadcast as "<type> <weight>", and the connect and disconnect callbacks add
 * their statuses to a list. The Bluetooth test feeds frames into a shadow socket; the other test
 * feeds a USB serial device and a temporary file standing in for the built-in serial port.
 * tearDown disconnects both service implementations and destroys the helper.
 */
package com.calmeria.ouryue.steelyardlibrary;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.calmeria.ouryue.commonlibrary.utils.BaseSharePreferenceUtil;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardStatusEnum;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardTypeEnum;
import com.calmeria.ouryue.steelyardlibrary.service.impl.QSBSteelyardServiceImpl;
import com.calmeria.ouryue.steelyardlibrary.service.impl.WXLSteelyardServiceImpl;
import com.geekdroid.common.uitls.AppInstanceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scales are Robolectric's Bluetooth socket, USB connection and a file for the
 * terminal's serial port.
 */
@RunWith(RobolectricTestRunner.class)
public class SteelyardHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> weights = new ArrayList<>();
    /**
     * A copy-on-write list, so status callbacks on other threads can add while the test reads it.
     */
    private final List<SteelyardStatusEnum> statuses = new CopyOnWriteArrayList<>();
    private SteelyardHelper helper;

    @Before
    public void setUp() {
        // Library code that reaches the application through AppInstanceUtils gets this test's
        // application.
        AppInstanceUtils.INSTANCE = app;
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast of type BLUETOOTH with weight 1.234 is recorded as "BLUETOOTH
                // 1.234"; a missing weight becomes -1.0.
                weights.add(intent.getStringExtra("type") + " " + intent.getDoubleExtra("weight", -1));
            }
        }, new IntentFilter("STEELYARD_BROADCAST_ACTION"));
        helper = SteelyardHelper.getInstance(app);
    }

    @After
    public void tearDown() {
        // Fresh service instances can close the connections because the connection is held in a
        // static field, as the static read in the wired test shows.
        new WXLSteelyardServiceImpl(app).disConnect(SteelyardTypeEnum.WXL, null);
        new QSBSteelyardServiceImpl(app).disConnect(SteelyardTypeEnum.QSB, null);
        helper.onDestroy();
    }

    @Test
    public void bluetoothScaleConnectsSendsWeightsAndDisconnects() throws Exception {
        String address = "00:11:22:33:44:55";
        // The saved address tells the helper which Bluetooth device to connect.
        BaseSharePreferenceUtil.getInstance(app).setString(SteelyardHelper.STEELYARD_ADDRESS, address);
        // Robolectric hands every RFCOMM caller the same socket: this is the scale's end.
        BluetoothSocket scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));

        helper.connect(SteelyardTypeEnum.BLUETOOTH, (status, msg) -> statuses.add(status));
        // Two frames: "+  1.234kg" gives 1.234 and "-   250g" gives -0.25, so grams are turned
        // into kilograms with the sign kept.
        shadowOf(scale).getInputStreamFeeder().write("ST,GS,+  1.234kg\r\nUS,NT,-   250g\r\n".getBytes());
        await(() -> weights.size() == 2);

        assertEquals("[BLUETOOTH 1.234, BLUETOOTH -0.25]", weights.toString());
        assertEquals(SteelyardStatusEnum.CONNECTED, statuses.get(0));
        assertEquals(SteelyardStatusEnum.CONNECTED, helper.getStatus(SteelyardTypeEnum.BLUETOOTH));

        helper.disConnect(SteelyardTypeEnum.BLUETOOTH, (status, msg) -> statuses.add(status));
        // The disconnect status is checked straight after the call, so the callback runs before
        // disConnect returns.
        assertEquals(SteelyardStatusEnum.DISCONNECT, statuses.get(statuses.size() - 1));
        assertEquals(SteelyardStatusEnum.DISCONNECT, helper.getStatus(SteelyardTypeEnum.BLUETOOTH));
    }

    @Test
    public void wiredAndBuiltInScalesAreReadUntilFramesStop() throws Exception {
        // The PL2303 adapter: bulk IN endpoint 0x83, 64-byte packets.
        UsbInterface usbInterface = new UsbInterface(0, 0, null, 255, 0, 0);
        usbInterface.setEndpoints(new Parcelable[]{new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        UsbDevice adapter = new UsbDevice.Builder("/dev/bus/usb/001/002", 1659, 8963, 0, 0, 0, "Prolific", "USB-Serial",
                "3.00", new UsbConfiguration[]{configuration}, null, false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // Added with permission granted, so the wired scale can open the device at once.
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter, true);
        File port = File.createTempFile("ttyS", null);
        try (FileOutputStream out = new FileOutputStream(port)) {
            out.write("ST,GS,+  0.500kg\r\n".getBytes());
        }
        // The built-in scale reads this file, whose single frame gives "QSB 0.5".
        QSBSteelyardServiceImpl.SERIAL_PORT_PATH = port.getPath();

        // Connecting with no type starts both the wired and the built-in scale.
        helper.connect((status, msg) -> statuses.add(status));
        // The static connection is where the test writes the wired scale's incoming bytes.
        UsbDeviceConnection connection = ReflectionHelpers.getStaticField(WXLSteelyardServiceImpl.class, "usbDeviceConnection");
        // Four 18-byte frames: the first 64-byte packet holds three and part of the fourth.
        byte[] frame = "ST,GS,+  2.000kg\r\n".getBytes();
        for (int i = 0; i < 4; i++) {
            shadowOf(connection).writeIncomingData(frame);
        }
        await(() -> weights.contains("QSB 0.5") && weights.stream().filter("WXL 2.0"::equals).count() >= 3);

        // Exactly three of the four frames are reported, as the packet note above describes: 3 ×
        // 18 = 54 bytes, plus 10 bytes of the fourth.
        assertEquals(3, weights.stream().filter("WXL 2.0"::equals).count());
        assertTrue(statuses.contains(SteelyardStatusEnum.CONNECTED));
        assertEquals(SteelyardStatusEnum.CONNECTED, helper.getStatus(SteelyardTypeEnum.WXL));

        shadowOf(usbManager).removeUsbDevice(adapter);
        helper.connect(SteelyardTypeEnum.WXL, (status, msg) -> statuses.add(status));
        // With the device removed, a wired connect only shows a toast asking to connect the wired
        // scale first.
        assertEquals("请先连接有线电子秤", ShadowToast.getTextOfLatestToast());

        // Slightly over two seconds of real time with no frames, then the main looper runs
        // whatever was posted, after which the wired status is disconnected.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SteelyardStatusEnum.DISCONNECT, helper.getStatus(SteelyardTypeEnum.WXL));
        // Removes the temporary file that played the serial port.
        port.delete();
    }
}
