/*
 * Makes the ems section of a push Parcelable, with an optional DefaultAction and an optional
 * multichannel id. The reader consumes fields in the order writeToParcel wrote them.
 */
package com.app.sefamerve.utils.push

import android.os.Parcel
import android.os.Parcelable

data class Ems(val default_action: DefaultAction? , val multichannelId: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading int marks whether a default action follows
        if (default_action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            default_action.writeToParcel(dest, flags)
        }
        // This is written after the optional action, so the reader must have already consumed that
        // action before reading it.
        dest.writeString(multichannelId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ems> = EmsCreator()
    }

    class EmsCreator : Parcelable.Creator<Ems> {
        override fun createFromParcel(source: Parcel): Ems = Ems(
            if (source.readInt() == 0) null else DefaultAction.CREATOR.createFromParcel(source),
            source.readString()
        )

        override fun newArray(size: Int): Array<out Ems?>? = arrayOfNulls<Ems>(size)
    }

}
