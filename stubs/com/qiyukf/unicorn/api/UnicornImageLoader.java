// Stand-in for the Qiyu SDK's UnicornImageLoader (com.qiyukf.unicorn.api), which no registry serves:
// the image loader the app hands to the SDK.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
