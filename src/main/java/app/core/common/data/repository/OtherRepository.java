package app.core.common.data.repository;

import org.json.JSONObject;

import rx.Observable;

/**
 * Data that belongs to no one feature: the global settings (notify params).
 */
public interface OtherRepository {
    /**
     * The whole answer of the notify list: {"data": [{"ntf_id", "ntf_starttime", "ntf_endtime",
     * "ntf_param"}, ...]}.
     */
    Observable<JSONObject> getNotifyParams();
}
