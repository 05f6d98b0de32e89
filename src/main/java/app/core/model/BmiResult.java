package app.core.model;

/**
 * The body check's result, as BmiCalculator fills it: the body status and the advice for it, and
 * the x positions (pixels) of the body-fat and BMI markers on the scale.
 */
public class BmiResult {
    private String status = "";
    private String advice = "";
    private float bfpPosition;
    private float bmiPosition;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setBfpPosition(float bfpPosition) {
        this.bfpPosition = bfpPosition;
    }

    public void setBmiPosition(float bmiPosition) {
        this.bmiPosition = bmiPosition;
    }

    /** The body status, as the report shows it. */
    public String getStateText() {
        return status;
    }

    /** The advice for the status. */
    public String getTipsText() {
        return advice;
    }

    public float getBmiOffset() {
        return bmiPosition;
    }

    public float getBfpOffset() {
        return bfpPosition;
    }
}
