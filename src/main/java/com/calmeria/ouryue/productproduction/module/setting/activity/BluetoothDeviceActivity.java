/*
 * Lets the user pick a Bluetooth device and hands it back to the caller. On create it lists the
 * bonded devices, then registers for ACTION_FOUND broadcasts and starts discovery, so scanned
 * devices are appended as they arrive. addDevice keeps devices and deviceNames in step by index
 * and skips any address already listed. Tapping a row cancels discovery and finishes with
 * ConstantField.ACTIVITY_RESULT_BLUETOOTH, passing through the deviceType extra the screen was
 * started with. onDestroy cancels discovery and unregisters the receiver.
 */
package com.calmeria.ouryue.productproduction.module.setting.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.common.domain.ConstantField;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备选择：列出已配对和扫描到的设备，点击后以结果码 100 带回 deviceType、deviceName、address
 */
public class BluetoothDeviceActivity extends BaseActivity {

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Parallel to deviceNames: index i in both lists is the same device, which the item click
     * relies on.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();

    private final List<String> deviceNames = new ArrayList<>();

    private ArrayAdapter<String> adapter;

    /**
     * 扫描到设备
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                addDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_device);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        ListView lvDevice = findViewById(R.id.lv_device);
        // The adapter wraps deviceNames directly, so addDevice only has to append and then call
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, R.layout.popup_text_item, deviceNames);
        lvDevice.setAdapter(adapter);
        lvDevice.setOnItemClickListener((parent, view, position, id) -> onSelect(devices.get(position)));

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter the list stays empty and no receiver is registered.
        // onDestroy matches this by unregistering only when the adapter is non-null.
        if (bluetoothAdapter == null) {
            return;
        }
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            addDevice(device);
        }
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        bluetoothAdapter.startDiscovery();
    }

    private void addDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // A linear scan by address keeps a bonded device from being listed a second time when
        // discovery also finds it.
        for (BluetoothDevice temp : devices) {
            if (temp.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        String name = device.getName();
        // The label is the name, two spaces, then the address, so a device named P1 shows as "P1
        // " followed by its address. A device with no name shows its address alone.
        deviceNames.add((name == null ? "" : name + "  ") + device.getAddress());
        adapter.notifyDataSetChanged();
    }

    /**
     * 带回选择的设备
     */
    private void onSelect(BluetoothDevice device) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        Intent data = new Intent();
        // deviceType is copied unchanged from the starting intent, so the caller learns which kind
        // of device the pick was for.
        data.putExtra("deviceType", getIntent().getSerializableExtra("deviceType"));
        data.putExtra("deviceName", device.getName());
        data.putExtra("address", device.getAddress());
        setResult(ConstantField.ACTIVITY_RESULT_BLUETOOTH, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            unregisterReceiver(receiver);
        }
    }
}
