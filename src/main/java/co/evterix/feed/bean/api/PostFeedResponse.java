package co.evterix.feed.bean.api;

import co.evterix.app.api.PriradexResponse;

/**
 * The answer to po.aspx: ret and msg, and the new feed's fid beside them.
 */
public class PostFeedResponse extends PriradexResponse<Object> {
    private Long fid;

    public Long getFid() {
        return fid;
    }
}
