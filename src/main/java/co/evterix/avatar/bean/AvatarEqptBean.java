package co.evterix.avatar.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A piece of the runner figure's equipment (AvatarEquipmentApi), kept on the phone: its type
 * (the layer it dresses), its place among the type's pieces, whether it is worn (eqptStatus 1)
 * and its picture.
 */
public class AvatarEqptBean extends BaseModel {
    @PrimaryKey
    public int id;
    @Column
    public int eqptType;
    @Column
    public int eqptStatus;
    @Column
    public int order;
    @Column
    public String eqptImg;
}
