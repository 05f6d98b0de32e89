package co.evterix.challenge.bean.challenge;

/**
 * Whether the user has won an award in a challenge, and the prize.
 */
public class UserAwardEntity {
    public boolean awardUser;
    public String prize;

    public boolean isAwardUser() {
        return awardUser;
    }

    public String getPrize() {
        return prize;
    }
}
