/*
 * Declares two integer constants, 0 and 1, alongside the Unsubscribable contract.
 */
package app.feed.constants;

import app.pay.presenter.Unsubscribable;

public interface FeedConstants extends Unsubscribable {
    int DEFAULT_VALUE = 0;
    int ALT_VALUE = 1;
}
