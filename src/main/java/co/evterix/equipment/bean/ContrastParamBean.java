package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * One parameter of two compared shoes (ShoeContrastParamView's row): its name and each shoe's value.
 */
public class ContrastParamBean implements Serializable {
    private String name;
    private String oneValue;
    private String twoValue;

    public String getName() {
        return name;
    }

    public String getOneValue() {
        return oneValue;
    }

    public String getTwoValue() {
        return twoValue;
    }
}
