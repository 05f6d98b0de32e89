/*
 * Opens the in-app camera screen through GRouter to start a post, passing postEvent=1 and also the
 * fid value when it is set.
 */
package app.share;

import android.content.Context;

import com.grouter.GRouter;

/**
 * 打开相机，发布帖子
 *
 */

public class CameraPostShare implements ShareListener{
    public String topic = "";

    public int fid;


    public CameraPostShare(int fid) {
        this.fid = fid;
    }

    public CameraPostShare() {
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void openCamera(Context context){
        // Only a positive fid is appended; 0, the default from the no-arg constructor, or a
        // negative value opens the camera without it.
        if (fid > 0){
            GRouter.getInstance().startActivity(context, "priradex://camerav2?postEvent=1&fid=" + fid);
        }else{
            GRouter.getInstance().startActivity(context, "priradex://camerav2?postEvent=1");
        }
    }

}
