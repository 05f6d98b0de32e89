/*
 * Runs a screen that either scans QR codes with the camera or shows the logged-in user's own QR
 * code. The two modes are switched by a button or a horizontal swipe, and a scan-only mode hides
 * the switch. Every decoded text, whether from the live camera callback or from a picked album
 * image, goes through processScanResult. That method opens a profile, a weekly report, a web page
 * or an app scheme, and otherwise asks the server to resolve the text in requestScanResult. The
 * shared isHandlingResult flag lets only one result be handled until a path clears it.
 */
package co.evterix.app.ui.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import common.ui.anim.SimpleAnimationListener;

import cn.bertsir.zbar.QRUtils;
import cn.bertsir.zbar.Qr.Symbol;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.db.MyInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.crew.util.DateTimePickerUtils;
import co.evterix.im.R;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Wearable;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.ralrafen.Matisse;
import com.ralrafen.MimeType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.rx.SimpleSubscriber;
import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.net.api.MessageApi;
import app.api.remote.AdvertApi;
import app.progress.ProgressToastView;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.shared.base.router.scheme.ConfigLoader;
import app.shared.base.router.scheme.UrlSchemeHelper;
import app.api.download.ActivityStack;
import app.shared.base.privacy.PrivacyAgreement;
import app.shared.base.util.StringUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.util2.ResourceUtils;
import app.util2.ActivityCleaner;
import app.util2.Logger;
import app.util2.ServerConfig;
import app.shared.base.util.BitmapUtils;
import app.util2.SystemUtils;
import app.cache.VisitorKt;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.Unit;

import rx.Subscriber;
import rx.Subscription;

/**
 * Acts as its own click listener for the toolbar buttons and its own touch listener for the frame
 * layout, whose events it forwards to the fling detector.
 */
@RouterActivity("qrcode")
public class QRCodeActivity extends AppCompactBaseActivity implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Values of page_state. Only MODE_SCAN and MODE_QRCODE swap with each other; neither onClick
	 * nor onFling ever leaves MODE_SCAN_ONLY.
	 */
	public static final int MODE_SCAN = 0;        //扫码
	public static final int MODE_QRCODE = 1;      //我的二维码
	public static final int MODE_SCAN_ONLY = 2;   //仅扫码，不显示切换按钮
	/**
	 * Minimum horizontal travel in pixels between the two events of a fling before it counts as a
	 * swipe.
	 */
	private static final int SWIPE_THRESHOLD = 20;
	/**
	 * Also serves as the "not set" marker in initData, so a routed value equal to MODE_SCAN still
	 * lets the intent extra be read.
	 */
	private static final int INITIAL_MODE = MODE_SCAN;

	/**
	 * Set together with EXTRA_RESULT, holding the handled text, only when a result is handled here
	 * and the screen finishes.
	 */
	public static final int RESULT_SCAN_OK = 1043;
	public static final String EXTRA_RESULT = "RESULT";

	private CameraPreview cameraPreview;
	private ScanView scanView;
	private ImageView photoButton;       //从相册中选择图片
	private ImageView scanOrQrcodeButton;   //选择扫描二维码或生成二维码按钮
	private ImageView qrCodeImage;
	private ImageView arButton;
	private RelativeLayout myQrcodeLayout;

	private SoundPool soundPool;
	private ProgressToastView loadingDialog;
	private GestureDetector gestureDetector;

	public MessageApi presenter;
	/**
	 * In-flight server lookup from requestScanResult. onResume treats a null or unsubscribed value
	 * as no lookup running.
	 */
	private Subscription scanSubscription;
	private Bitmap avatarBitmap;
	/**
	 * Kept so a new icon rotation can cancel one that is still running.
	 */
	private AnimationSet rotateAnimationSet;

	/**
	 * Filled by GRouter.inject from the route parameter of the same name.
	 */
	@RouterField("SCAN_OR_QRCODE")
	private int page_state = INITIAL_MODE;

	/**
	 * Must run after GRouter.inject so the routed page_state is seen. The intent extra is read
	 * only while the field still holds INITIAL_MODE.
	 */
	private void initData() {
		if (page_state == INITIAL_MODE) {
			page_state = getIntent().getIntExtra("SCAN_OR_QRCODE", INITIAL_MODE);
		}
		// Copies scanner settings into static Symbol fields before any camera start, so the
		// scanner uses this configuration.
		Symbol.scanType = QrConfig.scan_type;
		Symbol.scanFormat = QrConfig.custombarcodeformat;
		Symbol.is_only_scan_center = QrConfig.only_center;

		// Allows up to 10 streams on the system stream. The sound loaded here is the one
		// onScanResult plays.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundPool.load(this, QrConfig.ding_path, 1);
		ImageLoader.getInstance().load(this, ImageUrlUtils.avatarUrlOrDefault(
				ImageUrlUtils.appendThumbVersion(LoginUserHolder.getInstance().getFaceurl(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"),
				LoginUserHolder.getInstance().getGender()), bitmap -> {
		});
	}

	/**
	 * Ends with refreshPageState, which may start the camera, so cameraPreview and scanView must
	 * be assigned before that call.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.tv_user_name)).setText(LoginUserHolder.getInstance().getNick());
		((TextView) findViewById(co.evterix.app.R.id.tv_user_id)).setText("ID:" + LoginUserHolder.getInstance().getUid());
		((ViewGroup.MarginLayoutParams) findViewById(co.evterix.app.R.id.layout_toolbar).getLayoutParams())
				.topMargin = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.getStatusBarHeight() : 0;
		cameraPreview = findViewById(co.evterix.app.R.id.cp);
		// Live decodes arrive through scanCallback, which ignores them in MODE_QRCODE.
		cameraPreview.setScanCallback(scanCallback);
		myQrcodeLayout = findViewById(co.evterix.app.R.id.rl_myqrcode);

		scanView = findViewById(co.evterix.app.R.id.sv);
		scanView.setLineSpeed(QrConfig.line_speed);
		scanView.startScan();

		findViewById(co.evterix.app.R.id.iv_qrcode_close).setOnClickListener(this);
		photoButton = findViewById(co.evterix.app.R.id.iv_qrcode_photo);
		photoButton.setOnClickListener(this);
		scanOrQrcodeButton = findViewById(co.evterix.app.R.id.iv_scan_or_qrcode);
		scanOrQrcodeButton.setOnClickListener(this);

		qrCodeImage = findViewById(co.evterix.app.R.id.iv_my_qrcode);
		arButton = findViewById(co.evterix.app.R.id.btnAR);

		// The QR image is set only when this avatar fetch emits a bitmap into generateQrCode.
		loadAvatar();

		// Enabling the drawing cache lets the save dialog read the rendered QR code with
		// getDrawingCache.
		qrCodeImage.setDrawingCacheEnabled(true);
		qrCodeImage.setOnLongClickListener(view -> {
			showSaveQrCodeDialog(qrCodeImage);
			return false;
		});
		FrameLayout fLayout = findViewById(co.evterix.app.R.id.frame_layout);
		// Example: a fling with down at x=300 and up at x=250 gives leftDistance 50 > 20, a left
		// swipe from MODE_SCAN to MODE_QRCODE. Up at x=350 gives rightDistance 50, a right swipe
		// back to MODE_SCAN. Any nonzero horizontal velocity is enough.
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
										   float velocityX, float velocityY) {
						if (e1 != null && e2 != null) {
							float leftDistance = e1.getX() - e2.getX();
							float rightDistance = e2.getX() - e1.getX();
							if (leftDistance > SWIPE_THRESHOLD && Math.abs(velocityX) > 0) {//左滑
								if (page_state == MODE_SCAN) {
									page_state = MODE_QRCODE;
									refreshPageState();
								}

							} else if (rightDistance > SWIPE_THRESHOLD && Math.abs(velocityX) > 0) {//右滑
								if (page_state == MODE_QRCODE) {
									page_state = MODE_SCAN;
									refreshPageState();
								}
							}
						}
						return false;
					}
				});
		// When onTouch returns false, the long-clickable layout consumes the down event itself.
		// Later move and up events then still reach onTouch, so the detector sees the whole fling.
		fLayout.setOnTouchListener(this);
		fLayout.setLongClickable(true);
		arButton.setOnClickListener(this);

		refreshPageState();
	}

	/**
	 * Agree action for the privacy dialog. Recreating reruns onCreate, which then passes the
	 * privacy check. It returns Unit to fit the Kotlin function type.
	 */
	private Unit recreateActivity() {
		recreate();
		return Unit.INSTANCE;
	}

	private Unit finishActivity() {
		finish();
		return Unit.INSTANCE;
	}

	/**
	 * Dialog result for MODE_SCAN. A grant is stored under func_other so later onResume calls
	 * start the camera without asking.
	 */
	private Unit onCameraPermissionResult(Boolean result) {
		if (result) {
			FuncPermissionHelper.setCameraGranted("func_other", true);
			cameraPreview.setVisibility(View.VISIBLE);
			startCamera();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Handles the state from checkShowCameraPermissionDialog in MODE_SCAN. State 1 stores the
	 * grant and starts the camera. State 0 starts it only if a grant is already stored and
	 * otherwise shows the permission dialog. Any other value does nothing.
	 */
	private Unit onFuncPermissionState(Integer state) {
		switch (state) {
			case 1:
				FuncPermissionHelper.setCameraGranted("func_other", true);
				cameraPreview.setVisibility(View.VISIBLE);
				startCamera();
				break;
			case 0:
				if (FuncPermissionHelper.isCameraGranted("func_other")) {
					cameraPreview.setVisibility(View.VISIBLE);
					startCamera();
				} else {
					FuncPermissionHelper.showFuncPermissionDialog(this, "func_other", "_camera", this::onCameraPermissionResult);
				}
				break;
			default:
				break;
		}
		return Unit.INSTANCE;
	}

	/**
	 * Same as onCameraPermissionResult, reached from the MODE_SCAN_ONLY path.
	 */
	private Unit onScanPermissionResult(Boolean result) {
		if (result) {
			FuncPermissionHelper.setCameraGranted("func_other", true);
			cameraPreview.setVisibility(View.VISIBLE);
			startCamera();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Same state handling as onFuncPermissionState, reached from MODE_SCAN_ONLY. Its dialog routes
	 * to onScanPermissionResult.
	 */
	private Unit onScanFuncPermissionState(Integer state) {
		switch (state) {
			case 1:
				FuncPermissionHelper.setCameraGranted("func_other", true);
				cameraPreview.setVisibility(View.VISIBLE);
				startCamera();
				break;
			case 0:
				if (FuncPermissionHelper.isCameraGranted("func_other")) {
					cameraPreview.setVisibility(View.VISIBLE);
					startCamera();
				} else {
					FuncPermissionHelper.showFuncPermissionDialog(this, "func_other", "_camera", this::onScanPermissionResult);
				}
				break;
			default:
				break;
		}
		return Unit.INSTANCE;
	}

	/**
	 * Builds the avatar URL from face URL and gender, appends the thumbnail suffix, and passes
	 * each emitted bitmap to generateQrCode.
	 */
	private void loadAvatar() {
		ImageLoader.fetchBitmap(ImageUrlUtils.appendThumbVersion(ImageUrlUtils.avatarUrlOrDefault(
				LoginUserHolder.getInstance().getFaceurl(),
				LoginUserHolder.getInstance().getGender()),
				"!/fw/300/compress/true/rotate/auto/format/webp/quality/90")
		).subscribe(new SimpleSubscriber<Bitmap>() {
			@Override
			public void onNext(Bitmap bitmap) {
				generateQrCode(bitmap);
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Set when a result starts being handled, and cleared by releaseRequests, the failure branches
	 * of processScanResult, and onResume when no lookup runs. While it is set, further results are
	 * dropped.
	 */
	private boolean isHandlingResult = false;

	/**
	 * Camera decodes can arrive repeatedly while the preview runs. The isHandlingResult check in
	 * processScanResult drops the extra ones.
	 */
	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(String result) {
			Logger.log("扫码结果，onScanResult：" + result);
			if (page_state == MODE_QRCODE) {
				return;
			}
			if (QrConfig.play_sound) {
				// Plays the loaded ding at full volume on both channels, priority 0, no loop,
				// normal rate.
				soundPool.play(1, 1, 1, 0, 0, 1);
			}
			processScanResult(result);
		}
	};

	/**
	 * Entry point for both camera and album results. It returns at once in MODE_QRCODE or while
	 * another result is being handled.
	 */
	public void processScanResult(String text) {
		if (page_state == MODE_QRCODE) {
			return;
		}
		if (isHandlingResult) {
			return;
		}
		isHandlingResult = true;

		// Profile links carry a user ID after the prefix. Weekly-report links are matched here too
		// and use only the weekDate query.
		if (text.startsWith("http://trail.example/")
				|| text.startsWith("trailapp://weekly_report")) {
			// 21 = "http://trail.example/" 的长度，其后为用户 ID
			String uid = text.substring(21);
			if (text.startsWith("trailapp://weekly_report") && text.contains("weekDate")) {
				// weekDate is parsed as yyyyMMdd into milliseconds and divided by 1000, so the
				// report page gets week_date in seconds.
				String date = Uri.parse(text).getQueryParameter("weekDate");
				long time = DateTimePickerUtils.parseToMillis(date, new SimpleDateFormat(
						"yyyyMMdd"))/ 1000;
				NotifyParams.Notify notify = NotifyParams.getInstance().getWeeklyreportv3();
				// The report URL comes from notify config. Without it nothing opens, so the flag
				// is cleared to let another scan be handled.
				if (notify != null) {
					String url = ((NotifyParams.Weeklyreportv3) notify.param).url + "?week_date=" + time;
					// The screen stays open here, so isHandlingResult is cleared by onResume when
					// the user returns.
					GActivityCenter.WebViewActivity()
							.url(url)
							.fromActivity("WeeklyReport")
							.start(this);
				} else {
					isHandlingResult = false;
				}
			} else if (StringUtils.isNumeric(uid) && parseUid(uid) > 0) {
				int iUid = parseUid(uid);
				UserOnClickListener userOnClickListener = new UserOnClickListener(iUid, true);
				userOnClickListener.onClick(getWindow().getDecorView());
				setResult(RESULT_SCAN_OK, this.getIntent().putExtra(EXTRA_RESULT, text));
				this.finish();
			} else {
				GActivityCenter.WebViewActivity().url(text).start(this);
			}

			return;
		}

		try {
			// App schemes are tried locally first, so only text they leave unhandled costs a
			// server round trip.
			if (UrlSchemeHelper.handleScheme(this, text)) {
				setResult(RESULT_SCAN_OK, this.getIntent().putExtra(EXTRA_RESULT, text));
				this.finish();
			} else {
				requestScanResult(text);
			}
		} catch (Exception e) {
			String msg = "无法打开：" + e;
			Toast.makeText(this, getString(co.evterix.app.R.string.cannot_open), Toast.LENGTH_SHORT).show();
			isHandlingResult = false;
		}
	}

	/**
	 * Returns -1 for text that is not an int, which the caller's > 0 check rejects.
	 */
	private static int parseUid(String uid) {
		try {
			return Integer.parseInt(uid);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Called on lookup completion, on error and on destroy. Clearing the flag here ends the
	 * one-at-a-time guard for a server lookup.
	 */
	private void releaseRequests() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		if (scanSubscription != null) {
			scanSubscription.unsubscribe();
		}
		isHandlingResult = false;
	}

	/**
	 * Example of the super-mode branch: trailapp-dev:123,abc sets uid 123 and sid abc on the
	 * stored user, clears every activity and relaunches the app. Malformed text throws from
	 * parseInt or the array index, and the catch in processScanResult shows the cannot-open toast.
	 */
	private void requestScanResult(String text) {
		if (ServerConfig.getInstance().isSuperMode() && text.startsWith("trailapp-dev:")) {
			String data = text.replace("trailapp-dev:", "");
			String[] strings = data.split(",");

			IMyInfo myInfo = ProviderRegistry.getUser().getMyInfo();
			myInfo.setUid(Integer.parseInt(strings[0]));
			myInfo.setSid(strings[1]);
			myInfo.save();

			ActivityStack.getInstance().clearAll();
			SystemUtils.launchApp(getContext(), getPackageName());

			return;
		}

		// Otherwise the server resolves the text. The request runs on the io scheduler and answers
		// on the main thread behind a progress dialog.
		loadingDialog = new DialogMessenger(this);
		loadingDialog.showProgressRes(co.evterix.app.R.string.loading);
		scanSubscription = presenter
				.sendMessage(text)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<String>() {

					@Override
					public void onCompleted() {
						// Also covers an onNext that opened nothing, clearing the flag so scanning
						// can continue.
						releaseRequests();
					}

					@Override
					public void onError(Throwable e) {
						// After cleanup, the error message is shown and the camera restarted so
						// another scan can begin.
						releaseRequests();
						Toast.makeText(QRCodeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
						isHandlingResult = false;
						Logger.log("开始扫描，onError");
						startCamera();
					}

					@Override
					public void onNext(String content) {
						try {
							// The server content is resolved with the qrcode key. A handled scheme
							// returns the result and finishes, and an http URL is routed and
							// finishes. Anything else is left for onCompleted to reset.
							String result = ConfigLoader.resolve(content, "qrcode");
							if (UrlSchemeHelper.handleScheme(QRCodeActivity.this, result)) {
								setResult(RESULT_SCAN_OK, getIntent().putExtra(EXTRA_RESULT, result));
								finish();
							} else if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
								GRouter.getInstance().startActivity(QRCodeActivity.this, result);
								finish();
							}
						} catch (Exception e) {
							String msg = "无法打开：" + e;
							Toast.makeText(QRCodeActivity.this, getString(co.evterix.app.R.string.cannot_open), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Rotates the switch icon about its centre over 100 ms with acceleration, replacing any
	 * rotation still running.
	 */
	private void rotateScanIcon(float fromDegrees, float toDegrees, @DrawableRes int drawableRes) {
		if (rotateAnimationSet != null) {
			rotateAnimationSet.cancel();
		}

		rotateAnimationSet = new AnimationSet(true);

		AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
		rotateAnimationSet.setInterpolator(accelerateInterpolator);

		RotateAnimation rotateAnimation = new RotateAnimation(
				fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(100);
		rotateAnimationSet.addAnimation(rotateAnimation);

		scanOrQrcodeButton.startAnimation(rotateAnimationSet);
		// The end callback clears the field and only then shows the icon for the new mode.
		rotateAnimationSet.setAnimationListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				rotateAnimationSet = null;
				scanOrQrcodeButton.setImageDrawable(getResources().getDrawable(drawableRes));
			}
		});
	}

	/**
	 * Runs only when Play services report SUCCESS. It sends uid, sid and nick as JSON bytes on the
	 * /get_account_received path through the Wearable message client, and records success as an
	 * analytics mark.
	 */
	private void initWearAccount() {
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
				!= ConnectionResult.SUCCESS) {
			return;
		}

		JSONObject json = new JSONObject();
		json.put("uid", MyInfo.getInstance().getUid());
		json.put("sid", MyInfo.getInstance().getSid());
		json.put("name", MyInfo.getInstance().getNick());
		Task<Integer> task = Wearable.getMessageClient(this).sendMessage(
				"trailapp://",
				"/get_account_received",
				json.toString().getBytes()
		);

		task.addOnSuccessListener(s -> AnalyticsManager.devMark("SEND_WEAR_ACCOUNT_SUCCESS"));
	}

	/**
	 * Rebuilds the QR bitmap, detaching and recycling the previous one first. A null avatar uses
	 * the default drawable. Otherwise the avatar gets a 4 px grey border and is drawn over a white
	 * bitmap of the same size.
	 */
	private void generateQrCode(@Nullable Bitmap userAvatarBitmap) {
		if (avatarBitmap != null) {
			qrCodeImage.setImageBitmap(null);
			ImageUtilsV2.recycleQuietly(avatarBitmap);
			avatarBitmap = null;
		}

		if (userAvatarBitmap == null) {
			avatarBitmap = BitmapFactory.decodeResource(getResources(), co.evterix.app.R.drawable.avatar_default);
		} else {
			avatarBitmap = BitmapUtils.addBorder(userAvatarBitmap, true, 4, Color.parseColor("#BFBFBF"));
			Bitmap bottomCircleBmp = Bitmap.createBitmap(avatarBitmap.getWidth(), avatarBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			bottomCircleBmp.eraseColor(ResourceUtils.getColor(co.evterix.app.R.color.white));
			avatarBitmap = BitmapUtils.overlay(bottomCircleBmp, avatarBitmap);
			ImageUtilsV2.recycleQuietly(bottomCircleBmp);
		}

		// Encodes the profile link that processScanResult parses back into a user ID, 250 dp
		// square, with the avatar as centre logo at a quarter of the size.
		String uri = "http://trail.example/" + LoginUserHolder.getInstance().getUid();
		avatarBitmap = QRUtils.getInstance().createQRCodeAddLogo(uri, ScreenUtils.dpToPx(250), ScreenUtils.dpToPx(250), avatarBitmap, 1 / 4.0f);
		// The brand icon gets a white background 8 px wider and taller and becomes a 50 by 15 dp
		// badge composed onto the code. The result replaces avatarBitmap, which onDestroy
		// recycles.
		Bitmap smallLogoOrigin = BitmapFactory.decodeResource(getResources(), co.evterix.app.R.drawable.icon_qrcode_priradex);
		Bitmap smallLogoTopBackground = Bitmap.createBitmap(smallLogoOrigin.getWidth() + 8, smallLogoOrigin.getHeight() + 8, Bitmap.Config.ARGB_8888);
		smallLogoTopBackground.eraseColor(ResourceUtils.getColor(co.evterix.app.R.color.white));
		Bitmap smallLogoWithTopBackground = BitmapUtils.overlay(smallLogoTopBackground, smallLogoOrigin);
		Bitmap smallLogo = BitmapUtils.createBadge(smallLogoWithTopBackground, ScreenUtils.dpToPx(50), ScreenUtils.dpToPx(15));
		avatarBitmap = BitmapUtils.composeBitmap(this, avatarBitmap, smallLogo, 6, 5);
		qrCodeImage.setImageBitmap(avatarBitmap);
		ImageUtilsV2.recycleQuietly(smallLogoTopBackground);
		ImageUtilsV2.recycleQuietly(smallLogo);
	}

	/**
	 * Does nothing in MODE_QRCODE. The null checks cover calls such as onResume after onCreate
	 * returned early.
	 */
	private void startCamera() {
		if (page_state == MODE_QRCODE) return;
		if (cameraPreview != null) {
			cameraPreview.start();
		}
		if (scanView != null) {
			scanView.onResume();
		}
	}

	/**
	 * Turns the flash off before stopping the preview. Errors are printed and not rethrown, so
	 * onPause and onDestroy continue.
	 */
	private void stopCamera() {
		try {
			if (cameraPreview != null) {
				cameraPreview.setFlash(false);
				cameraPreview.stop();
				Logger.log("停止扫描，stopScan");
			}
			if (scanView != null) {
				scanView.onPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both scan modes hide the user's code and ask for camera permission, whose callbacks start
	 * the camera. MODE_QRCODE only swaps the views and rotates the icon back, and scan results
	 * stay ignored there.
	 */
	private void refreshPageState() {
		if (page_state == MODE_SCAN) {
			myQrcodeLayout.setVisibility(View.GONE);
			rotateScanIcon(0, 90, co.evterix.app.R.drawable.icon_qrcode);
			photoButton.setVisibility(View.VISIBLE);
			arButton.setVisibility(View.GONE);

			PriradexExtention.checkShowCameraPermissionDialog(this, this::onFuncPermissionState);
		} else if (page_state == MODE_QRCODE) {
			myQrcodeLayout.setVisibility(View.VISIBLE);
			rotateScanIcon(90, 0, co.evterix.app.R.drawable.icon_qrcode_scan);
			photoButton.setVisibility(View.GONE);
			arButton.setVisibility(View.GONE);
		} else if (page_state == MODE_SCAN_ONLY) {
			myQrcodeLayout.setVisibility(View.GONE);
			scanOrQrcodeButton.setVisibility(View.GONE);
			photoButton.setVisibility(View.GONE);
			arButton.setVisibility(View.GONE);

			PriradexExtention.checkShowCameraPermissionDialog(this, this::onScanFuncPermissionState);
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			arButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The left button shows the cancel text and only dismisses. The right shows the ok text and,
	 * for a logged-in user, saves the image's drawing cache to the album. The click is tracked on
	 * every path.
	 */
	public void showSaveQrCodeDialog(final ImageView qrCode) {
		try {
			View linearLayout = getLayoutInflater().inflate(co.evterix.app.R.layout.dialog_confirm, null);
			TextView tvTitle = (TextView) linearLayout.findViewById(co.evterix.app.R.id.tvTitle);
			TextView note = (TextView) linearLayout.findViewById(co.evterix.app.R.id.tvContent);
			Button btnConfim = (Button) linearLayout.findViewById(co.evterix.app.R.id.btnLeft);
			Button btnCancel = (Button) linearLayout.findViewById(co.evterix.app.R.id.btnRight);

			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setView(linearLayout);
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);
			tvTitle.setText(co.evterix.app.R.string.save);

			note.setText(co.evterix.app.R.string.save2album);


			btnConfim.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					try {
						alertDialog.dismiss();
					} catch (Exception e) {
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			btnConfim.setText(co.evterix.app.R.string.cancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					if (!ProviderRegistry.getUser().checkLogin(v.getContext())) {
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						return;
					}
					Bitmap bitmap = qrCode.getDrawingCache();
					ImageUtilsV2.saveToAlbum(QRCodeActivity.this, bitmap);
					try {
						alertDialog.dismiss();
					} catch (Exception e) {
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			btnCancel.setText(co.evterix.app.R.string.ok);
			alertDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the picker for exactly one image, with no editing or camera capture. The pick comes
	 * back through onActivityResult.
	 */
	public void fromAlbum(View v) {
		Matisse.from(this)
				.choose(MimeType.ofImage())
				.isEdit(false)
				.capture(false)
				.maxSelectable(1)
				.forResult(1);
	}

	/**
	 * Request 102 is the AR screen, and its OK result closes this one. Any other OK result is
	 * handled as an album pick: the first image is decoded, read as a QR code and passed to
	 * processScanResult. A non-OK result or a failed read restarts the camera.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 102) {
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
		} else if (resultCode == RESULT_OK) {
			List<Uri> pictures = Matisse.obtainResult(data);
			if (pictures != null && pictures.size() > 0 && pictures.get(0) != null) {
				Uri uri = pictures.get(0);
				ContentResolver cr = this.getContentResolver();

				try {
					InputStream in = cr.openInputStream(uri);
					Bitmap bmp;
					try {
						bmp = BitmapFactory.decodeStream(in);
					} finally {
						if (in != null) {
							in.close();
						}
					}
					String result = QRUtils.getInstance().decodeQRcode(bmp);
					// A picture without a readable code does nothing further, but the bitmap is
					// still recycled.
					if (result != null) {
						Logger.log("扫码结果，onActivityResult：" + result);
						processScanResult(result);
					}
					ImageUtilsV2.recycleQuietly(bmp);
				} catch (Exception e) {
					e.getMessage();
					Toast.makeText(this, getString(co.evterix.app.R.string.cannot_open), Toast.LENGTH_SHORT).show();
					startCamera();
				}
			}
		} else {
			Logger.log("开始扫描，onActivityResult");
			startCamera();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The switch toggles only between MODE_SCAN and MODE_QRCODE before the views are
		// refreshed.
		switch (v.getId()) {
			case co.evterix.app.R.id.iv_qrcode_close:
				finish();
				break;
			case co.evterix.app.R.id.iv_scan_or_qrcode:
				if (page_state == MODE_SCAN) {
					page_state = MODE_QRCODE;
				} else if (page_state == MODE_QRCODE) {
					page_state = MODE_SCAN;
				}
				refreshPageState();
				break;
			case co.evterix.app.R.id.iv_qrcode_photo:
				fromAlbum(v);
				break;
			case co.evterix.app.R.id.btnAR:
				Intent arIntent = new Intent(this, ARActivity.class);
				// Request code 102 is matched in onActivityResult.
				startActivityForResult(arIntent, 102);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(co.evterix.app.R.layout.activity_qr_code);
		// A guest who is not a visitor is closed. Without privacy consent, the dialog either
		// recreates or finishes the activity, and setup waits until then.
		if (LoginUserHolder.isGuest() && !VisitorKt.isVisitor()) {
			finish();
			return;
		}
		if (!PrivacyAgreement.isAgreed("func_other")) {
			FuncPrivacyHelper.checkShowFuncPrivacyDialog(this, "func_other", this::recreateActivity, this::finishActivity);
			return;
		}
		// Injection precedes initData so page_state reflects the route, and presenter must exist
		// before any scan reaches requestScanResult.
		GRouter.inject(this);
		presenter = new AdvertApi();
		initData();
		initViews();
		initWearAccount();
	}

	@Override
	public void onDestroy() {
		// Cleanup runs after super. Any exception is swallowed so one failing step does not crash
		// teardown.
		super.onDestroy();
		try {
			ActivityCleaner.release(this);
			releaseRequests();
			stopCamera();
			if (soundPool != null) {
				soundPool.release();
			}
			if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
				avatarBitmap.recycle();
				avatarBitmap = null;
			}
			System.gc();
			if (scanOrQrcodeButton != null) {
				scanOrQrcodeButton.clearAnimation();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears a stale flag when no lookup runs, for example after returning from a web view
		// opened by processScanResult.
		if (scanSubscription == null || scanSubscription.isUnsubscribed()) {
			isHandlingResult = false;
		}
		if (FuncPermissionHelper.isCameraGranted("func_other")) {
			startCamera();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releases the camera whenever the screen leaves the foreground, and onResume restarts it.
		stopCamera();
	}
}
