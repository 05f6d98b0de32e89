/*
 * Wraps an OkHttp response body so that reading it reports progress to a listener, about once per
 * ten-percent step plus a final call at end of stream. source() wraps the delegate's source once
 * in a counting ForwardingSource; content type and length pass straight through to the delegate.
 */
package app.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    //实际的待包装响应体
    private final ResponseBody body;
    //进度回调接口
    private final ProgressListener listener;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;

    //上次回调时的百分比
    public int lastPercent = -10;


    //构造函数，赋值
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.body = responseBody;
        this.listener = progressListener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // A read of -1 means end of stream and adds nothing to the running total.
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalRead += bytesRead != -1 ? bytesRead : 0;

                //回调，如果contentLength()不知道长度，会返回-1
                if (listener != null && body.contentLength()>0) {
                    // Example: with a length of 1000 and 250 bytes read, percent is 25 and its
                    // bucket 25/10 is 2. The starting lastPercent of -10 has bucket -1, so the
                    // first read always reports. If the length is unknown (-1) or zero, no
                    // callback fires at all, not even the final one.
                    int percent = (int) (totalRead * 100 / body.contentLength());
                    // End of stream always reports done=true, whether or not the bucket changed.
                    if(bytesRead==-1){
                        listener.onProgress(totalRead, body.contentLength(), true);
                    }else if(percent/10 != lastPercent/10){
                        // 每10%回调一次
                        lastPercent = percent;
                        listener.onProgress(totalRead, body.contentLength(), false);
                    }
                }
                return bytesRead;
            }
        };
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so repeated source() calls share one buffer and one byte counter instead of
        // wrapping the delegate again.
        if (bufferedSource == null) {
            //包装完成BufferedSource
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    //回调接口
    public interface ProgressListener {
        void onProgress(long totalRead, long contentLength, boolean done);
    }
}
