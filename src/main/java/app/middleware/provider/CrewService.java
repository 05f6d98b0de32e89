/*
 * Declares crew lookups, role and membership checks, and crew selection, reached through
 * ProviderRegistry.getCrew().
 */
package app.middleware.provider;

import co.evterix.app.bean.CrewBean;
import co.evterix.app.viewmodel.RxLiveData;

public interface CrewService {
    int getCrewId();

    CrewBean getCurrentCrew();

    RxLiveData<CrewBean> observeCrew(int crewId);

    CrewBean getCrewOf(int crewId, int type);

    void clearCrew();

    void selectCrew(int crewId);

    void saveCrew(CrewBean crewBean);

    boolean isCrewAdmin(int crewId, int userId);

    boolean isCrewMember(int crewId, int userId);

    int getCrewRole(int crewId);
}
