// Stand-in for the EZON BLE SDK's FileGpsLocusHolder (com.ezon.sportwatch.ble.action.gps.entity),
// which no registry serves: the track of one run file, its points keyed by package index.
package com.ezon.sportwatch.ble.action.gps.entity;

import java.util.HashMap;
import java.util.List;

public class FileGpsLocusHolder {
    private final FileGpsSummaryHolder fileGpsSummaryHolder;
    private final List<String> revicePackage;
    private final HashMap<String, GpsDataEntity> reviceMap;

    public FileGpsLocusHolder(FileGpsSummaryHolder fileGpsSummaryHolder, List<String> revicePackage,
                              HashMap<String, GpsDataEntity> reviceMap) {
        this.fileGpsSummaryHolder = fileGpsSummaryHolder;
        this.revicePackage = revicePackage;
        this.reviceMap = reviceMap;
    }

    public FileGpsSummaryHolder getFileGpsSummaryHolder() {
        return fileGpsSummaryHolder;
    }

    public List<String> getRevicePackage() {
        return revicePackage;
    }

    public HashMap<String, GpsDataEntity> getReviceMap() {
        return reviceMap;
    }
}
