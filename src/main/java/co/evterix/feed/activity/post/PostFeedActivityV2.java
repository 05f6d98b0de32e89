/*
 * Routes "feed_post_v2" and "feed_editor" to BasePostFeedActivity, adding no view setup.
 */
package co.evterix.feed.activity.post;

import com.grouter.RouterActivity;

@RouterActivity("feed_post_v2,feed_editor")
public class PostFeedActivityV2 extends BasePostFeedActivity {
    @Override
    public void initViews() {

    }
}
