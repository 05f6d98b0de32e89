package co.evterix.shoe.trial.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A filled research form, each field with its values. */
public class ResearchReq implements Serializable {
    private List<ResearchTypeInfo> researchFormValList = new ArrayList<>();

    public List<ResearchTypeInfo> getResearchFormValList() {
        return researchFormValList;
    }
}
