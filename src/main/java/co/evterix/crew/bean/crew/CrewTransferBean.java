package co.evterix.crew.bean.crew;

/**
 * The details a leader entered for handing the crew on, kept per user until sent.
 */
public class CrewTransferBean {
    public int uid;
    public String nick;
    public String realName;
    public String cellPhone;
    public String email;
}
