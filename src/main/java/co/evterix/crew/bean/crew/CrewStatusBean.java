package co.evterix.crew.bean.crew;

/**
 * A member as the crew's dissolving check lists them: isVerified 0 while the member's real name
 * is not verified, which keeps the crew from being dissolved.
 */
public class CrewStatusBean {
    public int uid;
    public String nick;
    public String faceurl;
    public int isVerified;
}
