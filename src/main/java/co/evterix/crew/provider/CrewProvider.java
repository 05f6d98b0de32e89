package co.evterix.crew.provider;

import co.evterix.app.bean.CrewBean;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.crew.bean.crew.CrewStateV2;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.core.base.middleware.BaseProvider;
import app.middleware.provider.CrewService;
import app.util2.PreferenceStore;
import crew.api.CrewInfoApi;
import crew.cache.CrewStateCache;

import rx.schedulers.Schedulers;

/**
 * The crew module under key "crew": the signed-in user's crew state as CrewStateCache keeps it,
 * the crew that the user picked (selectCrew), and a user's crew loaded through CrewInfoApi.
 */
public class CrewProvider extends BaseProvider implements CrewService {
    private static final String CURRENT_CREW_KEY = "current_crew";
    private static final String SELECTED_CREW_KEY = "selected_crew_id";
    private CrewStateCache states;

    @Override
    public void init() {
        states = new CrewStateCache();
    }

    @Override
    public String getProviderKey() {
        return "crew";
    }

    @Override
    public int getCrewId() {
        return PreferenceStore.getPersonal().getInt(SELECTED_CREW_KEY, states.getCurrentState().crewid);
    }

    @Override
    public CrewBean getCurrentCrew() {
        return PreferenceStore.getPersonal().getObject(CURRENT_CREW_KEY, CrewBean.class);
    }

    /** The crew of the user with the given id (UserActivityV2 passes a uid), as the server has it. */
    @Override
    public RxLiveData<CrewBean> observeCrew(int uid) {
        RxLiveData<CrewBean> crew = new RxLiveData<>();
        ApiFactory.create(CrewInfoApi.class).getUserCrew(uid)
                .subscribeOn(Schedulers.io())
                .subscribe(crew::postValue, crew.getError()::postValue);
        return crew;
    }

    @Override
    public CrewBean getCrewOf(int crewId, int type) {
        CrewBean crew = getCurrentCrew();
        return crew != null && crew.getCrewid() == crewId ? crew : null;
    }

    @Override
    public void clearCrew() {
        states.clearStates();
        PreferenceStore.getPersonal().remove(CURRENT_CREW_KEY);
        PreferenceStore.getPersonal().remove(SELECTED_CREW_KEY);
    }

    @Override
    public void selectCrew(int crewId) {
        PreferenceStore.getPersonal().putInt(SELECTED_CREW_KEY, crewId);
    }

    @Override
    public void saveCrew(CrewBean crewBean) {
        PreferenceStore.getPersonal().putObject(CURRENT_CREW_KEY, crewBean);
    }

    @Override
    public boolean isCrewAdmin(int crewId, int userId) {
        return userId == LoginUserHolder.getInstance().getUid()
                && states.getCurrentState().isLeaderOrAsstInCrew(crewId);
    }

    @Override
    public boolean isCrewMember(int crewId, int userId) {
        CrewStateV2 state = states.getCurrentState();
        return userId == LoginUserHolder.getInstance().getUid() && state.hasCrew() && state.crewid == crewId;
    }

    /** The user's role in the given crew (9 leader, 8 assistant), 0 for another crew. */
    @Override
    public int getCrewRole(int crewId) {
        CrewStateV2 state = states.getCurrentState();
        return state.crewid == crewId ? state.role : 0;
    }
}
