/*
 * Marks a run's meters onto a shoe and loads the shoe mark of a record.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface RecordShoeContract extends Unsubscribable {
    void markShoe(int position, int postRunId, int meters);

    void loadUserShoeMark(int recordFid);
}
