/*
 * Shows whether the platform named by deviceBrand is bound, and lets the user bind, unbind or
 * start a manual sync. Binding opens DeviceAuthWebActivity for a result, and onActivityResult
 * passes the returned email and user key to BindViewModel. Unbinding runs after a confirmation
 * dialog. Both paths redraw the screen through updateBindView, which switches between a bound and
 * an unbound layout. Sync state arrives from WatchViewModel as Resource updates; these drive the
 * sync button and record the last successful sync time in PreferenceStore, which then throttles
 * further manual syncs.
 */
package co.evterix.app.watch.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;
import co.evterix.app.watch.viewmodel.WatchViewModel;
import co.evterix.app.widget.MyMaterialDialog;

import app.base.core.resource.Resource;
import app.util2.PreferenceStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import rx.android.schedulers.AndroidSchedulers;

import java.net.URLDecoder;

import org.json.JSONObject;

import rx.Subscriber;

public class DeviceAuthSuuntoPreviewActivity extends AppCompactBaseActivity {

	@BindView(R.id.tv_device_clean_auth)
	public TextView tv_device_clean_auth;
	@BindView(R.id.iv_device_pre_connect)
	public ImageView iv_device_pre_connect;
	@BindView(R.id.iv_device_connect)
	public ImageView iv_device_connect;
	@BindView(R.id.ll_device_connect)
	public LinearLayout ll_device_connect;
	@BindView(R.id.tv_device_info)
	public TextView tv_device_info;
	@BindView(R.id.btn_device_auth)
	public Button btn_device_auth;
	@BindView(R.id.btn_device_sync)
	public Button btn_device_sync;
	@BindView(R.id.tv_device_hint)
	public TextView tv_device_hint;

	@BindView(R.id.tv_uarun_notsupport)
	public TextView tv_uarun_notsupport;

	/**
	 * Read from the EXTRA_SUUNTO_APP_KEY intent extra in onCreate and appended to the
	 * authorization URL in onAuthClick.
	 */
	private String appKey;
	private BindViewModel bindViewModel;
	private WatchViewModel watchViewModel;

	public static final String EXTRA_SUUNTO_APP_KEY = "suuntoAppKey";
	/**
	 * True only from a Resource with code -232 until the next update with any other code;
	 * onSyncClick ignores taps while it is set.
	 */
	private boolean syncing;
	private String deviceBrand;
	/**
	 * Wall-clock milliseconds of the last successful sync, loaded from and saved to
	 * PreferenceStore under the same key. It is 0 when nothing was saved, so the first tap always
	 * starts a sync.
	 */
	private long lastSyncTime;

	/**
	 * Static wrapper so the anonymous Subscriber callbacks can redraw the bound state through the
	 * outer instance.
	 */
	private static void refreshBindState(DeviceAuthSuuntoPreviewActivity activity) {
		activity.updateBindView();
	}

	private long loadLastSyncTime() {
		return PreferenceStore.getInstance().getLong("sync_time_suunto", 0L);
	}

	private void observeSyncState() {
		// Updates are tied to this activity as lifecycle owner; applySyncState skips null updates.
		watchViewModel.getSyncState().observe(this, it -> applySyncState(it));
	}

	private void applySyncState(Resource resp) {
		if (resp == null) return;

		// Code -232 puts the button into its syncing look and 0 counts as a finished sync; every
		// other code resets the button without touching lastSyncTime.
		if (resp.code == -232) {
			syncing = true;
			btn_device_sync.setText(R.string.device_syncing);
			btn_device_sync.setTextColor(Color.parseColor("#aacdf4"));
		} else if (resp.code == 0) {
			syncing = false;
			btn_device_sync.setText(R.string.device_sync_manual);
			btn_device_sync.setTextColor(Color.WHITE);

			// Only a successful sync refreshes the throttle time, so after a failed sync the user
			// can retry at once.
			lastSyncTime = System.currentTimeMillis();
			saveLastSyncTime(lastSyncTime);
			Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT).show();
		} else {
			syncing = false;
			btn_device_sync.setText(R.string.device_sync_manual);
			btn_device_sync.setTextColor(Color.WHITE);
		}
	}

	/**
	 * The parameter list matches the dialog's positive-button callback, so onCleanAuthClick can
	 * pass this method as a method reference.
	 */
	private void unbindDevice(MaterialDialog dialog, DialogAction which) {
		showProgressDialog(null, true);
		bindViewModel.unbindSuunto().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
			@Override
			public void onCompleted() {
				dismissProgressDialog();
			}

			@Override
			public void onError(Throwable e) {
				dismissProgressDialog();
				showToast(e.getMessage());
			}

			// The screen is redrawn when the unbind result arrives; onCompleted or onError then
			// closes the progress dialog.
			@Override
			public void onNext(JSONObject jsonObject) {
				refreshBindState(DeviceAuthSuuntoPreviewActivity.this);
			}
		});
	}

	private void updateBindView() {
		// The two branches set the same widgets to opposite states; add any new widget to both so
		// that neither state leaves it stale.
		if (bindViewModel.isPlatformBound(deviceBrand)) {
			tv_device_clean_auth.setVisibility(View.VISIBLE);
			iv_device_pre_connect.setVisibility(View.GONE);
			ll_device_connect.setVisibility(View.VISIBLE);
			tv_device_info.setText(R.string.device_connected);
			btn_device_auth.setVisibility(View.GONE);
			btn_device_sync.setVisibility(View.VISIBLE);
			tv_device_hint.setVisibility(View.VISIBLE);
		} else {
			tv_device_clean_auth.setVisibility(View.GONE);
			iv_device_pre_connect.setVisibility(View.VISIBLE);
			ll_device_connect.setVisibility(View.GONE);
			tv_device_info.setText(R.string.device_info);
			btn_device_auth.setVisibility(View.VISIBLE);
			btn_device_sync.setVisibility(View.GONE);
			tv_device_hint.setVisibility(View.GONE);
		}
	}

	private void saveLastSyncTime(long lastSyncTime) {
		PreferenceStore.getInstance().putLong("sync_time_suunto", lastSyncTime);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK reply is handled here whatever the request code; DeviceAuthWebActivity
		// returns the email and userkey extras read below.
		if (resultCode == RESULT_OK) {
			String email = null, userKey = null;
			try {
				// Only the email is URL-decoded; the user key is used exactly as returned.
				email = URLDecoder.decode(data.getStringExtra("email"), "utf-8");
				userKey = data.getStringExtra("userkey");
			} catch (Exception e) {
				// 参数缺失或解码失败时按未授权处理
			}
			// Binding is attempted only when both values are non-empty; otherwise the reply is
			// dropped without a message.
			if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(userKey)) {
				showProgressDialog(null, false);
				bindViewModel.bindSuunto(email, userKey).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
					@Override
					public void onCompleted() {
						dismissProgressDialog();
						// The view is redrawn on completion rather than in onNext, so an error
						// leaves the unbound layout in place.
						refreshBindState(DeviceAuthSuuntoPreviewActivity.this);
					}

					@Override
					public void onError(Throwable e) {
						dismissProgressDialog();
						showToast(e.getMessage());
					}

					@Override
					public void onNext(JSONObject jsonObject) {
					}
				});
			}
		}
	}

	@OnClick(R.id.btn_device_auth)
	public void onAuthClick() {
		Bundle bundle = new Bundle();
		bundle.putString(DeviceAuthWebActivity.EXTRA_TITLE, getString(R.string.suunto_auth));
		// Starts the web flow with request code 0; the reply arrives in onActivityResult.
		bundle.putString(DeviceAuthWebActivity.EXTRA_URL, "https://www.movescount.com.cn/zh/auth?client_id=" + appKey);
		startActivityForResult(new Intent(this, DeviceAuthWebActivity.class).putExtras(bundle), 0);
	}

	@OnClick(R.id.tv_device_clean_auth)
	public void onCleanAuthClick() {
		new MyMaterialDialog.Builder(this)
				.title(R.string.tips).content(R.string.unbind_tips).positiveText(R.string.ok).negativeText(R.string.cancel)
				.onPositive(this::unbindDevice).show();
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which finds the views in it and installs
		// the click listeners.
		setContentView(R.layout.activity_device_bind);
		ButterKnife.bind(this);
		iv_device_connect.setImageResource(R.drawable.ic_suunto_white_big);
		iv_device_pre_connect.setImageResource(R.drawable.ic_suunto_white_big);
		// deviceBrand and bindViewModel must be set before updateBindView, which passes the brand
		// to isPlatformBound.
		deviceBrand = "suunto";
		bindViewModel = ViewModelProviders.of(this).get(BindViewModel.class);
		watchViewModel = ViewModelProviders.of(this).get(WatchViewModel.class);

		lastSyncTime = loadLastSyncTime();
		updateBindView();
		observeSyncState();
		appKey = getIntent().getStringExtra(EXTRA_SUUNTO_APP_KEY);

		// Shows a fixed notice in the extra text view that only this screen's binding class looks
		// up.
		tv_uarun_notsupport.setVisibility(View.VISIBLE);
		tv_uarun_notsupport.setText("Suunto Movescount 计划将于2020年内停止服务。建议您尽快下载并使用移动端最新版Suunto APP 进行授权同步数据。");
	}

	@Override
	public void onResume() {
		super.onResume();
		updateBindView();
	}

	@OnClick(R.id.btn_device_sync)
	public void onSyncClick() {
		// A sync starts only if more than 2 * 60 * 1000 = 120000 ms have passed since
		// lastSyncTime. For example, a tap 90000 ms after the last success shows the
		// already-synced toast instead.
		if (syncing) return;
		long time = System.currentTimeMillis();
		if (time - lastSyncTime > 2 * 60 * 1000) {
			watchViewModel.startSync(deviceBrand);
		} else {
			Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT).show();
		}
	}
}
