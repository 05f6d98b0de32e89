/*
 * Two-step callback contract with a no-argument onPrepare and a no-argument onComplete.
 */
package training.listener;

public interface SimpleActionListener {
    void onPrepare();
    void onComplete();
}
