/*
 * Reads the whole file at path into a buffer sized from its length and returns it as Base64 text
 * in android.util.Base64.DEFAULT mode, which inserts line breaks. Open and read errors propagate
 * to the caller.
 */
package com.evberia.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

public class Base64FileUtils {
    public static String readFileAsBase64(String path) throws Exception{
        File file = new File(path);
        FileInputStream fileInputStream=new FileInputStream(file);
        byte[] buffer=new byte[(int)file.length()];
        fileInputStream.read(buffer);
        fileInputStream.close();
        String base64= Base64.encodeToString(buffer, Base64.DEFAULT);
        return base64;
    }
}
