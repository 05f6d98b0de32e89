package co.evterix.feed.service

import co.evterix.app.bean.ImgTextPost
import com.google.gson.reflect.TypeToken

class PostFeedService {

    /**
     * Subclassing keeps List<ImgTextPost> at runtime so Gson can deserialize it.
     */
    class ImgTextPostListToken : TypeToken<List<ImgTextPost>>() {}
}
