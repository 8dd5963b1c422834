package com.garrora.gongyi.work.base.sp;

import com.garrora.gongyi.work.base.sp.base.BaseSettingPreHelper;

/**
 * Device settings: privacy consent, the visitor's grade, cached launch data and one-time guides.
 * The privacy notice is due until the user has agreed once, and again when system/launch reports
 * another policy code than the agreed one. Consent given before any code was known counts for the
 * first code reported.
 */
public final class SettingPrefHelper extends BaseSettingPreHelper {
    private static final SettingPrefHelper instance = new SettingPrefHelper();

    private SettingPrefHelper() {
        super("xw_setting_sp");
    }

    public static SettingPrefHelper getInstance() {
        return instance;
    }

    public boolean isFirstShowPrivacy() {
        return !contains("cur_privacy_code");
    }

    public boolean isPrivacyUpdate() {
        int server = getServerPrivacyCode();
        return !isFirstShowPrivacy() && server != -1 && server != getCurPrivacyCode();
    }

    /** The policy code the user agreed to, -1 when none was known then. */
    public int getCurPrivacyCode() {
        return getInt("cur_privacy_code", -1);
    }

    public void setCurPrivacyCode(int code) {
        putInt("cur_privacy_code", code);
    }

    public int getServerPrivacyCode() {
        return getInt("server_privacy_code", -1);
    }

    public String getServerPrivacyUrl() {
        return getString("server_privacy_url", "");
    }

    public void savePrivacy(int code, String url) {
        if (!isFirstShowPrivacy() && getCurPrivacyCode() == -1) {
            setCurPrivacyCode(code);
        }
        putInt("server_privacy_code", code);
        putString("server_privacy_url", url);
    }

    public String getVisitorGradeId() {
        return getString("visitor_grade_id", "");
    }

    public void setVisitorGradeId(String gradeId) {
        putString("visitor_grade_id", gradeId);
    }

    public String getVisitorPerfenceIds() {
        return getString("visitor_preference_ids", "");
    }

    public long getUpdateDialogTime() {
        return getLong("update_dialog_time", 0L);
    }

    public void setUpdateDialogTime(long time) {
        putLong("update_dialog_time", time);
    }

    public long getLastOpenNofiyTime() {
        return getLong("last_open_notify_time", 0L);
    }

    public void setLastOpenNofiyTime(long time) {
        putLong("last_open_notify_time", time);
    }

    public String getLaunchJson() {
        return getString("launch_json", "");
    }

    public void saveLaunchJson(String json) {
        putString("launch_json", json);
    }

    public String getPushClientId() {
        return getString("push_client_id", "");
    }

    public void savePushClientId(String clientId) {
        putString("push_client_id", clientId);
    }

    public boolean todayStudyIsShow() {
        return getBoolean("today_study_guide_shown", false);
    }

    public void showComTodayStudyGuide() {
        putBoolean("today_study_guide_shown", true);
    }

    public boolean videoListGuideIsShow() {
        return getBoolean("video_list_guide_shown", false);
    }

    public void videoListGuideSetShow() {
        putBoolean("video_list_guide_shown", true);
    }
}
