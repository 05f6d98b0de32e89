package co.evterix.shoe.trial.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One field of a research form: its type ("img" for pictures) and its values. */
public class ResearchTypeInfo implements Serializable {
    private String type;
    private List<ResearchValue> value = new ArrayList<>();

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
