package lib.core.crew.ui.leader;

/**
 * A screen that shows the recommended crew leaders (they reach it through CrewDiscoverViewModel's
 * leaders and the user list's answers).
 */
public interface CrewLeaderView {
}
