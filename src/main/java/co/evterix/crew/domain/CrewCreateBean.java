/*
 * Carries a crew-creation application: applyId identifies it once the server holds it, and the
 * other fields are the form's text.
 */
package co.evterix.crew.domain;

/**
 * An application to create a crew, as filled in and as the server keeps it under review.
 */
public class CrewCreateBean {
    public int applyId;
    /**
     * Every text field starts as an empty string, so the getters return empty rather than null for
     * any field never filled.
     */
    public String crewname = "";
    public String province = "";
    public String city = "";
    public String email = "";
    public String phone = "";
    public String wechatId = "";
    public String remark = "";
    public String name = "";

    public int getApplyId() {
        return applyId;
    }

    public String getCrewname() {
        return crewname;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }
}
