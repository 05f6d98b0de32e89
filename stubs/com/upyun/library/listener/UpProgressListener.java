// Stand-in for the UPYUN Android SDK's UpProgressListener (com.upyun.library.listener), which no
// registry serves.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWritten, long contentLength);
}
