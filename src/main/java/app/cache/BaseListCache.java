/*
 * Keeps an in-memory list of parsed items and lets subclasses turn a JSON response into that list
 * and persist it. init(JSONObject) calls the subclass's parseJson, then init(List) copies the
 * result into mList and calls save when write is true. save does nothing here, so a subclass that
 * wants persistence overrides it. Static helpers build a SQL "column in (...)" clause and
 * de-duplicate int lists. A shared single-thread executor is also exposed for background work.
 */
package app.cache;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;

import app.links.ExecutorWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseListCache<T> {
    /**
     * Public and replaced by a new list on each init(List) call, so a reference taken earlier may
     * no longer be the cached list.
     */
    public List<T> mList = new ArrayList<T>();
    public static ExecutorWrapper executor_static = new ExecutorWrapper(
            Executors.newSingleThreadExecutor());

    /**
     * Recreates the wrapper if it was set to null. It has a single thread, so submitted tasks run
     * one at a time in submission order.
     */
    public static ExecutorService getExecutor() {
        if (executor_static == null)
            executor_static = new ExecutorWrapper(
                    Executors.newSingleThreadExecutor());
        return executor_static;
    }

    public List<T> getList() {
        // A null mList gives a fresh empty list that is not stored, so adding to it does not
        // change the cache.
        return mList == null ? new ArrayList<T>() : mList;
    }

    public void init(JSONObject json, boolean write) {
        if (json == null)
            return;

        List<T> list = parseJson(json);
        init(list, write);
    }

    public void init(List<T> feeds, boolean write) {
        if (feeds == null)
            return;
        // Copied into a new ArrayList, so later changes to the caller's list do not reach mList.
        mList = new ArrayList<T>(feeds);
        if (write) {
            save(mList);
        }
    }


    public abstract List<T> parseJson(JSONObject json);

    public void save(List<T> datalist) {

    }

    /**
     * Returns early, without rethrowing, if the thread is interrupted.
     */
    public void sleep(long timemillis) {
        try {
            Thread.sleep(timemillis);
        } catch (InterruptedException e) {
        }
    }

    /**
     * 解析
     */
    public List<T> parseArray(JSONArray array, Class<T> cls) {
        try {
            // A parse exception or a null result both yield an empty list, so callers always get a
            // non-null list.
            List<T> data = JSON.parseArray(array.toString(), cls);
            return data == null ? new ArrayList<T>() : data;
        } catch (Exception e) {
        }
        return new ArrayList<T>();
    }

    /**
     * Example: values [3, 7] and columnName "uid" give "uid in (3,7)". A null or empty list gives
     * "".
     */
    public static <T> String getColumnInClause(List<T> values, String columnName) {
        StringBuilder builder = new StringBuilder();
        if (values != null && values.size() > 0) {
            builder.append(columnName + " in ");
            builder.append("(");
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                T object = (T) iterator.next();
                builder.append(object + ",");
            }
            // Drops the trailing comma left after the last value.
            builder.deleteCharAt(builder.length() - 1);
            builder.append(")");
        }
        return builder.toString();
    }

    /**
     * SparseArray keeps its keys sorted, so the result is de-duplicated and ascending. For
     * example, [5, 2, 5] becomes [2, 5].
     */
    public static List<Integer> getNoRepeatIntList(List<Integer> datalist) {
        List<Integer> newlist = new ArrayList<Integer>(datalist);
        SparseArray<Integer> array = new SparseArray<Integer>();
        for (int uid : newlist) {
            array.put(uid, uid);
        }
        newlist.clear();
        for (int j = 0; j < array.size(); j++) {
            newlist.add(array.valueAt(j));
        }
        return newlist;
    }

}
