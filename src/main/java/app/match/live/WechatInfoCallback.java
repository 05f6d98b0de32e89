/*
 * Receives fetched WechatInfoResp data, or an error signal with no details.
 */
package app.match.live;

import co.evterix.app.bean.WechatInfoResp;

public interface WechatInfoCallback {

    void onWechatInfo(WechatInfoResp data);

    void onError();
}
