/*
 * Stores challenges as rows of the DBFlow ChallengeEventEntity table, keyed by challengeId, and
 * keeps the whole challenge list as one fastjson string in a PreferenceStore under CACHE_KEY.
 * Every table read passes its rows through ChallengeUiUtil.refreshStatus, so status and time left
 * reflect the clock at read time rather than the stored values. Saves keep the open status of an
 * existing row and take every other field from the incoming object. The preference cache is
 * separate from the table: caching a list writes no rows, and reading the cache refreshes no
 * statuses.
 */
package app.challenge.db;

import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity_Table;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import app.challenge.ui.ChallengeUiUtil;
import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDaoImpl implements ChallengeDao {
    /**
     * Public and replaceable; the no-argument constructor fills it from
     * PreferenceStore.getInstance().
     */
    public PreferenceStore sharedPrefs;

    private static final String CACHE_KEY = "challenge_list_cache_key";

    public ChallengeDaoImpl() {
        this.sharedPrefs = PreferenceStore.getInstance();
    }

    public ChallengeDaoImpl(PreferenceStore sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public ChallengeEventEntity getChallenge(int cid) {
        // querySingle gives null when no row matches; refreshStatus returns early on null, so the
        // caller then receives null.
        ChallengeEventEntity selectFrom = new Select()
                .from(ChallengeEventEntity.class)
                .where(ChallengeEventEntity_Table.challengeId.eq(cid))
                .querySingle();
        ChallengeUiUtil.refreshStatus(selectFrom);
        return selectFrom;
    }

    @Override
    public void updateField(NameAlias columnName, Object value, int cid) {
        // Changes only the named column, and only on rows matching cid; when no row matches,
        // nothing changes.
        new Update<>(ChallengeEventEntity.class)
                .set(Operator.op(columnName).is(value))
                .where(ChallengeEventEntity_Table.challengeId.eq(cid))
                .execute();
    }

    @Override
    public void saveChallenge(ChallengeEventEntity challenge) {
        ChallengeEventEntity oldChallenge = new Select()
                .from(ChallengeEventEntity.class)
                .where(ChallengeEventEntity_Table.challengeId.eq(challenge.getChallengeId()))
                .querySingle();
        // On an existing row, the stored open status overwrites the incoming one before the
        // update, so a save keeps the value already held locally.
        if (oldChallenge != null && oldChallenge.exists()) {
            challenge.setChallengeOpenStatu(oldChallenge.getChallengeOpenStatu());
            challenge.update();
        } else {
            challenge.save();
        }
    }

    @Override
    public void cacheChallengeList(List<ChallengeEventEntity> challengeList) {
        // Each call replaces the whole cached string; earlier entries are not merged.
        sharedPrefs.putString(CACHE_KEY, JSON.toJSONString(challengeList));
    }

    @Override
    public ChallengeEventEntity getChallengeDetail(int cid) {
        // Same query and status refresh as getChallenge.
        ChallengeEventEntity challenge = new Select()
                .from(ChallengeEventEntity.class)
                .where(ChallengeEventEntity_Table.challengeId.eq(cid))
                .querySingle();
        ChallengeUiUtil.refreshStatus(challenge);
        return challenge;
    }

    @Override
    public List<ChallengeEventEntity> getChallenges(List<Integer> ids) {
        // An empty id list returns a new empty list without a query. ids must not be null, because
        // size() is called on it.
        if (ids.size() == 0) {
            return new ArrayList<>();
        }
        // SQL IN returns each matching row once, even when an id repeats. Ids with no row are
        // simply missing, and the order is the database's, not that of ids.
        List<ChallengeEventEntity> selectFromDB = new Select().
                from(ChallengeEventEntity.class)
                .where(ChallengeEventEntity_Table.challengeId.in(ids))
                .queryList();
        for (ChallengeEventEntity entity : selectFromDB) {
            ChallengeUiUtil.refreshStatus(entity);
        }
        return selectFromDB;
    }

    @Override
    public void saveChallengeDetail(ChallengeEventEntity challengeDto) {
        ChallengeEventEntity oldDetail = new Select()
                .from(ChallengeEventEntity.class).where(ChallengeEventEntity_Table.challengeId.eq(challengeDto.getChallengeId()))
                .querySingle();
        // Same keep-the-open-status rule as saveChallenge.
        if (oldDetail != null && oldDetail.exists()) {
            challengeDto.setChallengeOpenStatu(oldDetail.getChallengeOpenStatu());
            challengeDto.update();
        } else {
            challengeDto.save();
        }
    }

    @Override
    public List<ChallengeEventEntity> getCachedChallengeList() {
        // With nothing cached yet, the default "[]" parses to an empty list.
        String json = sharedPrefs.getString(CACHE_KEY, "[]");
        return JSON.parseArray(json, ChallengeEventEntity.class);
    }
}
