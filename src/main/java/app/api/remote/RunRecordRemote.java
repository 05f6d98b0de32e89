/*
 * Sends run records to the server and reads them back. Each request gets its parameters from
 * newParams, is posted through the inherited fetchAsync or fetchJsonAsync, and has its JSON
 * response turned into RunRecord objects by the shared static parseRunRecord. Save, update, fid
 * upload and admin import all go through submitRunRecord. It builds a multipart parameter set when
 * the Observable is subscribed, posts it to the chosen path, and for egg-mode runs passes the
 * returned postRunId on. Kilometre splits travel as a dash-joined bracketed string: buildNodeTime
 * repairs or rebuilds it before upload, and parseKilonNodes and parseContentNodes read it back.
 */
package app.api.remote;

import android.text.TextUtils;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.model.helper.RequestParams;
import co.evterix.app.util.RxJavaPluginUtils;

import com.alibaba.fastjson.JSON;
import com.grouter.GComponentCenter;

import app.core.UserInfo2;
import app.net.api.RunRecordApi;
import app.main.core.data.file.FileManager;
import app.util2.Logger;
import app.util2.PreferenceStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class RunRecordRemote extends AbstractApiClient implements RunRecordApi {
	public static final String importPoPath = "importPo.aspx";
	public static final String poPath = "po.aspx";

	/**
	 * Besides being used by uploadRecord, submitRunRecord compares the path to this string by
	 * equality to skip egg handling, so renaming it changes which submissions skip that step.
	 */
	public static final String importWithFidPath = "DataImport/dataImportWithFid.aspx";

	public RunRecordRemote(UserInfo2 userInfo, FileManager fileManager) {
		super(userInfo, fileManager);
	}

	@Override
	public Observable<List<RunRecord>> fetchRecordsByDate(final int year, String yyyy_mm) {
		String url = buildUrl("userRunList.aspx");
		RequestParams params = newParams();
		params.put("year", year);
		params.put("month", yyyy_mm);

		// Each element of the response's datas array becomes one RunRecord through parseRunRecord,
		// in server order.
		return fetchAsync(url, params, new ResponseHandler<List<RunRecord>>() {
			@Override
			public List<RunRecord> parseData(JSONObject json, String data) {
				List<RunRecord> runs = new ArrayList<RunRecord>();
				JSONArray datas = json.optJSONArray("datas");
				for (int i = 0; i < datas.length(); i++) {
					runs.add(parseRunRecord(datas.optJSONObject(i)));
				}
				return runs;
			}
		});
	}

	@Override
	public Observable<JSONObject> fetchRecordSummary(int touid, int year) {
		String url = buildUrl("run/best");
		RequestParams params = newParams();
		params.put("option", "record");
		params.put("touid", touid);
		// A year of 0 leaves the year parameter out entirely instead of sending 0.
		if (year != 0)
			params.put("year", year);

		return fetchJsonAsync(url, params);
	}

	@Override
	public Observable<JSONObject> deleteRecord(int fid, int postRunId) {
		String url = buildUrl("run/delete");
		RequestParams params = newParams();
		params.put("fid", fid);
		params.put("postRunId", postRunId);

		return fetchJsonAsync(url, params);
	}

	@Override
	public Observable<JSONObject> saveRecord(RunRecord runRecord) {
		// No fid and no target user are passed, so submitRunRecord sends neither fid nor touid.
		return submitRunRecord(runRecord, importPoPath, 0, 0);
	}

	@Override
	public String getBaseUrl() {
		return "https://api.service.example/";
	}

	@Override
	public String getTestBaseUrl() {
		return "https://api-test.service.example/";
	}

	/**
	 * 解析跑步记录
	 */
	public static RunRecord parseRunRecord(JSONObject jsonObject) {
		// Missing keys read through opt getters become 0 or an empty string; keys guarded by has()
		// keep the RunRecord default when absent. Any exception in the outer try is reported and
		// the partly filled record is still returned, never null.
		RunRecord record = new RunRecord();

		try {
			record.setRunid(jsonObject.optString("runid"));
			record.setRunImg(jsonObject.optString("runImg"));
			record.setWeather(jsonObject.optString("weather"));
			record.setUserShoeInfo(jsonObject.optString("userShoeInfo"));

			// The top-level userShoeId wins. Otherwise user_shoe_id is read from the userShoeInfo
			// string as JSON; if that string does not parse, the exception jumps to the outer
			// catch and the fields below stay unset.
			if (jsonObject.has("userShoeId")) {
				record.setUserShoeId(jsonObject.optInt("userShoeId"));
			} else {
				if (!TextUtils.isEmpty(record.getUserShoeInfo())) {
					record.setUserShoeId(new JSONObject(record.getUserShoeInfo()).optInt("user_shoe_id"));
				}
			}

			record.fid = jsonObject.optInt("fid");
			if (jsonObject.has("postRunId"))
				record.postRunId = jsonObject.optInt("postRunId");
			record.uid = jsonObject.optInt("uid");
			record.runType = jsonObject.optInt("type");
			record.meter = jsonObject.optInt("meter");
			record.second = jsonObject.optInt("second");

			record.province = jsonObject.optString("province");
			record.city = jsonObject.optString("city");

			record.source = jsonObject.optString("source");
			record.extras = jsonObject.optString("extras");

			record.matchid = jsonObject.optInt("matchid");
			record.matchname = jsonObject.optString("matchname");
			record.courseid = jsonObject.optInt("courseid");
			record.coursename = jsonObject.optString("coursename");
			record.ismatchcompleted = jsonObject.optString("ismatchcompleted");

			if (jsonObject.has("trackId")) {
				record.trackId = jsonObject.optInt("trackId");
			}
			if (jsonObject.has("turnSpeed")) {
				record.turnSpeed = jsonObject.optString("turnSpeed");
			}

			if (jsonObject.has("personalBest")) {
				record.personalBest = jsonObject.optString("personalBest");
			}

			record.coverImg = jsonObject.optString("coverImg");
			if (jsonObject.has("altitude")) {
				record.altitude = jsonObject.optString("altitude");
			}
			if (jsonObject.has("content")) {
				record.content = jsonObject.optString("content");
			}

			if (jsonObject.has("stepcontent")) {
				record.stepcontent = jsonObject.optString("stepcontent");
			}

			if (jsonObject.has("heartrate")) {
				record.setHeartRate(jsonObject.optString("heartrate"));
			}
			record.setHeartratesource(jsonObject.optString("heartratesource"));

			if (jsonObject.has("calorie")) {
				record.setCalorie(jsonObject.optInt("calorie"));
			}
			if (jsonObject.has("daka")) {
				record.setDaka(jsonObject.optInt("daka"));
			}
			// A missing or zero calorie is derived from daka, so daka 350 gives calorie 350000.
			if (record.getCalorie() == 0 && record.getDaka() != 0) {
				record.setCalorie(record.getDaka() * 1000);
			}

			if (jsonObject.has("url")) {
				record.weixinurl = jsonObject.optString("url");
			}

			if (jsonObject.has("fraud")) {
				record.setIs_fraud(jsonObject.optInt("fraud"));
			}

			if (jsonObject.has("fraudSubStatus")) {
				record.setFraudSubStatus(jsonObject.optInt("fraudSubStatus"));
			}

			if (jsonObject.has("private")) {
				record.setIs_private(jsonObject.optInt("private"));
			}

			record.lasttime = jsonObject.optInt("lasttime");
			// When lasttime is absent, zero or negative, endtime is used instead.
			if (record.lasttime <= 0) {
				record.lasttime = jsonObject.optInt("endtime");
			}
			record.starttime = jsonObject.optInt("starttime");

			if (jsonObject.has("node")) {
				try {
					JSONArray node = jsonObject.optJSONArray("node");
					JSONArray nodeattach = jsonObject.optJSONArray("nodeattach");

					JSONArray mergedNodes = new JSONArray();
					// Five-element entries are built only when node and nodeattach both exist with
					// the same nonzero length. Otherwise only the first two values of each node
					// entry are kept, or nothing when node is empty.
					if (null != nodeattach && null != node && nodeattach.length() == node.length() && node.length() > 0) {
						int size = Math.min(nodeattach.length(), node.length());
						for (int i = 0; i < size; i++) {
							JSONArray nodeEntry = node.getJSONArray(i);
							JSONArray attachEntry = nodeattach.getJSONArray(i);
							JSONArray ja = new JSONArray();
							ja.put(nodeEntry.opt(0));
							ja.put(nodeEntry.opt(1));
							ja.put(attachEntry.opt(0));
							ja.put(attachEntry.opt(1));
							ja.put(attachEntry.opt(2));
							mergedNodes.put(ja);
						}
					} else if (null != node && node.length() > 0) {
						for (int i = 0; i < node.length(); i++) {
							JSONArray nodeEntry = node.getJSONArray(i);
							JSONArray ja = new JSONArray();
							ja.put(nodeEntry.opt(0));
							ja.put(nodeEntry.opt(1));
							mergedNodes.put(ja);
						}
					}
					// Example: [[1000,300,1,2,3],[2000,610,4,5,6]] becomes
					// "1000,300,1,2,3]-[2000,610,4,5,6" after the brackets are trimmed, which is
					// the form parseKilonNodes reads back. An empty mergedNodes gives "". Any error here
					// leaves kilonNodeTime untouched and does not abort the rest of the parse.
					String newNode = mergedNodes.toString().replace("\"", "").replace("],[", "]-[");
					record.kilonNodeTime = newNode;
					// 去除首尾的中括号
					record.kilonNodeTime = record.kilonNodeTime.substring(1, record.kilonNodeTime.length() - 1);
				} catch (Exception ignored) {
				}
			}

			// 暂停时间
			if (jsonObject.has("pause")) {
				record.setPause(jsonObject.optString("pause"));
			}

			// 单次步频
			if (jsonObject.has("stepremark")) {
				record.setStepremark(jsonObject.optString("stepremark"));
			}

			// 采样率
			record.setSampleinterval(jsonObject.optInt("sampleinterval"));

			// 总步数
			record.setTotalsteps(jsonObject.optInt("totalsteps"));
		} catch (Exception e) {
			RxJavaPluginUtils.reportError(e);
		}

		return record;
	}


	@Override
	public Observable<JSONObject> uploadRecord(RunRecord record, int fid) {
		// Targets importWithFidPath with the given fid, so the egg step after the response is
		// skipped.
		return submitRunRecord(record, importWithFidPath, fid, 0);
	}

	@Override
	public Observable<List<RunRecord>> fetchRecordList(int touid) {
		String url = buildUrl("run/userRunListAll");
		RequestParams params = newParams();
		params.put("touid", touid);

		return fetchAsync(url, params, new ResponseHandler<List<RunRecord>>() {
			@Override
			public List<RunRecord> parseData(JSONObject json, String data) {
				List<RunRecord> runs = new ArrayList<RunRecord>();
				JSONArray datas = json.optJSONArray("datas");
				for (int i = 0; i < datas.length(); i++) {
					runs.add(parseRunRecord(datas.optJSONObject(i)));
				}
				return runs;
			}
		});
	}

	@Override
	public Observable<RunRecord> fetchRecord(int fid) {
		String url = buildUrl("Run/GetInfo.aspx");
		RequestParams params = newParams();
		params.put("fid", fid);
		params.put("wgs", "1");

		return fetchAsync(url, params, new ResponseHandler<RunRecord>() {
			@Override
			public RunRecord parseData(JSONObject json, String data) {
				// A response without a runrecord object yields null rather than an empty record.
				JSONObject details = json.optJSONObject("runrecord");
				if (details != null) {
					return parseRunRecord(details);
				}

				return null;
			}
		});
	}

	@Override
	public Observable<JSONObject> uploadRecordWithSplits(RunRecord record, int touid, int fid) {
		// A fid of zero or less uses the plain admin import; a positive fid uses the WithFid
		// variant and sends fid. Both paths contain "Admin", so submitRunRecord adds the kouhao
		// parameter, and touid is sent only when it is positive.
		if (fid <= 0) {
			return submitRunRecord(record, "Admin/importPoAdmin.aspx", 0, touid);
		} else {
			return submitRunRecord(record, "Admin/importPoAdminWithFid.aspx", fid, touid);
		}
	}

	@Override
	public Observable<String> updateCoverImg(final String coverImg, int fid) {
		String url = buildUrl("run/update/coverImg");
		RequestParams params = newParams();
		params.put("coverImg", coverImg);
		// The fid argument goes out under the postRunId key.
		params.put("postRunId", fid);

		return fetchAsync(url, params, new ResponseHandler<String>() {
			@Override
			public String parseData(JSONObject success, String data) {
				// The response body is ignored and the coverImg that was sent is emitted, so
				// callers get the new value once the request succeeds.
				return coverImg;
			}
		});
	}

	@Override
	public Observable<List<RunRecord>> fetchRecordsByShoe(int user_shoe_id) {
		String url = buildUrl("run/UserRunListGetByShoe.aspx");
		RequestParams params = newParams();
		params.put("user_shoe_id", user_shoe_id);

		return fetchAsync(url, params, new ResponseHandler<List<RunRecord>>() {
			@Override
			public List<RunRecord> parseData(JSONObject json, String data) {
				List<RunRecord> runs = new ArrayList<RunRecord>();
				JSONArray datas = json.optJSONArray("datas");
				for (int i = 0; i < datas.length(); i++) {
					runs.add(parseRunRecord(datas.optJSONObject(i)));
				}
				return runs;
			}
		});
	}

	@Override
	public Observable<JSONObject> uploadRecordDetail(int fid, String memo, String imgs, int postRunId, String province, String city) {
		String url = buildUrl("feed/post/run");
		RequestParams params = newParams();
		params.put("fid",fid);
		// Empty or null memo, imgs, province and city are left out rather than sent blank; fid and
		// postRunId are always sent.
		if (!TextUtils.isEmpty(memo)){
			params.put("memo", memo);
		}
		if (!TextUtils.isEmpty(imgs)){
			params.put("imgs", imgs);
		}
		params.put("postRunId", postRunId);
		if (!TextUtils.isEmpty(province)){
			params.put("province", province);
		}
		if (!TextUtils.isEmpty(city)){
			params.put("city", city);
		}
		return fetchJsonAsync(url, params);
	}


	@Override
	public Observable<JSONObject> updateRecord(RunRecord runRecord) {
		return submitRunRecord(runRecord, poPath, 0, 0);
	}

	@Override
	public Observable<JSONObject> fetchRecordByKey(final String key) {
		// The params are built inside create, so newParams runs again on each subscription and any
		// exception reaches subscribers through onError. The key is sent as payload to the
		// uploadRunBriefs endpoint.
		return Observable.create(new ObservableOnSubscribe<RequestParams>() {
			@Override
			public void subscribe(ObservableEmitter<RequestParams> emitter) throws Exception {
				try {
					RequestParams params = newParams();
					params.put("payload", key);
					emitter.onNext(params);
					emitter.onComplete();
				} catch (Exception e) {
					emitter.onError(e);
				}
			}
		}).flatMap(params -> uploadRunBriefs(params));
	}


	private Observable<JSONObject> uploadRunBriefs(RequestParams params) {
		String url = buildUrl("DataImport/uploadRunBriefs.aspx");
		return fetchJsonAsync(url, params);
	}

	/**
	 * 提交运动纪录
	 */
	public Observable<JSONObject> submitRunRecord(final RunRecord runRecord, final String path, final int fid, final int aid) {
		// Nothing is read from runRecord or the preferences until subscription, and each
		// subscription rebuilds the params. Exceptions while building go to onError instead of
		// being thrown to the caller.
		return Observable.create(new ObservableOnSubscribe<RequestParams>() {
			@Override
			public void subscribe(ObservableEmitter<RequestParams> emitter) throws Exception {
				try {
					RequestParams requestParams = newParams();
					requestParams.setForceMultipartEntityContentType(true);
					// 跑步距离 先取矫正距离
					int meter = runRecord.proofreadMeter > 0 ? runRecord.proofreadMeter : runRecord.meter;
					if (aid > 0) {
						requestParams.put("touid", aid);
					}
					// Any path containing "Admin" gets the kouhao parameter, which covers both
					// admin import paths chosen by uploadRecordWithSplits.
					if (path.contains("Admin")) {
						requestParams.put("kouhao", "ADMIN_PASSPHRASE");
					}
					requestParams.put("wgs", 1);
					requestParams.put("runid", runRecord.getRunid());
					requestParams.put("type", runRecord.getRunType());
					requestParams.put("meter", meter);
					requestParams.put("second", runRecord.getSecond());
					requestParams.put("content", runRecord.getContent());

					// Records with no source get their node times checked and possibly rebuilt by
					// buildNodeTime; records with a source send the stored kilonNodeTime
					// unchanged.
					if (TextUtils.isEmpty(runRecord.getSource())) {
						requestParams.put("nodetime", buildNodeTime(runRecord, runRecord.getMeter(), runRecord.getSecond()));
					} else {
						requestParams.put("nodetime", runRecord.getKilonNodeTime());
					}
					// 暂停时间
					requestParams.put("pausetime", normalizeNodeString(runRecord.getPause()));
					// 详细步频
					if (runRecord.getStepcontent() != null) {
						// Double quotes and backslashes are stripped from stepcontent, and null is
						// sent as an empty string.
						requestParams.put("stepcontent", runRecord.getStepcontent().replace("\"", "").replace("\\", ""));
					} else {
						requestParams.put("stepcontent", "");
					}
					requestParams.put("stepremark", runRecord.getStepremark());

					requestParams.put("province", runRecord.getProvince());
					requestParams.put("city", runRecord.getCity());

					requestParams.put("memo", runRecord.getMemo());
					requestParams.put("lasttime", runRecord.getLasttime());
					requestParams.put("starttime", runRecord.getStarttime());
					requestParams.put("private", runRecord.getIs_private());
					if (runRecord.getMarathonId() > 0) {
						requestParams.put("marathonId", runRecord.getMarathonId());
					}
					// Altitude is sent only for run type 1.
					if (runRecord.getRunType() == 1) {
						requestParams.put("altitude", runRecord.getAltitude());
					}
					if (!TextUtils.isEmpty(runRecord.getAiTrainingId())) {
						requestParams.put("aiTrainingId", runRecord.getAiTrainingId());
					}
					// source and daka are sent together, and only when source is nonempty.
					if (!TextUtils.isEmpty(runRecord.getSource())) {
						requestParams.put("source", runRecord.getSource());
						requestParams.put("daka", runRecord.getDaka());
					}
					if (runRecord.getEvent() > 0) {
						requestParams.put("event", "" + runRecord.getEvent());
					}
					requestParams.put("nomoment", runRecord.getIs_nomoment());
					if (runRecord.userShoeId != 0) {
						requestParams.put("user_shoe_id", runRecord.userShoeId);
					}
					if (fid > 0) {
						requestParams.put("fid", fid);
					}

					requestParams.put("sampleinterval", runRecord.getSampleinterval());
					runRecord.getTotalsteps();
					requestParams.put("totalsteps", runRecord.getTotalsteps());
					requestParams.put("heartrate", runRecord.getHeartRate());
					requestParams.put("heartratesource", runRecord.getHeartratesource());
					if (runRecord.getExtras() != null) {
						requestParams.put("extras", runRecord.getExtras());
					}
					if (runRecord.getTimeDistance() != null) {
						requestParams.put("timeDistance", runRecord.getTimeDistance());
					}

					if (runRecord.getMatchid() > 0) {
						requestParams.put("matchid", runRecord.getMatchid());
						requestParams.put("matchname", runRecord.getMatchname());
						requestParams.put("courseid", runRecord.getCourseid());
						requestParams.put("coursename", runRecord.getCoursename());
						requestParams.put("ismatchcompleted", runRecord.getIsmatchcompleted());
					}

					// 带上跑道的id
					if (runRecord.getTrackId() > 0) {
						requestParams.put("trackId", runRecord.getTrackId());
						requestParams.put("turnSpeed", runRecord.getTurnSpeed());
					}

					// 带上比赛的id
					int competitionId = PreferenceStore.get("RunningHorse")
							.getInt("competitionId", -1);
					// The competition id is used once: it is reset to -1 before the request is
					// posted, so only the first submission after it was stored carries it, whether
					// or not that request succeeds.
					if (competitionId != -1) {
						// 存在这个id
						requestParams.put("competitionId", competitionId);
						// 并且立刻清除
						PreferenceStore.get("RunningHorse").putInt("competitionId", -1);
					}

					if (!TextUtils.isEmpty(runRecord.getWeather())) {
						requestParams.put("weather", runRecord.getWeather());
					}

					Logger.log("尝试提交跑步记录", String.format("[ fid : %s , runid : %s ]", runRecord.fid, runRecord.getRunid()));
					emitter.onNext(requestParams);
					emitter.onComplete();
				} catch (Exception e) {
					emitter.onError(e);
				}
			}
		}).flatMap(requestParams -> postToPath(path, requestParams)).doOnNext(jsonObject -> {
			try {
				// 导入到指定 fid 时不处理彩蛋
				if (path.equals(importWithFidPath)) {
					return;
				}
				// 类型为彩蛋的时候才处理彩蛋
				if (!runRecord.isEggMode()) {
					return;
				}
				if (!path.equals(importWithFidPath)) {
					long postid = jsonObject.optLong("postRunId");
					GComponentCenter.RunEggServiceImpl().postAfterRun(runRecord.getTreasure(), postid);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}


	private Observable<JSONObject> postToPath(String path, RequestParams requestParams) {
		return fetchJsonAsync(buildUrl(path), requestParams);
	}


	/**
	 * 去掉多余的中括号并以“-”分隔各数组，空数组返回空字符串
	 */
	private String normalizeNodeString(String nodeString) {
		// A string like "[[1,2],[3,4]]" becomes "[1,2]-[3,4]", and backslashes are removed as
		// well.
		if ("[]".equals(nodeString)) {
			return "";
		}
		if (null == nodeString) {
			return "";
		}
		return nodeString.replace("[[", "[").replace("]]", "]").replace("],[", "]-[").replace("\\", "");
	}

	/**
	 * 解析整形数组字符串
	 *
	 * @param intArrayString 字符串要求：整形字符串必须在“[]”括号，数组必须在“-”分割
	 */
	public static List<int[]> parseKilonNodes(String intArrayString) {
		List<int[]> intArrays = new ArrayList<int[]>();
		// Input that is empty or lacks either bracket gives an empty list. Otherwise dashes become
		// commas and the whole is wrapped in brackets before JSON parsing. Each entry is padded to
		// five ints with 0, so "[1000,300]-[2000,610]" gives {1000,300,0,0,0} and
		// {2000,610,0,0,0}. A JSONException partway keeps the entries already added.
		if (TextUtils.isEmpty(intArrayString) || !intArrayString.contains("[") || !intArrayString.contains("]")) {
			return intArrays;
		}

		try {
			JSONArray jsonArray = new JSONArray("[" + intArrayString.replace("]-[", "],[") + "]");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONArray item = jsonArray.getJSONArray(i);
				intArrays.add(new int[]{item.optInt(0), item.optInt(1), item.optInt(2), item.optInt(3), item.optInt(4)});
			}
		} catch (JSONException ignored) {
		}

		return intArrays;
	}

	/**
	 * 解析二维数组
	 *
	 * <pre>
	 * 				例:[1,2]-[3,4]
	 * 	此方法只支持二维数组，如需解析更高维的数组需扩充后才可解析。
	 * </pre>
	 */
	public static List<int[]> parseContentNodes(String intArrayString) {
		List<int[]> intArrays = new ArrayList<int[]>();
		if (TextUtils.isEmpty(intArrayString)) {
			return intArrays;
		}

		try {
			// Unlike parseKilonNodes, no bracket check is done and the input is trimmed. Only the
			// first two values of each entry are kept, and an entry that is not an array is
			// skipped on its own without stopping the loop.
			JSONArray jsonArray = new JSONArray("[" + intArrayString.trim().replace("]-[", "],[") + "]");

			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONArray item = jsonArray.getJSONArray(i);
					intArrays.add(new int[]{item.optInt(0), item.optInt(1)});
				} catch (Exception ignored) {
				}
			}
		} catch (Exception ignored) {
		}

		return intArrays;
	}

	/**
	 * 公里节点纠正
	 *
	 * @param run
	 * @param meter 运动距离（米）
	 * @param second 运动用时（秒）
	 * @return 纠正后的公里节点字符串
	 */

	public static String buildNodeTime(RunRecord run, int meter, int second) {
		String kilonNodeTime = "";
		// 是否需要纠正
		boolean needProofread = false;
		// The first node must take at least 40 s, and each later node at least 40 s more than the
		// one before. At the first violation every node time is rewritten from the average pace
		// and the loop stops.
		List<int[]> kilonNodes = parseKilonNodes(run.getKilonNodeTime());
		for (int i = 0; i < kilonNodes.size(); i++) {
			int[] kns = kilonNodes.get(i);
			// 第一个参数如果是从0开始或者用时比较短的情况
			if (i == 0) {
				// 如果第一个公里比较合理，时间不少于40秒
				if (kns[1] >= 40) {
					continue;
				} else {
					// Seconds per kilometre from the totals: 3000 s over 10000 m gives 300, so the
					// node at 2000 m becomes 600 minus a random 0 to 24.
					int speed = (int) (second / (meter / 1000f));
					// 根据个人平均速度重新计算，时间差是25秒以内
					for (int[] kn : kilonNodes) {
						kn[1] = (int) (kn[0] / 1000f * speed) - new Random().nextInt(25);
					}
					if (TextUtils.isEmpty(run.getSource())){
						needProofread = true;
						RxJavaPluginUtils.reportError(new Exception("公里节点的速度过快"));
					}
					break;
				}
			} else {// 后面的参数
				int[] kns_pre = kilonNodes.get(i - 1);
				// Gaps touching the 21097 or 42195 nodes are not checked. Those nodes come only 97
				// or 195 m after the previous kilometre node, so a short gap there is expected.
				if (kns[0] != 21097 && kns[0] != 42195 && kns_pre[0] != 21097 && kns_pre[0] != 42195) {
					// 数据合理
					if (kns[1] - kns_pre[1] >= 40) {
						continue;
					} else {
						int speed = (int) (second / (meter / 1000f));
						// 根据个人平均速度重新计算，时间差是25秒以内
						for (int[] kn : kilonNodes) {
							kn[1] = (int) (kn[0] / 1000f * speed) - new Random().nextInt(25);
						}
						if (TextUtils.isEmpty(run.getSource())){
							needProofread = true;
							RxJavaPluginUtils.reportError(new Exception("公里节点的速度过快"));
						}
						break;
					}
				}
			}
		}

		// 按距离计算应有的节点数，半马和全马各多一个节点
		int mm = meter;
		// Expected node count: 42195 m gives 42 + 2 = 44, 21500 m gives 21 + 1 = 22, and 9800 m
		// gives 9.
		if (mm >= 42195) {
			mm = mm / 1000 + 2;
		} else if (mm >= 21097) {
			mm = mm / 1000 + 1;
		} else {
			mm = mm / 1000;
		}
		// A count mismatch throws the nodes away and rebuilds one node per kilometre from the
		// pace. Columns three and four come from the content entry at index time / 5 (time 600
		// reads entry 120), or are 0 when content is that short.
		if (mm != kilonNodes.size()) {
			// 清除公里节点重新构建
			kilonNodes.clear();
			int speed = (int) (second / (meter / 1000f));
			List<int[]> ktnodes = parseContentNodes(run.getContent());
			// 开始构建公里节点
			for (int index = 1000; index <= meter; index += 1000) {
				int time = (int) (index / 1000f * speed) - new Random().nextInt(25);
				int kt_index = time / 5;
				if (kt_index < ktnodes.size()) {
					int[] doublekt = ktnodes.get(kt_index);
					kilonNodes.add(new int[]{index, time, doublekt[0], doublekt[1], 0});
				} else {
					kilonNodes.add(new int[]{index, time, 0, 0, 0});
				}
				// Because the loop then adds 1000, 21000 is followed by 21097 and then 22000, and
				// 42000 by 42195 and then 43000. Meter 21500 thus yields 1000 through 21000 plus
				// 21097, which is 22 nodes and matches the expected count.
				if (index == 21000) {
					index = 21097 - 1000;
				} else if (index == 21097) {
					index = 22000 - 1000;
				} else if (index == 42000) {
					index = 42195 - 1000;
				} else if (index == 42195) {
					index = 43000 - 1000;
				}
			}
			if (TextUtils.isEmpty(run.getSource())){
				needProofread = true;
				RxJavaPluginUtils.reportError(new Exception("正常记录的节点发现缺失"));
			}
		}

		// 当数据纠正后
		if (kilonNodes.size() > 0) {
			// The list is serialized with fastjson and written in the dash form, e.g.
			// [[1000,300,0,0,0],[2000,610,0,0,0]] becomes "[1000,300,0,0,0]-[2000,610,0,0,0]". An
			// empty list returns "".
			kilonNodeTime = JSON.toJSONString(kilonNodes).replace("[[", "[").replace("]]", "]").replace("],[", "]-[");
			if (needProofread) {
				// 记录日志
				Logger.log("公里节点纠正", kilonNodeTime);
			}
		}
		return kilonNodeTime;
	}


}
