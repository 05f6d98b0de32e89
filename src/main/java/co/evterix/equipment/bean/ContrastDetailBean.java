package co.evterix.equipment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Two shoes side by side: their info (pidInfo, first and second), the user's own support, rebound and
 * damping (userInfo), the body and data matches, the parameters and the images.
 */
public class ContrastDetailBean implements Serializable {
    private List<ContrastShoeInfo> pidInfo;
    private ContrastShoeInfo userInfo;
    private List<ContrastMatchBean> soma;
    private List<ContrastMatchBean> dataMatch;
    private List<ContrastParamBean> parameter;
    private List<String> productImg;

    public List<ContrastShoeInfo> getPidInfo() {
        return pidInfo;
    }

    public ContrastShoeInfo getUserInfo() {
        return userInfo;
    }

    public List<ContrastMatchBean> getSoma() {
        return soma;
    }

    public List<ContrastMatchBean> getDataMatch() {
        return dataMatch;
    }

    public List<ContrastParamBean> getParameter() {
        return parameter;
    }

    public List<String> getProductImg() {
        return productImg;
    }
}
