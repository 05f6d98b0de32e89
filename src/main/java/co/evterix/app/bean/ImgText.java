/*
 * Holds one image entry: web URL, video image URL, local file path, pixel size and a JSON tag
 * string that getFeedTagList parses on demand. The fields are public and also reached through
 * getters and setters, so both paths read the same values.
 */
package co.evterix.app.bean;

import android.text.TextUtils;

import co.evterix.app.bean.feed.FeedTag;

import app.util2.json.GsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImgText implements Serializable{
	public String imgurl = "";//图片
	public String videoImage = "";//视频图片
	/**
	 * Unlike the other strings this starts null, so callers of getFileImgUrl must allow for null.
	 */
	public String fileImgUrl = null;//图片地址
	public int imgwidth;
	public int imgheight;

	public String tagInfo = "";


	public ImgText() {
		super();
	}

	public ImgText(int _imgWidth, int _imgHeight) {
		this.imgwidth = _imgWidth;
		this.imgheight = _imgHeight;
	}

	public ImgText(int _imgWidth, int _imgHeight, String imgurl) {
		super();
		this.imgurl = imgurl;
		this.imgheight = _imgHeight;
		this.imgwidth = _imgWidth;
	}

	public List<FeedTag> getFeedTagList(){
		// Only a string holding both brackets goes to the parser. The default empty string returns
		// a fresh empty list, and a null tagInfo would throw here.
		if(tagInfo.contains("[") && tagInfo.contains("]")){
			return new GsonParser().fromJson(tagInfo, FeedTag.class);
		}else{
			return new ArrayList<FeedTag>();
		}
	}

	public String getFileImgUrl() {
		return fileImgUrl;
	}

	public int getImgheight() {
		return imgheight;
	}

	public String getImgurl() {
		return imgurl;
	}

	public int getImgwidth() {
		return imgwidth;
	}

	public String getTagInfo() {
		return tagInfo;
	}

	public String getVideoImage() {
		return videoImage;
	}

	public String getVideoImageThenImgUrl(){
		// TextUtils.isEmpty counts both null and "" as empty, so the video image wins whenever it
		// has any text.
		return !TextUtils.isEmpty(this.videoImage) ? this.videoImage : this.imgurl;
	}

	public boolean hasGif(){
		return !TextUtils.isEmpty(this.videoImage);
	}

	public void setFileImgUrl(String fileImgUrl) {
		this.fileImgUrl = fileImgUrl;
	}

	public void setImgheight(int imgheight) {
		this.imgheight = imgheight;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setImgwidth(int imgwidth) {
		this.imgwidth = imgwidth;
	}

	public void setTagInfo(String tagInfo) {
		this.tagInfo = tagInfo;
	}

	public void setVideoImage(String videoImage) {
		this.videoImage = videoImage;
	}

	@Override
	public String toString() {
		return "{ " +
				"imgurl=" + imgurl +
				", fileImgUrl=" + fileImgUrl +
				", imgwidth=" + imgwidth +
				", imgheight=" + imgheight +
				" }";
	}

}
