package co.evterix.training.bean;

/**
 * A line of a plan's introduction; needColor 1 shows it in the highlight colour.
 */
public class PlanIntro {
    public String text;
    public int needColor;

    public String getText() {
        return text;
    }

    public int isNeedColor() {
        return needColor;
    }
}
