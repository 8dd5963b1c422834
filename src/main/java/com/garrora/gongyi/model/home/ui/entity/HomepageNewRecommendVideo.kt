/*
 * A home-page recommended-video record with thirteen string fields and three nullable Int flags,
 * made Parcelable so it can be passed between Android components. writeToParcel writes the strings
 * in constructor order and then each Int behind a presence flag. CREATOR.createFromParcel reads
 * the values back in exactly that order. Both methods must change together whenever a field is
 * added, removed or reordered.
 */
package com.garrora.gongyi.model.home.ui.entity

import android.os.Parcel
import android.os.Parcelable

data class HomepageNewRecommendVideo(
    //记录id
    var id: String? = "",
    var cla_name: String? = "",
    var snapshot: String? = "",
    var subsystem_type: String? = "",
    var view_time: String? = "",
    var subject: String? = "",
    var create_time: String? = "",
    //课程id
    var course_id: String? = "",
    //品牌id
    var brand_id: String? = "",
    //课程名称
    var course_name: String? = "",
    //品牌名称
    var brand_name: String? = "",
    //横版封面
    var course_thumbnail: String? = "",
    //竖版封面
    var course_thumbnail_vertical: String? = "",
    var is_recommend: Int? = 0,
    var is_new: Int? = 0,
    var course_resource_no: Int? = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HomepageNewRecommendVideo> {
        override fun createFromParcel(parcel: Parcel): HomepageNewRecommendVideo {
            // Arguments are positional, so this read sequence must mirror writeToParcel exactly.
            // One missing or swapped read would shift every later value into the wrong field.
            return HomepageNewRecommendVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // each nullable Int is preceded by a presence flag
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<HomepageNewRecommendVideo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a null string field survives the
        // round trip as null rather than an empty string.
        parcel.writeString(id)
        parcel.writeString(cla_name)
        parcel.writeString(snapshot)
        parcel.writeString(subsystem_type)
        parcel.writeString(view_time)
        parcel.writeString(subject)
        parcel.writeString(create_time)
        parcel.writeString(course_id)
        parcel.writeString(brand_id)
        parcel.writeString(course_name)
        parcel.writeString(brand_name)
        parcel.writeString(course_thumbnail)
        parcel.writeString(course_thumbnail_vertical)
        // A present Int is written as 1 followed by its value, and a null one as a single 0. For
        // example, is_new = 0 writes 1, 0 and reads back as 0, while is_new = null writes only 0
        // and reads back as null.
        if (null != is_recommend) {
            parcel.writeInt(1)
            parcel.writeInt(is_recommend!!)
        } else {
            parcel.writeInt(0)
        }
        if (null != is_new) {
            parcel.writeInt(1)
            parcel.writeInt(is_new!!)
        } else {
            parcel.writeInt(0)
        }
        if (null != course_resource_no) {
            parcel.writeInt(1)
            parcel.writeInt(course_resource_no!!)
        } else {
            parcel.writeInt(0)
        }
    }

}
