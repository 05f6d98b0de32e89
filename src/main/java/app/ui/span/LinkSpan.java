/*
 * A clickable text span that forwards each tap to an optional View.OnClickListener and then
 * reports the tap to the Sensors Data tracker. Its text is drawn in a color resource, at a dp
 * size, with no underline.
 */
package app.ui.span;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import co.evterix.im.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LinkSpan extends ClickableSpan   {
	public View.OnClickListener listener;
	private Context context;
	private int colorId;
	/**
	 * Text size in dp, converted to pixels in updateDrawState; constructors without a size
	 * argument keep 14.
	 */
	private int textSize=14;
	public LinkSpan(Context con, View.OnClickListener listener) {
		this(con,listener,R.color.white);
	}

	public LinkSpan(Context con, View.OnClickListener listener,int colorId ) {
		this.listener = listener;
		this.context = con;
		this.colorId=colorId;
	}
	public LinkSpan(Context con, View.OnClickListener listener,int colorId,int textSize) {
		this.listener = listener;
		this.context = con;
		this.colorId=colorId;
		this.textSize=textSize;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View widget) {
		if (listener != null) {
			listener.onClick(widget);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(colorId));
		ds.setTextSize(dpToPx(textSize));
		ds.setUnderlineText(false);
	}

	/**
	 * Rounds to the nearest pixel using the system display density: 14 dp at density 2.75 gives
	 * 38.5 + 0.5 = 39.
	 */
	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density
				+ 0.5F);
	}

}
