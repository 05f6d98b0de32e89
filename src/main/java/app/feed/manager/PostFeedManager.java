/*
 * Keeps a stored queue of pending feed posts and hands them one at a time to PostFeedService. The
 * queue is read from a preference store under the key feeds when the class loads and is sorted by
 * id. addPost puts a post at the head, caps the queue at five and calls postNext, which sends the
 * head as JSON and records the send time in lastPostTime; that time also serves as the in-flight
 * flag. The result comes back through onPostSuccess or onPostFailed. Each of these waits until two
 * seconds have passed since the send, then clears the flag. Success also removes the post, caches
 * the feed and deletes its draft; failure keeps it queued and may save a draft.
 */
package app.feed.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.LoginUserHolder;
import app.util2.AppConfig;
import app.util2.AppContext;
import app.util2.Logger;
import app.util2.PreferenceStore;
import app.core.common.util.UuidUtils;
import app.util2.json.GsonParser;
import feed.cache.FeedDAO;
import app.core.feed.draft.DraftManager;
import lib.core.feed.event.PublicFeedEvent;
import feed.ui.FeedImageConverter;
import app.core.feed.util.tracker.FeedTracker;

import co.evterix.app.bean.ImgText;
import co.evterix.app.bean.Run;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.bean.feed.FeedSticker;
import co.evterix.app.bean.feed.FeedTheme;
import co.evterix.app.domain.Feed;
import co.evterix.app.eventbus.FeedChangeEvent;
import co.evterix.app.exception.MyException;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.media.VideoItem;
import co.evterix.feed.bean.PostParams;
import co.evterix.feed.bean.feed.FeedDraft;
import co.evterix.feed.bean.feed.FeedDraftAddress;
import co.evterix.feed.service.PostFeedService;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.grouter.GActivityCenter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class PostFeedManager {
    private static final String TAG = "PostFeedManager";
    /**
     * Created eagerly when the class loads, so the queue is read from storage on first use of the
     * class; getInstance only returns this object.
     */
    private static PostFeedManager instance = new PostFeedManager();
    /**
     * Queue of posts waiting to be sent; index 0 is the one postNext sends. List changes made by
     * addPost, removePost and removeFirstPost are written back through savePosts.
     */
    private List<PostParams> pendingPosts = new ArrayList<PostParams>();
    public PreferenceStore feedCache;

    /**
     * Also the in-flight flag: 0 means idle, otherwise it holds the time in ms at which postNext
     * started the current send. It is volatile so a write from one thread is seen by the others.
     */
    private volatile long lastPostTime = 0;

    private PostFeedManager() {
        feedCache = PreferenceStore.open("public_feed_v2");
        // The Gson parser is set before loadPosts reads the stored list back as PostParams.
        feedCache.setJsonParser(new GsonParser());
        loadPosts();
    }

    private void loadPosts() {
        // Replaces the in-memory queue with the stored copy and sorts it by id, largest first: ids
        // 3, 7, 5 become 7, 5, 3, so postNext sends id 7 next.
        pendingPosts = feedCache.getList("feeds", PostParams.class);
        Collections.sort(pendingPosts, (p1, p2) -> p2.getId() - p1.getId());
    }

    /**
     * Blocks the calling thread until at least 2000 ms have passed since lastPostTime. A result
     * arriving 500 ms after the send sleeps 1500 ms; a lastPostTime of 0 gives a huge gap and no
     * wait. An interrupt ends the sleep early and is only logged.
     */
    private void waitMinInterval() {
        if (Math.abs(System.currentTimeMillis() - lastPostTime) < 2000) {
            try {
                // abs keeps the gap non-negative if the clock moved back, so a 300 ms backward
                // step still sleeps 1700 ms.
                long waitTime = 2000 - Math.abs(System.currentTimeMillis() - lastPostTime);

                Thread.sleep(waitTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static PostFeedManager getInstance() {
        return instance;
    }

    private void savePosts() {
        feedCache.putList("feeds", pendingPosts);
    }

    /**
     * Builds a local Feed from queued params. Id, type, text, location, domain, visibility, video,
     * run and topics are copied; the author comes from the logged-in user and lasttime is in
     * seconds; each edit image becomes one ImgText, in order.
     */
    private Feed toFeed(PostParams params) {
        FeedImageConverter convertor = new FeedImageConverter();
        Feed feed = new Feed();
        feed.fid = params.getId();
        feed.postRunId = params.getPostRunId();
        feed.type = params.getType();
        feed.title = params.getTitle();
        feed.memo = params.getMemo();
        feed.imgs = new ArrayList<>();
        feed.country = params.getCountry();
        feed.province = params.getProvince();
        feed.city = params.getCity();
        feed.domainId = params.getDomainId();
        feed.domainName = params.getDomainName();
        feed.lasttime = System.currentTimeMillis() / 1000L;
        feed.setVisibleType(params.getVisibleType());
        //feed加入video
        feed.setVideo(params.getVideoUrl());
        // 动态上传运动数据
        feed.setRun(params.getRun());
        feed.user = LoginUserHolder.getInstance().toUser();
        feed.setTopicInfos(params.getTopics());
        for (FeedEditImage image : params.getImageList()) {
            ImgText imgText = convertor.convert(image);
            feed.imgs.add(imgText);
        }

        return feed;
    }

    public void reloadPosts() {
        loadPosts();
    }

    /**
     * Drops every queued entry with this id, not just the first, and saves even when none matched.
     * The iterator's remove avoids ConcurrentModificationException during the walk.
     */
    public void removePost(int id) {
        Iterator<PostParams> iterator = pendingPosts.iterator();

        while (iterator.hasNext()) {
            if (iterator.next().getId() == id) {
                iterator.remove();
            }
        }

        savePosts();
    }

    /**
     * 移除第一项
     */
    public void removeFirstPost() {
        // Does nothing on an empty queue, so nothing is saved then.
        if (pendingPosts.size() > 0) {
            pendingPosts.remove(0);
            savePosts();
        }
    }

    /**
     * Used by onPostSuccess to find and delete the draft linked to a sent post.
     */
    private DraftManager draftDAO = new DraftManager();
    public void postNext() {
        if (pendingPosts.size() == 0) {
            return;
        }

        // Only one send at a time: a nonzero lastPostTime stays set until onPostSuccess,
        // onPostFailed or stopPosting clears it.
        if (lastPostTime > 0) {

            return;
        }

        // Posts event code 1 before the service starts; addPost uses 0, onPostSuccess 2, and
        // onPostFailed 3 or 4.
        EventBus.getDefault().post(new PublicFeedEvent(1));
        lastPostTime = System.currentTimeMillis();
        // The head stays in the queue and is removed only in onPostSuccess, so a failed or stopped
        // post is still at index 0 on the next call.
        PostParams params = pendingPosts.get(0);
        // The service receives a Gson JSON string in the post_params_json extra, so later changes
        // to this object do not reach it.
        String json = new Gson().toJson(params);
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, PostFeedService.class);
        intent.putExtra("post_params_json", json);
        context.startService(intent);
    }

    /**
     * 获取pendingPosts
     */
    public List<PostParams> getPendingPosts(){
     // Returns the queue list itself; changes made through it are stored only by a later
     // savePosts, for example through saveAndReload.
     return pendingPosts;
    }

    public boolean isPosting() {
        return lastPostTime > 0;
    }

    /**
     * On failure: waits out the 2 s minimum and clears the in-flight flag. Any ret string other
     * than "20890" also saves the failed post as a draft with state 3. The post itself stays
     * queued.
     */
    public void onPostFailed(PostParams postParams, Throwable throwable) {
        // Sleeps on the calling thread first, so the events and the flag reset come no sooner than
        // 2 s after postNext.
        waitMinInterval();
        Logger.logTag(TAG, "feed发布失败 - " + new Gson().toJson(postParams));
        Logger.logTag(TAG, "feed发布失败,失败原因:" + throwable.getMessage());
        // Clearing the flag lets a later postNext send again; this method does not call postNext
        // itself.
        lastPostTime = 0;
        // For ret 20890, event 4 carries the exception message; any other ret posts event 3 with
        // the message.
        if("20890".equals((MyException.getException(throwable).getRetString()))){
            EventBus.getDefault().post(new PublicFeedEvent(4,MyException.getException(throwable).getMessage()));
        }
        else {
            EventBus.getDefault().post(new PublicFeedEvent(3,MyException.getException(throwable).getMessage()));
            getInstance().saveDraft(postParams, 3);
        }
        // Posted to the main looper so the Toast is built on the main thread whichever thread
        // called this. An empty message shows nothing. For a post with a video, the fixed
        // image-upload-failure text is swapped for a video-upload-failure text.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                if(!TextUtils.isEmpty(postParams.getVideoUrl())
                        && "图片上传失败".equals(throwable.getMessage())){
                    Toast.makeText(AppContext.getContext(),"视频上传失败",Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(AppContext.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onPostSuccess(PostParams postParams, Long newFeedId) {
        // Applies the same 2 s floor as onPostFailed, before tracking and before any queue
        // changes.
        waitMinInterval();
        Logger.logTag(TAG, "feed发布成功 fid = " + newFeedId);

            List<String> themes = new ArrayList<>();

            List<String> paster = new ArrayList<>();

            // 主题与贴纸统计
            for (FeedEditImage editImage : postParams.getImageList()) {
                FeedTheme theme = editImage.getTheme();
                if (theme != null) {
                    int index = theme.getThemeType();
                    themes.add(FeedEditImage.DATA[index]);
                }
                List<FeedSticker> stickers = editImage.getStickers();
                if (stickers != null) {
                    for (FeedSticker sticker: stickers) {
                        if (!TextUtils.isEmpty(sticker.getPasterName())) {
                            paster.add(sticker.getPasterName());
                        }
                    }
                }
            }

            FeedTracker.trackPublishDetail(postParams.getMemo(), postParams.getVisibleType(), postParams.getType(),
                    postParams.getVideoUrl(), postParams.getImageList(), postParams.getCountry(), postParams.getProvince(), postParams.getCity(), themes, postParams.getFromActivity(), paster,
                    postParams.getTopics(),postParams.getData_topic_type());

        // Caches the feed locally only if an entry with the same id is still queued; a post
        // already gone from the queue is still tracked and announced but not cached.
        for (PostParams params : pendingPosts) {
            if (params.getId() == postParams.getId()) {
                Feed feed = toFeed(postParams);
                // The server id, a fresh timestamp in seconds and the params' own ImgText list
                // replace what toFeed set.
                feed.fid = newFeedId;
                feed.lasttime = System.currentTimeMillis() / 1000L;
                feed.imgs = postParams.getImgTextList();
                FeedDAO feedDAO = new FeedDAO();
                feedDAO.insert(feed);
                break;
            }
        }

        // Removal, flag reset and event 2 come after caching; the next queued post is not started
        // here and waits for a later postNext.
        removePost(postParams.getId());
        lastPostTime = 0;
        EventBus.getDefault().post(new PublicFeedEvent(2));

        FeedChangeEvent feedChange = new FeedChangeEvent();
        feedChange.setFid(newFeedId);
        feedChange.setNearbyStatus(postParams.getNearbyStatus());
        feedChange.setVisibleType(postParams.getVisibleType());
        feedChange.setState(1);
        feedChange.setType(postParams.getType());
        // Broadcasts state 1 with the server id, nearby status, visibility and type on the
        // feed_change channel.
        LiveEventBus.get("feed_change", FeedChangeEvent.class).post(feedChange);

        // Deletes local image files whose source or edited path contains draft_; each path is
        // checked separately.
        for (FeedEditImage image : postParams.getImageList()) {
            if (image.getSourcePath().contains("draft_")) {
                AppConfig.deleteFile(new File(image.getSourcePath()));
            }

            if (image.getEditedPath().contains("draft_")) {
                AppConfig.deleteFile(new File(image.getEditedPath()));
            }
        }

        // 如果是分享图片，跳转到分享图片页
        if (postParams.getImageList().size() > 0) {
            FeedEditImage image = postParams.getImageList().get(0);
            String imgPath = image.getEditedPath();
            // The share screen opens only when the first image has an edited path, the server id
            // is nonzero and the post asked for image sharing.
            if (!TextUtils.isEmpty(imgPath) && newFeedId != 0 && postParams.getShareFeedImage()) {
                GActivityCenter.ShareFeedImageActivity()
                        .title(postParams.getTitle())
                        .mImgPath(imgPath)
                        .fid(newFeedId)
                        .memo(postParams.getMemo())
                        .start(AppContext.getContext());
            }
        }

        // Removes at most one draft, the first whose postId equals this post's id, which saveDraft
        // set through setPostId.
        List<FeedDraft> drafts = draftDAO.getDrafts();
        for (FeedDraft draft : drafts) {
            if (postParams.getId() == draft.getPostId()) {
                draftDAO.remove(draft.getId());
                break;
            }
        }
    }

    public void addPost(PostParams params) {
        // Each added post gets a fresh uuid, even if it was queued before.
        String uuid = UuidUtils.createUuid();
        params.setFeedUuid(uuid);
        // New posts go to the head, so the newest add is the one postNext sends next.
        pendingPosts.add(0, params);
        // Caps the queue at five by keeping the first five: with five queued, adding one drops the
        // entry now at index 5, which was previously last.
        if (pendingPosts.size() > 5) {
            //限制发送队列在maxcount项以内
            pendingPosts = pendingPosts.subList(0, 5);
        }
        savePosts();
        EventBus.getDefault().post(new PublicFeedEvent(0));
        // Starts sending at once unless a send is already in flight.
        postNext();
    }

    public void addPostWithRun(PostParams params, Run run) {
        params.setRun(run);
        addPost(params);
    }

    public void saveDraft(int postState){
        // Drafts the head of the queue; the queue must not be empty, since get(0) throws on an
        // empty list.
        saveDraft(pendingPosts.get(0), postState);
    }

    /**
     * Turns params into a FeedDraft and saves it through a new DraftManager; onPostFailed calls it
     * with state 3.
     */
    private void saveDraft(PostParams params, int postState){
        FeedDraft draft = new FeedDraft();

        // Random id from 0 to Integer.MAX_VALUE - 1; the draft is linked to the post through
        // postId, set below.
        draft.setId(new Random().nextInt(Integer.MAX_VALUE));
        draft.setMemo(params.getMemo());

        // A video post stores only a VideoItem for the video URL, with the first image's edited
        // path as thumbnail; other posts store the image list instead.
        if (!TextUtils.isEmpty(params.getVideoUrl())) {
            VideoItem videoItem = new VideoItem(0, params.getVideoUrl(), 0, 0L, 0L);
            List<FeedEditImage> imageList = params.getImageList();
            if (imageList.size() > 0) {
                videoItem.setThumbPath(imageList.get(0).getEditedPath());
            }
            draft.setVedio(JSON.toJSONString(videoItem));
        } else  {
            List<FeedEditImage> localImages = params.getImageList();
            for (FeedEditImage image : localImages) {
                // 拷贝到图片目录
                if (image.getEditedPath().contains("picture")
                        && image.getSourcePath().contains("picture")
                        && ImageUtilsV2.fileExists(image.getEditedPath())
                        && ImageUtilsV2.fileExists(image.getSourcePath())) {
                    image.setEditedPath(ImageUtilsV2.copyToPicturesDir(image.getEditedPath()));
                    image.setSourcePath(ImageUtilsV2.copyToPicturesDir(image.getSourcePath()));
                }
            }
            // An empty image list leaves the draft's images unset.
            if (localImages.size() > 0) {
                draft.setImages(JSON.toJSONString(localImages));
            }
        }

        if (params.getTopics() != null) {
            draft.setTopics(new Gson().toJson(params.getTopics()));
        }
        draft.setRecordFid(params.getRecordFid());
        draft.setPostRunId(params.getPostRunId());

        FeedDraftAddress draftAddress = new FeedDraftAddress(
                params.getLocationType(),
                params.getCountry(),
                params.getProvince(),
                params.getCity());
        draft.setAddress(JSON.toJSONString(draftAddress));
        draft.setVisibleType(params.getVisibleType());
        draft.setTime(System.currentTimeMillis());
        draft.setTitle(params.getTitle());
        draft.setToSharePic(params.getShareFeedImage());
        draft.setPostState(postState);
        // Links the draft to the queued post so onPostSuccess can delete it after a send.
        draft.setPostId(params.getId());
        DraftManager manager = new DraftManager();
        manager.save(draft);
    }

    /**
     * Stops the service and clears the flag so postNext can start again; the queue itself is left
     * unchanged.
     */
    public void stopPosting() {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, PostFeedService.class);
        context.stopService(intent);
        lastPostTime = 0;
    }

    /**
     * Writes the in-memory list, then re-reads and re-sorts it, so edits made through
     * getPendingPosts are stored and the order matches loadPosts.
     */
    public void saveAndReload() {
        savePosts();
        loadPosts();
    }

}
