/*
 * Declares the notification-list fetch on top of BaseApi's keyed JSON lookup.
 */
package app.net.api;

import org.json.JSONObject;

import rx.Observable;

/**
 * 广告相关
 */
public interface AdvertApi  extends BaseApi  {
    Observable<JSONObject> fetchNotifyList();
}
