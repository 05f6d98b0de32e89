package co.evterix.app.bean.image;

import androidx.annotation.StringRes;

import app.util2.ResourceUtils;

/**
 * One picture handed to the image share page: its label and its local path.
 */
public class ImageParam {
    private String title;
    private String path;

    public ImageParam(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public ImageParam(@StringRes int titleRes, String path) {
        this(ResourceUtils.getString(titleRes), path);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
