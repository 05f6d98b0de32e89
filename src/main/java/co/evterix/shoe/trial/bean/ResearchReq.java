/*
 * Bundles a research form for TaskDetailViewModel.submitResearch: the form's biz code and id, the
 * activity, and the field list with the values filled in.
 */
package co.evterix.shoe.trial.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A filled research form, each field with its values. */
public class ResearchReq implements Serializable {
    private String bizCode;
    private String bizId;
    private String activityId;
    /**
     * The only constructor always overwrites this empty default with the list it is given. That
     * list is kept as passed, so values set on it later still show here.
     */
    private List<ResearchTypeInfo> researchFormValList = new ArrayList<>();

    public ResearchReq(String bizCode, String bizId, String activityId, List<ResearchTypeInfo> researchFormValList) {
        this.bizCode = bizCode;
        this.bizId = bizId;
        this.activityId = activityId;
        this.researchFormValList = researchFormValList;
    }

    public List<ResearchTypeInfo> getResearchFormValList() {
        return researchFormValList;
    }
}
