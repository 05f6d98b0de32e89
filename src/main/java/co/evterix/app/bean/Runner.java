package co.evterix.app.bean;

/**
 * A runner as the user list answers it when asked for "province,city".
 */
public class Runner {
    public int uid;
    public String province;
    public String city;
}
