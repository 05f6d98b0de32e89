// Stand-in for the LeFu body-scale SDK's BleEnum (com.peng.ppscalelibrary.BleManager.Model), which no
// registry serves.
package com.peng.ppscalelibrary.BleManager.Model;

public class BleEnum {
    public enum BleSex {
        Male, Female
    }

    public enum BleUnit {
        BLE_UNIT_KG, BLE_UNIT_LB, BLE_UNIT_JIN
    }
}
