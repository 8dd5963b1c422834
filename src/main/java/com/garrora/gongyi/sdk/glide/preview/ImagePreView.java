/*
 * Opens the shared ImagePreview viewer on the given image list, starting at one index, with the
 * download button hidden and original images always loaded.
 */
package com.garrora.gongyi.sdk.glide.preview;

import android.app.Activity;

import cc.shinichi.library.ImagePreview;

import java.util.List;

/**
 * 预览图片
 */
public class ImagePreView {
    /**
     * currentPositon is passed on unchanged as the start index, with no range check here.
     */
    public static void previewImage(Activity context, List<String> imgList, int currentPositon) {
        ImagePreview.getInstance()
                .setContext(context)
                .setImageList(imgList)
                .setIndex(currentPositon)
                //不显示下载按钮
                .setShowDownButton(false)
                //设置加载图片策略：始终加载原图
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .start();
    }
}
