package app.im.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.rong.bean.ChatRemind;

import p.b0.c_2;
import p.b0.f_2;

import rx.Observable;

/**
 * Uses the message host, not the im host that RongApi uses.
 */
@PriradexHost(PriradexHost.Host.message)
public interface ChatRemindApi {

    @f_2("/rong/chat")
    Observable<ChatRemind> fetchChatRemind(@c_2("fromUid") String fromUid);
}
