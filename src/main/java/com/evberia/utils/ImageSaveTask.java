/*
 * Copies a given file into a subfolder of the public DCIM directory, naming the copy after the
 * current time in milliseconds with a .jpg suffix. It then posts a LoadImageEvent on the default
 * EventBus: true with the folder's absolute path on success, or false with an empty path if any
 * exception occurs. The whole copy runs synchronously on whichever thread executes run.
 */
package com.evberia.utils;

import android.os.Environment;

import com.evberia.event.LoadImageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 绘画下载缓存到手机任务
 */
public class ImageSaveTask implements Runnable {

    private File sourceFile;

    public ImageSaveTask(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    @Override
    public void run() {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            File rootDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath());
            File dir = new File(rootDir, "artron");

            // mkdir creates only the last folder level; if it fails, opening the output stream
            // below throws and the catch posts failure.
            if (!dir.exists()) {
                dir.mkdir();
            }

            File outFile = new File(dir, System.currentTimeMillis() + ".jpg");

            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(outFile);

            // Copies in 2 KB chunks; read returns -1 at end of file, and only the bytes actually
            // read are written.
            byte[] buffer = new byte[2 * 1024];
            int length = 0;

            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                outputStream.flush();
            }

            // Streams are closed before success is posted so the copy is fully written when
            // receivers hear of it; the later close in finally then has no effect.
            outputStream.close();
            inputStream.close();

            EventBus.getDefault().post(new LoadImageEvent(true, dir.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new LoadImageEvent(false, ""));
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
