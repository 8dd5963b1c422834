/*
 * Carries two counts, a status and an optional list of TodayStudyTaskBean entries, and writes them
 * to an Android Parcel and reads them back. writeToParcel writes each nullable Int as a presence
 * flag (1 or 0), followed by the value only when it is present. It then writes the list as a flag,
 * a size and each bean's own fields. Creator.createFromParcel reads in exactly the same order, so
 * the two methods must change together.
 */
package com.garrora.gongyi.model.home.ui.entity.todaystudy

import android.os.Parcel
import android.os.Parcelable

/**
 *
 *  描述：今日课程
 *
 */
data class TodayStudyTask(var task_count: Int? = 0,
                          var task_end_count: Int? = 0,
                          var task_status: Int? = 0,
                          var list: ArrayList<TodayStudyTaskBean>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only the 0 flag and no value, so the reader must check the flag
        // before reading.
        if (task_count != null) {
            parcel.writeInt(1)
            task_count?.let {
                parcel.writeInt(it)
            }
        } else {
            parcel.writeInt(0)
        }
        if (task_end_count != null) {
            parcel.writeInt(1)
            task_end_count?.let {
                parcel.writeInt(it)
            }
        } else {
            parcel.writeInt(0)
        }
        if (task_status != null) {
            parcel.writeInt(1)
            task_status?.let {
                parcel.writeInt(it)
            }
        } else {
            parcel.writeInt(0)
        }
        if (list != null) {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many beans follow; two
            // beans give 1, 2, then both beans' fields.
            parcel.writeInt(list!!.size)
            list!!.forEach {
                // Writes the bean's fields inline with no class name, so the reader must rebuild
                // it through TodayStudyTaskBean.CREATOR.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayStudyTask> = Creator()
    }

    class Creator : Parcelable.Creator<TodayStudyTask> {
        override fun createFromParcel(`in`: Parcel): TodayStudyTask {
            // These start as null, so a 0 flag yields null rather than the constructor default of
            // 0.
            var task_count: Int? = null
            var task_count_end: Int? = null
            var task_status: Int? = null
            val c1 = `in`.readInt()
            if (c1 != 0) {
                task_count = `in`.readInt()
            }
            val c2 = `in`.readInt()
            if (c2 != 0) {
                task_count_end = `in`.readInt()
            }
            val c3 = `in`.readInt()
            if (c3 != 0) {
                task_status = `in`.readInt()
            }
            val c4 = `in`.readInt()
            var list:ArrayList<TodayStudyTaskBean>? = null
            if(c4!=0){
                val size = `in`.readInt()
                list = ArrayList(size)
                for(a in 0 until size){
                    // Each bean consumes its own fields from the same stream, in the order that
                    // writeToParcel wrote them.
                    list.add(TodayStudyTaskBean.CREATOR.createFromParcel(`in`))
                }
            }
            return TodayStudyTask(task_count, task_count_end, task_status,list)
        }

        override fun newArray(size: Int): Array<TodayStudyTask?> {
            return arrayOfNulls(size)
        }
    }

}
