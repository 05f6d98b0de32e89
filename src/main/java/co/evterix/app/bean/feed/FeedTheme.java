package co.evterix.app.bean.feed;

import co.evterix.app.domain.RunRecord;

/**
 * The run-data theme laid over a feed picture: its type (an index of FeedEditImage.DATA), its
 * progress, the run it shows and where it was placed (a matrix's nine values, or null).
 */
public class FeedTheme {
    private int themeType;
    private int themeProgress;
    private RunRecord runRecord;
    private float[] matrixValues;

    public FeedTheme() {
    }

    public FeedTheme(int themeType, int themeProgress, RunRecord runRecord, float[] matrixValues) {
        this.themeType = themeType;
        this.themeProgress = themeProgress;
        this.runRecord = runRecord;
        this.matrixValues = matrixValues;
    }

    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public int getThemeProgress() {
        return themeProgress;
    }

    public void setThemeProgress(int themeProgress) {
        this.themeProgress = themeProgress;
    }

    public RunRecord getRunRecord() {
        return runRecord;
    }

    public void setRunRecord(RunRecord runRecord) {
        this.runRecord = runRecord;
    }

    public float[] getMatrixValues() {
        return matrixValues;
    }

    public void setMatrixValues(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }
}
