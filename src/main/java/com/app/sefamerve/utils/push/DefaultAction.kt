/*
 * Carries a notification's default action as a name, a Payload and a type, and makes it
 * Parcelable. The writer and the creator must handle the three fields in the same order, or
 * reading would mix them up.
 */
package com.app.sefamerve.utils.push

import android.os.Parcel
import android.os.Parcelable

data class DefaultAction(val name: String , val payload: Payload, val type: String) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
      dest.writeString(name)
      // The Payload writes its own fields here, between the two strings, and Payload.CREATOR reads
      // them back at the same point.
      payload.writeToParcel(dest, flags)
      dest.writeString(type)
    }

    override fun describeContents() = 0

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<DefaultAction> = DefaultActionCreator()
    }

    class DefaultActionCreator : Parcelable.Creator<DefaultAction> {
        override fun createFromParcel(source: Parcel): DefaultAction = DefaultAction(
            source.readString()!!,
            Payload.CREATOR.createFromParcel(source),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<out DefaultAction?>? = arrayOfNulls<DefaultAction>(size)
    }

}
