/*
 * Bean for the crew_state table whose static helpers each build a new CrewStateCache and answer
 * from its current state, so every call reads the cache afresh and never uses a CrewState
 * instance's fields. The getters and setters only move the eight plain fields, while the query
 * helpers go through the cache.
 */
package co.evterix.crew.bean.crew;

import android.content.Context;

import co.evterix.app.domain.DBInfo;

import crew.cache.CrewStateCache;
import crew.data.impl.remote.state.loader.CrewStateLoader;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 用户的跑团状态
 */
@Table(name = "crew_state")
public class CrewState extends DBInfo {

    public String clubid = "";

    public int crewid;

    public int jointime;

    public int lasttime;

    public int ret;

    public int role;

    public int stat;

    public int totalmember;


    /**
     * Returns whatever toCrewStateV1 builds from the cache's current state, not this bean or any
     * stored row.
     */
    public static CrewState getMyCrewState() {
        return new CrewStateCache().getCurrentState().toCrewStateV1();
    }

    public static boolean isTeamLeader() {
        return new CrewStateCache().getCurrentState().isTeamLeader();
    }

    public static boolean isAssistant() {
        return new CrewStateCache().getCurrentState().isAssistant();
    }

    /**
     * Although this is an instance method, it reads the cache and not this object's fields, so its
     * answer is the same for every CrewState it is called on.
     */
    public boolean isApplying() {
        return new CrewStateCache().getCurrentState().isApplying();
    }

    /**
     * Collapses the cache's changed flag into a count of 1 or 0, so a caller showing this as a
     * number never sees more than 1.
     */
    public static int getCrewNewCount() {
        CrewStateCache crewStateCache = new CrewStateCache();
        return crewStateCache.hasStateChanged()?1:0;
    }



    public static boolean hasCrew() {
        return new CrewStateCache().getCurrentState().hasCrew();
    }

    /**
     * Reads crewid from the cached current state, so it can differ from the crewid field of a bean
     * the caller holds.
     */
    public static int getMyCrewId(){
        return new CrewStateCache().getCurrentState().crewid;
    }

    /**
     * Starts a load through a CrewStateLoader constructed with null.
     */
    public static void loadCrewState(Context context) {
        new CrewStateLoader(null).loadCrewState();
    }


    /**
     * The empty body means calling save on this bean writes nothing.
     */
    @Override
    public void save() {

    }

    public String getClubid() {
        return clubid;
    }

    public int getCrewid() {
        return crewid;
    }

    public int getJointime() {
        return jointime;
    }

    public int getLasttime() {
        return lasttime;
    }

    public int getRet() {
        return ret;
    }

    public int getRole() {
        return role;
    }

    public int getStat() {
        return stat;
    }

    public int getTotalmember() {
        return totalmember;
    }

    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public void setCrewid(int crewid) {
        this.crewid = crewid;
    }

    public void setJointime(int jointime) {
        this.jointime = jointime;
    }

    public void setLasttime(int lasttime) {
        this.lasttime = lasttime;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setTotalmember(int totalmember) {
        this.totalmember = totalmember;
    }
}
