// Stand-in for the UPYUN Android SDK's UpCompleteListenerV2 (com.upyun.library.listener), which no
// registry serves.
package com.upyun.library.listener;

public interface UpCompleteListenerV2 {
    void onComplete(boolean isSuccess, String response, Exception error);
}
