/*
 * Single-method contract for releasing a presenter's subscriptions.
 */
package app.pay.presenter;

public interface Unsubscribable {
    void unsubscribe();
}
