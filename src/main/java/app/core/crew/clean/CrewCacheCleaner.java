package app.core.crew.clean;

import android.content.Context;

import app.crew.applicant.CrewApplicantDao;
import crew.cache.CrewStateCache;

/**
 * Forgets the user's crew on this phone (its cached state and the join requests kept for it), as
 * when the crew is gone.
 */
public class CrewCacheCleaner {

    public static void clearCrewCache(Context context) {
        new CrewStateCache().clearStates();
        new CrewApplicantDao().clearAll();
    }
}
