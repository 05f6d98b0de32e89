package co.evterix.crew.bean.crew.event;

/**
 * One field of an event's sign-up form: its key (sex, province, city, province_city, customsize ...) and its label.
 */
public class ApplyItem {
    private String key_code;
    private String key_name;

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }
}
