package co.evterix.crew.bean.crew;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * A request to join the user's crew, kept locally until read (stat 0 pending).
 */
@Table(name = "crew_applicant")
public class CrewApplicant {
    public int applyid;
    public int uid;
    public int crewid;
    public int stat;
    public int isRead;
    public int isDeleted;
    public int lasttime;
}
