/*
 * Carries a home-page class card and makes it Parcelable by hand. writeToParcel writes its five
 * nullable strings in declaration order, and the Creator exposed as CREATOR rebuilds the object
 * from that same sequence.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable

data class HomeGoldClass(
    var id: String? = null,
    var thumbnail: String? = null,
    var title: String? = null,
    var play_count: String? = null,
    var resource_count: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.thumbnail)
        parcel.writeString(this.title)
        parcel.writeString(this.play_count)
        parcel.writeString(this.resource_count)
    }

    class Creator : Parcelable.Creator<HomeGoldClass> {
        /**
         * Reads the values back in exactly the order writeToParcel wrote them. A Parcel keeps no
         * field names, so reordering either side shifts values into the wrong fields.
         */
        override fun createFromParcel(source: Parcel): HomeGoldClass = HomeGoldClass(source.readString(), source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<HomeGoldClass?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeGoldClass> = Creator()
    }
}
