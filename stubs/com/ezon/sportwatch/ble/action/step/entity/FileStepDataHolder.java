// Stand-in for the EZON BLE SDK's FileStepDataHolder (com.ezon.sportwatch.ble.action.step.entity),
// which no registry serves: a day's steps, in packages keyed by name.
package com.ezon.sportwatch.ble.action.step.entity;

import java.util.HashMap;
import java.util.List;

public class FileStepDataHolder {
    private final List<String> revicePackage;
    private final HashMap<String, List<Integer>> reviceMap;

    public FileStepDataHolder(List<String> revicePackage, HashMap<String, List<Integer>> reviceMap) {
        this.revicePackage = revicePackage;
        this.reviceMap = reviceMap;
    }

    public List<String> getRevicePackage() {
        return revicePackage;
    }

    public HashMap<String, List<Integer>> getReviceMap() {
        return reviceMap;
    }
}
