/*
 * Wraps a nullable list of HomepageNewVideoClassBean for parcelling. The list is written as a
 * presence flag, then an element count, then each bean through its own writeToParcel.
 * createFromParcel reads the flag and count and then calls the bean CREATOR that many times. A
 * null list and an empty list stay distinct.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class HomepageNewVideoClass(
    var list: ArrayList<HomepageNewVideoClassBean>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HomepageNewVideoClass> {
        override fun createFromParcel(parcel: Parcel): HomepageNewVideoClass {
            return HomepageNewVideoClass(
                if (parcel.readInt() != 0) {
                    // The count read here sets how many beans follow. With a count of 0, the range
                    // 0 downTo 1 is empty, so an empty list comes back rather than null.
                    val totalNum = parcel.readInt()
                    val newList = ArrayList<HomepageNewVideoClassBean>(totalNum)
                    (totalNum downTo 1).forEach { _ ->
                        newList.add(HomepageNewVideoClassBean.CREATOR.createFromParcel(parcel))
                    }
                    newList
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<HomepageNewVideoClass?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (null != list) {
            parcel.writeInt(1)
            val totalNum = list!!.size
            parcel.writeInt(totalNum)
            (totalNum downTo 1).forEach { latestListPosition ->
                list!![totalNum - latestListPosition].writeToParcel(parcel, 0)
            }
        } else {
            // A null list writes only this 0, which createFromParcel turns back into null.
            parcel.writeInt(0)
        }
    }

}
