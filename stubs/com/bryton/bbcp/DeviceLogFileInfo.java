// Stand-in for the Bryton SDK's DeviceLogFileInfo (com.bryton.bbcp), which no registry serves: one
// activity file on the device.
package com.bryton.bbcp;

public class DeviceLogFileInfo {
    public int fileId;
    public int sportType;
    public float activityDistance;
    public float activityTime;
}
