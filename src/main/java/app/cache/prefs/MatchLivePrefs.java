/*
 * Holds the state of an official race live session in the match_live store. saveMatchLive records
 * race, item and bib. The live flag, progress mapping and upload list are then keyed off the
 * stored race item id, read back through getRaceItemId. Because of this, keys suffixed with that
 * id only resolve while match_live_raceItemId_ is still present. Track voice entries are loaded
 * once from an asset into a static list shared by all instances. buildShareUrl combines its
 * arguments with the stored race item id.
 */
package app.cache.prefs;

import android.content.Context;

import co.evterix.app.handler.NotifyParams;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.TrackVoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.api.download.IoUtils;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import app.core.base.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MatchLivePrefs {

    private PreferenceStore prefs;

    public MatchLivePrefs() {
        this(PreferenceStore.openPrefs("match_live"));
    }

    public MatchLivePrefs(PreferenceStore sp) {
        prefs = sp;
    }

    /**
     * 保存赛事直播相关信息
     */
    public void saveMatchLive(int raceId, String raceName, String bib,  int raceItemId, String raceItemName, int raceItemMeters) {
        prefs.putInt("match_live_raceId_", raceId);
        prefs.putString("match_live_raceName_", raceName);
        prefs.putInt("match_live_raceItemId_", raceItemId);
        prefs.putString("match_live_raceItemName_", raceItemName);
        prefs.putInt("match_live_raceItemMerters_", raceItemMeters);
        // The bib key is suffixed with the raceItemId passed in. getBib, hasMatchLiveData and
        // clearMatchLive find it through the stored item id, which this call has just set to the
        // same value.
        prefs.putString("match_live_bib__" + raceItemId, bib);
    }

    /**
     * 以项目id记录当前直播的比赛id
     */
    public void saveProgress(){
        // Maps the current item to its race: item 7 in race 42 stores 42 under match_live__7.
        // isMatchLiveRace compares against this value.
        prefs.putInt("match_live__" + getRaceItemId(), getRaceId());
    }

    public String getBib() {
        // Returns an empty string when no bib exists for the current item, including when no item
        // id is stored (the key then ends in 0).
        return prefs.contains("match_live_bib__" + getRaceItemId()) ? prefs.getString("match_live_bib__" + getRaceItemId(), "") : "";
    }


    /**
     * 构造H5的shareURL
     */
    public String buildShareUrl(int raceId, int teamId) {
        String shareUrl;
        // A nonzero teamId selects the team detail page. Zero selects the personal page, which
        // takes the race item id from the store rather than from a parameter. The test-server flag
        // only swaps the host.
        if(teamId != 0){
            shareUrl = "https://activity.sportsapp.example/activity/racelive/detail?raceId=" + raceId + "&teamId=" + teamId;
            if(ServerConfig.getInstance().isTestServer()){
                shareUrl = "https://activity-test.sportsapp.example/activity/racelive/detail?raceId=" + raceId + "&teamId=" + teamId;
            }
        }else{
            shareUrl = "https://activity.sportsapp.example/activity/racelive/person/?raceId=" + raceId + "&self=1&raceItemId=" + getRaceItemId();
            if(ServerConfig.getInstance().isTestServer()){
                shareUrl = "https://activity-test.sportsapp.example/activity/racelive/person/?raceId=" + raceId + "&self=1&raceItemId=" + getRaceItemId();
            }
        }
        return  shareUrl;
    }
    public List<MatchLive> getMatchLives() {
        return prefs.getList("match_lives", MatchLive.class);
    }

    /**
     * 官方赛事直播-比赛id
     */
    public int getRaceId() {
        // Both the absent-key branch and the default give 0, so 0 means no race is stored.
        return prefs.contains("match_live_raceId_") ? prefs.getInt("match_live_raceId_", 0) : 0;
    }
    /**
     * 官方赛事直播-项目id
     */
    public int getRaceItemId() {
        return prefs.contains("match_live_raceItemId_") ? prefs.getInt("match_live_raceItemId_", 0) : 0;
    }
    /**
     * 官方赛事直播-项目名称
     */
    public String getRaceItemName() {
        return prefs.contains("match_live_raceItemName_") ? prefs.getString("match_live_raceItemName_", "") : "";
    }
    public List<Integer> getRaceNoticeList() {
        return prefs.getList("race_list_notice_", Integer.class);
    }
    /**
     * 官方赛事直播-比赛名称
     */
    public String getRaceName() {
        return prefs.contains("match_live_raceName_") ? prefs.getString("match_live_raceName_", "") : "";
    }

    /**
     * This list is static, so every instance shares it. It is filled by the first successful load
     * and is not cleared anywhere here.
     */
    private static List<TrackVoice> trackVoices = new ArrayList<TrackVoice>();

    /**
     * 获取赛道语音清单
     */
    public List<TrackVoice> loadTrackVoices(Context cxt, int raceId) {
        // Only the race id configured in the notify parameters has voices. Any other id gets a new
        // empty list and leaves the cache untouched.
        if (raceId != NotifyParams.getInstance().getFinalParamsOrDefault().matchLiveVoiceSupportRaceId) {
            return new ArrayList<>();
        }

        // A non-empty cache is returned as the same list instance, whatever raceId was used when
        // it was filled.
        if (trackVoices.size() > 0) {
            return trackVoices;
        }

        // 首次读取
        try {
            InputStream inputStream = cxt.getResources().getAssets().open("chengdu_live_voice.json");
            // Reads the asset into a single buffer whose size comes from available().
            byte[] buff = new byte[inputStream.available()];
            inputStream.read(buff);

            String json = StringUtils.decode(buff, "UTF-8");
            JSONArray trackDatas = JSON.parseArray(json);
            // Each array element becomes a TrackVoice whose id is its index, so the third entry
            // gets id 2.
            for (int i = 0; i < trackDatas.size(); i++) {
                JSONObject obj = trackDatas.getJSONObject(i);

                TrackVoice tv = new TrackVoice();
                tv.setId(i);
                tv.setRaceId(raceId);
                tv.setName(obj.getString("name"));
                tv.setLocation(obj.getString("location"));
                String voiceName = obj.getString("voiceName"); // voiceName为语音的名称
                // Looks up voiceName as a raw resource in the app package; getIdentifier yields 0
                // when no such resource exists.
                tv.setVoiceId(cxt.getResources().getIdentifier(voiceName, "raw", cxt.getPackageName()));
                trackVoices.add(tv);
            }
            IoUtils.close(inputStream);
        } catch (IOException e) {
            // On an IOException the trace is printed, and any entries already added stay in the
            // cache and are returned.
            e.printStackTrace();
        }
        return trackVoices;

    }


    /**
     * 队伍id
     */
    public int getTeamId(){
        // Returns 0 when unset, which buildShareUrl treats as having no team.
        return prefs.contains("match_live_teamId_") ? prefs.getInt("match_live_teamId_", 0) : 0;
    }


    /**
     * 已上传数据的里程数
     */
    public List<Integer> getUploadDatas() {
        // There is one list per race item id. When no item is stored, this reads the list for item
        // 0.
        return prefs.getList("UploadDatas__" + getRaceItemId(), Integer.class);
    }

    /**
     * 如果相关字段都存在，则认为有效
     */
    public boolean hasMatchLiveData() {
        // All six keys must exist, with the bib checked under the currently stored item id. The
        // team id is not required.
        return prefs.contains("match_live_raceId_")
                && prefs.contains("match_live_raceName_")
                && prefs.contains("match_live_bib__" + getRaceItemId())
                && prefs.contains("match_live_raceItemId_")
                && prefs.contains("match_live_raceItemName_")
                && prefs.contains("match_live_raceItemMerters_");
    }

    /**
     * 是否正在直播中
     */
    public boolean isMatchLive() {
        // Only a stored 1 counts as live. A missing key or 0 means not live.
        int isMatchLive = prefs.contains("is_match_live") ? prefs.getInt("is_match_live", 0) : 0;
        return isMatchLive == 1;
    }

    /**
     * 是否为正在跑的赛事直播的比赛
     */
    public boolean isMatchLiveRace(int raceId) {
        // When nothing is mapped this reads 0, so a raceId of 0 then also returns true.
        int curragethRaceId = prefs.contains("match_live__" + getRaceItemId()) ? prefs
                .getInt("match_live__" + getRaceItemId(), 0) : 0;
        return curragethRaceId == raceId;
    }

    /**
     * 清空赛事直播相关信息
     */
    public void clearMatchLive() {
        // The bib removal must come first. After match_live_raceItemId_ is removed, getRaceItemId
        // returns 0 and the suffixed bib key could no longer be located.
        prefs.remove("match_live_bib__" + getRaceItemId());
        prefs.remove("match_live_raceId_");
        prefs.remove("match_live_raceName_");
        prefs.remove("match_live_raceItemId_");
        prefs.remove("match_live_raceItemName_");
        prefs.remove("match_live_raceItemMerters_");
        // The live flag, progress mappings and upload lists are left in place; setLive handles the
        // flag and upload list.
        prefs.remove("match_live_teamId_");
    }


    public void saveMatchLives(List<MatchLive> matchLives){
        prefs.putList("match_lives", matchLives);
    }
    public void saveRaceNoticeList(List<Integer> raceIds){
        prefs.putList("race_list_notice_", raceIds);
    }

    /**
     * 设置队伍id
     */
    public void setTeamId(int teamId){
        prefs.putInt("match_live_teamId_", teamId);
    }
    /**
     * 把数据放入已上传列表中
     */
    public void addUploadData(int value){
        // Reads, appends to and writes back the whole list for the current item. This relies on
        // getUploadDatas returning a non-null, modifiable list.
        List<Integer> uploadDatas = getUploadDatas();
        uploadDatas.add(value);
        prefs.putList("UploadDatas__" + getRaceItemId(), uploadDatas);
    }
    /**
     * 设置赛事直播状态
     */
    public void setLive(boolean isMatchLive){
        // Stores 1 or 0, and on every call drops the last-mile seconds and track voice entries for
        // the current ids. Passing false also drops the upload list.
        prefs.putInt("is_match_live", isMatchLive ? 1 : 0);
        prefs.remove("Last_Mile_Seconds__" + getRaceItemId());
        prefs.remove("TrackVoiceDatas_" + getRaceId());

        if(!isMatchLive){
            prefs.remove("UploadDatas__" + getRaceItemId());
        }
    }
}
