/*
 * WeChat moments share. Builders and constructors choose a web page, text or image share and tag
 * links for SHARE_MEDIA.WEIXIN_CIRCLE. The no-context pipeline is the parent's
 * download-then-share. The context form skips the download and calls shareToPlatform with
 * WEIXIN_CIRCLE directly, so it shares the image field as set here, remote or local.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import rx.Observable;

public class WeixinMomentShare extends WeixinSessionShare {

    @Override
    public Observable<Integer> createObservable() {
        new HashMap<String,Object>().put("BypassApproval",false);
        return super.createObservable();

    }

    @Override
    public Observable<Integer> createObservable(Context context) {
        new HashMap<String,Object>().put("BypassApproval",false);
        return super.shareToPlatform(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareParams);
    }

    public static class WeixinMomentBuilder{
        /**
         * Checks run in this order: a non-empty URL, then no image at all, then the image case.
         * The URL branch writes the tagged link back into the caller's shareData.
         */
        public WeixinMomentShare fromParams(ShareData shareData){
            WeixinMomentShare weixinMomentShare = new WeixinMomentShare();
            if (!TextUtils.isEmpty(shareData.getUrl())){
                String titleUrl = ShareUrls.buildShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareData.getUrl());
                shareData.setUrl(titleUrl);
                weixinMomentShare.shareParams.setShareType(TYPE_WEBPAGE);
                weixinMomentShare.setShareType(TYPE_WEBPAGE);
                weixinMomentShare.setText(shareData.getText());
                weixinMomentShare.setTitle(shareData.getTitle());
                weixinMomentShare.setWebUrl(shareData.getUrl());
                // In the web page case the image goes only to the field that shareWithPlatform
                // reads, not into shareParams.
                weixinMomentShare.setImageUrl(shareData.getImageUrl());

            }else if (TextUtils.isEmpty(shareData.getImageUrl()) && TextUtils.isEmpty(shareData.getImagePath())){//只有文本
                weixinMomentShare.shareParams.setShareType(TYPE_TEXT);
                weixinMomentShare.setShareType(TYPE_TEXT);
                weixinMomentShare.setText(shareData.getText());
                weixinMomentShare.setTitle(shareData.getTitle());
            }else{//有图片
                weixinMomentShare.shareParams.setShareType(TYPE_IMAGE);
                weixinMomentShare.setShareType(TYPE_IMAGE);
                weixinMomentShare.setImageUrl(shareData.getImageUrl());
                weixinMomentShare.setImage(TextUtils.isEmpty(shareData.getImagePath()) ? shareData.getImageUrl() : shareData.getImagePath());
                weixinMomentShare.setText(shareData.getText());
                weixinMomentShare.setTitle(shareData.getTitle());
            }
            return weixinMomentShare;
        }

        /**
         * Sets the image first, then the tagged link; unlike fromFullContent, no text is set.
         */
        public WeixinMomentShare fromTitleImageUrl(String title, String imagePath,String titleUrl){

            WeixinMomentShare weixinMomentShare = new WeixinMomentShare();
            weixinMomentShare.setImage(imagePath);

            String titleUrlNew = ShareUrls.buildShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, titleUrl);
            weixinMomentShare.setShareType(TYPE_WEBPAGE);
            weixinMomentShare.setWebUrl(titleUrlNew);
            weixinMomentShare.setTitle(title);
            weixinMomentShare.setImageUrl(imagePath);
            return weixinMomentShare;
        }

        public WeixinMomentShare fromFullContent(String title, String content, String imagePath,String titleUrl){

            WeixinMomentShare weixinMomentShare = new WeixinMomentShare();
            weixinMomentShare.setImage(imagePath);


            String titleUrlNew = ShareUrls.buildShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, titleUrl);
            weixinMomentShare.setShareType(TYPE_WEBPAGE);
            weixinMomentShare.setWebUrl(titleUrlNew);
            weixinMomentShare.setTitle(title);
            weixinMomentShare.setText(content);
            weixinMomentShare.setImageUrl(imagePath);

            return weixinMomentShare;
        }

        public WeixinMomentShare fromImageOrUrl(String imagePath){
            WeixinMomentShare weixinMomentShare = new WeixinMomentShare();
            weixinMomentShare.setImage(imagePath);
            weixinMomentShare.setImageUrl(imagePath);
            // 2 is TYPE_IMAGE. Because setImageUrl runs after setImage, the field holds the raw
            // argument.
            weixinMomentShare.setShareType(2);

            return weixinMomentShare;
        }

        public WeixinMomentShare fromText(String text){
            WeixinMomentShare weixinMomentShare = new WeixinMomentShare();
            weixinMomentShare.setText(text);
            // 1 is TYPE_TEXT; shareParams is not touched.
            weixinMomentShare.setShareType(1);

            return weixinMomentShare;
        }
    }

    @Deprecated
    public WeixinMomentShare(@Nullable String title, @Nullable String text, String imagePath) {
        // Passes "" as the link, so the result is never a web page share.
        this(title, text, imagePath, "");
    }

    public WeixinMomentShare(String title, String text, String imagePath,String titleUrl) {
        this();


        // A link wins and makes a web page share. Otherwise an image path makes an image share,
        // else text only. Text is kept in the web page and text cases.
        if (!TextUtils.isEmpty(titleUrl)){
            String titleUrlNew = ShareUrls.buildShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE,titleUrl);
            setShareType(TYPE_WEBPAGE);
            setWebUrl(titleUrlNew);
            setTitle(title);
            setText(text);
            setImageUrl(imagePath);
            setImage(imagePath);
        }else{
            if (!TextUtils.isEmpty(imagePath)){
                setShareType(TYPE_IMAGE);
                setImageUrl(imagePath);
                setImage(imagePath);
            }else{
                setShareType(TYPE_TEXT);
                setText(text);
            }

        }

        // The title is stored in every branch, including image and text shares; WeixinBasicShare
        // stores it only when there is a link.
        setTitle(title);

    }

    public WeixinMomentShare(ShareData shareData) {
        // imagePath is preferred unless empty, in which case the URL is used.
        // WeixinBasicShare also checks for empty.
        this(shareData.getTitle(), shareData.getText(), TextUtils.isEmpty(shareData.getImagePath()) ? shareData.getImageUrl() : shareData.getImagePath(),shareData.getUrl());
    }

    public WeixinMomentShare() {
        super();
    }
}
