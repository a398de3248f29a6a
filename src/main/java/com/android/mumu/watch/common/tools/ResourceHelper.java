/*
 * File and bitmap helpers for app data on external storage. The path builders return the storage
 * root, with or without a "hongen" subfolder. getResourceFile creates missing folders and files,
 * and the stream, string and bitmap readers all open files through it, so reading a missing file
 * creates it empty instead of failing. Most readers swallow errors and return null or an empty
 * string, so callers must check results. getSubPath maps a type number to the xml, images or mp3
 * subfolder names held in the static fields.
 */
package com.android.mumu.watch.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 路径管理 工具函数包
 *
 */

public class ResourceHelper {

    private static String imagePath = "images";
    private static String musicPath = "mp3";
    private static String xmlPath = "xml";

    /**
     * 回收图片的内存占用！
     *
     * @param b
     */
    public static void recycleBitmap(Bitmap b) {
        if (b != null) {
            if (!b.isRecycled())
                b.recycle();
        }
    }

    /**
     * 获取指定路径的文件
     *
     * @param path     路径(文件夹)
     * @param fileName 文件名
     * @return
     */
    public static synchronized File getResourceFile(String path,
                                                    String fileName) {
        File file = null;
        File fpath = new File(path);
        try {
            if (!fpath.exists()) {
                fpath.mkdirs();
            }
            file = new File(fpath.getAbsolutePath(), fileName);
            // createNewFile returns false when the file already exists. That existing file is
            // still returned, and its contents are left untouched.
            if (!file.createNewFile()) {
                // 文件已经存在
                System.out.println("File already exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a folder that cannot be written, yields null. The stream
            // readers below pass that null to FileInputStream, whose exception they catch.
            file = null;
        }
        return file;
    }

    public static File getResourceFile(String filePath) {
        // Returns the File for filePath, creating its folders and an empty file when it is
        // missing, or null if creating it throws. An existing path is returned unchanged.
        File fpath = new File(filePath);
        try {
            if (!fpath.exists()) {
                // The parent is taken from the absolute form so that a bare file name still has a
                // folder to create.
                fpath.getAbsoluteFile().getParentFile().mkdirs();
                fpath.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fpath = null;
        }
        return fpath;
    }

    public static String getFileString(String absoluteFilePath) {
        String rs = "";
        File file = null;
        try {

            file = getResourceFile(absoluteFilePath);
            InputStream reader = new FileInputStream(file);
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(
                    reader, "GB2312"));
            String line = null;
            rs = "";
            while ((line = bufferReader.readLine()) != null) {
                // Blank or whitespace-only lines are dropped and each kept line gets CRLF: lines
                // "a", "" and " b" give "a\r\n b\r\n".
                if (!line.trim().equals("")) {
                    rs += line + "\r\n";
                }

            }
            bufferReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure returns an empty string, which callers cannot tell apart from an empty
            // file.
            rs = "";
        }

        return rs;
    }

    public static InputStream getFileInputStream(String absoluteFilePath) {
        File file = getResourceFile(absoluteFilePath);
        FileInputStream reader = null;
        try {
            // On failure the method returns null; on success the caller owns the stream and must
            // close it.
            reader = new FileInputStream(file);
        } catch (Exception e) {
        }
        return reader;
    }

    public static InputStream getGameInitXmlInputStream() {
        File file = getResourceFile(getSdcardCat(), "gameinit.xml");
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(file);
        } catch (Exception e) {
        }
        return reader;
    }

    public static InputStream getGameResultXmlInputStream() {
        File file = getResourceFile(getSdcardCat(), "gameresult.xml");
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(file);
        } catch (Exception e) {
        }
        return reader;
    }

    public static InputStream getXmlInputStream(String path, String fileName) {
        // Files are looked up under path/xml/fileName: path "/data" and "a.xml" give
        // /data/xml/a.xml.
        File file = getResourceFile(path + File.separator + xmlPath, fileName);
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(file);
        } catch (Exception e) {

        }
        return reader;
    }

    public static InputStream getXmlNoPreInputStream(String path,
                                                     String fileName) {
        // This works like getXmlInputStream but without the xml subfolder.
        File file = getResourceFile(path, fileName);
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(file);
        } catch (Exception e) {

        }
        return reader;
    }

    /**
     * 获取SD卡目录
     *
     * @return
     */
    public static String getSdcardCat() {
        File sdcardCat = null;
        String rs = "";
        sdcardCat = Environment.getExternalStorageDirectory();
        // If the storage directory does not exist, an empty string is returned and later paths
        // become relative.
        if (sdcardCat.exists()) {
            // Rebuilds the storage path from its parent and name, then appends hongen, so a root
            // of /sdcard gives /sdcard/hongen.
            rs = sdcardCat.getParent() + File.separator + sdcardCat.getName()
                    + File.separator + "hongen";
        }
        return rs;
    }

    /**
     * 获取SD卡目录
     *
     * @return
     */
    public static String getSdcardCatWithoutHE() {
        File sdcardCat = null;
        String rs = "";
        sdcardCat = Environment.getExternalStorageDirectory();
        if (sdcardCat.exists()) {
            rs = sdcardCat.getParent() + File.separator + sdcardCat.getName();
        }
        return rs;
    }

    /**
     * 获取图片资源
     *
     * @param fileName 文件路径
     * @return
     */
    public static Bitmap getBitmapFileByStream(String fileName) {
        Bitmap bitmap = null;
        File file = getResourceFile(fileName);
        try {
            FileInputStream fi = new FileInputStream(file);
            Bitmap decoded = BitmapFactory.decodeStream(fi);
            fi.close();
            // The copy makes a mutable ARGB_8888 bitmap. If decoding fails, decoded is null and
            // the catch leaves the result null.
            bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
        }
        return bitmap;
    }


    /**
     * 获取图片资源
     *
     * @param path     路径(文件夹)
     * @param fileName 文件名称
     * @return
     */
    public static Bitmap getBitmapFile(String path, String fileName) {
        Bitmap bitmap = null;
        File file = getResourceFile(path, fileName);
        try {
            FileInputStream fi = new FileInputStream(file);
            Bitmap decoded = BitmapFactory.decodeStream(fi);
            fi.close();
            // This variant copies to mutable ARGB_4444, which takes half the memory of ARGB_8888
            // but has fewer colour levels.
            bitmap = decoded.copy(Bitmap.Config.ARGB_4444, true);
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static int getResourceId(int packageNum, String fileName) {
        return -1;
    }

    public static String getSubPath(int type) {
        String rs = "";
        // Type 1 gives xml, 2 images and 3 mp3; any other value gives an empty string.
        switch (type) {
            case 1:
                rs = xmlPath;
                break;
            case 2:
                rs = imagePath;
                break;
            case 3:
                rs = musicPath;
                break;
        }

        return rs;
    }

}
