/*
 * Receives the raw, unparsed server reply of a successful password check.
 */
package app.marathon.view.onekey;

public interface PwdVerifyCallback {

    void onPwdVerified(String json);
}
