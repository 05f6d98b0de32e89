/*
 * Manages a Bluetooth LE heart-rate connection for a running session. The constructor connects at
 * once if the session info holds a device address. getCurrentHeartRate reads the latest value, or
 * 0 when no manager exists. check asks for a reconnect every six seconds, and closeHeartRate or
 * onDestroy tears the connection down and drops the manager.
 */
package co.evterix.app.running.handler;

import android.content.Context;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.running.component.BluetoothLeManager;

public class RunningBluetoothHandler extends RunningBaseHandler {
    private BluetoothLeManager mBluetoothLeManager;

    public RunningBluetoothHandler(Context context, RecordManager recordManager) {
        super(context, recordManager);
        checkHeartRate();
    }

    @Override
    public void onDestroy() {
        closeHeartRate();
    }

    public int getCurrentHeartRate(){
        int heartRate = 0;
        if(mBluetoothLeManager!=null) {
            heartRate = mBluetoothLeManager.getHeartRate();
        }
        return heartRate;
    }

    public void checkHeartRate(){
        String heartRateDeviceAddress = getInfo().getHeartRateDeviceAddress();
        if (heartRateDeviceAddress != null) {
            if(mBluetoothLeManager==null) {
                mBluetoothLeManager = new BluetoothLeManager(getContext());
            }
            // The manager is reused if one already exists, so a repeated checkHeartRate reconnects
            // rather than creating a second manager.
            mBluetoothLeManager.connect(heartRateDeviceAddress,true);
        }else{
            // A missing address also tears down any earlier connection, so clearing the address
            // and calling checkHeartRate disconnects.
            closeHeartRate();
        }
    }

    public void closeHeartRate(){
        if(mBluetoothLeManager!=null){
            mBluetoothLeManager.disconnect();
            mBluetoothLeManager.close();
            mBluetoothLeManager = null;
        }
    }

    public void check(long second) {
        if(mBluetoothLeManager!=null) {
            // second % 6 == 1 fires at seconds 1, 7, 13 and so on, so the first check runs one
            // second in rather than at zero.
            if (second % 6 == 1) {//每6秒检测一次
                mBluetoothLeManager.checkToReconnect();
            }
        }
    }
}
