package co.evterix.app.rong.bean;

/**
 * The IM server's answer to a token request: the token that signs the user in to the IM SDK.
 */
public class RongToken {
    private String rongToken;

    public String getRongToken() {
        return rongToken;
    }
}
