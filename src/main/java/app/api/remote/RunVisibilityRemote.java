/*
 * Fetches one run by postRunId from a separate run-data host and switches that run between private
 * and public. Each request is built with newParams and posted through the inherited fetch helpers.
 * Fetched records are decoded with RunRecordRemote.parseRunRecord, so their fields are handled the
 * same way as in the other run endpoints.
 */
package app.api.remote;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.model.helper.RequestParams;

import app.core.UserInfo2;
import app.net.api.RunDetailApi;
import app.main.core.data.file.FileManager;

import org.json.JSONObject;

import rx.Observable;

public class RunVisibilityRemote extends AbstractApiClient implements RunDetailApi {
	public RunVisibilityRemote(UserInfo2 userInfo, FileManager fileManager) {
		super(userInfo, fileManager);
	}

	@Override
	public String getBaseUrl() {
		return "https://rundata.api.service.example/";
	}

	@Override
	public String getTestBaseUrl() {
		return "https://rundata-test.api.service.example/";
	}

	@Override
	public Observable<RunRecord> fetchRunRecord(int postRunId) {
		String url = buildUrl("run/getInfo");
		RequestParams params = newParams();
		params.put("postRunId", postRunId);
		params.put("wgs", "1");

		return fetchAsync(url, params, new ResponseHandler<RunRecord>() {
			@Override
			public RunRecord parseData(JSONObject json, String data) {
				// The record is read from the data object rather than runrecord, and the handler
				// returns null when that object is absent.
				JSONObject details = json.optJSONObject("data");
				if (details != null) {
					return RunRecordRemote.parseRunRecord(details);
				}

				return null;
			}
		});
	}

	@Override
	public Observable<JSONObject> setRecordPrivate(int postRunId) {
		String url = buildUrl("run/setPrivate");
		RequestParams params = newParams();
		params.put("postRunId", postRunId);

		return fetchJsonAsync(url, params);
	}

	@Override
	public Observable<JSONObject> setRecordPublic(int postRunId) {
		String url = buildUrl("run/setPublic");
		RequestParams params = newParams();
		params.put("postRunId", postRunId);

		return fetchJsonAsync(url, params);
	}
}
