// Stand-in for the UPYUN Android SDK's UploadEngine (com.upyun.library.common), which no registry
// serves. It sends the file by HTTP as a multipart form (fields policy, authorization and file) to
// UpConfig.FORM_HOST + "/" + bucket; the bucket is read from the policy. Listeners are called on the
// main thread.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.exception.RespException;
import com.upyun.library.listener.UpCompleteListenerV2;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadEngine {
    private static UploadEngine instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UploadEngine getInstance() {
        if (instance == null) {
            instance = new UploadEngine();
        }
        return instance;
    }

    /** Uploads with a policy that the app's server has signed. Throws RespException on an error status. */
    public Response formUploadSync(File file, String policy, String operator, String signature,
                                   UpProgressListener listener) throws Exception {
        String bucket = UpYunUtils.readPolicy(policy).getString("bucket");
        return post(file, bucket, policy, "UPYUN " + operator + ":" + signature, listener);
    }

    /** Uploads with the parameters, signing the policy here with the operator's password hash. */
    public Response formUploadSync(File file, Map<String, Object> params, String operator, String passwordMd5,
                                   UpProgressListener listener) throws Exception {
        Map<String, Object> policyParams = new HashMap<>(params);
        if (policyParams.get("expiration") == null) {
            policyParams.put("expiration", System.currentTimeMillis() / 1000 + UpConfig.EXPIRATION);
        }
        String bucket = (String) policyParams.get("bucket");
        String policy = UpYunUtils.getPolicy(policyParams);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(passwordMd5.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] sign = mac.doFinal(("POST&/" + bucket + "&" + policy).getBytes(StandardCharsets.UTF_8));
        return post(file, bucket, policy, "UPYUN " + operator + ":" + Base64.encodeToString(sign, Base64.NO_WRAP), listener);
    }

    public void formUploadAsync(final File file, final String policy, final String operator, final String signature,
                                final UpCompleteListenerV2 completeListener, final UpProgressListener listener) {
        executor.execute(() -> complete(() -> formUploadSync(file, policy, operator, signature, listener), completeListener));
    }

    public void formUploadAsync(final File file, final Map<String, Object> params, final String operator,
                                final String passwordMd5, final UpCompleteListenerV2 completeListener,
                                final UpProgressListener listener) {
        executor.execute(() -> complete(() -> formUploadSync(file, params, operator, passwordMd5, listener), completeListener));
    }

    private interface Upload {
        Response run() throws Exception;
    }

    private void complete(Upload upload, final UpCompleteListenerV2 listener) {
        String body = null;
        Exception error = null;
        try {
            body = upload.run().body().string();
        } catch (Exception e) {
            error = e;
        }
        final String response = body;
        final Exception failure = error;
        mainHandler.post(() -> listener.onComplete(failure == null, response, failure));
    }

    private Response post(File file, String bucket, String policy, String authorization,
                          UpProgressListener listener) throws Exception {
        RequestBody form = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("authorization", authorization)
                .addFormDataPart("file", file.getName(), fileBody(file, listener))
                .build();
        Request request = new Request.Builder().url(UpConfig.FORM_HOST + "/" + bucket).post(form).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            String message = response.body() != null ? response.body().string() : "";
            response.close();
            throw new RespException(response.code(), message);
        }
        return response;
    }

    private RequestBody fileBody(final File file, final UpProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                long written = 0;
                Buffer buffer = new Buffer();
                try (Source source = Okio.source(file)) {
                    long read;
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        written += read;
                        if (listener != null) {
                            final long done = written;
                            mainHandler.post(() -> listener.onRequestProgress(done, total));
                        }
                    }
                }
            }
        };
    }
}
