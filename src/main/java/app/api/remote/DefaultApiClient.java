/*
 * Singleton client for app-level calls (dynamic config, update check, statistics) that sends a
 * fixed map of device and user parameters with most requests. The constructor collects brand,
 * model, system version, app version, ROM version, channel and uid once, and the instance keeps
 * that map. A changed uid or channel therefore shows up only after resetInstance and a new
 * getInstance. URLs are built from a static base that setBaseUrl can change.
 */
package app.api.remote;

import android.os.Build;

import app.core.AppBootstrap;
import app.net.api.AppApi;
import co.evterix.app.record.utils.BuildProperties;
import app.util2.SystemUtils;

import co.evterix.app.db.MyInfo;
import co.evterix.app.model.helper.RequestParams;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

/**
 * 默认的API客户端
 */
public class DefaultApiClient extends RunnerApi implements AppApi {

	private static DefaultApiClient instance;
	
	private Map<String, String> commonParams;
	/**
	 * Static, so every instance shares it and it survives resetInstance.
	 */
	private static String baseUrl = "http://beta.runapp.example";
	
	public DefaultApiClient() {

		commonParams = null;
		String brand = Build.BRAND;
		String model = Build.MODEL;
		String modelWithoutChinese = model.replaceAll("[\\u4e00-\\u9fa5]", "");
		
		String systemVersion = co.evterix.app.record.utils.SystemUtils.getSystemVersion();
		
		String versionName = SystemUtils.getVersionName();
		String romVersion = "";
		// Of the two ROM version properties, the first one present wins. If neither exists or
		// reading them throws, romVersion stays empty.
		try {
			BuildProperties properties = BuildProperties.newInstance();
			String miui = properties.getProperty("ro.miui.ui.version.name", null);
			String oppo = properties.getProperty("ro.build.version.opporom", null);
			if (miui != null) {
				romVersion = miui;
			} else if (oppo != null) {
				romVersion = oppo;
			}
			
		} catch (Exception e) {
			// 无法获取ROM版本
		}
		commonParams = new HashMap<String, String>();
		commonParams.put("debug", "0");
		commonParams.put("brand", brand);
		commonParams.put("model", modelWithoutChinese);
		commonParams.put("systemVersion", systemVersion);
		commonParams.put("versionName", versionName);
		commonParams.put("romVersion", romVersion);
		commonParams.put("appChannel", AppBootstrap.getInstance().getChannel());
		// The uid is read once here, so a later login does not change what this instance sends.
		commonParams.put("uid", String.valueOf(MyInfo.getInstance().getUid()));
		
	}
	
	public String buildUrl(String path) {
		// Joins without adding a slash, so paths must start with one, as "/api/dynamic_config.do"
		// does.
		return baseUrl + path;
	}
	
	public static void setBaseUrl(String url) {
		// Null values or values not starting with "http" are ignored, and the previous base is
		// kept.
		if (url != null && url.startsWith("http")) {
			baseUrl = url;
		}
	}
	
	public static void resetInstance() {
		instance = null;
	}

	public static DefaultApiClient getInstance() {
		if (instance == null) {
			instance = new DefaultApiClient();
		}
		return instance;
	}
	
	public static class ParsedResponse {
		public int code;
		public String body;
		public String message;
		
		public <T> T parseBody(Class<T> clazz) {
			// Hands body to fastjson's JSON.parseObject for the requested class.
			return JSON.parseObject(body, clazz);
		}
	}

	@Override
	public Observable<String> fetchDynamicConfig() {
		String url = buildUrl("/api/dynamic_config.do");
		return postText(url, null, commonParams);
	}

	@Override
	public Observable<JSONObject> fetchJsonWithParams(String url, RequestParams params) {
		
		return super.fetchJsonWithHeaders(url, params, commonParams);
	}

	@Override
	public Observable<JSONObject> requestJson(String url, RequestParams params) {
		return super.requestJson(url, params );
	}

	/**
	 * 获取更新信息
	 */
	@Override
	public Observable<String> fetchUpdateInfo() {
		
		String url = buildUrl("/api/beta/check_update.do");
		return postText(url, null, commonParams);
	}


	/**
	 * 上传统计数据
	 */
	@Override
	public Observable<JSONObject> recordStatistics(RequestParams params) {
		
		// Builds the URL from baseUrl directly, which gives the same string as buildUrl here.
		String url = baseUrl + "/api/statistics/record.do";
		return fetchJsonWithHeaders(url, params, commonParams);
	}
}
