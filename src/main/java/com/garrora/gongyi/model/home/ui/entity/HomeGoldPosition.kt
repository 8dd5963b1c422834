/*
 * Carries a home-page position entry, including its nested CourseBean list, and makes it
 * Parcelable by hand. writeToParcel writes the strings in field order and puts a leading 0/1 flag
 * before the nullable Int sort and before the list. The Creator exposed as CREATOR reads that
 * exact sequence back, so the two methods must change together.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class HomeGoldPosition(
    var id: String? = null,
    var title: String? = null,
    var icon: String? = null,
    var platform: String? = null,
    var type: String? = null,
    var link: String? = null,
    var is_status: String? = null,
    var sort: Int? = null,
    var opt_uid: String? = null,
    var is_delete: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var course: ArrayList<CourseBean>?=null
):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(platform)
        parcel.writeString(type)
        parcel.writeString(link)
        parcel.writeString(is_status)
        // presence flag precedes nullable values
        if (sort != null) {
            parcel.writeInt(1)
            parcel.writeInt(sort!!)
        } else parcel.writeInt(0)
        parcel.writeString(opt_uid)
        parcel.writeString(is_delete)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        // The layout is flag, count, then each CourseBean's own record. Two courses write 1, 2 and
        // two records, null writes just 0, and an empty list writes 1, 0.
        if (course != null) {
            parcel.writeInt(1)
            parcel.writeInt(course!!.size)
            course?.forEach {
                it.writeToParcel(parcel,0)
            }
        }else parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<HomeGoldPosition> {
        /**
         * Arguments follow the constructor's parameter order, which matches the write order. For
         * sort, a written 1, 3 reads back as 3, and a lone 0 reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): HomeGoldPosition = HomeGoldPosition(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt()!=0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt()!=0){
                var num = parcel.readInt()
                val list = ArrayList<CourseBean>(num)
                // Counts num down to zero and reads one CourseBean per pass through the creator
                // that parcelableCreator obtains. A count of 0 therefore yields an empty list
                // rather than null.
                while (num!=0){
                    list.add(parcelableCreator<CourseBean>().createFromParcel(parcel))
                    num--
                }
                list
            }else null
        )

        override fun newArray(size: Int): Array<HomeGoldPosition?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeGoldPosition> = Creator()
    }
}
