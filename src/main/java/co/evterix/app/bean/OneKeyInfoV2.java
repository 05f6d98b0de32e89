/*
 * Holds sign-up fields that can only be read. With no setter and no constructor that takes
 * arguments, every value comes from a JSON reader, and any field the answer lacks stays null. All
 * thirteen fields are strings, the phone numbers and blood type included.
 */
package co.evterix.app.bean;

/**
 * The runner's saved sign-up details as the crew event form reads them.
 */
public class OneKeyInfoV2 {
    private String name;
    private String identification;
    private String cellnumber;
    private String province;
    private String city;
    /**
     * A field of its own beside province and city. Nothing here joins or splits them, so the three
     * can disagree.
     */
    private String province_city;
    private String address;
    private String email;
    private String bloodtype;
    private String clothsSize;
    private String emergencyContact;
    /**
     * The emergency contact's phone, kept apart from the runner's cellnumber.
     */
    private String emergencyContactCell;
    private String remark;

    public String getName() {
        return name;
    }

    public String getIdentification() {
        return identification;
    }

    public String getCellnumber() {
        return cellnumber;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getProvince_city() {
        return province_city;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public String getClothsSize() {
        return clothsSize;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyContactCell() {
        return emergencyContactCell;
    }

    public String getRemark() {
        return remark;
    }
}
