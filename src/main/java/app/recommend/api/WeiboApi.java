/*
 * Pages through weibo friends and sends an invite to one of them.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.WeiboUsersResult;

import app.net.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.JsonKey;
import co.evterix.app.net.http.request.api.ParamName;
import co.evterix.app.net.http.request.api.PostPath;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface WeiboApi {

  /**
   * page is the only parameter, and the result is marked JsonKey datas.
   */
  @JsonKey("datas")
  @PostPath("weiboFriends.aspx")
  Observable<WeiboUsersResult> weiboUser(@ParamName("page") int page);

  /**
   * The invite sends the target's id as duid and its name as dnick, and returns the raw reply.
   */
  @PostPath("weiBoInvite.aspx")
  @ImAuthHeader("msg")
  Observable<String> inviteWeiboUser(@ParamName("duid") int uid,
                                     @ParamName("dnick") String weiboName);

}
