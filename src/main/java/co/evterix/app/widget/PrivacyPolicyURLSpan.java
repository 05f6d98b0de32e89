package co.evterix.app.widget;

/**
 * A link to one of the app's policies, drawn in the given colour; it opens in the app's web screen.
 */
public class PrivacyPolicyURLSpan extends PriradexURLSpan {

    public PrivacyPolicyURLSpan(String url, int color) {
        super(url, color);
    }

    public PrivacyPolicyURLSpan(String url, int color, boolean bold) {
        super(url, color, false, bold);
    }
}
