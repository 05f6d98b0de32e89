package co.evterix.shoe.trial.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One field of a research form: its name, type ("img" for pictures, "date", "datetime", "select" for one
 * choice, "checkbox" for several), the hint shown, its values and, for a choice, its options as JSON.
 */
public class ResearchTypeInfo implements Serializable {
    private String name;
    private String type;
    private String hint;
    private List<ResearchValue> value = new ArrayList<>();
    private String data;

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getData() {
        return data;
    }


    public String getType() {
        return type;
    }

    public List<ResearchValue> getValue() {
        return value;
    }

    public void setValue(List<ResearchValue> value) {
        this.value = value;
    }
}
