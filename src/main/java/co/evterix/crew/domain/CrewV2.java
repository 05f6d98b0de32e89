/*
 * Describes a crew or one node of a multi-tier crew and is stored by afinal in the table crew_v2
 * through DBInfo. CrewRepository hands it out as the crew it loads. Instances come from the
 * no-argument constructor, the crewid constructor, or valueOf, which turns a JSONObject into text
 * and parses it back with Gson.
 */
package co.evterix.crew.domain;

import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;

import co.evterix.app.domain.DBInfo;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * A crew (or one node of a multi-tier crew) as the server lists it; kept one row a (crewid, nodeId).
 */
@Table(name = "crew_v2")
public class CrewV2 extends DBInfo {

    public int crewid;
    public int nodeId;
    public int nodeType;
    public String crewname = "";
    public String faceurl = "";
    public String remark = "";
    public String province = "";
    public String city = "";
    public int totalmember;
    public double totaldistance;
    public int displayid;
    public long creattime;
    public int crewtype;
    public int muilt;
    public String crewUrl = "";
    /**
     * The recommendation flag exists twice, as text in is_recommend and as a number in
     * isRecommend; each is filled from its own JSON key.
     */
    public String is_recommend = "";
    public int isRecommend;
    public String reason = "";
    /**
     * The afinal Transient mark keeps certList out of the stored row, so a crew read back from the
     * table does not carry it.
     */
    @Transient
    public List<String> certList;

    public CrewV2() {
    }

    public CrewV2(int crewid) {
        this.crewid = crewid;
    }

    /**
     * A new Gson parses the JSONObject's text. Field names must match the JSON keys exactly: a key
     * with no field is ignored, and a missing key leaves the field's initializer in place.
     */
    public static CrewV2 valueOf(JSONObject json) {
        return new Gson().fromJson(json.toString(), CrewV2.class);
    }

    /** A multi-tier crew (one with nodes). */
    public boolean isMuilt() {
        return muilt == 1;
    }

    public int getCrewid() {
        return crewid;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getCrewname() {
        return crewname;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getRemark() {
        return remark;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getTotalmember() {
        return totalmember;
    }

    public double getTotaldistance() {
        return totaldistance;
    }

    public int getDisplayid() {
        return displayid;
    }

    public long getCreattime() {
        return creattime;
    }

    public String getCrewUrl() {
        return crewUrl;
    }

    public List<String> getCertList() {
        return certList;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getReason() {
        return reason;
    }
}
