/*
 * Wraps uploads to named storage buckets. Three lazily created shared instances cover the file,
 * video and runner buckets, each holding a secret chosen by bucket name. uploadAsync wraps the
 * upload engine's form upload in an Observable, while uploadSync blocks inside a FormUploader that
 * retries failures. Both turn the JSON reply into an http URL on the bucket's host. verifyImage
 * separately asks the service for image info to confirm that a stored image has positive
 * dimensions.
 */
package app.upload;

import android.text.TextUtils;

import co.evterix.app.exception.MyException;
import co.evterix.app.util.RxJavaPluginUtils;

import com.upyun.library.common.UpConfig;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.exception.RespException;
import com.upyun.library.listener.UpCompleteListenerV2;
import com.upyun.library.utils.UpYunUtils;

import app.net.http.HttpConfig;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 对又拍云各bucket的封装
 */
@Deprecated
public class UpyunBucket {

    private String bucket;
    private String apiKey;
    public static final String DEFAULT_VALUE = "";
    public static final String FILE_BUCKET = "linked-runner-file";
    private final static String DEFAULT_SECRET = "";
    public static final String VIDEO_BUCKET = "priradex-video-upyun";
    public static final String RUNNER_SECRET = "";

    public final static String ERROR_MESSAGE = "";
    public final static String FILE_SECRET = "";
    private final static String API_KEY = "joyrunapp";

    private static UpyunBucket runnerInstance;

    /**
     * Created once under the class lock on the first call; later calls return the same instance.
     * The video and runner getters work the same way.
     */
    public static UpyunBucket getFileInstance() {
        if (fileInstance == null) {
            synchronized (UpyunBucket.class) {
                if (fileInstance == null) {
                    fileInstance = new UpyunBucket(FILE_BUCKET);
                }
            }
        }
        return fileInstance;
    }

    public static UpyunBucket getVideoInstance() {
        if (videoInstance == null) {
            synchronized (UpyunBucket.class) {
                if (videoInstance == null) {
                    videoInstance = new UpyunBucket(VIDEO_BUCKET);
                }
            }
        }
        return videoInstance;
    }

    public static UpyunBucket getRunnerInstance() {
        if (runnerInstance == null) {
            synchronized (UpyunBucket.class) {
                if (runnerInstance == null) {
                    runnerInstance = new UpyunBucket("linked-runner");
                }
            }
        }
        return runnerInstance;
    }

    private static UpyunBucket videoInstance;


    private static UpyunBucket fileInstance;

    /**
     * The file and video buckets both take FILE_SECRET; any other name, including the runner
     * bucket, takes DEFAULT_SECRET.
     */
    public UpyunBucket(String bucket) {
        this.bucket = bucket;
        if (bucket.equals(FILE_BUCKET)) {
            this.apiKey = FILE_SECRET;
        } else if (bucket.equals(VIDEO_BUCKET)) {
            this.apiKey = FILE_SECRET;
        } else {
            this.apiKey = DEFAULT_SECRET;
        }
    }


    /**
     * Builds "/<year>/<month>/<day>" from the current local time with no zero padding. Calendar
     * months count from 0, hence the +1, so March appears as 3.
     */
    public static String datePath() {
        Calendar calendar =  Calendar.getInstance();
        StringBuilder dateFolder = new StringBuilder();
        dateFolder.append("/").append(calendar.get(Calendar.YEAR)).append("/");
        int month = calendar.get(Calendar.MONTH) + 1;
        dateFolder.append(month).append("/");
        dateFolder.append(calendar.get(Calendar.DAY_OF_MONTH));
        return dateFolder.toString();
    }
    private  String parseUrl(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            // Only code 200 with a url field counts as success. Any other reply gives an empty
            // string, and unparsable JSON becomes a RuntimeException.
            if (responseJson.optInt("code") == 200 && responseJson.has("url")) {
                String url = responseJson.getString("url");
                StringBuilder sb = new StringBuilder();
                sb.append(buildHost()).append("/").append(url);
                return "http://" + sb.toString().replace("//", "/");
            } else {
                return "";
            }

        } catch (JSONException ex) {
            throw new RuntimeException(ERROR_MESSAGE);
        }
    }
    /**
     * Static bridge to the private buildHost, used by FormUploader; parseUrlFor does the same for
     * parseUrl.
     */
    public static String hostOf(UpyunBucket instance) {
        return instance.buildHost();
    }

    /**
     * Blocks the calling thread on an HTTP GET of the image URL plus "!/info". It returns true
     * only when both width and height are positive. A non-2xx status, missing fields, bad JSON or
     * a network error is printed and gives false.
     */
    public boolean verifyImage(String imagePath) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(imagePath + "!/info")
                .build();

        try {
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            String respStr = response.body().string();
            JSONObject json = new JSONObject(respStr);

            int width = json.getInt("width");
            int height = json.getInt("height");
            if (width > 0 && height > 0) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static String parseUrlFor(UpyunBucket instance, String response) {
        return instance.parseUrl(response);
    }

    /**
     * 异步上传图片
     */
    public Observable<String> upload(final File src, final String targetPath) {
        return uploadAsync(src, targetPath);
    }


    /**
     * 异步上传图片
     *
     */
    public Observable<String> uploadAsync(final File src, final String targetSaveKey) {
        // Both checks throw at call time, before any Observable exists, so callers see these
        // exceptions directly rather than through onError.
        if (src == null) {
            throw new RuntimeException("文件不可以为空");
        }
        if (TextUtils.isEmpty(targetSaveKey)) {
            throw new RuntimeException("上传路径不可为空");
        }

        Map<String, Object> params1 = new HashMap<>();
        params1.put("bucket", bucket);
        params1.put("save-key", targetSaveKey);
        final Map<String, Object> params = new HashMap<>(params1);

        // Nothing is uploaded until subscription, and each subscription starts its own upload.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                UploadEngine.getInstance().formUploadAsync(src, params, API_KEY, UpYunUtils.md5(""), new UpCompleteListenerV2() {
                    @Override
                    public void onComplete(boolean isSuccess, String response, Exception error) {
                        // A successful reply is parsed into a URL, which can be empty if the reply
                        // lacks code 200 or a url. A failure or a null reply is reported as
                        // MyException.
                        if (isSuccess && response != null) {
                            String url = parseUrlFor(UpyunBucket.this, response);
                            emitter.onNext(url);
                        } else {
                            emitter.onError(new MyException("文件上传失败"));
                        }

                    }
                }, null);


            }
        });

    }


    /**
     * 同步上传图片
     *
     */
    public String uploadSync(final File src, final String targetSaveKey) {
        if (src == null) {
            throw new RuntimeException("文件不可以为空");
        }
        if (TextUtils.isEmpty(targetSaveKey)) {
            throw new RuntimeException("上传路径不可为空");
        }

        Map<String, Object> params1 = new HashMap<>();
        params1.put("bucket", bucket);
        params1.put("save-key", targetSaveKey);

        if (params1.get("expiration") == null) {
            // Adds an expiration equal to the current time plus the library's EXPIRATION offset.
            params1.put("expiration", HttpConfig.getCurrentTime() + UpConfig.EXPIRATION);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.putAll(params1);
        // Blocks until FormUploader finishes, including any retries, then returns the parsed URL
        // or throws.
        return new FormUploader(src, params, apiKey).execute();
    }

    private  String buildHost() {

        // The video bucket uses a fixed host; every other bucket name is joined to a fixed -upyun
        // suffix.
        if (bucket.equals(VIDEO_BUCKET)) {
            return "priradex-video-upyun.thejoyrun.com";
        } else {
            return bucket + "-upyun.thejoyrun.com";
        }
    }

    /**
     * An inner class, so it can reach the outer bucket's host through UpyunBucket.this. retryCount
     * belongs to the instance and therefore carries across the recursive retries of execute.
     */
    public class FormUploader {
        private File file;
        private Map<String, Object> params;
        private int retryCount;
        private String bucket;
        private String apiKey;
        private String savePath;
        private String resultUrl;


        public FormUploader(File file, Map<String, Object> params, String apiKey) {
            this.file = file;
            bucket = (String) params.get("bucket");
            this.params = params;
            this.apiKey = apiKey;
        }

        private  String parseResponse(String response) {
            try {
                JSONObject responseJson = new JSONObject(response);
                if (responseJson.optInt("code") == 200 && responseJson.has("url")) {
                    String url = responseJson.getString("url");
                    StringBuilder sb = new StringBuilder();
                    sb.append(hostOf(UpyunBucket.this)).append("/").append(url);
                    return "http://" + sb.toString().replace("//", "/");
                } else {
                    return "";
                }

            } catch (JSONException ex) {
                throw new RuntimeException(ERROR_MESSAGE);
            }
        }




        public String execute() {
            String saveKey = (String) params.get("save-key");
            // A "path" entry is removed on every call and used as the save-key only when none is
            // set. uploadSync always sets save-key, so that branch never applies there.
            String filePath = (String) params.remove("path");
            if (saveKey == null && filePath != null) {
                params.put("save-key", filePath);
            }
            try {

                UploadEngine engine = UploadEngine.getInstance();
                String result = engine.formUploadSync(file, params, apiKey, UpYunUtils.md5(""), null)
                        .body().string();
                // A reply without code 200 and a url returns an empty string and is not retried.
                // Malformed JSON throws inside this try and is retried like any other failure.
                return parseResponse(result);
            } catch (Exception e) {
                RxJavaPluginUtils.handleException(e);
                // Each failure bumps the count before the check, so at most UpConfig.RETRY_TIME
                // retries follow the first attempt. For example, a RespException with code 503
                // gives 503 / 100 = 5 and retries, while 403 gives 4 and throws at once.
                this.retryCount++;
                // Retry unless the retry limit is reached or the server answered with a non-5xx error
                if (this.retryCount <= UpConfig.RETRY_TIME && !(e instanceof RespException && ((RespException) e).code() / 100 != 5)) {
                    return execute();
                } else {
                    throw new RuntimeException("图片上传失败", e);
                }
            }
        }

    }
}
