/*
 * Maps locales and locale strings onto the SDK's language constants with a Simplified Chinese
 * fallback, applies a locale to resources, and tags URLs with tal_language.
 */
package com.garrora.user.fusion.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccConstant.LanguageConstants;

import java.util.Locale;

/**
 * SDK 支持的语言：zh-CN、zh-HK，其余按默认处理
 */
public class TalAccLanguageUtils {

    public static boolean isSupportLanguage(Locale locale) {
        // Builds language-country, so zh and CN give zh-CN; a locale with no country gives zh- and
        // is unsupported.
        String tag = locale.getLanguage() + "-" + locale.getCountry();
        return LanguageConstants.CN.equalsIgnoreCase(tag) || LanguageConstants.HK.equalsIgnoreCase(tag);
    }

    public static Locale getSupportLanguage(Locale locale) {
        // Unsupported locales are replaced by Locale.SIMPLIFIED_CHINESE.
        return isSupportLanguage(locale) ? locale : Locale.SIMPLIFIED_CHINESE;
    }

    public static void setLanguage(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * @param localeStr 如 "zh-CN"、"zh-HK"、"default"
     * @return "zh-CN"、"zh-HK" 或 "DEFAULT"
     */
    public static String getSupportLanguageStr(String localeStr) {
        // Matching ignores case, and anything unmatched, null included, gets the DF constant.
        if (LanguageConstants.cn.equalsIgnoreCase(localeStr)) {
            return LanguageConstants.CN;
        }
        if (LanguageConstants.hk.equalsIgnoreCase(localeStr)) {
            return LanguageConstants.HK;
        }
        return LanguageConstants.DF;
    }

    public static String getDisplayCountry(String localeStr) {
        // Country names are rendered in Simplified Chinese whatever the device language.
        return Locale.forLanguageTag(String.valueOf(localeStr)).getDisplayCountry(Locale.SIMPLIFIED_CHINESE);
    }

    public static String appendUrlTalLanguage(String url, String localeStr) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Adds ? when the url has no query yet and & otherwise; a null or empty url comes back
        // unchanged.
        return url + (url.contains("?") ? "&" : "?") + "tal_language=" + getSupportLanguageStr(localeStr);
    }
}
