/*
 * Weibo (SINA) share. Constructors run the text through ShareUrls so that links in it get utm
 * tags, then set TYPE_TEXT, TYPE_IMAGE or TYPE_TEXT_IMAGE. createObservable(Context) moves to an
 * IO thread and then into shareToPlatform with SHARE_MEDIA.SINA, which reads the fields set here.
 * The no-context form ends in createDummyShare instead.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import rx.Observable;

public class WeiboShare extends BaseShare {

    public String getDefaultImage(){
        return "";
    }

    /**
     * A non-empty path switches the share to TYPE_IMAGE and sets only the image field, not
     * shareParams; empty input leaves both the type and the image unchanged.
     */
    public void setImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)){
            setShareType(TYPE_IMAGE);
            setImageUrl(imagePath);
        }
    }

    @Override
    public Observable<Integer> createObservable() {
        // applyDefaultImage runs on the IO thread before the flatMap to createDummyShare.
        return Observable.just(0).observeOn(Schedulers.io()).doOnNext((integer)->{applyDefaultImage(integer);}).flatMap(new Function<Integer, Observable<Integer>>(){
            public Observable<Integer> apply(Integer t) {
                return WeiboShare.this.createDummyShare(shareParams);
            }
        });
    }

    @Override
    public Observable<Integer> createObservable(Context context) {
        // The chain moves to the IO scheduler. shareToPlatform then subscribes on its own new
        // thread and delivers on the main thread.
        return Observable.just(0).observeOn(Schedulers.io()).doOnNext((integer)->{
                }).flatMap(new Function<Integer, Observable<Integer>>(){
            public Observable<Integer> apply(Integer t) {
                return WeiboShare.this.shareToPlatform(context,SHARE_MEDIA.SINA, shareParams);
            }
        });
    }

    private void applyDefaultImage(Integer integer) {
        setImagePath(getDefaultImage());
    }

    public WeiboShare(String text) {
        this();
        // The whole text goes through buildShareUrl, so a link inside it gets SINA utm tags while
        // any words before the link are kept.
        String titleUrl = ShareUrls.buildShareUrl(SHARE_MEDIA.SINA,text);
        setShareType(BaseShare.TYPE_TEXT);
        setText(titleUrl);
    }

    public WeiboShare() {

    }

    public WeiboShare(String text,String imagePath) {
        this();
        String titleUrl = ShareUrls.buildShareUrl(SHARE_MEDIA.SINA,text);
        setShareType(BaseShare.TYPE_TEXT_IMAGE);
        setText(titleUrl);
        // setImageUrl stores the raw path in the field; setImage also routes it into shareParams
        // according to its http prefix.
        setImageUrl(imagePath);
        setImage(imagePath);
    }

    @Deprecated
    public WeiboShare(String text,String imagePath,String titleUrl) {
        this();
        String titleUrlNew = ShareUrls.buildShareUrl(SHARE_MEDIA.SINA,text);
        setShareType(BaseShare.TYPE_IMAGE);
        setText(titleUrlNew);
        setImageUrl(imagePath);
        // titleUrl is stored untagged as the web URL; only the text is tagged.
        setWebUrl(titleUrl);
    }

    public WeiboShare(ShareData shareData) {
        this();
        // Rewrites the caller's shareData text in place with the tagged version before it is read
        // below.
        shareData.setText(ShareUrls.buildShareUrl(SHARE_MEDIA.SINA,shareData.getText()));
        this.shareParams.setImagePath(shareData.getImagePath());
        this.shareParams.setImageUrl(shareData.getImageUrl());
        // The text uses a non-empty title first, then the tagged text, else a single space; e.g.
        // title "" and text "5 km" give "5 km".
        if (!TextUtils.isEmpty(shareData.getTitle())){
            this.shareParams.setText(shareData.getTitle());
        }else if(!TextUtils.isEmpty(shareData.getText())){
            this.shareParams.setText(shareData.getText());
        }else{//需加文字，否则分享不出
            this.shareParams.setText(" ");
        }

        this.shareParams.setShareType(TYPE_IMAGE);
        setShareType(TYPE_IMAGE);
        setText(this.shareParams.getText());
        // A non-empty URL is preferred, else the path.
        setImageUrl(TextUtils.isEmpty(shareData.getImageUrl())? shareData.getImagePath():shareData.getImageUrl());
        setImagePath(TextUtils.isEmpty(shareData.getImageUrl()) ? shareData.getImagePath() : shareData.getImageUrl());
    }

    /**
     * Fluent setters that switch to TYPE_IMAGE and set only the image field, leaving shareParams
     * unchanged.
     */
    public WeiboShare withImagePath(String imagePath){
        setShareType(TYPE_IMAGE);
        setImageUrl(imagePath);
        return this;
    }

    public WeiboShare withImageUrl(String imageUrl){
        setShareType(TYPE_IMAGE);
        setImageUrl(imageUrl);
        return this;
    }
}
