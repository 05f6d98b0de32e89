/*
 * Storage contract for challenge records: lookups by one id or several, single-column updates,
 * saves, and a separately cached copy of the challenge list.
 */
package app.challenge.db;

import co.evterix.challenge.bean.challenge.ChallengeEventEntity;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

import java.util.List;

public interface ChallengeDao {

    List<ChallengeEventEntity> getChallenges(List<Integer> ids);

    ChallengeEventEntity getChallenge(int cid);

    ChallengeEventEntity getChallengeDetail(int cid);

    /**
     * columnName picks the one column to overwrite with value, on the row whose challenge id
     * equals cid.
     */
    void updateField(NameAlias columnName, Object value, int cid);

    void saveChallengeDetail(ChallengeEventEntity challenge);

    List<ChallengeEventEntity> getCachedChallengeList();

    void cacheChallengeList(List<ChallengeEventEntity> challengeList);

    void saveChallenge(ChallengeEventEntity challenge);
}
