/*
 * Compresses one image synchronously with the Luban library and returns the first output file, or
 * null when compression throws an IOException or produces no files.
 */
package com.garrora.gongyi.sdk.common.util.compress;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

public class LubanCompressUtil {

    public static File synCompress(Context mContext, String path) {
        try {
            List<File> files = Luban.with(mContext)
                    .load(path)
                    .get();
            if(files.size() > 0){
              return files.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
