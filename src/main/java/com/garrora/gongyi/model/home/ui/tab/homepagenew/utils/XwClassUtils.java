/*
 * Turns a numeric subject code string into the Chinese subject name shown in the UI, using one
 * switch with no other state.
 */
package com.garrora.gongyi.model.home.ui.tab.homepagenew.utils;

public class XwClassUtils {

    /**
     * Codes "1" through "19" each map to one name; for example, "3" gives 英语 and "16" gives 家庭教育.
     * Any other string, such as "0", "20" or " 3", gives the empty string. A null code throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static String getSubject(String subjectCode) {
        // The starting value and the default branch are both empty, so unknown codes return ""
        // rather than null.
        String subject = "";
        switch (subjectCode) {
            case "1":
                subject = "数学";
                break;
            case "2":
                subject = "语文";
                break;
            case "3":
                subject = "英语";
                break;
            case "4":
                subject = "物理";
                break;
            case "5":
                subject = "化学";
                break;
            case "6":
                subject = "生物";
                break;
            case "7":
                subject = "地理";
                break;
            case "8":
                subject = "历史";
                break;
            case "9":
                subject = "兴趣";
                break;
            case "10":
                subject = "故事";
                break;
            case "11":
                subject = "家长";
                break;
            case "12":
                subject = "素养";
                break;
            case "13":
                subject = "体能";
                break;
            case "14":
                subject = "政治";
                break;
            case "15":
                subject = "科学";
                break;
            case "16":
                subject = "家庭教育";
                break;
            case "17":
                subject = "专题课";
                break;
            case "18":
                subject = "文综";
                break;
            case "19":
                subject = "理综";
                break;
            default:
                subject = "";
        }

        return subject;
    }

}
