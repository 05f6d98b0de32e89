/*
 * Pairs a Weibo duid with its token; both are set once in the constructor and never change
 * afterwards.
 */
package co.evterix.app.bean.authorization;

public class WeiboToken extends ThirdPartToken {
    private final String duid;
    private final String token;

    public WeiboToken(String duid, String token) {
        this.duid = duid;
        this.token = token;
    }

    public String getDuid() {
        return duid;
    }

    public String getToken() {
        return token;
    }
}
