// Stand-in for the EZON BLE SDK's FileStepSummaryHolder (com.ezon.sportwatch.ble.action.step.entity),
// which no registry serves: one day's step file on the watch.
package com.ezon.sportwatch.ble.action.step.entity;

import java.util.Date;

public class FileStepSummaryHolder {
    private final Date date;

    public FileStepSummaryHolder(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
