/*
 * Holds the signed-in user's personal bests in seven categories, each as a value, a formatted
 * date, a fid and a postRunId, plus three completion counts. The constructors read a per-user JSON
 * file named by getFilename and pass it to one of two parsers. init reads counts and sections
 * under "datas" with max/lasttime keys, while initForHistory reads sections under "data" (or the
 * root) with bestValue/getTime keys. Either parser can write the given JSON back to that file, and
 * deleteRecordInfo removes it.
 */
package co.evterix.record.bean;

import app.core.LoginUserHolder;
import app.util2.DateFormatter;
import app.shared.core.util.JsonFileStore;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are primitives or strings, so default Java serialization covers the whole record.
 */
public class RecordInfo implements Serializable {
    /**
     * Each prefix letter groups the four fields that the parsers fill from one JSON section; for
     * example, the b fields come from banma or bestHalfMara.
     */
    private int bFid;
    private int bPostRunId;
    private int banmaCount;//半马跑完次数
    private int banmaMax = 0;//成绩最快时间-半马
    private String bLasttime = "";//最快成绩更新时间
    private int fFid;
    private int fPostRunId;
    private int fiveMax = 0;//五公里用时
    private String fLasttime = "";
    private int mFid;
    private int mPostRunId;
    private int meterMax = 0;//最长距离(米)
    private String mLasttime = "";//最长距离更新时间
    private int pFid;
    private int pPostRunId;
    /**
     * 9999.0f is used whenever no positive pace is known, and both parsers and reset restore it;
     * the other maxima default to 0 instead.
     */
    private float paceMax = 9999.0f;//最佳配速
    private String pLasttime = "";//最快配速更新时间
    private int qFid;
    private int qPostRunId;
    private int quanmaCount;//全马跑完次数
    private int quanmaMax = 0;
    private String qLasttime = "";
    private int sFid;
    private int sPostRunId;
    private int secondMax = 0;//最长用时(秒)
    private String sLasttime = "";//最长时间更新时间
    private int tFid;
    private int tPostRunId;
    private int tenCount;//十公里跑完次数
    private int tenMax = 0;//十公里用时
    private String tLasttime = "";

    /**
     * Removes only the file of whoever is logged in now; fields of existing instances keep their
     * values.
     */
    public static void deleteRecordInfo() {
        JsonFileStore.delete(getFilename());
    }

    /**
     * The name depends on the logged-in uid at call time, so load, save and delete all target
     * whichever user is signed in when they run; uid 42 gives best_record_42.json.
     */
    public static String getFilename() {
        return "best_record_" + LoginUserHolder.getInstance().getUid() + ".json";
    }

    /**
     * The history flag must match the layout the file was saved in, because each parser looks for
     * different keys. A null read (no file) leaves every field at its default.
     */
    public RecordInfo(boolean history) {
        JSONObject object = JsonFileStore.read(getFilename());
        if (object != null) {
            if (history) {
                initForHistory(object, false);
            } else {
                init(object, false);
            }
        }
    }


    /**
     * Loads only when uid is the signed-in user, because the file name is built from the logged-in
     * uid; for any other uid the object keeps zeros, empty dates and pace 9999.
     */
    public RecordInfo(int uid, boolean history) {
        if (uid == LoginUserHolder.getInstance().getUid()) {
            JSONObject object = JsonFileStore.read(getFilename());
            if (object != null) {
                if (history) {
                    initForHistory(object, false);
                } else {
                    init(object, false);
                }
            }
        }
    }

    public int getBanmaCount() {
        return banmaCount;
    }

    public int getBanmaMax() {
        return banmaMax;
    }

    public int getFiveMax() {
        return fiveMax;
    }

    public int getMeterMax() {
        return meterMax;
    }

    public float getPaceMax() {
        return paceMax;
    }

    public int getQuanmaCount() {
        return quanmaCount;
    }

    public int getQuanmaMax() {
        return quanmaMax;
    }

    public int getSecondMax() {
        return secondMax;
    }

    public int getTenCount() {
        return tenCount;
    }

    public int getTenMax() {
        return tenMax;
    }

    public int getbFid() {
        return bFid;
    }

    public String getbLasttime() {
        return bLasttime;
    }

    public int getbPostRunId() {
        return bPostRunId;
    }

    public int getfFid() {
        return fFid;
    }

    public String getfLasttime() {
        return fLasttime;
    }

    public int getfPostRunId() {
        return fPostRunId;
    }

    public int getmFid() {
        return mFid;
    }

    public String getmLasttime() {
        return mLasttime;
    }

    public int getmPostRunId() {
        return mPostRunId;
    }

    public int getpFid() {
        return pFid;
    }

    public String getpLasttime() {
        return pLasttime;
    }

    public int getpPostRunId() {
        return pPostRunId;
    }

    public int getqFid() {
        return qFid;
    }


    public String getqLasttime() {
        return qLasttime;
    }

    public int getqPostRunId() {
        return qPostRunId;
    }

    public int getsFid() {
        return sFid;
    }

    public String getsLasttime() {
        return sLasttime;
    }

    public int getsPostRunId() {
        return sPostRunId;
    }

    public int gettFid() {
        return tFid;
    }

    public String gettLasttime() {
        return tLasttime;
    }

    public int gettPostRunId() {
        return tPostRunId;
    }

    /**
     * Parses the layout with three counts and seven sections under "datas". With isSave true, obj
     * is stored exactly as passed.
     */
    public void init(JSONObject obj, boolean isSave) {
        if (obj == null) {
            return;
        }
        // getJSONObject throws when "datas" or a section is missing, which ends parsing at that
        // point. Sections already read keep their new values, and later ones keep their previous
        // values. Missing keys inside a section fall back to 0 through optInt and optLong.
        try {
            JSONObject jsonObject = obj.getJSONObject("datas");
            int fullMara = jsonObject.optInt("fullCount");
            int halfMara = jsonObject.optInt("halfCount");
            int goldenMara = jsonObject.optInt("tenCount");
            quanmaCount = fullMara;
            banmaCount = halfMara;
            tenCount = goldenMara;

            SimpleDateFormat dateFormat = DateFormatter.getFormat("yyyy-MM-dd");

            JSONObject meterMax = jsonObject.getJSONObject("meter");//距离
            mFid = meterMax.optInt("fid");
            // lasttime is in seconds and Date expects milliseconds, hence the multiplication by
            // 1000; for example, 1000 becomes 1000000 ms. A missing lasttime gives 0, so the epoch
            // date in the formatter's time zone is shown, not an empty string.
            mLasttime = dateFormat.format(new Date(meterMax.optLong("lasttime") * 1000));
            // The local JSONObject shadows the field of the same name, so this. is required to
            // assign the field; the same holds for secondMax and paceMax below.
            this.meterMax = meterMax.optInt("max");
            mPostRunId = meterMax.optInt("postRunId");


            JSONObject secondMax = jsonObject.getJSONObject("second");//时长
            sFid = secondMax.optInt("fid");
            sLasttime = dateFormat.format(new Date(secondMax.optLong("lasttime") * 1000));
            this.secondMax = secondMax.optInt("max");
            sPostRunId = secondMax.optInt("postRunId");

            JSONObject paceMax = jsonObject.getJSONObject("speed");
            pFid = paceMax.optInt("fid");
            pLasttime = dateFormat.format(new Date(paceMax.optLong("lasttime") * 1000));
            this.paceMax = (float) paceMax.optDouble("max");
            // The test is written as !(x > 0) so that NaN, which optDouble returns for a missing
            // or non-numeric max, also gets the default. NaN > 0 is false, so paceMax becomes
            // 9999.0f.
            if (!(this.paceMax > 0)) {//小于等于0或缺失时使用默认值
                this.paceMax = 9999.0f;
            }
            pPostRunId = paceMax.optInt("postRunId");

            JSONObject wugongliMax = jsonObject.getJSONObject("wugongli");
            fFid = wugongliMax.optInt("fid");
            fLasttime = dateFormat.format(new Date(wugongliMax.optLong("lasttime") * 1000));
            this.fiveMax = wugongliMax.optInt("max");
            fPostRunId = wugongliMax.optInt("postRunId");

            JSONObject shigongliMax = jsonObject.getJSONObject("shigongli");
            tFid = shigongliMax.optInt("fid");
            tLasttime = dateFormat.format(new Date(shigongliMax.optLong("lasttime") * 1000));
            this.tenMax = shigongliMax.optInt("max");
            tPostRunId = shigongliMax.optInt("postRunId");

            JSONObject halfMaraMax = jsonObject.getJSONObject("banma");//半马
            bFid = halfMaraMax.optInt("fid");
            bLasttime = dateFormat.format(new Date(halfMaraMax.optLong("lasttime") * 1000));
            this.banmaMax = halfMaraMax.optInt("max");
            bPostRunId = halfMaraMax.optInt("postRunId");
            JSONObject fullMaraMax = jsonObject.getJSONObject("quanma");//全马
            qFid = fullMaraMax.optInt("fid");
            qLasttime = dateFormat.format(new Date(fullMaraMax.optLong("lasttime") * 1000));
            this.quanmaMax = fullMaraMax.optInt("max");
            qPostRunId = fullMaraMax.optInt("postRunId");

        } catch (JSONException e) {

        }
        // This sits outside the try, so an obj that was only partly parsed is still written to the
        // file.
        if (isSave) {
            JsonFileStore.write(obj, getFilename());
        }
    }

    /**
     * Fills the same fields as init from the sections bestMeter, bestSecond, bestSpeed,
     * bestFiveNode, bestTenNode, bestHalfMara and bestFullMara, each with bestValue, getTime, fid
     * and postRunId.
     */
    public void initForHistory(JSONObject obj, boolean isSave) {
        if (obj == null) {
            return;
        }
        try {
            JSONObject jsonObject;
            if (obj.has("data"))/*有 data 字段时取其内容，否则直接使用 obj*/
                jsonObject = obj.getJSONObject("data");
            else
                jsonObject = obj;
            int fullMara = jsonObject.optInt("fullCount");
            int halfMara = jsonObject.optInt("halfCount");
            int goldenMara = jsonObject.optInt("tenCount");
            quanmaCount = fullMara;
            banmaCount = halfMara;
            tenCount = goldenMara;
            SimpleDateFormat dateFormat = DateFormatter.getFormat("yyyy-MM-dd");
            // As in init, a missing section throws and ends parsing, leaving the remaining
            // categories unchanged. getTime is in seconds and is multiplied by 1000 before
            // formatting.
            JSONObject bestMeter = jsonObject.getJSONObject("bestMeter");//距离
            meterMax = bestMeter.optInt("bestValue");
            mLasttime = dateFormat.format(new Date(bestMeter.optLong("getTime") * 1000));
            mFid = bestMeter.optInt("fid");
            mPostRunId = bestMeter.optInt("postRunId");

            JSONObject bestSecond = jsonObject.getJSONObject("bestSecond");
            secondMax = bestSecond.optInt("bestValue");
            sLasttime = dateFormat.format(new Date(bestSecond.optLong("getTime") * 1000));
            sFid = bestSecond.optInt("fid");
            sPostRunId = bestSecond.optInt("postRunId");

            JSONObject bestSpeed = jsonObject.getJSONObject("bestSpeed");
            paceMax = (float) bestSpeed.optDouble("bestValue");
            // A NaN from a missing bestValue fails the > 0 test as well, so it also gets the
            // 9999.0f value.
            if (!(paceMax > 0)) {//小于等于0或缺失时使用默认值
                paceMax = 9999.0f;
            }
            pLasttime = dateFormat.format(new Date(bestSpeed.optLong("getTime") * 1000));
            pFid = bestSpeed.optInt("fid");
            pPostRunId = bestSpeed.optInt("postRunId");

            JSONObject best5 = jsonObject.getJSONObject("bestFiveNode");
            fiveMax = best5.optInt("bestValue");
            fLasttime = dateFormat.format(new Date(best5.optLong("getTime") * 1000));
            fFid = best5.optInt("fid");
            fPostRunId = best5.optInt("postRunId");
            JSONObject best10 = jsonObject.getJSONObject("bestTenNode");
            tenMax = best10.optInt("bestValue");
            tLasttime = dateFormat.format(new Date(best10.optLong("getTime") * 1000));
            tFid = best10.optInt("fid");
            tPostRunId = best10.optInt("postRunId");

            JSONObject bestHalf = jsonObject.getJSONObject("bestHalfMara");
            banmaMax = bestHalf.optInt("bestValue");
            bLasttime = dateFormat.format(new Date(bestHalf.optLong("getTime") * 1000));
            bFid = bestHalf.optInt("fid");
            bPostRunId = bestHalf.optInt("postRunId");

            JSONObject bestFull = jsonObject.getJSONObject("bestFullMara");
            quanmaMax = bestFull.optInt("bestValue");
            qLasttime = dateFormat.format(new Date(bestFull.optLong("getTime") * 1000));
            qFid = bestFull.optInt("fid");
            qPostRunId = bestFull.optInt("postRunId");
        } catch (JSONException e) {

        }
        // The file receives obj, not the unwrapped data object, so it keeps whatever wrapping the
        // caller passed. The constructor's history path accepts both forms, so either reloads.
        if (isSave) {
            JsonFileStore.write(obj, getFilename());
        }
    }

    /**
     * 重置最佳记录数据
     */
    public void reset() {
        // Clears all seven categories to their defaults, with pace back to 9999.0f, but leaves
        // banmaCount, quanmaCount, tenCount and the stored file unchanged.
        meterMax = 0;
        mLasttime = "";
        mFid = 0;
        mPostRunId = 0;

        secondMax = 0;
        sLasttime = "";
        sFid = 0;
        sPostRunId = 0;

        paceMax = 9999.0f;
        pLasttime = "";
        pFid = 0;
        pPostRunId = 0;

        fiveMax = 0;
        fLasttime = "";
        fFid = 0;
        fPostRunId = 0;

        tenMax = 0;
        tLasttime = "";
        tFid = 0;
        tPostRunId = 0;


        banmaMax = 0;
        bLasttime = "";
        bFid = 0;
        bPostRunId = 0;

        quanmaMax = 0;
        qLasttime = "";
        qFid = 0;
        qPostRunId = 0;
    }

    /**
     * The setters change only the in-memory copy; nothing reaches the file unless a parser is
     * later called with isSave true.
     */
    public void setBanmaCount(int banmaCount) {
        this.banmaCount = banmaCount;
    }

    public void setBanmaMax(int banmaMax) {
        this.banmaMax = banmaMax;
    }

    public void setFiveMax(int fiveMax) {
        this.fiveMax = fiveMax;
    }

    public void setMeterMax(int meterMax) {
        this.meterMax = meterMax;
    }

    public void setPaceMax(float paceMax) {
        this.paceMax = paceMax;
    }

    public void setQuanmaCount(int quanmaCount) {
        this.quanmaCount = quanmaCount;
    }

    public void setQuanmaMax(int quanmaMax) {
        this.quanmaMax = quanmaMax;
    }

    public void setSecondMax(int secondMax) {
        this.secondMax = secondMax;
    }

    public void setTenCount(int tenCount) {
        this.tenCount = tenCount;
    }

    public void setTenMax(int tenMax) {
        this.tenMax = tenMax;
    }

    public void setbFid(int bFid) {
        this.bFid = bFid;
    }

    public void setbLasttime(String bLasttime) {
        this.bLasttime = bLasttime;
    }

    public void setbPostRunId(int bPostRunId) {
        this.bPostRunId = bPostRunId;
    }

    public void setfFid(int fFid) {
        this.fFid = fFid;
    }

    public void setfLasttime(String fLasttime) {
        this.fLasttime = fLasttime;
    }

    public void setfPostRunId(int fPostRunId) {
        this.fPostRunId = fPostRunId;
    }

    public void setmFid(int mFid) {
        this.mFid = mFid;
    }

    public void setmLasttime(String mLasttime) {
        this.mLasttime = mLasttime;
    }

    public void setmPostRunId(int mPostRunId) {
        this.mPostRunId = mPostRunId;
    }

    public void setpFid(int pFid) {
        this.pFid = pFid;
    }

    public void setpLasttime(String pLasttime) {
        this.pLasttime = pLasttime;
    }

    public void setpPostRunId(int pPostRunId) {
        this.pPostRunId = pPostRunId;
    }

    public void setqFid(int qFid) {
        this.qFid = qFid;
    }

    public void setqLasttime(String qLasttime) {
        this.qLasttime = qLasttime;
    }

    public void setqPostRunId(int qPostRunId) {
        this.qPostRunId = qPostRunId;
    }

    public void setsFid(int sFid) {
        this.sFid = sFid;
    }

    public void setsLasttime(String sLasttime) {
        this.sLasttime = sLasttime;
    }

    public void setsPostRunId(int sPostRunId) {
        this.sPostRunId = sPostRunId;
    }

    public void settFid(int tFid) {
        this.tFid = tFid;
    }

    public void settLasttime(String tLasttime) {
        this.tLasttime = tLasttime;
    }

    public void settPostRunId(int tPostRunId) {
        this.tPostRunId = tPostRunId;
    }

}
