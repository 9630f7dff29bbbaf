package com.app.sefamerve.utils.push

import android.os.Parcel
import android.os.Parcelable

/**
 * The target of a push message: a web page, a combine, a product, a combine list or a product
 * list. Parcelled as five nullable strings in this order.
 */
data class Payload(
    val webView: String?,
    val combineId: String?,
    val productId: String?,
    val combineList: String?,
    val productList: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(webView)
        dest.writeString(combineId)
        dest.writeString(productId)
        dest.writeString(combineList)
        dest.writeString(productList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
            override fun createFromParcel(source: Parcel) = Payload(
                source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }
    }
}
