/*
 * Gives each tracked analytics event its own static method that puts its properties into a TreeMap
 * and hands the event name and map to SensorsAPIImpl.track, or sends just the name when an event
 * has no properties. The key and event strings are what the analytics backend receives, so
 * renaming one changes the reported data. A TreeMap keeps keys sorted and accepts null values. A
 * null argument therefore reaches the JSON conversion, where JSONObject.put with a null value
 * leaves that key out.
 */
package com.garrora.gongyi.sdk.sensor;

import java.util.Map;
import java.util.TreeMap;

public class SensorEvent {

    /**
     * Sends login_mode under the event RegisterSuccess; the event name differs from the method
     * name.
     */
    public static void loginMode(String loginMode){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("login_mode",loginMode);
        SensorsAPIImpl.track("RegisterSuccess",stringMap);
    }

    /**
     * Name-only event: SensorsAPIImpl passes null properties to the SDK.
     */
    public static void loginGetSms(){
        SensorsAPIImpl.track("SMS_verification");
    }

    /**
     * Three properties under grade_complete; the argument order matches the order of the puts.
     */
    public static void completdGrade(String information_like,String grade_edit,String perfect_way){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("information_like",information_like);
        stringMap.put("grade_edit",grade_edit);
        stringMap.put("perfect_way",perfect_way);
        SensorsAPIImpl.track("grade_complete",stringMap);
    }

    /**
     * Sends the three grade properties under the event name grade_ exactly as written.
     */
    public static void gradeRevision(String replace_like,String replace_grade,String grade_source){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("replace_like",replace_like);
        stringMap.put("replace_grade",replace_grade);
        stringMap.put("grade_source",grade_source);
        SensorsAPIImpl.track("grade_",stringMap);
    }

    public static void homeBannerClick(){
        SensorsAPIImpl.track("home_banner");
    }

    /**
     * Seven properties under home_play; the same six video, course and brand keys are reused by
     * the play and share events below.
     */
    public static void homePlay(String video_ID,String video_name,String course_ID,String course_name,String brand_ID,String brand_name,String recommended_type){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("video_ID",video_ID);
        stringMap.put("video_name",video_name);
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("recommended_type",recommended_type);
        SensorsAPIImpl.track("home_play",stringMap);

    }

    /**
     * Sends recommended_type under home_hots.
     */
    public static void reChange(String recommended_type){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("recommended_type",recommended_type);
        SensorsAPIImpl.track("home_hots",stringMap);
    }

    /**
     * Starts the SDK timer keyed by the name play_duration; playDurationEnd later sends that same
     * event name.
     */
    public static void playDurationStart(){
        SensorsAPIImpl.trackStart("play_duration");
    }

    /**
     * Sends play_duration through SensorsAPIImpl.track, not trackEnd, with the six shared keys
     * plus source_name.
     */
    public static void playDurationEnd(String video_ID,String video_name,String course_ID,String course_name,String brand_ID,String brand_name,String source_name){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("video_ID",video_ID);
        stringMap.put("video_name",video_name);
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("source_name",source_name);
        SensorsAPIImpl.track("play_duration",stringMap);

    }

    /**
     * Same six keys as homePlay, plus collection_action, under play_collection.
     */
    public static void playCollection(String video_ID,String video_name,String course_ID,String course_name,String brand_ID,String brand_name,String collection_action){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("video_ID",video_ID);
        stringMap.put("video_name",video_name);
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("collection_action",collection_action);
        SensorsAPIImpl.track("play_collection",stringMap);
    }

    /**
     * Same six keys, plus praise_action, under play_praise.
     */
    public static void playPraise(String video_ID,String video_name,String course_ID,String course_name,String brand_ID,String brand_name,String praise_action){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("video_ID",video_ID);
        stringMap.put("video_name",video_name);
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("praise_action",praise_action);
        SensorsAPIImpl.track("play_praise",stringMap);
    }

    /**
     * Name-only events follow, each sending a fixed event string with no properties.
     */
    public static void playBrand(){
        SensorsAPIImpl.track("play_brand");
    }

    public static void playFull(){

        SensorsAPIImpl.track("play_full");
    }

    public static void myPageFeedBack(){
        SensorsAPIImpl.track("mypage_feedback");
    }

    /**
     * Sends subject_name under subject_click.
     */
    public static void subjectClick(String subject_name){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("subject_name",subject_name);
        SensorsAPIImpl.track("subject_click",stringMap);
    }

    /**
     * Sends six course properties under course_click.
     */
    public static void courseClick(String course_ID, String course_name, String brand_ID, String brand_name, String subject_name, String course_sort){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("subject_name",subject_name);
        stringMap.put("course_sort",course_sort);
        SensorsAPIImpl.track("course_click",stringMap);
    }
    /**
     * Overload for the same course_click event that adds first_sort_name and second_sort_name;
     * sortFirst and sortMore fill those keys.
     */
    public static void courseClick(String course_ID, String course_name, String brand_ID, String brand_name, String subject_name, String course_sort,String sortFirst,String sortMore){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("subject_name",subject_name);
        stringMap.put("course_sort",course_sort);
        stringMap.put("first_sort_name",sortFirst);
        stringMap.put("second_sort_name",sortMore);
        SensorsAPIImpl.track("course_click",stringMap);
    }

    /**
     * Sends livetype_name under live_playback.
     */
    public static void livePlayback(String livetype_name){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("livetype_name",livetype_name);
        SensorsAPIImpl.track("live_playback",stringMap);
    }

    /**
     * Sends click_behavior under live_click.
     */
    public static void liveClick(String click_behavior){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("click_behavior",click_behavior);
        SensorsAPIImpl.track("live_click",stringMap);
    }

    /**
     * Five live properties under live_exposure.
     */
    public static void liveExposure(String live_ID,String live_name,String live_subject,String live_grade,String live_state){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("live_ID",live_ID);
        stringMap.put("live_name",live_name);
        stringMap.put("live_subject",live_subject);
        stringMap.put("live_grade",live_grade);
        stringMap.put("live_state",live_state);
        SensorsAPIImpl.track("live_exposure",stringMap);
    }

    /**
     * Sends the event cancel_login.
     */
    public static void closeLogin(){
        SensorsAPIImpl.track("cancel_login");
    }

    public static void homepageGrade(){
        SensorsAPIImpl.track("homepage_grade");
    }

    /**
     * Sends course_sort under courseclick_sort, a different event from course_click.
     */
    public static void courseclickSort(String course_sort){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("course_sort",course_sort);
        SensorsAPIImpl.track("courseclick_sort",stringMap);
    }

    /**
     * Five course properties under home_course, without course_sort.
     */
    public static void homeCourse(String course_ID,String course_name, String brand_ID, String brand_name, String subject_name){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("subject_name",subject_name);
        SensorsAPIImpl.track("home_course",stringMap);
    }

    /**
     * The caller supplies the event name; no properties are sent.
     */
    public static void trackClick(String trackName) {
        SensorsAPIImpl.track(trackName);
    }

    public static void returnSearch() {
        SensorsAPIImpl.track("return_search");
    }

    /**
     * Same six video, course and brand keys, plus channel, under click_share.
     */
    public static void clickShare(String video_ID,String video_name,String course_ID,String course_name,String brand_ID,String brand_name,String channel) {
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("video_ID",video_ID);
        stringMap.put("video_name",video_name);
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        stringMap.put("channel",channel);
        SensorsAPIImpl.track("click_share",stringMap);
    }

    public static void clickMyRank() {
        SensorsAPIImpl.track("click_my_rank");
    }

    public static void clickSignIn(){
        SensorsAPIImpl.track("click_sign_in");
    }

    /**
     * Four course and brand properties under click_excellent_course.
     */
    public static void clickExcellentCourse(String course_ID,String course_name, String brand_ID, String brand_name){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("course_ID",course_ID);
        stringMap.put("course_name",course_name);
        stringMap.put("brand_ID",brand_ID);
        stringMap.put("brand_name",brand_name);
        SensorsAPIImpl.track("click_excellent_course",stringMap);
    }

    /**
     * The same two sort keys as the course_click overload, under sort_click.
     */
    public static void sortClick(String first_sort_name, String second_sort_name){
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("first_sort_name",first_sort_name);
        stringMap.put("second_sort_name",second_sort_name);
        SensorsAPIImpl.track("sort_click",stringMap);
    }

    /**
     * Passes the caller's map straight through; a null map reaches entrySet in SensorsAPIImpl and
     * throws, because only JSONException is caught there.
     */
    public static void trackClickParam(String name,Map<String,String> param) {
        SensorsAPIImpl.track(name,param);
    }

    /**
     * Sends diamond_name under diamond_click.
     */
    public static void diamondClick(String diamond_name) {
        Map<String,String> stringMap = new TreeMap<>();
        stringMap.put("diamond_name",diamond_name);
        SensorsAPIImpl.track("diamond_click",stringMap);
    }

}
