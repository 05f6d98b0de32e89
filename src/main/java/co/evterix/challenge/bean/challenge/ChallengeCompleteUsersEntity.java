/*
 * Plain holder for one entry in a challenge's finisher or award list, with public fields. uid,
 * completeTime and prize have getters only, while nick, face URL and gender also have setters.
 */
package co.evterix.challenge.bean.challenge;

/**
 * A user who completed (or won an award in) a challenge; completeTime in Unix seconds.
 */
public class ChallengeCompleteUsersEntity {
    public int uid;
    public String userNick;
    public String faceUrl;
    public int gender;
    /**
     * A long, so multiplying it by 1000 for milliseconds cannot overflow.
     */
    public long completeTime;
    public String prize;

    public int getUid() {
        return uid;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public String getPrize() {
        return prize;
    }
}
