/*
 * Two visibility callbacks with no arguments; implementations may leave both empty, as the
 * calendar sync does.
 */
package app.marathon.view;

public interface ViewCallback {

    void onShow();

    void onHide();

}
