package co.evterix.crew.bean.crew;

/**
 * A city that has crews (or crew events): its province and city names.
 */
public class CityBean {
    public String province = "";
    public String city = "";

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
