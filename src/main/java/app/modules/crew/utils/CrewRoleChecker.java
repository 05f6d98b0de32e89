package app.modules.crew.utils;

import app.core.LoginUserHolder;
import app.core.crew.manager.CrewStateHelper;
import crew.cache.CrewStateCache;

/** Whether the current user manages a node of the current crew (the crew state helper's rule). */
public class CrewRoleChecker {

    public static boolean isAdmin(int nodeType, int role, int nodeId) {
        int crewId = new CrewStateCache().getCurrentState().crewid;
        return CrewStateHelper.getInstance().getPermission(crewId, nodeId,
                LoginUserHolder.getInstance().getUid(), role, nodeType) == 1;
    }
}
