// Stand-in for the EZON BLE SDK's FileGpsSummaryHolder (com.ezon.sportwatch.ble.action.gps.entity),
// which no registry serves: one run file on the watch.
package com.ezon.sportwatch.ble.action.gps.entity;

import java.util.Date;

public class FileGpsSummaryHolder {
    private final Date date;

    public FileGpsSummaryHolder(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
