/*
 * Models a feed item on top of FeedBase: its author, run, likes, images, video, topics, link, club
 * and brand details. The media helpers choose what to display in order of preference: an image
 * carrying a video image comes first, then the first entry of imgs, then imgtext, and finally an
 * empty URL. getAllUser turns likes into users and removes repeats by uid through
 * getNoReapeatList. BlackStatus holds the four block codes and decides which of them count as
 * blocked.
 */
package co.evterix.app.domain;

import android.text.TextUtils;

import co.evterix.app.bean.CrewBean;
import co.evterix.app.bean.FeedLink;
import co.evterix.app.bean.ImgText;
import co.evterix.app.bean.Like;
import co.evterix.app.bean.Run;
import co.evterix.app.bean.User;
import co.evterix.feed.bean.feed.Comment;

import app.util2.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class Feed extends FeedBase {

    public static final long FID_CRITICAL_VALUE = 1_000_000_000L;

    public static class BlackStatus {

        public static boolean isBlocked(int blackStatus) {
            // Only codes 2 and 3, where the other side blocks, count as blocked; NORMAL and
            // I_BLOCK_TA give false.
            return blackStatus == BOTH_BLOCK || blackStatus == TA_BLOCK_ME;
        }

        public static final int NORMAL = 0;
        public static final int I_BLOCK_TA = 1;
        public static final int TA_BLOCK_ME = 2;
        public static final int BOTH_BLOCK = 3;
    }

    public List<Like> likes = new ArrayList<Like>();
    public List<ImgText> imgs = new ArrayList<>();
    public List<String> topicInfos = new ArrayList<>();

    public int isTop;

    public int sortNumber;

    public User user;
    public Run run;
    public String video;

    public String recommendtype = "";

    public long lasttime;

    public FeedLink link;

    public ImgText imgtext;

    public double distance;

    public User groom;//推荐人

    //俱乐部信息
    public CrewBean crew;

    public String brandName;
    public int brandUid;
    public Comment commentRecordModel;
    public String domainId;
    public String domainName;
    public int nearbyHideStatus;

    public static List<User> getNoReapeatList(List<User> list) {
        // Uses uid as the uniqueness key, so two User objects with the same uid count as one
        // entry.
        return ListUtils.distinct(list, new ListUtils.KeyGetter<User, Integer>() {
            @Override
            public Integer getKey(User item) {
                return item.uid;
            }
        });
    }

    public List<ImgText> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgText> imgs) {
        this.imgs = imgs;
    }

    public List<String> getTopicInfos() {
        return topicInfos;
    }

    public void setTopicInfos(List<String> topicInfos) {
        this.topicInfos = topicInfos;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean hasVideo() {
        return !TextUtils.isEmpty(video);
    }

    public List<User> getAllUser() {
        List<User> users = new ArrayList<>();
        // Loops over a copy of likes rather than the live list.
        for (Like like : new ArrayList<>(likes)) {
            users.add(like.toUser());
        }
        return getNoReapeatList(users);
    }

    public boolean isLiked() {
        // Only the value 1 means liked; any other value gives false.
        return this.hasliked == 1;
    }

    public ImgText getGifImgText() {
        // Checks imgtext first and then only the first entry of imgs; a later image with a video
        // image is not looked at, and null comes back when neither qualifies.
        if (imgtext != null && !TextUtils.isEmpty(imgtext.getVideoImage())) {
            return imgtext;
        }
        if (imgs != null && imgs.size() > 0) {
            ImgText img = imgs.get(0);
            if (!TextUtils.isEmpty(img.getVideoImage())) {
                return img;
            }
        }
        return null;
    }

    public String getFirstTopic() {
        if (topicInfos == null || topicInfos.size() == 0) {
            return "";
        } else {
            return topicInfos.get(0);
        }
    }

    public ImgText getFirstImgText() {
        // Prefers the first entry of imgs and falls back to imgtext, which may itself be null.
        return imgs != null && imgs.size() > 0 ? imgs.get(0) : imgtext;
    }

    public ImgText getGifImgTextThenImgText() {
        ImgText imgText = getGifImgText();
        if (imgText != null) {
            return imgText;
        }
        return getFirstImgText();
    }

    public String getFirstImgUrl() {
        ImgText imgText = getFirstImgText();
        if (imgText == null) return "";
        // Tries imgurl, then the file image URL, and returns "" when both are empty or there is no
        // image at all.
        if (!TextUtils.isEmpty(imgText.getImgurl())) {
            return imgText.getImgurl();
        } else if (!TextUtils.isEmpty(imgText.getFileImgUrl())) {
            return imgText.getFileImgUrl();
        } else {
            return "";
        }
    }

    public User getUser() {
        return this.user;
    }

    public void setRun(Run run) {
        this.run = run;
    }

}
