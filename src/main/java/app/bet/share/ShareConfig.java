/*
 * Holds a ShareContent plus one optional custom share object for each slot, each set through a
 * setter that returns this for chaining. getPageShare, getTextShare, getImageShare, getLinkShare
 * and getMiniProgramShare return the custom object when one is set. Otherwise they build a new
 * default from buildDefaultInfo(), which uses the content's ShareData, or an empty ShareData when
 * the content or its data is null.
 */
package app.bet.share;

import app.share.ShareData;
import app.share.ShareContent;
import app.share.PriradexRouteShare;
import app.share.WeixinMomentShare;
import app.share.WeixinBasicShare;
import app.share.WeiboShare;
import app.share.WeixinShare;
import app.share.QqShare;

public class ShareConfig
{

	/**
	 * This field is public and is also written by setShareInfo. It is read at the moment a default
	 * is built, so a later change affects only defaults built after it.
	 */
	public ShareContent shareInfo;
	private PriradexRouteShare pageShare;
	private WeixinShare videoShare;
	private QqShare textShare;
	private WeixinMomentShare imageShare;
	private WeixinBasicShare linkShare;
	private WeiboShare miniProgramShare;

	/**
	 * Returns this so calls chain, e.g. new
	 * ShareConfig().setShareInfo(content).setLinkShare(link).
	 */
	public ShareConfig setShareInfo(ShareContent info)
	{
		shareInfo = info;
		return this;
	}

	/**
	 * Falls back to a new empty ShareData when shareInfo is null or getData() returns null;
	 * otherwise it returns getData().
	 */
	public ShareData buildDefaultInfo()
	{
		return shareInfo != null && shareInfo.getData() != null ? shareInfo.getData() : new ShareData();
	}

	/**
	 * While no custom page share is set, each call constructs a new default, so two calls return
	 * different instances.
	 */
	public PriradexRouteShare getPageShare()
	{
		// Uses the same default info as the other getters.
		return pageShare != null ? pageShare : new PriradexRouteShare(buildDefaultInfo());
	}

	public WeixinShare getVideoShare()
	{
		return videoShare;
	}

	public QqShare getTextShare()
	{
		return textShare != null ? textShare : new QqShare(buildDefaultInfo());
	}

	public WeixinMomentShare getImageShare()
	{
		return imageShare != null ? imageShare : new WeixinMomentShare(buildDefaultInfo());
	}

	public WeixinBasicShare getLinkShare()
	{
		return linkShare != null ? linkShare : new WeixinBasicShare(buildDefaultInfo());
	}

	public WeiboShare getMiniProgramShare()
	{
		return miniProgramShare != null ? miniProgramShare : new WeiboShare(buildDefaultInfo());
	}

	public ShareConfig setPageShare(PriradexRouteShare custom)
	{
		pageShare = custom;
		return this;
	}

	public ShareConfig setVideoShare(WeixinShare custom)
	{
		videoShare = custom;
		return this;
	}

	public ShareConfig setTextShare(QqShare custom)
	{
		textShare = custom;
		return this;
	}

	/**
	 * Delegates to setVideoShare, so both methods write the same videoShare field.
	 */
	public ShareConfig setVideoShareAlias(WeixinShare custom)
	{
		return setVideoShare(custom);
	}

	public ShareConfig setLinkShare(WeixinBasicShare custom)
	{
		linkShare = custom;
		return this;
	}

	public ShareConfig setImageShare(WeixinMomentShare custom)
	{
		imageShare = custom;
		return this;
	}

	public ShareConfig setMiniProgramShare(WeiboShare custom)
	{
		miniProgramShare = custom;
		return this;
	}
}
