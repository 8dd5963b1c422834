/*
 * Carries one hot class entry across Parcel boundaries: eight nullable strings are written in
 * declaration order, followed by an int presence flag and then the optional nested muster. The
 * secondary constructor reads the values back by position in that same order, so writeToParcel and
 * the constructor must always change together.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable

data class HotClassBean(
    var id: String? = null,
    var title: String? = null,
    var thumbnail: String? = null,
    var thumbnail_vertical: String? = null,
    var play_count: String? = null,
    var resource_muster: String? = null,
    var subject: String? = null,
    var resource_count: String? = null,
    var muster: MasterBean? = null
):Parcelable{
    /**
     * Each string is read by position, and a string written as null reads back as null, which the
     * nullable properties accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag precedes the nested muster
        parcel.readInt().takeIf {it !=0 }?.let {
            MasterBean.createFromParcel(parcel)
        }
    )

    /**
     * A null muster writes only the flag 0, so the reader skips MasterBean entirely; a non-zero
     * flag makes it read the nested bean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(thumbnail)
            writeString(thumbnail_vertical)
            writeString(play_count)
            writeString(resource_muster)
            writeString(subject)
            writeString(resource_count)
            muster?.let {
                writeInt(1)
                // The nested bean is written inline, with flags 0, directly after its flag of 1.
                it.writeToParcel(this,0)
            } ?: writeInt(0)

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the required static creator.
     */
    companion object CREATOR : Parcelable.Creator<HotClassBean> {
        override fun createFromParcel(parcel: Parcel): HotClassBean {
            return HotClassBean(parcel)
        }

        override fun newArray(size: Int): Array<HotClassBean?> {
            return arrayOfNulls(size)
        }
    }
}
