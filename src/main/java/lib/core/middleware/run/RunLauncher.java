package lib.core.middleware.run;

/**
 * A screen that can start a run when a page asks it to (the home screen, for the run button of
 * its main page).
 */
public interface RunLauncher {
    void start();
}
