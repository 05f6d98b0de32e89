/*
 * Adds utm tracking parameters to share links. The source comes from the target platform, the
 * medium from the logged-in user's uid, and the campaign from the site path the link contains.
 */
package app.share;

import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.LoginUserHolder;

/**
 * 分享链接拼装，统计相关
 */

public class ShareUrls {

    /**
     * 为url添加utm类型
     */
    public static String buildShareUrl(SHARE_MEDIA shareMedia, String url){
        // Null or empty input gives "". Text with no "http" anywhere, or already tagged with
        // utm_source, is returned as is, so tagging twice does not stack parameters.
        if (TextUtils.isEmpty(url)) return "";
        if (!url.contains("http")){//不包含http的则不加参数
            return url;
        }

        if (url.contains("utm_source")){//包含了utm参数，则不加了
            return url;
        }

        //http之前的前缀原样保留，只解析其后的链接
        String shareMainDomain = "";

        // The text is split at the first "http": the prefix is kept verbatim and re-attached at
        // the end, and only the rest is parsed as a URI.
        int indexOfDomain = url.indexOf("http");

        if (indexOfDomain != -1){
            shareMainDomain = url.substring(0, indexOfDomain);
        }else{
            shareMainDomain = url;
        }

        int indexOfShareMainDomain = url.indexOf(shareMainDomain);

        String query = "";
        if (indexOfShareMainDomain != -1){
            query = url.substring(indexOfShareMainDomain + shareMainDomain.length());
        }else{
            query = url;
        }

        Uri.Builder uriBuilder = Uri.parse(query).buildUpon();

        // Platforms are compared by name, so shareMedia must be non-null; unlisted platforms are
        // tagged "other".
        if (shareMedia.getName().equals(SHARE_MEDIA.QQ.getName())){
            uriBuilder.appendQueryParameter("utm_source","qq");
        }else if (shareMedia.getName().equals(SHARE_MEDIA.WEIXIN.getName())){
            uriBuilder.appendQueryParameter("utm_source","wechat");
        }else if (shareMedia.getName().equals(SHARE_MEDIA.WEIXIN_CIRCLE.getName())){
            uriBuilder.appendQueryParameter("utm_source","wechat_moment");
        }else if (shareMedia.getName().equals(SHARE_MEDIA.SINA.getName())){
            uriBuilder.appendQueryParameter("utm_source","weibo");
        }else{
            uriBuilder.appendQueryParameter("utm_source","other");
        }

        // Appended after any existing query; Uri.Builder encodes the values.
        uriBuilder.appendQueryParameter("utm_medium", String.valueOf(LoginUserHolder.getInstance().getUid()));
        String campaign = "";
        // The first matching path wins; a link that matches none gets no utm_campaign.
        if(url.contains("sportsapp.example/po_"))
            campaign = "rundata";
        else if(url.contains("sportsapp.example/challenge/index"))
            campaign = "challenge";
        else if (url.contains("sportsapp.example/bet"))
            campaign = "betrun";
        else if (url.contains("sportsapp.example/feed-detail"))
            campaign = "feed_detail";
        else if (url.contains("sportsapp.example/topic-detail"))
            campaign = "topic_detail";
        else if (url.contains("sportsapp.example/article"))
            campaign = "article";
        else if (url.contains("sportsapp.example/treasure"))
            campaign = "treasure";

        if (campaign.length() > 0) {
            uriBuilder.appendQueryParameter("utm_campaign", campaign);
        }

        uriBuilder.toString();

        return shareMainDomain + uriBuilder.toString();
    }
}
