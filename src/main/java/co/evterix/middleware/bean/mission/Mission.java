package co.evterix.middleware.bean.mission;

/**
 * One mission of the mission centre (`mission/getMissionList`): its title, the points it earns
 * and its state (0 under way, 1 done with its points still to receive, 2 received). The field
 * names are a guess: no file of the first commit reads them.
 */
public class Mission {
    public int missionId;
    public String title;
    public int point;
    public int status;
}
