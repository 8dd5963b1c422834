/*
 * Holds one homepage video-resource item and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the nine strings in declaration order, then is_new and
 * last_view_type as flag-plus-value pairs. Creator.createFromParcel reads them back in exactly
 * that order, so adding or reordering a field needs the same change on both sides.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable

data class HomepageNewVideoClassBean(
    var id: String? = "",
    var title: String? = "",
    var thumbnail: String? = "",
    var play_count: String? = "",//播放量
    var resource_type: String? = "",//1课程 2音频 3视频 4详情
    var resource_muster: String? = "",
    var resource_count: String? = "",//节数
    var muster_title: String? = "",
    var new_count: String? = "",//新增
    var is_new: Boolean? = null,//是否新增
    var last_view_type: Int? = 0//上次学习1第几节2看视频
):Parcelable{
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by
         * reflection when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HomepageNewVideoClassBean> = Creator()
    }

    class Creator : Parcelable.Creator<HomepageNewVideoClassBean> {
        override fun createFromParcel(parcel: Parcel): HomepageNewVideoClassBean  {
            // nullable values are written as a presence flag followed by the value
            return HomepageNewVideoClassBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HomepageNewVideoClassBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the reads in createFromParcel; any mismatch shifts every
        // later field.
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(thumbnail)
        parcel.writeString(play_count)
        parcel.writeString(resource_type)
        parcel.writeString(resource_muster)
        parcel.writeString(resource_count)
        parcel.writeString(muster_title)
        parcel.writeString(new_count)
        if (is_new == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: is_new = true is written as 1 then 1, false as 1 then 0, and null as a
            // single 0.
            parcel.writeInt(if (is_new as Boolean) 1 else 0)
        }
        if (last_view_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(last_view_type as Int)
        }
    }
}
