/*
 * Holds one course entry and writes it to an Android Parcel: four strings, then the nullable
 * view_status as a presence flag plus value, then four more strings. Creator.createFromParcel
 * reads the same sequence back, so the field order in both methods must match.
 */
package com.garrora.gongyi.model.home.ui.entity.todaystudy

import android.os.Parcel
import android.os.Parcelable

data class TodayStudyTaskBean(
        var id: String? = null,
        var cla_name: String? = null,
        var snapshot: String? = null,
        var view_time: String? = null,
        var view_status: Int? = 0,
        val course_id: String? = null,
        val course_name: String? = null,
        val brand_id: String? = null,
        val brand_name: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cla_name)
        parcel.writeString(snapshot)
        parcel.writeString(view_time)
        // writeInt takes a plain int, so null is written as a lone 0 flag, and a value of 3 is
        // written as 1 and then 3.
        if (view_status != null) {
            parcel.writeInt(1)
            view_status?.let {
                parcel.writeInt(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(course_id)
        parcel.writeString(course_name)
        parcel.writeString(brand_id)
        parcel.writeString(brand_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TodayStudyTaskBean> = Creator()
    }

    class Creator : Parcelable.Creator<TodayStudyTaskBean> {
        override fun createFromParcel(`in`: Parcel): TodayStudyTaskBean {
            val id = `in`.readString()
            val cla_name = `in`.readString()
            val snapshot = `in`.readString()
            val view_time = `in`.readString()
            val c1 = `in`.readInt()
            // A zero flag means no value follows, so nothing more is read for view_status and it
            // stays null.
            val view_status:Int? = if(c1!=0){
             `in`.readInt()
            }else null


            // Reading resumes with course_id only after the flag and its optional value, which
            // keeps the stream aligned with writeToParcel.
            val course_id = `in`.readString()
            val course_name = `in`.readString()
            val brand_id = `in`.readString()
            val brand_name = `in`.readString()
            return TodayStudyTaskBean(id, cla_name, snapshot, view_time, view_status,
                     course_id, course_name, brand_id, brand_name)
        }

        override fun newArray(size: Int): Array<TodayStudyTaskBean?> {
            return arrayOfNulls(size)
        }
    }
}
