package co.evterix.map.api.bean;

/**
 * Where the phone's IP address is, as AMap's IP location service answers: a province and a city.
 */
public class IPLocation {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
