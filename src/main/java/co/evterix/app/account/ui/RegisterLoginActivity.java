/*
 * Runs the login flow: three fragments share one container with one shown at a time, over a
 * looping intro video drawn on a SurfaceView. onCreate binds views, injects router fields and
 * checks avideHack. It then sets up the video surface and adds or reuses the fragments; when
 * verifyCode is 1, it hands the routed phone data to the verify-code fragment and shows it. The
 * toolbar navigation icon also marks the screen: null means the pre-login fragment is showing, and
 * non-null means another one is, which back handling relies on. playbackPosition and
 * surfaceInitialized are shared between the surface callbacks and onDestroy.
 */
package co.evterix.app.account.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import app.core.LoginUserHolder;
import app.util2.ActivityUtils;
import app.util2.ScreenUtils;

@RouterActivity("login")
public class RegisterLoginActivity  extends AppCompactBaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; the intro video is rendered onto this view's holder.
     */
    @BindView(R.id.sv_train_video_player)
    public SurfaceView sv_train_video_player;
    
    
    // 1 是，其他否
    @RouterField("avideHack")
    private int avideHack;

    // 国家代码
    @RouterField("phone_code")
    private String phone_code = "";

    /**
     * Like phone_code, passed to the verify-code fragment only when verifyCode equals 1.
     */
    @RouterField("phone")
    private String phone = ""; //手机号

    /**
     * Forwarded to the verify-code fragment together with other_json, and only on the verifyCode
     * == 1 path.
     */
    @RouterField("platform")
    private String platform;

    @RouterField("other_json")
    private String otherJson;


    /**
     * Set again on whichever fragment a show method brings forward, so each screen holds the same
     * value.
     */
    @RouterField("utm_source")
    public String utm_source;


    /**
     * When 1, onCreate opens the verify-code screen directly instead of leaving the pre-login
     * screen visible.
     */
    @RouterField("verifyCode")
    private int verifyCode;

    /**
     * Looked up by tag or created in initFragments; the casts elsewhere assume each tag holds its
     * matching fragment class.
     */
    private Fragment loginPreFragment, verifyCodeFragment,accountLoginFragment;

	/**
	 * Created in initVideoPlayer, then released and set to null in onDestroy; the surface
	 * callbacks return early once it is null.
	 */
	private MediaPlayer mediaPlayer;
    
    /**
     * Milliseconds into the video, saved when the surface is destroyed during playback;
     * surfaceCreated resumes from it and then resets it to 0.
     */
    private int playbackPosition=0;

    /**
     * Becomes true after the first surfaceCreated, so the initial playback call runs once per
     * activity instance.
     */
    private boolean surfaceInitialized=false;
    /** 
     * 是否强退,默认否,
     * 即返回键表现为：登录界面->登录分流界面
     *
     * 强退为true时，返回强会退到后台
     */
    private boolean forceQuit = false;

    /**
     * Reads the force-quit extra and makes the toolbar transparent with no navigation icon;
     * tapping the icon, once one is set, returns to the pre-login screen.
     */
    private void initView() {

        forceQuit = getIntent().getBooleanExtra("FORCE_QUIT", false);


        // A null icon marks the pre-login screen, which onBackPressed checks.
        getToolbar().setNavigationIcon(null);

        getToolbar().setBackgroundColor(Color.TRANSPARENT);

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showLoginPre();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
	
	
	/**
	 * Reuses fragments the FragmentManager already holds under each tag, for example after the
	 * activity is recreated, and adds only the missing ones. All of this happens in one
	 * transaction, so the container does not collect duplicate copies.
	 */
	private void initFragments() {
	    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		loginPreFragment = getSupportFragmentManager().findFragmentByTag("loginPreFragment");

		if (null == loginPreFragment) {
            loginPreFragment = new LoginPreFragment();
            fragmentTransaction.add(R.id.fl_tag_container,loginPreFragment,"loginPreFragment");

        }

		
		verifyCodeFragment = getSupportFragmentManager().findFragmentByTag("verifyCodeFragment");
		if (null == verifyCodeFragment) {
            verifyCodeFragment = new VerifyCodeFragment();
            fragmentTransaction.add(R.id.fl_tag_container,verifyCodeFragment,"verifyCodeFragment");
        }
		
		accountLoginFragment = getSupportFragmentManager().findFragmentByTag("accountLoginFragment");
		if (null == accountLoginFragment) {
            accountLoginFragment = new AccountLoginFragment();
            fragmentTransaction.add(R.id.fl_tag_container,accountLoginFragment,"accountLoginFragment");
        }
		((LoginPreFragment)loginPreFragment).setUtmSource(utm_source);
		fragmentTransaction.show(loginPreFragment).hide(verifyCodeFragment).hide(accountLoginFragment);
        fragmentTransaction.commit();
    }
	
	/**
	 * Each show method sets utm_source on its target, shows it, hides the other two and sets the
	 * toolbar icon; the back icon here makes the back key return to the pre-login screen.
	 */
	public void showAccountLogin(){
	    ((AccountLoginFragment)accountLoginFragment).setUtmSource(utm_source);
        getSupportFragmentManager().beginTransaction().show(accountLoginFragment).hide(loginPreFragment).hide(verifyCodeFragment).commit();
        getToolbar().setNavigationIcon(R.drawable.icon_login_back);
	}
	
	
	/**
	 * Clearing the icon marks the flow as back on its entry screen.
	 */
	public void showLoginPre() {
	    ((LoginPreFragment)loginPreFragment).setUtmSource(utm_source);
        getSupportFragmentManager().beginTransaction().show(loginPreFragment).hide(verifyCodeFragment).hide(accountLoginFragment).commit();
        getToolbar().setNavigationIcon(null);
	}
	
	public void showVerifyCode() {
	    ((VerifyCodeFragment)verifyCodeFragment).setUtmSource(utm_source);
        getSupportFragmentManager().beginTransaction().show(verifyCodeFragment).hide(loginPreFragment).hide(accountLoginFragment).commit();
        getToolbar().setNavigationIcon(R.drawable.icon_login_back);
	}
	
	
	/**
	 * Every result goes through the default dispatch first and is then passed on to UMShareAPI.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	public void onBackPressed() {
		
		// The home intent moves the app to the background without finishing this activity.
		if (forceQuit) {
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(homeIntent);
			return ;
		}

        if (getToolbar().getNavigationIcon() != null) {//不在分流界面，就返回分流界面
			showLoginPre();
			return;
		}
		
		// Reached only on the pre-login screen without force quit, so default handling ends the
		// activity.
		super.onBackPressed();
	}
	
	
    /**
     * The theme is set before setContentView so the layout inflates with it. ButterKnife.bind must
     * come before initVideoPlayer, which uses the bound SurfaceView. GRouter.inject must come
     * before checkAvideHack and the verifyCode branch, which read injected fields.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTheme(R.style.Theme_Dark);
        
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		
		setContentView(R.layout.activity_register_login);

		//初始化控件
        ButterKnife.bind(this);

        GRouter.inject(this);


        if (LoginUserHolder.isGuest()) ActivityUtils.overrideEnterTransition(this);


        checkAvideHack();

		initVideoPlayer();

		initView();

		initFragments();
		
		// The phone data can be handed over only after initFragments, because that is where the
		// fragment reference is set.
		if (verifyCode == 1) {
			((VerifyCodeFragment) verifyCodeFragment).setPlatform(platform);
			((VerifyCodeFragment) verifyCodeFragment).setOtherJson(otherJson);
			((VerifyCodeFragment) verifyCodeFragment).setPhoneCode(phone_code);
			((VerifyCodeFragment) verifyCodeFragment).setPhone(phone);
			showVerifyCode();
		}
	    
		((AccountLoginFragment)accountLoginFragment).setDialogTitle(getResources().getString(R.string.reset_your_password));
		((AccountLoginFragment)accountLoginFragment).setDialogItems(getResources().getStringArray(R.array.reset_your_password));
    }
    
    /**
     * Saves the position if the video is playing, then releases the player and sets it to null, so
     * later surface callbacks return early.
     */
    @Override
	public void onDestroy() {
    	if (mediaPlayer!=null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playbackPosition=mediaPlayer.getCurrentPosition();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
		// The UMShareAPI instance for this activity is released before the base teardown.
		UMShareAPI.get(this).release();
		super.onDestroy();
	}
    
    
    @Override
    public void onResume() {
        super.onResume();
        // Shows the long warning again on every resume while avideHack is not 1.
        if (avideHack!=1) {
            Toast.makeText(this, "您的界面可能被劫持，请注意风险！！", Toast.LENGTH_LONG).show();
        }
    }
    
    
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the saved-state bundle on to UMShareAPI as well.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
    
    
    /**
     * 进入登录设置，没有反劫持，终止进入并退出
     */
    public boolean checkAvideHack() {
        // The routed value takes precedence; the intent extra is read only when injection did not
        // already yield 1. Example: the route gives 0 and the extra gives 1, so avideHack becomes
        // 1 and the method returns false.
        if (getIntent() != null && avideHack!=1 ) {
            avideHack = getIntent().getIntExtra("avideHack", 0);
        }
        
        // Any value other than 1 shows a short warning, finishes the activity and returns true.
        if (avideHack!=1) {
            Toast.makeText(this, "您的界面可能被劫持，请注意风险！！", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        }
        return false;
    }
	
	
	/**
	 * Returns null until initFragments has run during onCreate.
	 */
	public VerifyCodeFragment getVerifyCodeFragment() {
		return (VerifyCodeFragment) verifyCodeFragment;
	}

	/**
	 * 初始化视频播放
	 */
	public void initVideoPlayer() {
        // Runs at most once per player; playback itself waits for surfaceCreated, because the
        // holder cannot display video before its surface exists.
        if (mediaPlayer==null) {
            mediaPlayer = new MediaPlayer();

            sv_train_video_player.setVisibility(View.VISIBLE);

            int version = Build.VERSION.SDK_INT;

            // The surface buffer takes the screen width and height reported by ScreenUtils rather
            // than the view's measured size.
            sv_train_video_player.getHolder().setFixedSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
            sv_train_video_player.getHolder().setKeepScreenOn(true);
            sv_train_video_player.getHolder().addCallback(new VideoSurfaceCallback());

        }
	}
	
	
	// 定义一个使用内部类的形式
    // surfaceview回调
    public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
        private VideoSurfaceCallback() {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        /**
         * On the first creation, playback starts from the stored position, which is 0. On later
         * creations it restarts only if a position above 0 was saved, then clears it. Example: the
         * surface is destroyed while playing at 12000 ms and recreated, so playTrainVideo(12000)
         * runs and the position resets to 0.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer==null) {
                return;
            }
            if (!isSurfaceInitialized(RegisterLoginActivity.this)) {
                playTrainVideo(getPlaybackPosition(RegisterLoginActivity.this));
                setSurfaceInitialized(RegisterLoginActivity.this, true);
            }
            if (getPlaybackPosition(RegisterLoginActivity.this) > 0) {
                playTrainVideo(getPlaybackPosition(RegisterLoginActivity.this));
                setPlaybackPosition(RegisterLoginActivity.this, 0);
            }
        }

        /**
         * After stop, the player has to be prepared again, so the current position is kept for the
         * next surfaceCreated; if the player was not playing, nothing is saved and the next
         * creation does not replay.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer==null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                setPlaybackPosition(RegisterLoginActivity.this, mediaPlayer.getCurrentPosition());
            }
        }

        /**
         * Resets the player so a new data source can be set, attaches it to the surface holder,
         * loads the raw train_intro resource by offset and length, and prepares it synchronously.
         * The prepared listener carries the resume position. Any exception is caught without
         * further action.
         */
        private void playTrainVideo(int playbackPosition) {
            AssetFileDescriptor fd=null;
            try {
                fd=getResources().openRawResourceFd(R.raw.train_intro);
                mediaPlayer.reset();
                mediaPlayer.setDisplay(sv_train_video_player.getHolder());// 设置显示视频显示在surfaceview上
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());

                mediaPlayer.prepare();// 准备
                mediaPlayer.setOnBufferingUpdateListener(new BufferingListener());
                mediaPlayer.setOnPreparedListener(new PreparedListener(playbackPosition));
                mediaPlayer.setOnCompletionListener(new CompletionListener());
            } catch (Exception e) {
            } finally {
                // The raw resource descriptor is closed on both the success and failure paths.
                if (fd!=null) {
                    try {
                        fd.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
	
    /**
     * Calling start on the completed player plays the video again from the beginning.
     */
    public final class CompletionListener implements MediaPlayer.OnCompletionListener {
        private CompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer player) {
            //循环播放
            mediaPlayer.start();
        }

    }

    /**
     * Carries the resume position into the prepared callback; a position of 0 or less plays from
     * the start without seeking.
     */
    public final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private int positon;

        public PreparedListener(int positon) {
            this.positon = positon;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            mediaPlayer.start();
            if (positon > 0) {
                mediaPlayer.seekTo(positon);
            }
        }

    }

    public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
        private BufferingListener() {
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }

    }


    /**
     * These static accessors give the nested callback classes read and write access to the
     * activity's player state through an explicit instance; each setter returns the value it just
     * assigned.
     */
    public static MediaPlayer getMediaPlayer(RegisterLoginActivity registerLoginActivity) {
        return registerLoginActivity.mediaPlayer;
    }

    public static boolean isSurfaceInitialized(RegisterLoginActivity registerLoginActivity) {
        return registerLoginActivity.surfaceInitialized;
    }

    public static boolean setSurfaceInitialized(RegisterLoginActivity registerLoginActivity, boolean surfaceInitialized) {
        return registerLoginActivity.surfaceInitialized = surfaceInitialized;
    }

    public static int getPlaybackPosition(RegisterLoginActivity registerLoginActivity) {
        return registerLoginActivity.playbackPosition;
    }

    public static int setPlaybackPosition(RegisterLoginActivity registerLoginActivity, int playbackPosition) {
        return registerLoginActivity.playbackPosition = playbackPosition;
    }
}
