/*
 * Callback contract that passes a user plan id for refresh, a boolean sync-state flag, and success
 * flags for event insert and delete.
 */
package training.listener;

public interface DataChangeListener {

    void onUserPlanRefresh(int userPlanId);

    void onSyncStateChanged(boolean active);

    void onEventInsert(boolean success);

    void onEventDelete(boolean success);

}
