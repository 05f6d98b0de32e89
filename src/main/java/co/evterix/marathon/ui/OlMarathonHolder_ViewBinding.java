/*
 * Looks up each view of an OlMarathonHolder by id under a source view and stores it in the
 * matching holder field. unbind clears those fields again and can succeed only once per binding.
 */
package co.evterix.marathon.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.LeftTopTipView;
import co.evterix.marathon.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OlMarathonHolder_ViewBinding implements Unbinder {
	/**
	 * The bound holder. It becomes null once unbind has run, which is how a repeated unbind is
	 * detected.
	 */
	private OlMarathonHolder holder;

	/**
	 * findRequiredViewAsType throws if a view is missing or of another type, and the quoted field
	 * name goes into that error message. The three plain View fields use findRequiredView because
	 * they need no cast.
	 */
	@UiThread
	public OlMarathonHolder_ViewBinding(OlMarathonHolder target, View source) {
		this.holder = target;

		target.layout_marathon_card = Utils.findRequiredViewAsType(source, R.id.layout_marathon_card, "field 'layout_marathon_card'", ViewGroup.class);
		target.tv_ol = Utils.findRequiredViewAsType(source, R.id.tv_ol, "field 'tv_ol'", TextView.class);
		target.tv_olmarathon_name = Utils.findRequiredViewAsType(source, R.id.tv_olmarathon_name, "field 'tv_olmarathon_name'", TextView.class);
		target.tv_olmarathon_date = Utils.findRequiredViewAsType(source, R.id.tv_olmarathon_date, "field 'tv_olmarathon_date'", TextView.class);
		target.tv_apply_tips= Utils.findRequiredViewAsType(source, R.id.tv_olmarathon_apply_tips, "field 'tv_apply_tips'", TextView.class);
		target.tv_marathon_status_decription = Utils.findRequiredViewAsType(source, R.id.tv_marathon_status_decription, "field 'tv_marathon_status_decription'", TextView.class);
		target.tv_apply_status = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tv_apply_status'", TextView.class);
		target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", SimpleDraweeView.class);
		target.view_marathon_type = Utils.findRequiredView(source, R.id.view_marathon_type, "field 'view_marathon_type'");
		target.lefttoptipview_marathon_status = Utils.findRequiredViewAsType(source, R.id.lefttoptipview_marathon_status, "field 'lefttoptipview_marathon_status'", LeftTopTipView.class);
		target.view = Utils.findRequiredView(source, R.id.shadow_view, "field 'view'");
		target.click_view = Utils.findRequiredView(source, R.id.click_view, "field 'click_view'");

	}

	@CallSuper
	@Override
	public void unbind() {
		OlMarathonHolder target = holder;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.layout_marathon_card = null;
		target.tv_ol = null;
		target.tv_olmarathon_name = null;
		target.tv_olmarathon_date = null;
		target.tv_apply_tips = null;
		target.tv_marathon_status_decription = null;
		target.tv_apply_status = null;
		target.iv_medal = null;
		target.view_marathon_type = null;
		target.lefttoptipview_marathon_status = null;
		target.view = null;
		target.click_view = null;
	}
}
