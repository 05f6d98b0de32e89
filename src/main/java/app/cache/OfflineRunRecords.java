/*
 * Stores run records as JSON files in the "offline_record" file area, with the record's fid as the
 * file name. saveOffline writes on an RxJava io thread and returns at once. loadOffline reads
 * every file in that directory synchronously. mergeRecords combines another list with these
 * records by fid.
 */
package app.cache;

import co.evterix.app.domain.RunRecord;

import com.alibaba.fastjson.JSON;

import app.core.base.common.config.OfflineStoreManager;
import app.main.core.data.file.FileManager;
import app.rx.SimpleSubscriber;
import app.util2.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OfflineRunRecords {
    public static void deleteOffline(int fid) {
        Logger.log("删除离线记录：" + fid);
        // The key is the fid as text, which matches the name saveOffline writes under.
        getOfflineStore().remove(String.valueOf(fid));
    }

    private static FileManager getOfflineStore() {
        return OfflineStoreManager.getInstance().getCache().getFileManager("offline_record");
    }

    /**
     * 把记录保存到离线本地
     */
    public static void saveOffline(RunRecord record) {
        // Only records whose fid is zero or negative are written. Because the fid is the file
        // name, records that share an fid overwrite one another.
        if (record.fid > 0) {
            return;
        }
        Logger.log("插入离线记录：" + record.fid);

        Observable<Object> observableDeleteOffline = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    FileManager store = getOfflineStore();
                    store.write(String.valueOf(record.fid), JSON.toJSONString(record));
                    // Signals completion only and emits no item, so the subscriber's empty onNext
                    // is never reached.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        // subscribeOn(io) runs the file write off the calling thread, so this method can return
        // before the file exists.
        observableDeleteOffline.subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });

    }

    /**
     * Matches on fid only. Other fields are not compared.
     */
    private static boolean containsRecord(List<RunRecord> recordList, RunRecord record) {
        for (RunRecord r : recordList) {
            if (r.getFid() == record.getFid()) {
                return true;
            }
        }
        return false;

    }

    /**
     * 的本地载入离线记录
     */
    public static List<RunRecord> loadOffline() {
        FileManager store = getOfflineStore();
        File dir = store.getDirectory();
        List<RunRecord> recordList = new ArrayList<>();
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    try {
                        // Only IOException is caught, so a read error skips the file, while an
                        // exception from JSON parsing propagates to the caller.
                        String json = store.read(file.getName());
                        RunRecord record = JSON.parseObject(json, RunRecord.class);
                        recordList.add(record);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return recordList;
    }

    public static List<RunRecord> mergeRecords(List<RunRecord> mainSource, List<RunRecord> otherSource) {
        // Keeps every mainSource entry and adds otherSource entries whose fid is not in
        // mainSource. For example, fids [1, 2] merged with [2, 3] give [1, 2, 3]. Duplicates
        // inside otherSource itself are not removed.
        List<RunRecord> records = new ArrayList<>(mainSource);
        for (RunRecord r : otherSource) {
            if (!containsRecord(mainSource, r)) {
                records.add(r);
            }
        }
        return records;
    }
}
