package co.evterix.challenge.bean.challenge;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of ChallengeEventEntity, as DBFlow's processor names them, for use in queries. The table
 * itself is read from the model's annotations.
 */
public final class ChallengeEventEntity_Table {
    public static final Property<Integer> challengeId = new Property<>(ChallengeEventEntity.class, "challengeId");
    public static final Property<Integer> challengeOpenStatu = new Property<>(ChallengeEventEntity.class, "challengeOpenStatu");
    public static final Property<Long> offlineTime = new Property<>(ChallengeEventEntity.class, "offlineTime");
}
