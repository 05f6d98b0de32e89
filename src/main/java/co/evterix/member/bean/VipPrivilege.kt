package co.evterix.member.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One membership privilege: its page is opened by privilegeId; the privilege grid shows its icon and
 * name. Parcelable, as a privilege page takes its list in its arguments.
 */
class VipPrivilege(val privilegeId: String = "", val name: String = "", val icon: String = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(privilegeId)
        dest.writeString(name)
        dest.writeString(icon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VipPrivilege> {
        override fun createFromParcel(source: Parcel) =
            VipPrivilege(source.readString() ?: "", source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int): Array<VipPrivilege?> = arrayOfNulls(size)
    }
}
