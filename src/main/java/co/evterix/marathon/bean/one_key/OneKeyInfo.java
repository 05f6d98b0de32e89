/*
 * A plain holder whose fields are public and also readable through getters. identificationtype and
 * lasttime have no getter, so callers read those fields directly.
 */
package co.evterix.marathon.bean.one_key;

/**
 * The sign-up details a runner keeps for one-tap race entry: identity, contact, sizes and an
 * emergency contact; lasttime is when they were saved, in seconds.
 */
public class OneKeyInfo {
    public String name;
    public int identificationtype;
    public String identification;
    public String celltype;
    public String cellnumber;
    public String province;
    public String city;
    public String address;
    public String email;
    public String bloodtype;
    public String clothsSize;
    public String emergencyContact;
    public String emergencycontactcelltype;
    public String emergencyContactCell;
    public int lasttime;

    public String getName() {
        return name;
    }

    public String getIdentification() {
        return identification;
    }

    /**
     * The getter's camel case differs from the lower-case field it returns. Renaming celltype or
     * emergencycontactcelltype means changing its getter as well.
     */
    public String getCellType() {
        return celltype;
    }

    public String getCellNumber() {
        return cellnumber;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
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

    public String getEmergencyContactCellType() {
        return emergencycontactcelltype;
    }

    public String getEmergencyContactCell() {
        return emergencyContactCell;
    }
}
