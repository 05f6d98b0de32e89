/*
 * View contract for a live run screen: callers push route coordinates, map and location positions,
 * distance in meters and centimeters, splits, countdown, progress and duration, status text, and
 * recording, pause, lock and speed visibility state through it. checkPoints is the only method
 * that returns a value, a boolean computed from a list of points and a list of next point indexes.
 */
package app.progress.record;

import co.evterix.app.bean.RunItem;

import app.progress.ExceptionToastView;

import java.util.List;

public interface RunItemView extends ExceptionToastView {

    void drawRoute(List<double[]> mCenters);

    boolean checkPoints(List<double[]> points, List<Integer> nextPoints);

    void showRunItem(RunItem runItem);

    void moveMapTo(double longitude2, double latitude);

    void showDistance(int iMeter, int iCentMeter);

    void showSplits(int[] splits);

    void showStatusText(String statusText, int color);

    void setSpeedVisible(boolean isVisible, int invisibleType);

    void setAutoPause(boolean isAutoPause);

    void showCountdown(int count);

    void setRecording(boolean isRecording, int recordStatus);

    void updateStatus(boolean isRecording, int recordStatus, int pauseWay);

    void setButtonState(boolean isRecording, int recordStatus);

    void setLocked(boolean isLocked);

    void finish();

    void resetView();

    void showError(String msg);

    void setProgress(int roundInt);

    void setDuration(int duration);

    void showLocation(double longitude, double latitude);

    void showTitle(String title);

}
