/*
 * Pairs an fid with an image path and prints both through toString.
 */
package app.state.postrun;

/**
 * 运动后图片容器
 */
public class PostRunImage {
    public int fid;
    public String imagePath;

    public PostRunImage(int fid, String imagePath) {
        this.imagePath = imagePath;
        this.fid = fid;
    }

    public int getFid() {
        return fid;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String toString() {
        // For fid 7 and path a.jpg this yields {fid=7, 'a.jpg'}; a null path prints as null.
        return "{" +
                "fid=" + fid +
                ", '" + imagePath + '\'' +
                '}';
    }
}
