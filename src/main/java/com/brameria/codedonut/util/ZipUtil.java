/*
 * Extracts a zip stream into a destination directory. Directory entries become directories, and
 * file entries are copied in 1 KB chunks. Every entry's path is first resolved canonically, and
 * entries that land outside the destination are skipped rather than written. Entries are handled
 * in archive order, so parent directories are also created on demand for files listed before their
 * directory entry.
 */
package com.brameria.codedonut.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip 解压工具
 */
public class ZipUtil {
    /**
     * Extracts every entry under dest, overwriting existing files, and closes the given stream at
     * the end, on an error too.
     */
    public static void unZip(InputStream file, String dest) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(file)) {
            ZipEntry e;
            // Each getNextEntry call positions the stream at that entry's data, so the copy loop
            // below reads only the current entry until -1.
            while((e = zis.getNextEntry()) != null) {
                String name = e.getName();
                if(e.isDirectory()) {
                    // 以"/"结尾, 是目录
                    name = name.substring(0, name.length() - 1);
                    File dir = new File(dest + File.separator + name);
                    // Canonical resolution folds "..", so an entry like "../x/" resolves outside
                    // dest and is skipped.
                    if(!isInside(dir, dest)) {
                        continue;
                    }
                    dir.mkdirs();
                    continue;
                }
                // 生成解压后的文件句柄
                File realFile = new File(dest + File.separator + name);
                // 跳过位于目标目录之外的条目
                if(!isInside(realFile, dest)) {
                    continue;
                }
                if(!realFile.exists()) {
                    // 创建父层目录
                    realFile.getParentFile().mkdirs();
                    // 创建文件
                    //noinspection ResultOfMethodCallIgnored
                    realFile.createNewFile();
                }
                // 获取文件输出管道, 写完或出错时关闭文件
                try (FileOutputStream fos = new FileOutputStream(realFile)) {
                    // 每次读取至 buffer
                    byte[] buffer = new byte[1024];
                    int len;
                    // 写入文件
                    while((len = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                }
            }
        }
    }

    // 检查文件是否位于目标目录之内
    private static boolean isInside(File target, String dest) throws IOException {
        String destPath = new File(dest).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The separator matters: with dest "/a/b", the path "/a/bc/f" starts with "/a/b" but not
        // "/a/b/", so it is rejected.
        return targetPath.equals(destPath) || targetPath.startsWith(destPath + File.separator);
    }
}
