package co.evterix.app.bean.bet;

/**
 * The bet coupon (amount in cents) of the user, and the A/B test group of the bet entry.
 */
public class BetCoupon {
    public int couponAmount;

    public static class AbTestGroupInfo {
        public String groupCode;

        public String getGroupCode() {
            return groupCode;
        }
    }
}
