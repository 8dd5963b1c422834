/*
 * Holds one scored unit of a result; Gson reads the JSON keys score and char into the eng_ fields.
 */
package com.garrora.gongyi.sdk.ailab.entity;

import com.google.gson.annotations.SerializedName;

public class AilabDetails {
    public int overall;
    public String chn_char;
    @SerializedName("score")public int eng_overall;
    @SerializedName("char")public String eng_char;

}
