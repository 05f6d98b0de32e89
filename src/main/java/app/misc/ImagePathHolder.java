/*
 * Wraps one mutable image path string, which may be null because neither the constructor nor the
 * setter checks it.
 */
package app.misc;

public class ImagePathHolder {
    private String imagePath;

    public ImagePathHolder(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
