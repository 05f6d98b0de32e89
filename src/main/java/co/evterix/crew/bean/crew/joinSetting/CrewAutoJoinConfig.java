package co.evterix.crew.bean.crew.joinSetting;

/**
 * A crew's automatic approval of join requests: status 1 on, and the password that passes a request when set.
 */
public class CrewAutoJoinConfig {
    public int autopass_status;
    public String autopass_psw = "";

    public int getAutopass_status() {
        return autopass_status;
    }

    public String getAutopass_psw() {
        return autopass_psw;
    }

    public void setAutopass_status(int autopass_status) {
        this.autopass_status = autopass_status;
    }

    public void setAutopass_psw(String autopass_psw) {
        this.autopass_psw = autopass_psw;
    }
}
