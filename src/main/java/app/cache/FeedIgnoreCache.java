/*
 * Tracks FeedIgnore entries keyed by uid. The instance side parses a "datas" array with fastjson
 * and saves by replacing the whole FeedIgnore table. The static side loads that table into
 * ignoreByUid, so isIgnored checks a uid without a query. isIgnored therefore reflects only the
 * most recent loadIgnores call.
 */
package app.cache;

import android.util.SparseArray;

import co.evterix.app.domain.FeedIgnore;

import com.alibaba.fastjson.JSON;

import app.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedIgnoreCache extends BaseListCache<FeedIgnore> {


    /**
     * Shared by all instances and filled only by loadIgnores. A later entry with the same uid
     * overwrites an earlier one.
     */
    public final static SparseArray<FeedIgnore> ignoreByUid;

    static {
        ignoreByUid = new SparseArray<FeedIgnore>();
    }


    public static void deleteByUid(int uid) {
        try {
            // Database errors are swallowed, so a failed delete leaves rows in place with no
            // signal to the caller.
            DbHelper.getInstance().deleteWhere(FeedIgnore.class, "uid=" + uid);
        } catch (Exception e) {

        }
    }


    public static List<FeedIgnore> loadIgnores() {
        // Cleared first, so uids whose rows are gone from the table stop being reported as
        // ignored.
        ignoreByUid.clear();
        List<FeedIgnore> ignores = DbHelper.getInstance().findAll(FeedIgnore.class);
        for (FeedIgnore ignore : ignores) {
            ignoreByUid.put(ignore.uid, ignore);
        }
        return ignores;
    }

    public static boolean isIgnored(int uid) {
        // indexOfKey returns a negative value when the uid is absent.
        return ignoreByUid.indexOfKey(uid) > -1;
    }

    public static List<FeedIgnore> getAllIgnores() {
        try {
            List<FeedIgnore> ignores = DbHelper.getInstance().findAll(FeedIgnore.class);
            // A null result or any exception gives an empty list, not null.
            return ignores != null ? ignores : new ArrayList<FeedIgnore>();
        } catch (Exception e) {
        }
        return new ArrayList<FeedIgnore>();
    }


    public FeedIgnoreCache() {
    }

    @Override
    public void init(JSONObject json, boolean write) {
        mList.clear();
        mList.addAll(parseJson(json));
        if (write) {
            save(mList);
        }
    }

    @Override
    public List<FeedIgnore> parseJson(JSONObject json) {

        List<FeedIgnore> data = new ArrayList<FeedIgnore>();
        // A null json or a missing "datas" key returns the empty list created above.
        if (json != null && json.has("datas")) {

            try {
                JSONArray array = json.optJSONArray("datas");

                if (array != null) {
                    data = JSON.parseArray(array.toString(), FeedIgnore.class);
                    return data;
                }
            } catch (Exception e) {

            }
        }
        return data;
    }

    @Override
    public void save(final List<FeedIgnore> datalist) {

        // cache() is called on the entries of mList, while the rows written come from datalist.
        // init passes mList itself, so in that path the two are the same.
        for (FeedIgnore ignore : mList) {
            if (ignore != null) {
                ignore.cache();
            }
        }

        // Deletes everything before saveAll, so afterwards the table holds exactly datalist.
        DbHelper.getInstance().deleteAll(FeedIgnore.class);
        DbHelper.getInstance().saveAll(datalist);
    }
}
