/*
 * Declares training syncing, the start and end times of a training day, and a lookup of trainings
 * between two times, reached through ProviderRegistry.getTraining().
 */
package app.middleware.provider;

import co.evterix.app.bean.PublicDateTraining;

import java.util.List;

public interface TrainingService {
    void syncTraining();

    long getTrainingDayStart(long trainDay);

    long getTrainingDayEnd(long trainDay);

    List<PublicDateTraining> getTrainingsBetween(long startTime, long endTime);

    void clearTraining();
}
