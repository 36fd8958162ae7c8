/*
 * Small file helpers: create or truncate a file, overwrite or append raw bytes, read bytes or one
 * serialized object back, and pick a log directory. Failures are printed and turned into a null or
 * empty result, not thrown. writeBytes and appendBytes expect a file that already exists, so
 * createFile or another writer must run first. resolveLogPath falls back to ensureDirectory
 * whenever the given path is empty or cannot be made into a directory.
 */
package com.calrovia.plugin.ble.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;

public class FileUtils2 {
    /**
     * 创建一个指定名称的文件
     * @param context
     * @param parentPath
     * @param fileName
     * @return  有效的文件对象或者null
     */
    public static File createFile(Context context, String parentPath, String fileName){
        if(parentPath == null || fileName == null){
            return null;
        }
        try{
            // Opening a FileWriter creates the file or truncates an existing one to zero length,
            // and writing an empty string leaves it empty. Any failure, such as a missing parent
            // directory, is printed and gives null.
            File file = new File(parentPath + File.separator + fileName);
            FileWriter fw = new FileWriter(file);
            fw.write("");
            fw.flush();
            fw.close();
            return file;

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 写入一个字节数组到文件中
     * @param data
     * @param file    目标文件,该文件必须已经存在且有效
     * @return
     */
    public static File writeBytes(byte[] data, File file){
        // Empty data, a missing file or a directory return null before anything is opened.
        // Otherwise the file is returned even when the write throws, since the exception is only
        // printed.
        if(data == null || data.length <= 0 ||
                file == null ||
                !file.exists() || !file.isFile()){
            return null;
        }

        try{
            OutputStream os = new FileOutputStream(file);
            os.write(data);
            os.flush();
            os.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return file;
    }

    public static File appendBytes(byte[] data, File file){
        if(data == null || data.length <= 0 ||
                file == null ||
                !file.exists() || !file.isFile()){
            return null;
        }

        // The true flag opens the stream in append mode, so data goes after the current end
        // instead of replacing the contents as in writeBytes.
        try{
            //append mode
            OutputStream os = new FileOutputStream(file,true);
            os.write(data);
            os.flush();
            os.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return file;
    }

    public static byte[] readBytes(File file){
        byte[] ret = null;
        FileInputStream fis = null;
        try{
            fis = new FileInputStream(file);
            // The buffer is sized from available() when the stream opens. A null or unopenable
            // file leaves ret null, and an error after allocation returns the buffer as it stands.
            ret = new byte[fis.available()];
            while (fis.read(ret) > 0) {}

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(fis != null){
                try{
                    fis.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    /**
     * 读取一个对象
     * @param file
     * @return
     */
    public static Object readObject(File file){
        // Returns null for a missing file, a directory, an unreadable stream or a class not on the
        // classpath.
        if(file == null || !file.isFile() || !file.exists()){
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object ret = null;
        try{
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            ret = ois.readObject();
            ois.close();
            fis.close();
        }catch (IOException e){
            e.printStackTrace();
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * 保存目录
     */
    public static String ensureDirectory(Context context, String dest){
        StringBuffer sb = new StringBuffer();
        try {
            // Uses the external storage root when its state is mounted and the app files directory
            // otherwise, then appends dest. With dest logs and storage mounted, the result is the
            // external root, then logs, then a trailing separator.
            String status = Environment.getExternalStorageState();
            boolean setWRableCache = false;
            if(setWRableCache = status.equals(Environment.MEDIA_MOUNTED)){
                sb.append(Environment.getExternalStorageDirectory().getPath()+ File.separator);
            }else{
                sb.append(context.getFilesDir().getAbsolutePath()+ File.separator);
            }
            sb.append(dest + File.separator);
            File f = new File(sb.toString());
            if(!f.exists())
            {
                f.mkdirs();
                System.err.println("sky-test,create file path >>"+sb.toString());
            }
        } catch (Exception e) {
            // Any exception, for example a null context on the fallback branch, discards the
            // partial path and returns an empty string.
            sb = new StringBuffer();
        }
        return sb.toString();
    }

    /**
     * 解析log保存路径，如果指定path可用则直接使用，否则按照
     * 指定的destbasepath进行构建使用
     * @param path
     * @param destDir
     * @param context
     * @return
     */
    public static String resolveLogPath(String path, String destDir, Context context){
        if(path == null || TextUtils.isEmpty(path)){
            return ensureDirectory(context, destDir);
        }
        //如果指定了目录，则检测目录可用性,如果不存在尝试创建
        File file = new File(path);
        try{
            file.mkdirs();

        }catch (Exception e){
            e.printStackTrace();
            Log.e("LS-BLE", "failed to create custom log file path,has exception >> " + e.toString());
        }
        // A usable custom path is returned as an absolute path without a trailing separator,
        // unlike the ensureDirectory result.
        if(file.exists() && file.isDirectory()){
            Log.e("LS-BLE", "custom log file path >> " + file.getAbsolutePath());
            return file.getAbsolutePath();
        }
        Log.e("LS-BLE", "unable to use custom path:" + path);
        return ensureDirectory(context, destDir);
    }

}
