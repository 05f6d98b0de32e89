package co.evterix.ppscale.bean;

import java.util.List;

/**
 * A member's latest weighing: when (createTime, in seconds), the body type and score, and each
 * body figure.
 */
public class WeighingData {
    private long createTime;
    private String nick;
    private String bodyType;
    private int bodyScore;
    private List<PPScaleItemValueBean> itemVoList;

    public long getCreateTime() {
        return createTime;
    }

    public String getNick() {
        return nick;
    }

    public String getBodyType() {
        return bodyType;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public List<PPScaleItemValueBean> getItemVoList() {
        return itemVoList;
    }
}
