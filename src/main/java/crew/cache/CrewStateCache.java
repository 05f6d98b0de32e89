/*
 * Keeps a short history of crew status snapshots as one JSON array under STATE_KEY in the
 * secondary PreferenceStore. addState drops older snapshots with the same ret and then appends the
 * new one. The newest entry is treated as current, and the transition checks compare the last two
 * entries. saveLatestState trims the history to its newest entry, after which the transition
 * checks return false until another state is added. When nothing usable is cached, reads fall back
 * to a default state with ret set to 2.
 */
package crew.cache;

import co.evterix.crew.bean.crew.CrewStateV2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util2.PreferenceStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CrewStateCache {

    public PreferenceStore prefs;


    public static final String STATE_KEY = "crewState_json";

    public CrewStateCache(PreferenceStore sharedPres) {
        this.prefs = sharedPres;
    }

    public CrewStateCache() {
        prefs = PreferenceStore.secondary();
    }

    public static CrewStateV2 createDefaultState() {
        CrewStateV2 crewState = new CrewStateV2();
        crewState.ret = 2;

        return crewState;
    }

    public void removeStatesByRet(int ret, List<CrewStateV2> cachedStates) {
        Iterator<CrewStateV2> iterator = cachedStates.iterator();
        while (iterator.hasNext()) {
            CrewStateV2 temp = iterator.next();
            // Null entries are dropped along with matching ones, and the list passed in is changed
            // in place.
            if (temp == null || temp.ret == ret) {
                iterator.remove();
            }
        }
    }

    public void addState(CrewStateV2 newState) {
        try {
            List<CrewStateV2> crewStateBeanList = getStates();
            // Dropping entries with the same ret keeps one snapshot per ret value with the newest
            // last; for example, [ret 2, ret 1] plus a new ret 1 becomes [ret 2, new ret 1].
            removeStatesByRet(newState.ret, crewStateBeanList);
            crewStateBeanList.add(newState);
            saveStates(crewStateBeanList);
        } catch (Exception e) {
        }
    }

    /**
     * 保存本地化状态到List<CrewStateBean>缓存实体中
     *
     * @param stateList : KEY="crewState_json"
     */
    public void saveStates(List<CrewStateV2> stateList) {
        // A null list is stored as "[]", so later reads parse it to an empty list.
        if (null == stateList) {
            stateList = new ArrayList<>();
        }
        Gson mGson = new Gson();
        String stateStrings = mGson.toJson(stateList);
        prefs.putString(STATE_KEY, stateStrings);
    }

    /**
     * 读取本地存储的跑团状态信息
     */
    public List<CrewStateV2> getStates() {
        if (prefs.contains(STATE_KEY)) {
            try {
                String stateJSON = prefs.getString(STATE_KEY, "{}");
                Type crewStateType = new TypeToken<List<CrewStateV2>>() {
                }.getType();
                Gson gson = new Gson();
                // Any parse failure is printed and falls through to an empty list.
                return gson.fromJson(stateJSON, crewStateType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new ArrayList<>();
    }

    /**
     * 获得最新的跑团状态
     *
     * @return 最新状态<b>CrewStateBean</b>
     */
    private CrewStateV2 getLatestState() {
        CrewStateV2 crewState = null;
        List<CrewStateV2> crewStateList = getStates();
        if (crewStateList.size() > 0) {
            // The last entry is the newest because addState appends; a null last entry also yields
            // the default state.
            crewState = crewStateList.get(crewStateList.size() - 1);
            if (crewState != null) return crewState;
        }
        return createDefaultState();
    }

    /**
     * 存储最新的状态到缓存中
     * 同时删除缓存中多余的历史状态，仅保留最新的一条!!
     */
    public void saveLatestState() {
        try {
            CrewStateV2 newState = getLatestState();
            List<CrewStateV2> crewStateBeen = new ArrayList<>();
            crewStateBeen.add(newState);
            saveStates(crewStateBeen);
        } catch (Exception e) {
        }
    }

    /**
     * 获取用户当前团状态
     */
    public CrewStateV2 getCurrentState() {
        return getLatestState();
    }

    public void clearStates() {
        prefs.remove(STATE_KEY);
    }

    /**
     * 用户是否离开团
     */
    public boolean isCrewLeft() {
        List<CrewStateV2> states = getStates();
        int count = states.size();
        // The transition checks need at least two snapshots; an empty or single-entry history
        // always gives false.
        if (states.size() > 1) {
            CrewStateV2 beforeState = states.get(count - 2);
            CrewStateV2 currentState = states.get(count - 1);
            //曾经加入到某个团里面，当前反馈是没有团反馈
            return beforeState.hasCrew() && !currentState.hasCrew();
        }
        return false;
    }

    /**
     * 从申请中变成加入团
     */
    public boolean hasJustJoined() {
        List<CrewStateV2> states = getStates();
        int count = states.size();
        if (states.size() > 1) {
            CrewStateV2 beforeState = states.get(count - 2);
            CrewStateV2 currentState = states.get(count - 1);
            return beforeState.isApplying() && currentState.hasCrew();
        }
        return false;
    }

    /**
     * 从申请中变为其他
     */
    public boolean hasApplicationRejected() {
        List<CrewStateV2> states = getStates();
        int count = states.size();
        if (states.size() > 1) {
            CrewStateV2 beforeState = states.get(count - 2);
            CrewStateV2 currentState = states.get(count - 1);
            return beforeState.isApplying()
                    && !currentState.isApplying()
                    && !currentState.hasCrew()
                    && currentState.ret != 3;
        }
        return false;
    }

    public int getLatestCrewId() {
        return getLatestState().crewid;
    }

    public int getLatestNodeId() {
        return getLatestState().nodeId;
    }

    /**
     * 是否有缓存的跑团状态
     */
    public boolean hasStates() {
        List<CrewStateV2> stateList = getStates();
        // Checks only the first entry, so a non-null oldest snapshot is enough to return true.
        return stateList.size() > 0 && stateList.get(0) != null;
    }

    public boolean isCrewAnnounceLoaded(int crewid) {
        // Flags are kept per crew; for example, crewid 42 uses the key load_crew_announce_42, and
        // an unset flag reads as false.
        return prefs.getBoolean("load_crew_announce_" + crewid, false);
    }

    public void setCrewAnnounceLoaded(int crewid, boolean loaded) {
        prefs.putBoolean("load_crew_announce_" + crewid, loaded);
    }

    /**
     * 判断跑团状态是否发生变化
     */
    public boolean hasStateChanged() {
        List<CrewStateV2> states = getStates();
        if (states.size() > 1) {
            int count = states.size();
            CrewStateV2 lastState = states.get(count - 2);
            CrewStateV2 currentState = states.get(count - 1);
            // If the history was built only through addState, the last two entries never share
            // ret, so this returns true whenever there are two or more entries.
            return lastState.ret != currentState.ret || lastState.crewid != currentState.crewid;
        }
        return false;
    }

}
