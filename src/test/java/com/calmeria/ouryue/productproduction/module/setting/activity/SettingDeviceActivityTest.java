/*
 * Tests of the device settings screen, plus helpers that the third-station label tests also use.
 * pickBluetoothPrinter sets up a simulated bonded Bluetooth printer, picks it through the
 * device-list screen and returns a buffer drained from its socket. The USB test registers a
 * simulated printer device with the USB manager and drains the connection's outgoing stream.
 * text() decodes the buffers and waitFor() runs the main looper while background threads work.
 */
package com.calmeria.ouryue.productproduction.module.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeria.ouryue.PrinterHelper;
import com.calmeria.ouryue.printerlibrary.wired.DeviceConnFactoryManager;
import com.calmeria.ouryue.productproduction.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Device settings picks and connects the Bluetooth printer, connects the USB printer, and test prints on each. */
@RunWith(RobolectricTestRunner.class)
public class SettingDeviceActivityTest {

    /**
     * Address of the simulated printer; the bonded device and its socket both use it.
     */
    private static final String MAC = "00:11:22:33:44:55";

    @After
    public void tearDown() {
        // Closes wired ports and destroys the printer helper so later tests start with nothing
        // connected.
        DeviceConnFactoryManager.closeAllPort();
        PrinterHelper.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
    }

    @Test
    public void bluetoothPrinterIsPickedConnectedAndTestPrints() {
        SettingDeviceActivity settings = Robolectric.buildActivity(SettingDeviceActivity.class).setup().get();
        ByteArrayOutputStream printed = pickBluetoothPrinter(settings);
        TextView status = settings.findViewById(R.id.tv_printer_bluetooth_status);
        // Waits for the status text to show connected before the test print.
        waitFor(() -> "已连接".contentEquals(status.getText()));

        settings.findViewById(R.id.btn_printer_connect_bluetooth_test).performClick();
        // The print command ends a label, so its presence means the test label was fully sent.
        waitFor(() -> text(printed).contains("PRINT 1, 1\n"));
        assertTrue(text(printed), text(printed).contains("林小明"));
    }

    @Test
    public void wiredButtonConnectsTheUsbPrinterAndTestPrints() {
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // The device is added with permission already granted, so no permission dialog is needed.
        shadowOf(usbManager).addOrUpdateUsbDevice(usbLabelPrinter(), true);
        SettingDeviceActivity settings = Robolectric.buildActivity(SettingDeviceActivity.class).setup().get();
        TextView status = settings.findViewById(R.id.tv_printer_wired_status);
        // Before the button is clicked the wired printer shows not connected even though the
        // device is present.
        assertEquals("未连接", status.getText().toString());

        settings.findViewById(R.id.btn_printer_connect_wired).performClick();
        waitFor(() -> "已连接".contentEquals(status.getText()));
        // The connection is read from the manager's private field to reach the shadow's outgoing
        // stream.
        UsbDeviceConnection connection = ReflectionHelpers.getField(DeviceConnFactoryManager.getDefaultDeviceConnFactoryManager(), "usbDeviceConnection");
        ByteArrayOutputStream sent = drain(shadowOf(connection).getOutgoingDataStream());

        settings.findViewById(R.id.btn_printer_connect_wired_test).performClick();
        // The wired print command differs from the Bluetooth one: "PRINT 1,1\r\n" instead of
        // "PRINT 1, 1\n".
        waitFor(() -> text(sent).contains("PRINT 1,1\r\n"));
        assertTrue(text(sent), text(sent).contains("林小明"));
    }

    /**
     * Picks the Bluetooth printer as a user does (Bluetooth button, device list, tap) and lets it
     * answer the status query "ready". Returns what the app writes to the printer's socket.
     */
    public static ByteArrayOutputStream pickBluetoothPrinter(SettingDeviceActivity settings) {
        // A helper made by an earlier test's home screen keeps that test's application and preferences (without the MAC).
        PrinterHelper.getInstance(null).onDestroy();
        // Without these permissions the app cannot list or connect Bluetooth devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("GP-M322");
        // The device is the only bonded one, so it is the first entry in the picker's list.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket;
        try {
            socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            shadowOf(socket).getInputStreamFeeder().write(0); // the printer answers the status query: ready
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Draining starts before the app connects, so no early bytes are missed.
        ByteArrayOutputStream printed = drain(shadowOf(socket).getOutputStreamSink());

        settings.findViewById(R.id.btn_printer_connect_bluetooth).performClick();
        // The Bluetooth button starts the picker for a result; the picker is built from that very
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        BluetoothDeviceActivity picker = Robolectric.buildActivity(BluetoothDeviceActivity.class, started.intent).setup().get();
        ((ListView) picker.findViewById(R.id.lv_device)).performItemClick(null, 0, 0);
        // Hands the picker's result back to settings as the system would, which starts the
        // connection.
        shadowOf(settings).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return printed;
    }

    public static UsbDevice usbLabelPrinter() {
        // A printer-class interface with one bulk endpoint in each direction, inside a single
        // configuration.
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 50);
        configuration.setInterfaces(new Parcelable[]{printer});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 26728, 512, 0, 0, 0, "Gprinter", "GP-3120TU", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /** Reads what the app writes to the device as it comes, so the pipe never fills. */
    public static ByteArrayOutputStream drain(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The reader runs on its own daemon thread, so it never keeps the JVM alive after the
        // tests.
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[256];
            while (true) {
                try {
                    int n = in.read(buffer);
                    // End of stream ends the reader.
                    if (n < 0) {
                        return;
                    }
                    // Writes lock the buffer, as text() does, so a read never sees a half-written
                    // chunk.
                    synchronized (out) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // the writing thread went away; keep reading for the next one. A real pause:
                    // SystemClock.sleep would move Robolectric's clock under the tests that follow.
                    LockSupport.parkNanos(10_000_000L);
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
        return out;
    }

    public static String text(ByteArrayOutputStream out) {
        synchronized (out) {
            // GB18030 decoding, so the Chinese label text can be searched.
            return new String(out.toByteArray(), Charset.forName("GB18030"));
        }
    }

    /** Runs the main looper (frames included) until the condition holds; the app works on its own threads meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each advancing simulated time 20 ms and sleeping 20 ms of real time so
        // background threads progress: about four seconds before failing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition still false fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
