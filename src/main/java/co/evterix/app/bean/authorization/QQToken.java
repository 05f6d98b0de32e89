/*
 * Pairs a QQ openid with its token; both are set once in the constructor and never change
 * afterwards.
 */
package co.evterix.app.bean.authorization;

public class QQToken extends ThirdPartToken {
    private final String openid;
    private final String token;

    public QQToken(String openid, String token) {
        this.openid = openid;
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }
}
