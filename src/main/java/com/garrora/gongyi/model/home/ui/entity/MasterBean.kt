/*
 * Parcelable holder for a nullable id and title, written to and read back from a Parcel one field
 * at a time.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable

data class MasterBean(
    var id: String?=null,
    var title: String? = null,

):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)

    }

    companion object CREATOR : Parcelable.Creator<MasterBean> {
        override fun createFromParcel(parcel: Parcel): MasterBean {
            // Reads id and then title, matching the write order in writeToParcel; changing the
            // order on either side would swap the two fields.
            return MasterBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MasterBean?> {
            return arrayOfNulls(size)
        }
    }

}
