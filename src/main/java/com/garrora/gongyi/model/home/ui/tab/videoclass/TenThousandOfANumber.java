/*
 * Formats a positive count for display: below 10000 it is shown as is, otherwise as tens of
 * thousands with a w suffix; zero and negatives become 0.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass;

import java.math.BigDecimal;

public class TenThousandOfANumber {
    public static String intChange2Str(int num) {
        String str = "0";
        if (num > 0) {
            if (num < 10000) {
                str = num + "";
            } else {
                // Example: 12345 gives 1.2345, rounded half up to one decimal as 1.2w; 20000 gives
                // 2.0, whose fraction is just 0, so it shows as 2w.
                double num0 = num * 1.0 / 10000;
                //将数字转成字符串，并且通过split()函数以小数点分割
                String[] nums = String.valueOf(num0).split("\\.");
                //如果是.0结尾的数，只取整数部分
                if (nums[1].equals("0")) {
                    str = nums[0] + "w";
                } else {
                    //Double保留1位小数，四舍五入，HALF_UP对于相等距离的舍入操作，就向绝对值大的一边进行舍入.即向上舍入
                    str = new BigDecimal(num0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
                }
            }
        }
        return str;
    }
}
