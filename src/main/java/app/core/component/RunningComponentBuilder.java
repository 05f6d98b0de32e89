package app.core.component;

/**
 * Builds a {@link RunningComponent} (the builder Dagger would make): the app's component and the
 * running module.
 */
public class RunningComponentBuilder {
    private Object appComponent;
    private RunningModule runningModule;

    public static RunningComponentBuilder builder() {
        return new RunningComponentBuilder();
    }

    public RunningComponentBuilder appComponent(Object appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public RunningComponentBuilder runningModule(RunningModule runningModule) {
        this.runningModule = runningModule;
        return this;
    }

    public RunningComponent build() {
        return new RunningComponent(appComponent, runningModule == null ? new RunningModule() : runningModule);
    }
}
