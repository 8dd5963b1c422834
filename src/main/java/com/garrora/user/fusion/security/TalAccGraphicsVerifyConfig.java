package com.garrora.user.fusion.security;

/**
 * Desc: 传入配置类型信息
 */
public class TalAccGraphicsVerifyConfig {

    //通用类型
    private String normalBackgroundColorValue;
    /**
     * For all int radius fields, 0 means not set. The native view then falls back to 24dp for the
     * editor and the confirm button.
     */
    private int normalCornerRadius;
    //刷新类型
    private String refreshBackgroundColorValue;
    private int refreshCornerRadius;
    //通用类型
    private String language;
    private String systemType;
    //原生类型
    private String confirmBackgroundColorValue;
    /**
     * Used by the native view only once the input holds at least 4 characters. The confirm
     * background color must be a string Color.parseColor accepts, such as "#RRGGBB". Null or empty
     * keeps the default.
     */
    private int confirmCornerRadius;
    private int editorCornerRadius;
    //手机验证码添加类型
    private String scene;
    /**
     * scene, use, phone_code and phone are copied into the captcha request when the dialog
     * switches to the native view.
     */
    private String use;
    private String phone_code;
    private String phone;
    //是否隐藏加载框框,默认false,加载时候显示弹框,true 则不显示加载框
    private boolean hideLoading;

    /**
     * When true, the dialog uses the TalAccTransparent2 style and hides its loading layout from
     * the start. The first native load does not report loading. The dialog background color is set
     * only after the content has loaded.
     */
    public boolean isHideLoading() {
        return hideLoading;
    }

    public void setHideLoading(boolean hideLoading) {
        this.hideLoading = hideLoading;
    }

    /**
     * 获取输入框弧度
     * @return 输入框弧度
     */
    public int getEditorCornerRadius() {
        // Value in dp. 0 gives the 24dp default in the native view.
        return editorCornerRadius;
    }

    /**
     * 设置输入框弧度，仅native模式配置有效
     * @param editorCornerRadius 输入框弧度
     */
    public void setEditorCornerRadius(int editorCornerRadius) {
        this.editorCornerRadius = editorCornerRadius;
    }

    /**
     * 获取确定按钮背景色
     * @return
     */
    public String getConfirmBackgroundColorValue() {
        return confirmBackgroundColorValue;
    }

    /**
     * 设置确定按钮背景色，仅native模式配置有效
     * @param confirmBackgroundColorValue 确定按钮背景色
     */
    public void setConfirmBackgroundColorValue(String confirmBackgroundColorValue) {
        this.confirmBackgroundColorValue = confirmBackgroundColorValue;
    }

    /**
     * 获取确定按钮弧度值
     * @return 弧度值
     */

    public int getConfirmCornerRadius() {
        return confirmCornerRadius;
    }

    /**
     * 设置确定按钮弧度值，仅native模式配置有效
     * @param confirmCornerRadius 确定按钮弧度值
     */
    public void setConfirmCornerRadius(int confirmCornerRadius) {
        this.confirmCornerRadius = confirmCornerRadius;
    }

    /**
     * 获取scene
     * @return scene
     */
    public String getScene() {
        return scene;
    }

    /**
     * 设置scene 详情见文档
     * @param scene scene
     */
    public void setScene(String scene) {
        this.scene = scene;
    }
    /**
     * 获取phone_code
     * @return phone_code
     */
    public String getPhone_code() {
        return phone_code;
    }

    /**
     * 设置phone_code 详情见文档
     * @param phone_code phone_code
     */
    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }
    /**
     * 获取phone
     * @return phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置phone 详情见文档
     * @param phone phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取use
     * @return use
     */
    public String getUse() {
        return use;
    }

    /**
     * 设置use 详情见文档
     * @param use follow or other
     */
    public void setUse(String use) {
        this.use = use;
    }

    /**
     * 获取通用类型背景颜色值
     * @return 颜色值
     */
    public String getNormalBackgroundColorValue() {
        return normalBackgroundColorValue;
    }

    /**
     * 设置通用类型背景颜色值
     * @param normalBackgroundColorValue 颜色值
     */
    public void setNormalBackgroundColorValue(String normalBackgroundColorValue) {
        this.normalBackgroundColorValue = normalBackgroundColorValue;
    }

    /**
     * 获得通用类型按钮弧度
     * @return 弧度值
     */
    public int getNormalCornerRadius() {
        return normalCornerRadius;
    }

    /**
     * 设置通用类型按钮弧度
     * @param normalCornerRadius 弧度值
     */
    public void setNormalCornerRadius(int normalCornerRadius) {
        this.normalCornerRadius = normalCornerRadius;
    }

    /**
     * 获得刷新按钮背景颜色值
     * @return 颜色信息
     */
    public String getRefreshBackgroundColorValue() {
        return refreshBackgroundColorValue;
    }

    /**
     * 设置刷新按钮背景颜色值
     * @param refreshBackgroundColorValue 颜色式值
     */
    public void setRefreshBackgroundColorValue(String refreshBackgroundColorValue) {
        this.refreshBackgroundColorValue = refreshBackgroundColorValue;
    }

    /**
     * 获得刷新按钮圆角信息
     * @return 圆角弧度
     */
    public int getRefreshCornerRadius() {
        return refreshCornerRadius;
    }

    /**
     * 设置刷新按钮圆角信息
     * @param refreshCornerRadius 圆角弧度
     */
    public void setRefreshCornerRadius(int refreshCornerRadius) {
        this.refreshCornerRadius = refreshCornerRadius;
    }

    /**
     * 获取语言环境 汉语传cn 其他语言参照文档信息
     * @return cn or en
     */
    public String getLanguage() {
        return language;
    }

    /**
     * 设置语言环境 汉语传cn 其他语言参照文档信息
     * @param language cn or en
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 获取activity类型 Activity Aplication
     * @return activity类型 Activity Aplication
     */
    public String getSystemType() {
        return systemType;
    }

    /**
     * 设置activity类型 Activity Aplication
     * @param systemType
     */
    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * The dialog logs this string when it is constructed, so every field, including phone and
     * phone_code, appears in that log line.
     */
    @Override
    public String toString() {
        return "TalAccGraphicsVerifyConfig{" +
                "normalBackgroundColorValue='" + normalBackgroundColorValue + '\'' +
                ", normalCornerRadius=" + normalCornerRadius +
                ", refreshBackgroundColorValue='" + refreshBackgroundColorValue + '\'' +
                ", refreshCornerRadius=" + refreshCornerRadius +
                ", language='" + language + '\'' +
                ", systemType='" + systemType + '\'' +
                ", confirmBackgroundColorValue='" + confirmBackgroundColorValue + '\'' +
                ", confirmCornerRadius=" + confirmCornerRadius +
                ", editorCornerRadius=" + editorCornerRadius +
                ", scene='" + scene + '\'' +
                ", use='" + use + '\'' +
                ", phone_code='" + phone_code + '\'' +
                ", phone='" + phone + '\'' +
                ", hideLoading=" + hideLoading +
                '}';
    }
}
