package app.core.training.presenter;

import co.evterix.training.bean.PlanDetail;

import java.util.List;

/**
 * Keeps a plan's strength videos on the phone, so that they play without the network.
 */
public interface VideoDownloader {
    void setVideos(List<PlanDetail.TrainVideo> videos);

    boolean isAllDownloaded();

    void download(List<PlanDetail.TrainVideo> videos);
}
