/*
 * Fills one online-marathon card view from an OLMarathonV2 and routes its taps. The constructor
 * binds the child views and adds a press ripple. bind then colors the card, writes its texts and,
 * depending on two visibility flags set through the setters, shows a status tip and an action
 * button. bind also stores the item in a field that onClick later reads to start a run from the
 * top activity when the action button is tapped. The flags are read only inside bind, so the
 * setters must be called before bind for the tip and button to match them.
 */
package co.evterix.marathon.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.widget.LeftTopTipView;
import co.evterix.marathon.R;
import co.evterix.marathon.R2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.keven.ripple.ripple.RippleCreator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.middleware.provider.ProviderRegistry;
import app.marathon.callback.MarathonLongClickListener;
import app.upload.ImageUrlUtils;
import app.util2.AppStateUtils;
import app.api.download.ActivityStack;
import app.util2.ScreenUtils;

/**
 * 线上马拉松卡片
 */
public class OlMarathonHolder implements  View.OnClickListener{
	@BindView(R2.id.layout_marathon_card)
	public ViewGroup layout_marathon_card;
	@BindView(R2.id.tv_ol)
	public TextView tv_ol;
	@BindView(R2.id.tv_olmarathon_name)
	public TextView tv_olmarathon_name;
	@BindView(R2.id.tv_olmarathon_date)
	public TextView tv_olmarathon_date;
	@BindView(R2.id.tv_olmarathon_apply_tips)
	public TextView tv_apply_tips;
	@BindView(R2.id.tv_marathon_status_decription)
	public TextView tv_marathon_status_decription;
	@BindView(R2.id.tv_apply_status)
	public TextView tv_apply_status;
	@BindView(R2.id.iv_medal)
	public SimpleDraweeView iv_medal;
	@BindView(R2.id.view_marathon_type)
	public View view_marathon_type;
	@BindView(R2.id.lefttoptipview_marathon_status)
	public LeftTopTipView lefttoptipview_marathon_status;
	@BindView(R2.id.shadow_view)
	public View view;
	@BindView(R2.id.click_view)
	public View click_view;

	private View itemView;
	/**
	 * The last item passed to bind. onClick reads it and does nothing while it is still null.
	 */
	private OLMarathonV2 marathon;

	/**
	 * Read by bind: true shows the corner tip for the computed apply status, and false keeps the
	 * tip invisible.
	 */
	private boolean marathonStatusVisible = true;
	/**
	 * Read by bind: the action button and its click routing are set up only when this is true. By
	 * default the button stays gone.
	 */
	private boolean applyStatusVisible = false;

	/**
	 * ButterKnife.bind must run before the ripple is built, because it is what assigns click_view.
	 * The ripple goes on click_view, not on itemView.
	 */
	public OlMarathonHolder(View itemView) {
		this.itemView = itemView;
		ButterKnife.bind(this, this.itemView);
		new RippleCreator.Builder(itemView.getContext())
				.setNormalColor(R.color.transparent)
				.setPressColor(R.color.black_tran_press)
				.setSelectorMode(true)
				.setRadius(8)
				.build().setBindView(click_view);
	}

	/**
	 * Trims and parses a color string. Any failure, including a null argument throwing on trim, is
	 * reported through handleException and falls back to white: "abc" gives Color.WHITE, while "
	 * #FF0000 " parses as red.
	 */
	private int safeParseColor(String color) {
		try {
			return Color.parseColor(color.trim());
		} catch (Exception e) {
			RxJavaPluginUtils.handleException(e);
		}
		return Color.WHITE;
	}

	/**
	 * Shows the tip for status 7, 8 or 9, each with its own text and background. Any other value
	 * leaves it INVISIBLE, so the card layout does not shift.
	 */
	private void bindMarathonStatus(LeftTopTipView lefttoptipview_marathon_status, int applyStatu) {
		lefttoptipview_marathon_status.setVisibility(View.VISIBLE);
		if (applyStatu == 7) {
			lefttoptipview_marathon_status.setText(R.string.marathon_already_apply);
			lefttoptipview_marathon_status.setBgColor(Color.parseColor("#FF4C5F"));
		} else if (applyStatu == 8) {
			lefttoptipview_marathon_status.setText(R.string.marathon_finish_match);
			lefttoptipview_marathon_status.setBgColor(Color.parseColor("#18000000"));
		} else if (applyStatu == 9) {
			lefttoptipview_marathon_status.setText(R.string.marathon_appeal_success);
			lefttoptipview_marathon_status.setBgColor(Color.parseColor("#404148"));
		} else {
			lefttoptipview_marathon_status.setVisibility(View.INVISIBLE);
		}
	}

	private void bindApplyStatus(TextView tv_apply_status, int runnerOLMStatus) {
		tv_apply_status.setVisibility(View.VISIBLE);
		// The listener and clickability are cleared first so a reused view does not keep a tap
		// handler from an earlier bind. Only statuses 2 and 4 attach this holder again, which
		// sends taps to onClick.
		tv_apply_status.setOnClickListener(null);
		tv_apply_status.setClickable(false);
		if (runnerOLMStatus == 1) {
			tv_apply_status.setText(R.string.marathon_match_not_start);
			tv_apply_status.setBackgroundResource(R.drawable.marathon_bg_item_button_status1);
		} else if (runnerOLMStatus == 2) {
			tv_apply_status.setText(R.string.marathon_start_match);
			tv_apply_status.setBackgroundResource(R.drawable.marathon_bg_item_button_status3);
			tv_apply_status.setOnClickListener(this);

		} else if (runnerOLMStatus == 3) {
			tv_apply_status.setText(R.string.marathon_you_finish_match);
			tv_apply_status.setBackgroundResource(R.drawable.marathon_bg_item_button_status1);
		} else if (runnerOLMStatus == 4) {
			tv_apply_status.setText(R.string.marathon_running);
			tv_apply_status.setBackgroundResource(R.drawable.marathon_bg_item_button_status3);
			tv_apply_status.setOnClickListener(this);

		} else if (runnerOLMStatus == 5) {
			tv_apply_status.setText(R.string.marathon_apply_now);
			tv_apply_status.setBackgroundResource(R.drawable.marathon_bg_item_button_status2);
		} else if (runnerOLMStatus == 6) {
			tv_apply_status.setText(R.string.marathon_match_detail);
			tv_apply_status.setBackgroundResource(R.drawable.marathon_bg_item_button_status2);
		} else if (runnerOLMStatus == 10) {
			tv_apply_status.setText(R.string.marathon_appeal_rest);
			tv_apply_status.setBackgroundResource(R.drawable.marathon_bg_item_button_status2);
		} else {
			// Unknown status values hide the button and free its space (GONE), unlike the tip,
			// which stays INVISIBLE.
			tv_apply_status.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a card with 8dp corners and a 1dp stroke. The bottom-left to top-right gradient from
	 * cardColor to cardChangerColor is set only on API 16 and above, so below that the drawable
	 * has no fill.
	 */
	public Drawable createCardBackground(int cardColor, int cardChangerColor,int strokeColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(ScreenUtils.dpToPx(8.0F));
		//设置填充颜色
		if (Build.VERSION.SDK_INT >= 16) {
			//设置渐变方式
			drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
			//设置渐变颜色
			drawable.setColors(new int[]{cardColor, cardChangerColor});
		}
		//设置描边颜色
		drawable.setStroke(ScreenUtils.dpToPx(1.0F), strokeColor);
		return drawable;
	}

	public View getItemView() {
		return itemView;
	}

	public void bind(OLMarathonV2 marathon, int position, String analytics) {
		this.marathon = marathon;
		String cardColor = marathon.getCardColor();
		String cardChangeColor = marathon.getCardChangeColor();
		String cardFontColor = marathon.getCardFontColor();

		// Both gradient colors are replaced together when either is empty, so a card never mixes a
		// server color with a default one.
		if (TextUtils.isEmpty(cardColor) || TextUtils.isEmpty(cardChangeColor)) {
			cardColor = "#333339";
			cardChangeColor = "#777779";
		}

		if (TextUtils.isEmpty(cardFontColor)) {
			cardFontColor = "#FFFFFF";
		}

		int fontColor = safeParseColor(cardFontColor);
		tv_olmarathon_name.setTextColor(fontColor);
		tv_olmarathon_date.setTextColor(fontColor);
		tv_marathon_status_decription.setTextColor(fontColor);
		tv_apply_tips.setTextColor(fontColor);
		// fontColor doubles as the stroke color, so the border always matches the text.
		layout_marathon_card.setBackgroundDrawable(createCardBackground(safeParseColor(cardColor), safeParseColor(cardChangeColor), fontColor));

		if (marathon.isApplyStarted()) {
			tv_apply_tips.setText(tv_apply_tips.getContext().getString(R.string.home_olm_sign_people_count, OLMStatuHelper.formatApplyCount(marathon.applyNum)));
		} else {
			// Start and end times are multiplied by 1000L, treating them as seconds and turning
			// them into milliseconds in long arithmetic before formatting.
			tv_apply_tips.setText("报名时间：" + OLMStatuHelper.dateFormat.format(marathon.applyStartTime * 1000L) + " - " + OLMStatuHelper.dateFormat.format(marathon.applyEndTime * 1000L));
		}

		// raceType 1 picks the first label and a red type bar. Every other value gets the second
		// label and orange.
		tv_ol.setText(marathon.raceType == 1 ? "线上马" : "线上跑");
		view_marathon_type.setBackgroundColor(Color.parseColor(marathon.raceType == 1 ? "#F73E57" : "#FF9F17"));
		tv_olmarathon_name.setText(marathon.marathonName);
		tv_olmarathon_date.setText(OLMStatuHelper.getRaceDateText(marathon));
		tv_marathon_status_decription.setText(OLMStatuHelper.getStatusDescription(tv_marathon_status_decription.getContext(), marathon));

		int marathonStatus = OLMStatuHelper.getApplyStatus(marathon);
		if (marathonStatusVisible) {
			bindMarathonStatus(lefttoptipview_marathon_status, marathonStatus);
		} else {
			lefttoptipview_marathon_status.setVisibility(View.INVISIBLE);
		}

		if (applyStatusVisible) {
			int applyStatus = OLMStatuHelper.getRunnerStatus(marathon);
			// Runner status 3 also hides the description line.
			tv_marathon_status_decription.setVisibility(applyStatus == 3 ? View.GONE : View.VISIBLE);
			bindApplyStatus(tv_apply_status, applyStatus);
		} else {
			tv_apply_status.setVisibility(View.GONE);
		}

		if (marathon.isRaceEnd()) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}

		// With an empty prizeIcon the medal view is left as it was. Otherwise the URL gets a
		// suffix asking for a compressed, auto-rotated webp at quality 90.
		if (!TextUtils.isEmpty(marathon.prizeIcon)) {
			iv_medal.setImageURI(ImageUrlUtils.appendThumbVersion(marathon.prizeIcon, "!/compress/true/rotate/auto/format/webp/quality/90"));
		}

		// A new listener is built on every bind so the position and analytics tag match the
		// current item. The long-click handler below is attached only in debug builds.
		itemView.setOnClickListener(new OLMStatuHelper.OLMarathonOnClickListener(this.marathon, position, analytics));

		if (AppStateUtils.isDebug()) {
			itemView.setOnLongClickListener(new MarathonLongClickListener(marathon));
		}
	}

	/**
	 * Sets the flag and the tip visibility at once. When the flag is true, bind later recomputes
	 * the tip's visibility from the status.
	 */
	public void setMarathonStatusVisible(boolean toShow) {
		this.marathonStatusVisible = toShow;
		lefttoptipview_marathon_status.setVisibility(toShow ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Hiding here uses INVISIBLE while bind hides with GONE, so the space the button takes depends
	 * on which of the two ran last.
	 */
	public void setApplyStatusVisible(boolean toShow) {
		this.applyStatusVisible = toShow;
		tv_apply_status.setVisibility(toShow ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only the action button starts a run, and only when a top activity exists and bind has
		// set marathon. The run gets applyMeter, 0 and marathonId.
		if (v.getId() == R.id.tv_apply_status){
			Activity activity = ActivityStack.getInstance().getTopActivity();
			if (activity != null){
				if (marathon!= null){
					ProviderRegistry.getRecord().startMarathonRun(activity, marathon.applyMeter, 0, marathon.marathonId);
				}
			}
		}
		// Tracking runs for every click, whether or not a run was started.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
