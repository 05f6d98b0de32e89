// Stand-in for the EZON BLE SDK's FileGpsCountDataHolder (com.ezon.sportwatch.ble.action.gps.entity),
// which no registry serves: the totals of one run file.
package com.ezon.sportwatch.ble.action.gps.entity;

public class FileGpsCountDataHolder {
    private final FileGpsSummaryHolder fileNameHolder;
    private final int totalSec;
    private final int distance;
    private final int kcal;

    public FileGpsCountDataHolder(FileGpsSummaryHolder fileNameHolder, int totalSec, int distance, int kcal) {
        this.fileNameHolder = fileNameHolder;
        this.totalSec = totalSec;
        this.distance = distance;
        this.kcal = kcal;
    }

    public FileGpsSummaryHolder getFileNameHolder() {
        return fileNameHolder;
    }

    public int getTotalSec() {
        return totalSec;
    }

    public int getDistance() {
        return distance;
    }

    public int getKcal() {
        return kcal;
    }
}
