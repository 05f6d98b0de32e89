package co.evterix.shoe.trial.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The options of a research choice field, read from the field's data JSON. */
public class ResearchValueData implements Serializable {
    private List<ResearchValue> data = new ArrayList<>();

    public List<ResearchValue> getData() {
        return data;
    }
}
