package app.shared.base.router.scheme;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Reads the target out of what the server answered for a code or link. */
public class ConfigLoader {
    /** The value under key when content is a JSON object holding it, else content itself. */
    public static String resolve(String content, String key) {
        if (content != null && content.trim().startsWith("{")) {
            JSONObject json = JSON.parseObject(content);
            if (json.containsKey(key)) {
                return json.getString(key);
            }
        }
        return content;
    }
}
