/*
 * WeChat session share built from a title, text, image and link. The main constructor chooses a
 * web page, image or text share, and the class inherits the download-then-share pipeline of
 * WeixinSessionShare.
 */
package app.share;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeixinBasicShare extends WeixinSessionShare {

    public static class WeixinBasicBuilder{

        /**
         * Sets only the image, through setImage; the share type keeps its default.
         */
        public WeixinBasicShare fromImageOrUrl(String imagePath){
            WeixinBasicShare weixinBasicShare = new WeixinBasicShare();
            weixinBasicShare.setImage(imagePath);
            return weixinBasicShare;
        }
    }


    public WeixinBasicShare(String title, String text) {
        // The shorter constructors pass "" for the missing image and link, so they end in the
        // image or text branch below.
        this(title,text,"");
    }

    public WeixinBasicShare(@Nullable String title, @Nullable String text, String imagePath) {
        this(title, text, imagePath, "");
    }


    public WeixinBasicShare(String title, String text, String imagePath,String titleUrl) {
        this();


        // A link makes a WEIXIN web page share with utm tags. Otherwise an image share, or a
        // plain text share keeping only the text.
        if (!TextUtils.isEmpty(titleUrl)){
            // The link is tagged for SHARE_MEDIA.WEIXIN, and setImage routes any image into
            // shareParams.
            String titleUrlNew = ShareUrls.buildShareUrl(SHARE_MEDIA.WEIXIN,titleUrl);
            setShareType(TYPE_WEBPAGE);
            setWebUrl(titleUrlNew);
            setTitle(title);
            setText(text);
            setImageUrl(imagePath);
            setImage(imagePath);
        }else{
            if (!TextUtils.isEmpty(imagePath)){
                // In this branch the title and text are not stored.
                setShareType(TYPE_IMAGE);
                setImageUrl(imagePath);
                setImage(imagePath);
            }else{
                setShareType(TYPE_TEXT);
                setText(text);
            }
        }

    }

    public WeixinBasicShare(ShareData shareData) {
        // Prefers the local imagePath and falls back to imageUrl when the path is empty.
        this(shareData.getTitle(), shareData.getText(), TextUtils.isEmpty(shareData.getImagePath()) ? shareData.getImageUrl() : shareData.getImagePath(),shareData.getUrl());
    }


    public WeixinBasicShare() {
        super();
    }
}
