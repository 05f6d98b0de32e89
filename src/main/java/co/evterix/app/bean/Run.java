/*
 * Serializable holder of one run's distance, duration, source text, image URLs and pixel size,
 * plus a post id. The fields are public and mirrored by plain getters and setters.
 */
package co.evterix.app.bean;

import java.io.Serializable;

public class Run implements Serializable {

	public int meter;
	public int second;
	/**
	 * The three strings start as "", so their getters return non-null unless a setter or a direct
	 * write stores null.
	 */
	public String source = "";
	public String imgurl = "";//图片
	public String videoImage = "";//视频图片
	/**
	 * Width and height are plain ints starting at 0; nothing here checks them against the image.
	 */
	public int imgwidth;
	public int imgheight;
	public int postRunId;

	public Run() {
	}

	// 跑步了多少米
	public int getMeter() {
		return meter;
	}

	// 跑步了多少秒
	public int getSecond() {
		return second;
	}

	public String getSource() {
		return source;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getVideoImage() {
		return videoImage;
	}

	public int getImgwidth() {
		return imgwidth;
	}

	public int getImgheight() {
		return imgheight;
	}

	public int getPostRunId() {
		return postRunId;
	}

	public void setMeter(int meter) {
		this.meter = meter;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setVideoImage(String videoImage) {
		this.videoImage = videoImage;
	}

	public void setImgwidth(int imgwidth) {
		this.imgwidth = imgwidth;
	}

	public void setImgheight(int imgheight) {
		this.imgheight = imgheight;
	}

	public void setPostRunId(int postRunId) {
		this.postRunId = postRunId;
	}
}
