/*
 * Holds one crew event's details as a DBFlow model keyed by event_id, with sign-up items, members
 * and an album kept in fields that carry no @Column annotation. Two status derivations compare the
 * current time in whole seconds against end_time, deadline and start_time, after treating a status
 * field of 1 as cancelled. getApplyStatus covers sign-up only, while getEventStatus also treats a
 * full event as closed and a started one as in progress. Each has a name method:
 * getApplyStatusName returns string resource ids and getEventStatusName returns fixed strings.
 * crew_node_id is stored as a comma-separated string, and the paired array accessors convert it to
 * and from an int array.
 */
package co.evterix.crew.bean.crew.event;

import android.text.TextUtils;

import co.evterix.crew.R;
import co.evterix.crew.domain.crew.album.Album;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CrewEventDetailEntity extends BaseModel {
    /**
     * These five codes are what getApplyStatus and getEventStatus return, a different scale from
     * the status column, where only the value 1 is checked and is read as cancelled.
     */
    public static final int STATUS_APPLYING = 1;//报名中
    public static final int STATUS_APPLY_DEADLINE = 2;//报名截止
    public static final int STATUS_PROGRESSING = 3;//活动中
    public static final int STATUS_END = 4;//已结束
    public static final int STATUS_CANCEL = 5;//已取消
    @Column
    public int crewid; //	跑团id
    @Column
    private String crewname = ""; //	跑团名称
    /**
     * May hold several ids joined by commas, which getCrew_node_id_Array splits and
     * setCrew_node_id_Array writes.
     */
    @Column
    public String crew_node_id; //	公会id
    @Column
    private String node_name = ""; //	公会名称
    /**
     * DBFlow primary key; it starts as an empty string unless the one-argument constructor sets
     * it.
     */
    @PrimaryKey
    public String event_id = ""; //	活动id
    @Column
    public int creator_uid; //	活动创建者uid
    @Column
    public String creator_faceurl = ""; //	活动创建者头像
    @Column
    public String title = ""; //	活动名称
    @Column
    public String city = ""; //	活动城市
    @Column
    public String province = ""; //	活动省级
    @Column
    public int province_city_code; //	省级、城市代码
    @Column
    public String location = ""; //	活动详细地点信息
    @Column
    public double lng; //	活动详细地点坐标
    @Column
    public double lat; //	活动详细地点坐标
    /**
     * Compared against the current time in whole seconds by inEditTime and getEventStatus, so this
     * and end_time are second-based timestamps.
     */
    @Column
    public int start_time; //	活动开始时间
    @Column
    public int end_time; //	活动结束时间
    @Column
    public String cover_img = ""; //	活动封面图片
    @Column
    public int meter; //	活动限定公里数
    @Column
    public String apply_notes= ""; //	活动报名说明
    @Column
    public String descriptions= ""; //	活动详细内容
    @Column
    public int join_cnt; //	已报名人数
    @Column
    public String share_url= ""; //	分享链接地址
    @Column
    public String name_list_url = ""; //	找名单链接地址
    @Column
    public int status; //	活动状态
    @Column
    private int is_applied; //	是否报名0|1
    @Column
    private int is_apply_end; //	是否截止报名 0|1
    @Column
    private int is_can_opt; //	是否有操作权限 0|1
    @Column
    private int is_private = 0; //	是否私有活动 0|1
    @Column
    public String contact_wechat = ""; //	联系人微信
    @Column
    public String gather_place= ""; //	集合地点名称
    @Column
    private int gather_time= 0; //	集合时间
    @Column
    public String key_pair= ""; //	不为空时，表示加入活动才可以查看公会群。
    @Column
    public int create_time; //	活动创建时间
    /**
     * getEventStatus treats 0 as no limit and otherwise reports the event closed once join_cnt
     * reaches this value.
     */
    @Column
    public int max_cnt;//面对的人数
    /**
     * Compared in whole seconds by isApplyDeadline and both status methods; the check is strict,
     * so at exactly this second sign-up is still open.
     */
    @Column
    public int deadline; //报名截止时间
    @Column
    public String groupid = "";//群组的环信id

    @Column
    private int sponsor_node_id;

    public List<ApplyItem> getApply_items() {
        return apply_items;
    }

    public void setApply_items(List<ApplyItem> apply_items) {
        this.apply_items = apply_items;
    }

    /**
     * Starts as an empty list, so getApply_items returns a non-null list until setApply_items is
     * given null.
     */
    private List<ApplyItem> apply_items = new ArrayList<>();

    public List<EventMember> getUsers() {
        return users;
    }

    public void setUsers(List<EventMember> users) {
        this.users = users;
    }

    private List<EventMember> users = new ArrayList<>();

    /**
     * No initializer, so getAlbum returns null until setAlbum is called.
     */
    private Album album;

    /**
     * Leaves event_id as the empty-string default; the second constructor sets only event_id and
     * leaves every other field at its default.
     */
    public CrewEventDetailEntity () {}
    public CrewEventDetailEntity (String event_id) {
        this.event_id = event_id;
    }

    public int getCrewid() {
        return crewid;
    }

    public void setCrewid(int crewid) {
        this.crewid = crewid;
    }

    public String getCrewname() {
        return crewname;
    }

    public void setCrewname(String crewname) {
        this.crewname = crewname;
    }

    public String getCrew_node_id() {
        return crew_node_id;
    }

    public void setCrew_node_id(String crew_node_id) {
        this.crew_node_id = crew_node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public int getCreator_uid() {
        return creator_uid;
    }

    public void setCreator_uid(int creator_uid) {
        this.creator_uid = creator_uid;
    }

    public String getCreator_faceurl() {
        return creator_faceurl;
    }

    public void setCreator_faceurl(String creator_faceurl) {
        this.creator_faceurl = creator_faceurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvince_city_code() {
        return province_city_code;
    }

    public void setProvince_city_code(int province_city_code) {
        this.province_city_code = province_city_code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getMeter() {
        return meter;
    }

    public void setMeter(int meter) {
        this.meter = meter;
    }

    public String getApply_notes() {
        return apply_notes;
    }

    public void setApply_notes(String apply_notes) {
        this.apply_notes = apply_notes;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public int getJoin_cnt() {
        return join_cnt;
    }

    public void setJoin_cnt(int join_cnt) {
        this.join_cnt = join_cnt;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getName_list_url() {
        return name_list_url;
    }

    public void setName_list_url(String name_list_url) {
        this.name_list_url = name_list_url;
    }

    public int getIs_applied() {
        return is_applied;
    }

    public void setIs_applied(int is_applied) {
        this.is_applied = is_applied;
    }

    public int getIs_apply_end() {
        return is_apply_end;
    }

    public void setIs_apply_end(int is_apply_end) {
        this.is_apply_end = is_apply_end;
    }

    public int getIs_can_opt() {
        return is_can_opt;
    }

    public void setIs_can_opt(int is_can_opt) {
        this.is_can_opt = is_can_opt;
    }

    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public String getContact_wechat() {
        return contact_wechat;
    }

    public void setContact_wechat(String contact_wechat) {
        this.contact_wechat = contact_wechat;
    }

    public String getGather_place() {
        return gather_place;
    }

    public void setGather_place(String gather_place) {
        this.gather_place = gather_place;
    }

    public int getGather_time() {
        return gather_time;
    }

    public void setGather_time(int gather_time) {
        this.gather_time = gather_time;
    }

    public String getKey_pair() {
        return key_pair;
    }

    public void setKey_pair(String key_pair) {
        this.key_pair = key_pair;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getDeadline() {
        return deadline;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public int getMax_cnt() {
        return max_cnt;
    }

    public void setMax_cnt(int max_cnt) {
        this.max_cnt = max_cnt;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSponsor_node_id() {
        return sponsor_node_id;
    }

    public void setSponsor_node_id(int sponsor_node_id) {
        this.sponsor_node_id = sponsor_node_id;
    }

    @Column
    private String sponsor_name = "";

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    /**
     * Splits on commas, strips spaces and parses each part; for example "3, 7" gives [3, 7], and
     * "3,7," also gives [3, 7] because split drops trailing empty parts.
     */
    public int[] getCrew_node_id_Array() {
        // A null or empty string returns an empty array instead of reaching split.
        if (TextUtils.isEmpty(crew_node_id)) {
            return new int[0];
        }
        String[] idS = crew_node_id.split(",");
        int[] idI = new int[idS.length];
        for (int i = 0; i < idI.length; i++) {
            // An inner empty part such as the middle of "3,,7", or any part that is not a number,
            // makes parseInt throw NumberFormatException.
            idI[i] = Integer.parseInt(idS[i].replaceAll(" ", ""));
        }
        return idI;
    }

    /**
     * Writes ids joined by commas without spaces, so [3, 7] becomes "3,7" and reads back through
     * getCrew_node_id_Array unchanged; an empty array stores "", which reads back as an empty
     * array.
     */
    public void setCrew_node_id_Array(int[] crew_node_id_s) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, length = crew_node_id_s.length; i < length; i++) {
            builder.append(crew_node_id_s[i]);
            if (i != (length - 1)) {
                builder.append(",");
            }
        }
        this.crew_node_id = builder.toString();
    }


    /**
     * True only while the current second is strictly before start_time and the status field is not
     * 1, so editing closes at the start second itself.
     */
    public boolean inEditTime() {
        long time = System.currentTimeMillis();
        return (int) (time / 1000) < start_time && !isCancel();
    }

    /**
     * Goes through getApplyStatus, whose first check is status == 1, so this result depends only
     * on the status field and not on the clock.
     */
    public boolean isCancel() {
        return getApplyStatus() == STATUS_CANCEL;
    }

    /**
     * Looks only at the clock and deadline, so it ignores cancellation and a full event, which
     * getEventStatus treats as closed.
     */
    public boolean isApplyDeadline() {
        long time = System.currentTimeMillis();
        return (int) (time / 1000) > deadline;
    }

    /**
     * Strictly after end_time, so at the end second itself the event is not yet over.
     */
    public boolean isEnd() {
        long time = System.currentTimeMillis();
        return (int) (time / 1000) > end_time;
    }

    public int getApplyStatus() {
        // Dividing milliseconds by 1000 before the int cast gives whole seconds to match the int
        // time fields.
        int nowSeconds = (int) ( System.currentTimeMillis() / 1000);
        //活动取消的话，就是取消的
        if (status == 1) {
            return STATUS_CANCEL;
        }
        // Checked before the deadline, so with deadline 100, end_time 200 and now 250 the result
        // is END, while now 150 gives APPLY_DEADLINE.
        if(nowSeconds > end_time) {
            return STATUS_END;
        }
        if(nowSeconds > deadline) {
            return STATUS_APPLY_DEADLINE;
        }
        // This method never returns STATUS_PROGRESSING, because it has no start_time check.
        return STATUS_APPLYING;
    }
    /**
     * Returns a string resource id rather than text; any code outside the five listed falls back
     * to apply_close.
     */
    public int getApplyStatusName() {
        switch (getApplyStatus()) {
            case STATUS_CANCEL:
                return R.string.event_canceled;
            case STATUS_END:
                return R.string.event_has_end;
            case STATUS_PROGRESSING:
                return R.string.event_onway;
            case STATUS_APPLY_DEADLINE:
                return R.string.apply_close;
            case STATUS_APPLYING:
                return R.string.event_applying;
            default:
                return R.string.apply_close;
        }
    }

    /**
     * The full check runs after the cancel and end checks, so a full event that is cancelled or
     * over reports CANCEL or END, and otherwise APPLY_DEADLINE. A max_cnt of 0 means no limit. For
     * example, max_cnt 20 with join_cnt 20 gives APPLY_DEADLINE. Start time is checked before the
     * deadline, so a started event shows PROGRESSING even after sign-up has closed.
     */
    public int getEventStatus() {
        int nowSeconds = (int) ( System.currentTimeMillis() / 1000);
        if (status == 1) {
            return STATUS_CANCEL;
        }
        if(nowSeconds > end_time) {
            return STATUS_END;
        }
        //人数已满时按报名截止处理
        if (max_cnt != 0 && join_cnt >= max_cnt) {
            return STATUS_APPLY_DEADLINE;
        }
        if(nowSeconds > start_time) {
            return STATUS_PROGRESSING;
        }
        // Reached only when now is at or before start_time, so this returns APPLY_DEADLINE only
        // when the deadline is set before the start.
        if(nowSeconds > deadline) {
            return STATUS_APPLY_DEADLINE;
        }
        // For example, with deadline 100, start_time 150, now 90 and a free place, the event is
        // APPLYING.
        return STATUS_APPLYING;
    }
    /**
     * Returns fixed strings instead of resource ids, and the default branch gives the text for
     * STATUS_APPLY_DEADLINE along with any code not listed.
     */
    public String getEventStatusName() {
        switch (getEventStatus()) {
            case STATUS_CANCEL:
                return "\u5df2\u53d6\u6d88";
            case STATUS_END:
                return "\u5df2\u7ed3\u675f";
            case STATUS_PROGRESSING:
                return "\u6d3b\u52a8\u4e2d";
            case STATUS_APPLYING:
                return "\u62a5\u540d\u4e2d";
            default:
                return "\u5df2\u622a\u6b62";
        }
    }

}
