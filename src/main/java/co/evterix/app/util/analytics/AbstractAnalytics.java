/*
 * Base for analytics back ends. Its login, identify, profile, install and logout hooks do nothing
 * until a subclass overrides them. When ServerConfig reports isWatchPrivateData, track shows each
 * event and its properties as a long toast. init must run first, because the toast uses mContext.
 */
package co.evterix.app.util.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.util2.ServerConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public abstract class AbstractAnalytics {
    /**
     * All execute calls share this one worker thread, so queued tasks run one at a time in the
     * order they were submitted.
     */
    private Executor singleThreadExecutor;
    /**
     * Tied to the main looper, so the toast in track reaches the UI thread even when track is
     * called from a background thread.
     */
    private Handler handler;
    public Context mContext;

    public AbstractAnalytics() {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }
    
    public void trackInstallation(String downloadChannel){
    }
    /**
     * 初始化
     */
    public void init(Context context) {
        this.mContext = context;
    }
    
    /**
     * 用户登录
     */
    public void login(String uid){}
    
    public void profileSetOnce(JSONObject jsonObject){}

    /**
     * 帐号ID 关联
     */
    public void identify(final JSONObject user){
        // The message is built but not used
        String message = getClass().getName() + user.toString();
    }

    
    /**
     * 系统自带字段
     */
    public JSONObject getPresetProperties(){
        // Subclasses supply preset properties; the base returns null, so callers must handle a
        // null result.
        return null;
    }
    
    /**
     *  退出登录
     */
    public void logout(){
    }

	/**
	 * 事件记录
	 */
    public void track(final String viewProduct, final JSONObject properties) {
		// Any exception, such as the NullPointerException a null properties argument causes, is
		// caught and printed, so tracking never throws to the caller.
		try {
			// The message is built but not used
			String message = "viewProduct:" + viewProduct + "," + getClass().getName() + properties.toString();
			if (ServerConfig.getInstance().isWatchPrivateData() && handler != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext,
								"事件:" + viewProduct + "\n属性" + properties.toString(),
								Toast.LENGTH_LONG).show();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public void execute(Runnable runnable) {
        singleThreadExecutor.execute(runnable);
    }

}
