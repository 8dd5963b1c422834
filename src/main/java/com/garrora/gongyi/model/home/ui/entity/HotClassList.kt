/*
 * Parcels an optional list of HotClassBean entries as a presence flag, an element count, then each
 * bean in order. The constructor mirrors that layout, so a null list and an empty list stay
 * distinct: null writes 0, and empty writes 1 and then 0.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable

data class HotClassList(
    var list:ArrayList<HotClassBean>? = null
):Parcelable {
    constructor(parcel: Parcel) : this(
        // presence flag, then the element count
        parcel.readInt().takeIf { it != 0 }?.let {
            var size = parcel.readInt()
            val list = ArrayList<HotClassBean>(size)
            // Counts down from the written size: 3 reads three beans and stops, and a size of 0
            // gives an empty list.
            while (size != 0) {
                list.add(HotClassBean.createFromParcel(parcel))
                size--
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel,0)
            }
        } ?: parcel.writeInt(0)


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotClassList> {
        override fun createFromParcel(parcel: Parcel): HotClassList {
            return HotClassList(parcel)
        }

        override fun newArray(size: Int): Array<HotClassList?> {
            return arrayOfNulls(size)
        }
    }
}
