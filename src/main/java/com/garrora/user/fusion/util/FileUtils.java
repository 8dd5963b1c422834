/*
 * Guesses an image format from a file's first bytes.
 */
package com.garrora.user.fusion.util;

import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * 按文件头判断图片类型：jpg、png、gif，其他为空字符串
     */
    public static String getPictureType(String filePath) {
        // Only the first four bytes are read; a shorter file or any read error gives an empty
        // string.
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(filePath)) {
            if (in.read(head) < 4) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        // JPEG checks two bytes, GIF three and PNG four; masking with 0xff compares them as
        // unsigned values.
        if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        return "";
    }
}
