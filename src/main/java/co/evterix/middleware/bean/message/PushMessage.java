package co.evterix.middleware.bean.message;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One system notification of a push sender: its text, time (seconds) and whether it was read (1).
 */
public class PushMessage extends BaseModel {
    @PrimaryKey
    public long mid;
    @Column
    public int pushId;
    @Column
    public String content;
    @Column
    public long dateline;
    @Column
    public int hasRead;

    public long getMid() {
        return mid;
    }

    public String getContent() {
        return content;
    }

    public long getDateline() {
        return dateline;
    }
}
