/*
 * Wraps a bound mobile number as a token, fixed once constructed.
 */
package co.evterix.app.bean.authorization;

public class MobileToken extends ThirdPartToken {
    private final String mobile;

    public MobileToken(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
