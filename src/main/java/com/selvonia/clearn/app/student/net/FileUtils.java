/*
 * Static helpers for converting dp to pixels, resolving app directories under a fixed base path,
 * reading a text asset and saving a bitmap as JPEG. getDir, getTmpDir and ensureDir all resolve
 * paths through buildDirPath and create the directory if it is absent. buildDirPath uses external
 * storage when it is mounted and the data directory otherwise.
 */
package com.selvonia.clearn.app.student.net;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class FileUtils {



    public static int dpToPx(Context context,float dp){
        Resources r = context.getResources();

        // Adding 0.5 before truncating rounds to the nearest pixel; for example, density 1.5 and
        // 10 dp give 15.5, which becomes 15, while density 2.75 and 3 dp give 8.75, which becomes
        // 8.
        int px = (int) (r.getDisplayMetrics().density*dp+0.5f);

        return px;
    }


    public static File getTmpDir() {
        return getDir("tmp");
    }


    /**
     * The result of mkdirs is not checked, so the caller gets the File whether or not the
     * directory was created.
     */
    public static File getDir(String subDir){
        String dirPath = buildDirPath(subDir);

        File targetDir = new File(dirPath);

        if(!targetDir.exists()){
            targetDir.mkdirs();
        }

        return targetDir;

    }


    /**
     * Returns an empty string if opening or reading fails, so a caller cannot tell an unreadable
     * asset from an empty one.
     */
    public static String readAssetText(Context ctx, String fileName) {
        String text = "";
        InputStream is = null;
        try {
            is = ctx.getResources().getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // The bytes are decoded as UTF-8.
            text = EncodingUtils.getString(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return text;
    }




    /**
     * Writes bmp as JPEG at quality 60 to fileName inside app directory dir, replacing any
     * existing file with that name.
     */
    public static void saveBitmap(String dir,String fileName,Bitmap bmp) throws IOException {
        File f = new File(ensureDir(dir),fileName);

        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            f.createNewFile();
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Logged and then rethrown, so the caller still sees the failure; an IOException from
            // createNewFile propagates through the throws clause.
            throw e;
        }

        bmp.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
        try {
            // Flush and close failures are only logged, and the method still returns normally.
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * basePath ends in a slash and buildDirPath adds another, so "tmp" becomes root + basePath +
     * "/tmp/"; File normalizes the doubled slash.
     */
    private static String basePath = "/zuihuixue/app/student/";
    // Uses external storage when mounted, otherwise the data directory
    private static String buildDirPath(String dir) {
        String rootPath = "";
        if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            rootPath=Environment.getExternalStorageDirectory().getAbsolutePath()+basePath+"/"+dir+"/";
        } else {
            rootPath=Environment.getDataDirectory().getAbsolutePath()+basePath+"/"+dir+"/";
        }

        return rootPath;
    }

    /**
     * Like getDir, but logs the path before creating it.
     */
    public static File ensureDir(String dir) {
        File f = new File(buildDirPath(dir));

        if(!f.exists()) {
            com.apkfuns.logutils.b_2.a("createFile："+f);
            f.mkdirs();
        }

        return f;
    }



    /**
     * Returns the text after the last "/", or the whole string when there is none; for example,
     * "a/b/c.jpg" gives "c.jpg" and "dir/" gives "".
     */
    public static String getFileName(String str) {
        int pos = str.lastIndexOf("/");
        if(pos>=0){
            str = str.substring(pos+1,str.length());
        }
        return str;
    }
}
