package co.evterix.shoe.trial.bean;

import java.io.Serializable;
import java.util.List;

/** A research form: what it belongs to (bizCode, bizId) and its fields. */
public class ResearchInfo implements Serializable {
    private String bizCode;
    private String bizId;
    private List<ResearchTypeInfo> itemList;

    public String getBizCode() {
        return bizCode;
    }

    public String getBizId() {
        return bizId;
    }

    public List<ResearchTypeInfo> getItemList() {
        return itemList;
    }
}
