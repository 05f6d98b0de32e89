/*
 * Keeps run records in a DBFlow SQLite table. Full records with a positive fid also get a JSON
 * copy in an offline key-value table, and records with fid zero or below also go to a separate
 * offline list. Single-record writes go through update, which picks its matching rule and side
 * store by the sign of fid; save and deleteAll both call it. Reads split the same way: getAll and
 * observeAll take negative fids, while queryAll and the queries without withUnSync keep to
 * positive fids. Query methods return plain results or RXSQLite wrappers for the caller to run.
 */
package co.evterix.app.db;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.RunRecord_Table;
import co.evterix.app.exception.MyException;

import com.alibaba.fastjson.JSON;
import com.grouter.RouterComponent;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx.language.RXModelQueriableImpl;
import com.raizlabs.android.dbflow.rx.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import app.core.base.common.config.OfflineStoreManager;
import app.middleware.provider.AppService;
import app.middleware.provider.ProviderRegistry;
import app.shared.core.ops.admin.AdminActions;
import app.util2.Logger;
import app.cache.RunRecordDao;
import app.cache.OfflineRunRecords;
import app.cache.prefs.CalendarPrefs;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Single;

@RouterComponent(protocol = RunRecordDao.class)
public class RecordDataServiceImpl implements RunRecordDao {

    /**
     * Resolved once when the service is built and may be null, which deleteByIds checks before
     * resetting the sync time.
     */
    private AppService syncManager = ProviderRegistry.getApp();

    public RecordDataServiceImpl() {
    }

    /**
     * Reads the JSON stored under the fid's decimal text in the offline "record" table and parses
     * it into a RunRecord; any failure, in the lookup or the parse, comes out as a MyException.
     */
    private static RunRecord loadRecordFromCache(int fid) throws Exception {
        try {
            String runJson = OfflineStoreManager.getInstance().getStorage().getTable("record")
                    .getString(String.valueOf(fid), null);
            return JSON.parseObject(runJson, RunRecord.class);
        } catch (Exception e) {
            throw new MyException(e);
        }
    }

    /**
     * Writes the record as JSON under its fid, so a later write for the same fid replaces the
     * earlier entry; update is the only caller, and only for positive, full records.
     */
    private static void saveRecordToCache(RunRecord record) throws Exception {
        OfflineStoreManager.getInstance().getStorage().getTable("record")
                .putString(String.valueOf(record.fid), JSON.toJSONString(record));
    }

    /**
     * Persists through update; the lines after it build a tip text only when lasttime lies within
     * 864000 seconds (ten days) of the current epoch second, in either direction because of
     * Math.abs.
     */
    @Override
    public void save(RunRecord runRecord) {
        update(runRecord);
        String tip = "";
        if (Math.abs(System.currentTimeMillis() / 1000 - runRecord.getLasttime()) < 60 * 60 * 24 * 10) {
            tip = "记录锁屏不记录 : " + AdminActions.describe(runRecord);
        }
    }

    @Override
    public void deleteById(int fid) {
        Logger.log("删除记录 fid：" + fid);
        // Removes the row by fid, then resets the stored last-update time to 0 and drops the
        // offline copy for the same fid.
        SQLite.delete().from(RunRecord.class).where(RunRecord_Table.fid.eq(fid)).execute();
        new CalendarPrefs().setLastUpdateRecordsTime(0L);
        OfflineRunRecords.deleteOffline(fid);
    }

    @Override
    public void saveAll(List<RunRecord> runRecordList) {
        // Only rows with a positive fid are cleared before the bulk insert, so rows with fid zero
        // or below survive; insertAll skips update, so neither the JSON cache nor the offline list
        // is written here.
        SQLite.delete().from(RunRecord.class).where(RunRecord_Table.fid.greaterThan(0)).execute();
        FlowManager.getModelAdapter(RunRecord.class).insertAll(runRecordList);
    }

    @Override
    public void update(RunRecord runRecord) {
        // The JSON cache is written only for positive fids on full records; a cache failure is
        // printed and the database write below still runs.
        if (runRecord.fid > 0 && runRecord.isFull()) {
            try {
                saveRecordToCache(runRecord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ModelAdapter adapter = FlowManager.getModelAdapter(RunRecord.class);
        if (runRecord.fid > 0) {
            // A stored row matching either the postRunId or the fid counts as the existing one,
            // and it is deleted and runRecord inserted in its place; for example, incoming fid 7
            // with postRunId 9 replaces a stored row with fid 5 and postRunId 9.
            RunRecord run = SQLite.select().from(RunRecord.class)
                    .where(RunRecord_Table.postRunId.is(runRecord.postRunId))
                    .or(RunRecord_Table.fid.is(runRecord.fid))
                    .querySingle();
            if (run == null) {
                adapter.insert(runRecord);
            } else {
                adapter.delete(run);
                adapter.insert(runRecord);
            }
        } else {
            // Records with fid zero or below are matched by fid alone, updated in place when
            // found, and then also copied to the offline list.
            RunRecord run = SQLite.select().from(RunRecord.class).where(RunRecord_Table.fid.is(runRecord.fid))
                    .querySingle();
            if (run == null) {
                adapter.insert(runRecord);
            } else {
                adapter.update(runRecord);
            }
            OfflineRunRecords.saveOffline(runRecord);
        }
    }

    @Override
    public RunRecord findById(int fid) {
        return SQLite.select().from(RunRecord.class).where(RunRecord_Table.fid.eq(fid)).querySingle();
    }

    @Override
    public Single<RunRecord> rxFindById(int fid) {
        // Negative fids are read from the database first, with the JSON cache as fallback when no
        // row exists; a cache failure on that path becomes an error on the Single.
        if (fid < 0) {
            return RXSQLite.rx(SQLite.select().from(RunRecord.class).where(RunRecord_Table.fid.is(fid))).querySingle().map(modelQueriableModelQueriableImplTResult -> {
                if (modelQueriableModelQueriableImplTResult == null) {
                    try {
                        modelQueriableModelQueriableImplTResult = loadRecordFromCache(fid);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return modelQueriableModelQueriableImplTResult;
            });
        } else {
            // Zero and positive fids skip the database and read only the JSON cache; a failed read
            // emits null as a success instead of an error.
            return Single.create(singleSubscriber -> {
                try {
                    RunRecord runRecord = loadRecordFromCache(fid);
                    singleSubscriber.onSuccess(runRecord);
                } catch (Exception e) {
                    singleSubscriber.onSuccess(null);
                    return;
                }
            });
        }
    }

    @Override
    public List<RunRecord> getAll() {
        // Returns only rows with a negative fid, the same set observeAll starts from.
        return SQLite.select().from(RunRecord.class).where(RunRecord_Table.fid.lessThan(0)).queryList();
    }

    @Override
    public List<RunRecord> getBetween(long second, long lasttime) {
        // records whose run overlaps the period [lasttime - second, lasttime]
        long startTime = lasttime - second;
        // Each run spans from lasttime - second to lasttime, and it matches if it contains the
        // window start, contains the window end, or lies wholly inside. For example, second 600
        // with lasttime 1000 gives the window [400, 1000]: a run from 300 to 500 matches the first
        // case, 900 to 1200 the second, and 500 to 800 the third.
        OperatorGroup startCompare = OperatorGroup.clause().and(RunRecord_Table.lasttime.minus(RunRecord_Table.second).lessThanOrEq(startTime)).
                and(RunRecord_Table.lasttime.greaterThanOrEq(startTime));
        OperatorGroup endCompare = OperatorGroup.clause().and(RunRecord_Table.lasttime.minus(RunRecord_Table.second).lessThanOrEq(lasttime)).
                and(RunRecord_Table.lasttime.greaterThanOrEq(lasttime));
        OperatorGroup includeCompare = OperatorGroup.clause().and(RunRecord_Table.lasttime.minus(RunRecord_Table.second).greaterThanOrEq(startTime)).
                and(RunRecord_Table.lasttime.lessThanOrEq(lasttime));
        // Rows must also have lasttime and postRunId above zero, so a record with either at 0
        // never matches, whatever its times.
        OperatorGroup finalOperator = OperatorGroup.clause(OperatorGroup.clause(startCompare).or(endCompare).or(includeCompare))
                .and(RunRecord_Table.lasttime.greaterThan(0L)).and(RunRecord_Table.postRunId.greaterThan(0));
        return SQLite.select().from(RunRecord.class).where(finalOperator).queryList();
    }

    @Override
    public void deleteAll(List<RunRecord> runRecordList) {
        // Returns at once on an empty list; otherwise each record is passed to update in list
        // order.
        if (runRecordList.size() == 0) {
            return;
        }
        for (RunRecord runRecord : runRecordList) {
            update(runRecord);
        }
    }

    @Override
    public RXModelQueriableImpl<RunRecord> queryBetween(long startTime, long endTime, boolean withUnSync) {
        // Both time bounds are exclusive; withUnSync keeps every fid, otherwise only rows with a
        // positive fid come back.
        if (withUnSync) {
            return RXSQLite.rx(SQLite.select().from(RunRecord.class)
                    .where(RunRecord_Table.lasttime.greaterThan(startTime))
                    .and(RunRecord_Table.lasttime.lessThan(endTime)));
        } else {
            return RXSQLite.rx(SQLite.select().from(RunRecord.class)
                    .where(RunRecord_Table.lasttime.greaterThan(startTime))
                    .and(RunRecord_Table.lasttime.lessThan(endTime)).and(RunRecord_Table.fid.greaterThan(0)));
        }
    }

    @Override
    public RunRecord findByFid(int postRunId) {
        // Matches on the postRunId column, not on fid; querySingle gives null when no row matches.
        return SQLite.select().from(RunRecord.class)
                .where(RunRecord_Table.postRunId.eq(postRunId)).querySingle();
    }

    @Override
    public int count() {
        // Counts rows whose source is neither null nor empty text; the long count is narrowed to
        // int.
        return (int) SQLite.selectCountOf()
                .from(RunRecord.class).where(RunRecord_Table.source.isNotNull())
                .and(RunRecord_Table.source.notEq("")).count();
    }

    @Override
    public RXModelQueriableImpl<RunRecord> queryPage(int year, int month, boolean withUnSync) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so month - 1 selects the given month and month selects the
        // next one; for month 12 the lenient calendar rolls the end into January of the next year.
        // Dividing by 1000 drops the milliseconds that set leaves in place, giving whole epoch
        // seconds for local midnight on each first day.
        calendar.set(year, month - 1, 1, 0, 0, 0);
        long start = calendar.getTimeInMillis() / 1000;
        calendar.set(year, month, 1, 0, 0, 0);
        long end = calendar.getTimeInMillis() / 1000;
        return queryBetween(start, end, withUnSync);
    }

    @Override
    public Observable<List<RunRecord>> observeAll() {
        return Observable.create(new ObservableOnSubscribe<List<RunRecord>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<RunRecord>> subscriber) {
                // Emits one list that merges the negative-fid rows with the offline records, then
                // completes.
                List<RunRecord> list = SQLite.select().from(RunRecord.class).where(RunRecord_Table.fid.lessThan(0))
                        .queryList();
                List<RunRecord> offlineRecords = OfflineRunRecords.loadOffline();
                List<RunRecord> mergeList = OfflineRunRecords.mergeRecords(list, offlineRecords);
                subscriber.onNext(mergeList);
                subscriber.onComplete();
            }
        });
    }

    @Override
    public RXModelQueriableImpl<RunRecord> queryByRead(boolean withUnSync) {
        if (withUnSync) {
            // With withUnSync every row comes back oldest first by lasttime; otherwise only rows
            // with a positive fid come back, newest first.
            return RXSQLite.rx(SQLite.select().from(RunRecord.class)
                    .orderBy(RunRecord_Table.lasttime, true));
        } else {
            return RXSQLite.rx(SQLite.select().from(RunRecord.class).where(RunRecord_Table.fid.greaterThan(0))
                    .orderBy(RunRecord_Table.lasttime, false));
        }
    }

    @Override
    public RXModelQueriableImpl<RunRecord> queryAll() {
        // Rows with a positive fid and is_fraud 0, newest first by lasttime.
        return RXSQLite.rx(SQLite.select().from(RunRecord.class)
                .where(RunRecord_Table.fid.greaterThan(0))
                .and(RunRecord_Table.is_fraud.is(0))
                .orderBy(RunRecord_Table.lasttime, false));
    }

    @Override
    public void deleteByIds(List<Integer> postRunIds) {
        // A null or empty list does nothing; otherwise rows are deleted by postRunId, and the last
        // sync time is reset to 0 when the app provider is present.
        if (postRunIds != null && postRunIds.size() > 0) {
            SQLite.delete().from(RunRecord.class).where(RunRecord_Table.postRunId.in(postRunIds)).execute();
            if (syncManager != null) {
                syncManager.setLastSyncTime(0L);
            }
        }
    }
}
