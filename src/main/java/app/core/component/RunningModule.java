package app.core.component;

/**
 * The running screen's module (what Dagger's module would be): it provides nothing the code asks for.
 */
public class RunningModule {
}
