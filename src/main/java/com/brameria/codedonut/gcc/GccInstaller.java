/*
 * Unpacks a GCC archive from the app's raw resources into the GCC directory the first time it is
 * needed. It then creates a flag file and opens up permissions across the whole app data
 * directory. Only the flag file decides whether installation is skipped. Success or failure is
 * shown as a short toast, and the caller continues either way.
 */
package com.brameria.codedonut.gcc;

import android.content.Context;
import android.widget.Toast;

import com.brameria.codedonut.R;
import com.brameria.codedonut.core.PathManager;
import com.brameria.codedonut.util.ZipUtil;

import java.io.File;
import java.io.IOException;

// GCC 安装器
class GccInstaller {

    private final Context context;

    private final PathManager path;

    public GccInstaller(Context context) {
        this.context = context;
        path = new PathManager(context);
    }

    // 如果 GCC 未安装则安装
    public void checkOrInstall() {
        if(installed()) {
            return;
        }
        // A failed install is only reported; the compile that triggered it still runs.
        if(install()) {
            Toast.makeText(context, "GCC安装成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "GCC安装失败\n" +
                    "您的系统版本是否过低?\n或未授予权限?", Toast.LENGTH_SHORT).show();
        }
    }

    // 检测是否已安装 GCC
    private boolean installed() {
        // 标记文件存在即认为安装成功
        return new File(path.getGccInstalledFlagPath()).exists();
    }

    // 进行安装, 返回安装结果
    private boolean install() {
        // The flag is created only after unpacking returns normally, so an interrupted extraction
        // leaves no flag and is retried on the next call.
        try {
            // GCC 解压
            ZipUtil.unZip(context.getResources().openRawResource(R.raw.gcc), path.getGccDir());
            // 自动创建标记文件
            new File(path.getGccInstalledFlagPath()).createNewFile();
            // 设置权限
            setPermission(path.getAppDataDir());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 设置权限 (rwxr-xr-x)
    private void setPermission(String absolutePath) {
        setPermission(new File(absolutePath));
    }

    /**
     * Each entry gets its own permissions first, and directories then recurse into their children,
     * covering the whole tree.
     */
    private void setPermission(File file) {
        setFilePermission(file);
        if(file.isDirectory()) {
            // 文件是一个目录，遍历下一层并递归调用
            File[] files = file.listFiles();
            for (File f : files) {
                setPermission(f);
            }
        }
    }

    private void setFilePermission(File file) {
        file.setReadable(true, false);
        // The second argument true limits write permission to the owner, while read and execute
        // use false and apply to everyone.
        file.setWritable(true, true);
        file.setExecutable(true, false);
    }
}
