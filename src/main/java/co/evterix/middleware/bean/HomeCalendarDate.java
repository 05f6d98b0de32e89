package co.evterix.middleware.bean;

import java.util.List;

import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.app.bean.PublicDateTraining;
import co.evterix.app.bean.bet.PublicDateBetRun;
import co.evterix.app.domain.RunRecord;

import org.joda.time.DateTime;

/**
 * One day of the home calendar with what falls on it: online marathons, bet runs, training days
 * and the user's runs. A calendar placeholder has every field null.
 */
public class HomeCalendarDate {
    private final DateTime date;
    private final List<PublicDateOLMarathon> marathons;
    private final List<PublicDateBetRun> betRuns;
    private final List<PublicDateTraining> trainings;
    private final List<RunRecord> runRecords;

    public HomeCalendarDate(DateTime date, List<PublicDateOLMarathon> marathons, List<PublicDateBetRun> betRuns,
                            List<PublicDateTraining> trainings, List<RunRecord> runRecords) {
        this.date = date;
        this.marathons = marathons;
        this.betRuns = betRuns;
        this.trainings = trainings;
        this.runRecords = runRecords;
    }

    public DateTime getDate() {
        return date;
    }

    public List<PublicDateOLMarathon> getMarathons() {
        return marathons;
    }

    public List<PublicDateBetRun> getBetRuns() {
        return betRuns;
    }

    public List<PublicDateTraining> getTrainings() {
        return trainings;
    }

    public List<RunRecord> getRunRecords() {
        return runRecords;
    }

    /** The day's last training, or null. */
    public PublicDateTraining getLastTraining() {
        return trainings == null || trainings.isEmpty() ? null : trainings.get(trainings.size() - 1);
    }

    /** Whether the user ran that day with a run that is not marked as fraud. */
    public boolean hasRecordAndNotFraud() {
        if (runRecords != null) {
            for (RunRecord record : runRecords) {
                if (record.getIs_fraud() == 0) return true;
            }
        }
        return false;
    }
}
