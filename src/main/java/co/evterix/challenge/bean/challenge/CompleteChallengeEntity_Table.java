package co.evterix.challenge.bean.challenge;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of CompleteChallengeEntity, as DBFlow's processor names them, for use in queries.
 */
public final class CompleteChallengeEntity_Table {
    public static final Property<Integer> challengeId = new Property<>(CompleteChallengeEntity.class, "challengeId");
    public static final Property<Integer> showStatu = new Property<>(CompleteChallengeEntity.class, "showStatu");
}
