package co.evterix.middleware.bean.race;

/**
 * The user's race profile (user/getUserInfo, kept by RaceInfoCache): the race account's nick and
 * avatar, and how many races the user has run and commented. The field names are those its
 * readers call (made up, to check).
 */
public class RaceInfo {
    private String nick;
    private String avatarUrl;
    private int runNum;

    public String getNick() {
        return nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getRunNum() {
        return runNum;
    }

    public void setRunNum(int runNum) {
        this.runNum = runNum;
    }
}
