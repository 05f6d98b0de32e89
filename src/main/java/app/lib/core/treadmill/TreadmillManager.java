package app.lib.core.treadmill;

/**
 * A treadmill run's figures, as the treadmill screen turns them into a run record.
 */
public interface TreadmillManager {

    /** Ends the run: later figures no longer count. */
    void stop();

    /** One row each 5 seconds: the steps taken and the metres run in it. */
    double[][] getSteps();

    /** One node each kilometre: the metres ({@code 1000 * n}) and the second it was reached. */
    int[][] getKmNodes();

    int getSecond();

    int getMeter();

    /** When the run began, in seconds. */
    long getRealStartTime();

    int getCalorie();
}
