package co.evterix.app.eventbus;

/**
 * A run goal picked in a train dialog: mode 1 is a distance in meters, mode 2 a time in seconds.
 * The marathon id stays 0 unless a marathon run sets it.
 */
public class TrainRunEvent {
    private final int mTrainRunMode;
    private final int mTrainRunData;
    private long marathonId;

    public TrainRunEvent(int trainRunMode, int trainRunData) {
        this.mTrainRunMode = trainRunMode;
        this.mTrainRunData = trainRunData;
    }

    public int getmTrainRunMode() {
        return mTrainRunMode;
    }

    public int getmTrainRunData() {
        return mTrainRunData;
    }

    public long getMarathonId() {
        return marathonId;
    }
}
