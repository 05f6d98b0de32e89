package co.evterix.shoe.trial.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One field of a research form: its name, type ("img" for pictures), the hint shown and its values. */
public class ResearchTypeInfo implements Serializable {
    private String name;
    private String type;
    private String hint;
    private List<ResearchValue> value = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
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
