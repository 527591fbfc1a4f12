/*
 * Static helpers that take a file name or extension from a URL string and test whether a path
 * exists. Each returns null or false for empty input.
 */
package com.bradavia.android.weixin.download.util;

import java.io.File;
import java.util.UUID;

public class FileNameUtils {
   
    public static String getFileName(String url) {
        
        if (StringUtils.isEmpty(url)) {
            
            return null;
        } else {
           
            // 先去掉参数部分
            int pos = url.lastIndexOf('?');
            
            // 再查找"/"，就能获取文件名
            int pos2 = url.lastIndexOf("/");
            if (pos > 0 && pos2 >= pos) {
                // 如果"/"的位置比"?"的位置还靠后，则认为这是一个文件夹目录
                // 这里用UUID来命名
                return UUID.randomUUID().toString();
                
            } else {
                
                return url.substring(pos2 + 1, pos < 0 ? url.length() : pos);
            }
        }
    }
    
    /**
     * The extension is everything after the last '.', including any query; for example,
     * "b.apk?x=1" gives "apk?x=1". With no dot, "unknown" is returned.
     */
    public static String getFileExtension(String url) {
        
        if (StringUtils.isEmpty(url)) {
            
            return null; 
        } else {
            
            int pos = url.lastIndexOf('.');
            if (pos < 0) {
                
                return "unknown";
            } else {
                
                return url.substring(pos + 1);
            }
        }
    }
    
    public static boolean fileExists(String filename) {
        
        if (StringUtils.isEmpty(filename)) {
            return false;
        } else {
        
            File file = new File(filename);
            return file.exists();
        }
    }

}
