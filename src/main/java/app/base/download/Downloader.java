/*
 * Streams an HTTP response body into a file on the caller's thread, reporting the running byte
 * count after each chunk and handing over the file once the stream ends. Each running Call is
 * stored under its URL in a shared map, so cancel can find it from another thread. Both sides
 * touch the map only under its lock, and download removes its own entry in finally, whatever the
 * outcome.
 */
package app.base.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import app.api.download.IoUtils;
import app.net.http.HttpConfig;
import co.evterix.app.exception.ServerErrorException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file on the calling thread, through the app's HTTP client, telling its
 * callback the bytes written so far; cancel stops a download from another thread.
 */
public class Downloader {
    private final Map<String, Call> calls = new HashMap<>();

    public interface Callback {
        void onProgress(long current, long total);

        void onFinish(File file);
    }

    public void download(String url, String filePath, Callback callback) throws IOException {
        Call call = HttpConfig.getInstance().getClient().newCall(new Request.Builder().url(url).build());
        synchronized (calls) {
            calls.put(url, call);
        }
        File file = new File(filePath);
        // Closing the response also closes its body stream, so the input stream is not closed on
        // its own.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new ServerErrorException(response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // When the length is unknown (negative), the bytes read so far are also passed
                    // as the total, so current never exceeds total.
                    callback.onProgress(current, total < 0 ? current : total);
                }
            } finally {
                IoUtils.closeQuietly(out);
            }
            callback.onFinish(file);
        } finally {
            synchronized (calls) {
                calls.remove(url);
            }
        }
    }

    public void cancel(String url) {
        Call call;
        synchronized (calls) {
            call = calls.remove(url);
        }
        // Cancelling makes the blocked execute or read in download throw an IOException; the
        // finally block there still runs.
        if (call != null) {
            call.cancel();
        }
    }
}
