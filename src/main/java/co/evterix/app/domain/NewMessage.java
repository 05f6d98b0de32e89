/*
 * Stores message timestamps as a DBFlow row keyed by type, holding latest, local and server times.
 * The typed constructors set the times they are not given to 0.
 */
package co.evterix.app.domain;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class NewMessage extends BaseModel implements Serializable {

    @Column
    private long latesttime;
    @Column
    private long localtime;
    @Column
    private long servertime;
    /**
     * As the primary key, type allows only one row per message type.
     */
    @PrimaryKey
    private int type;



    /**
     * Leaves type and all three times at Java's default of zero.
     */
    public NewMessage(){

    }

    public long getLatesttime() {
        return latesttime;
    }
    public long getLocaltime() {
        return localtime;
    }
    public long getServertime() {
        return servertime;
    }
    public int getType() {
        return type;
    }
    public void setLatesttime(long latesttime) {
        this.latesttime = latesttime;
    }
    public void setLocaltime(long localtime) {
        this.localtime = localtime;
    }
    public void setServertime(long servertime) {
        this.servertime = servertime;
    }
    public void setType(int type) {
        this.type = type;
    }
    public NewMessage(int _type) {
        type = _type;
        latesttime = 0;
        servertime = 0;
        localtime  = 0;
    }
    public NewMessage(int _type, long _latesttime) {
        type       = _type;
        latesttime = _latesttime;
        servertime = 0;
        localtime  = 0;
    }

}
