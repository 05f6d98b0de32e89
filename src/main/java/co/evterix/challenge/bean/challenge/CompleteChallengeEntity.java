package co.evterix.challenge.bean.challenge;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A challenge the user has completed (completeTime in Unix seconds); showStatu 1 once its
 * completion has been shown.
 */
public class CompleteChallengeEntity extends BaseModel {
    @PrimaryKey
    public int challengeId;
    @Column
    public long completeTime;
    @Column
    public int showStatu;

    public int getChallengeId() {
        return challengeId;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setShowStatu(int showStatu) {
        this.showStatu = showStatu;
    }
}
