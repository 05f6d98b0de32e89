package app.json.callback;

import java.util.List;

import org.json.JSONObject;

/**
 * Delivers a string list or a JSON object, or a failure message.
 */
public interface JsonCallback {
    /**
     * @param data 数据源
     */
    void onListLoaded(List<String> data);

    /**
     * @param data 获取数据对象
     */
    void onObjectLoaded(JSONObject data);

    /**
     * @param msg 失败的原因
     */
    void onJsonFailed(String msg);
}
