/*
 * Declares the storage operations for RunRecord: save, update and delete, single or bulk. It also
 * covers lookups by fid or by id, all records, count, and a time range. Besides plain returns,
 * several methods return RxJava Single or Observable results, or DBFlow queriables for range,
 * page, read-state and full queries.
 */
package app.cache;

import co.evterix.app.domain.RunRecord;

import com.raizlabs.android.dbflow.rx.language.RXModelQueriableImpl;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * 当前类注释:跑步记录
 */

public interface RunRecordDao {

    void save(RunRecord record);

    void saveAll(List<RunRecord> records);

    void update(RunRecord record);

    void deleteAll(List<RunRecord> record);

    void deleteById(int recordId);

    RunRecord findByFid(int fid);

    RunRecord findById(int id);

    Single<RunRecord> rxFindById(int id);

    List<RunRecord> getAll();

    Observable<List<RunRecord>> observeAll();

    List<RunRecord> getBetween(long startTime, long endTime);

    void deleteByIds(List<Integer> list);

    int count();

    RXModelQueriableImpl<RunRecord> queryBetween(long startTime, long endTime, boolean consumeTrack);

    RXModelQueriableImpl<RunRecord> queryPage(int page, int pageSize, boolean desc);

    RXModelQueriableImpl<RunRecord> queryByRead(boolean read);

    RXModelQueriableImpl<RunRecord> queryAll();

}
