package co.evterix.challenge.widget;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The share dialog of a finished challenge: the picture of the finish card, for the challenge it
 * names.
 */
public class ChallengeSuccessShareDialog extends PriraDexShareDialog {
    public final int challengeId;
    public final String title;

    public ChallengeSuccessShareDialog(@NonNull Context context, int challengeId, String title) {
        super(context);
        this.challengeId = challengeId;
        this.title = title;
    }
}
