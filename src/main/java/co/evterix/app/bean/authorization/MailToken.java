/*
 * Wraps the mail address bound as an account; it is fixed at construction.
 */
package co.evterix.app.bean.authorization;

public class MailToken extends ThirdPartToken {
    private final String mail;

    public MailToken(String mail) {
        this.mail = mail;
    }

    public String getMail() {
        return mail;
    }
}
