/*
 * Mutable holder for one public full-screen-video boolean, set at construction.
 */
package app.shoe.state;

public class FullScreenVideoFlag {

    public boolean fullScreenVideo;

    public FullScreenVideoFlag(boolean isFullScreenVideo) {
        this.fullScreenVideo = isFullScreenVideo;
    }
}
