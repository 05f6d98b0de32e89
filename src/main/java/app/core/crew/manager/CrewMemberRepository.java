package app.core.crew.manager;

import java.util.ArrayList;
import java.util.List;

import app.crew.applicant.CrewApplicantDao;
import co.evterix.crew.bean.crew.CrewApplicant;
import co.evterix.crew.bean.crew.CrewStateV2;

/**
 * The join requests to a crew kept on this phone that its managers have not read yet.
 */
public class CrewMemberRepository {

    public List<CrewApplicant> getMembersOf(CrewStateV2 state) {
        List<CrewApplicant> unread = new ArrayList<>();
        for (CrewApplicant applicant : new CrewApplicantDao().listNotDeleted()) {
            if (applicant.crewid == state.crewid && applicant.isRead == 0 && applicant.stat == 0) {
                unread.add(applicant);
            }
        }
        return unread;
    }

    /** The announcement list's name for {@link #getMembersOf}. */
    public List<CrewApplicant> getApplyList(CrewStateV2 state) {
        return getMembersOf(state);
    }
}
