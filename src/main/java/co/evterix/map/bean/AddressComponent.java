/*
 * Reverse-geocoded address parts, each filled through its setter. Of them, only province, city and
 * district can be read back.
 */
package co.evterix.map.bean;

/**
 * The parts of a reverse-geocoded address: country, province, city, district, street and number.
 */
public class AddressComponent {

    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * The underscore in street_number also appears in its setter's name, so renaming the field
     * means renaming the setter too.
     */
    private String street_number;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }
}
