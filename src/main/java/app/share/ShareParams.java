/*
 * Holds a title, content, image path and URL, each starting as an empty string. Each constructor
 * sets only the fields it takes, and the rest stay empty. Builder2 collects all four values
 * through chained calls and builds through the four-argument constructor. There are no setters, so
 * values cannot change after construction.
 */
package app.share;

import androidx.annotation.Nullable;

public class ShareParams {
    private String title = "";
    private String content = "";
    private String imagePath = "";
    private String url = "";

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public ShareParams(String title, String content, String imagePath) {
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
    }

    /**
     * Null arguments replace the empty defaults, so the getters can return null after this
     * constructor.
     */
    public ShareParams(@Nullable String title, @Nullable String content, @Nullable String imagePath, @Nullable String url) {
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        this.url = url;
    }

    public ShareParams(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ShareParams(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Every field starts empty, so calling build() with no other calls gives the same values as
     * the defaults. A null passed to any with method is kept as is.
     */
    public static class Builder2 {
        private String title = "";
        private String content = "";
        private String imagePath = "";
        private String url = "";

        public Builder2 withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder2 withImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder2 withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder2 withUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareParams build() {
            return new ShareParams(title, content, imagePath, url);
        }
    }
}
