package app.core.component;

/**
 * The running screen's component (what Dagger would make of it), built from the app's component and
 * the running module; nothing is injected through it.
 */
public class RunningComponent {
    final Object appComponent;
    final RunningModule runningModule;

    RunningComponent(Object appComponent, RunningModule runningModule) {
        this.appComponent = appComponent;
        this.runningModule = runningModule;
    }
}
