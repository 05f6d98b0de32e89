package co.evterix.app.bean.user;

/**
 * A row of the runner level details (runnerLevelDetail).
 */
public class LevelExtraInfo {
}
