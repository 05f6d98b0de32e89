/*
 * PostRunState variant carrying an fid and a postRunId as public int fields.
 */
package app.state.postrun;

/**
 * 运动后ID容器
 */
public class PostRunIds extends PostRunState {
    public int fid;
    public int postRunId;

    public PostRunIds(int fid, int postRunId) {
        this.fid = fid;
        this.postRunId = postRunId;
    }
}
