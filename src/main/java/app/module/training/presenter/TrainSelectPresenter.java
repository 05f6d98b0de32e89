package app.module.training.presenter;

/**
 * Offers the days on which a plan may start.
 */
public interface TrainSelectPresenter {
    void setAutoLoad(boolean autoLoad);
}
