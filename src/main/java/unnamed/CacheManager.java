/*
 * Measures, formats and clears a cache directory under the application's cache dir, and clears
 * Glide's disk and memory caches on the thread each one needs. getCacheSize and clearCache build
 * the same path from getCacheDir plus two decoded segments, then pass it to the recursive
 * getDirSize and formatSize helpers or to deleteFile. The Glide methods first check whether the
 * caller is on the main looper.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    /**
     * 删除文件/文件夹
     */
    private boolean deleteFile(String path, boolean isSelf) {
        try {
            File f = new File(path);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (File sub : files) {
                    deleteFile(sub.getAbsolutePath(), true);
                }
            }
            if (isSelf) {
                if (!f.isDirectory()) {
                    f.delete();
                } else {
                    // A directory is removed only once it is empty, so a child that failed to
                    // delete keeps its parent in place.
                    if (f.listFiles().length == 0) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 计算缓存目录大小
     */
    private long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            if (fileList != null) {
                for (File aFileList : fileList) {
                    if (aFileList.isDirectory()) {
                        size = size + getDirSize(aFileList);
                    } else {
                        size = size + aFileList.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }


    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed without rounding, for example 512.0.
            return size + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the rounding work on the printed decimal rather
            // than on the exact binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSize(Application context) {
        try {
            File dir = new File(context.getCacheDir()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The long size is widened to double here. Any failure falls through to the decoded
            // default string.
            return formatSize(getDirSize(dir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 清除缓存
     */
    public boolean clearCache(Application context) {
        // Must build the same path as getCacheSize. isSelf true also removes the directory once it
        // is empty.
        return deleteFile(context.getCacheDir()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }




    public boolean clearDiskCache2(final Application context) {
        try {
            // Glide requires clearDiskCache off the main thread, so here it runs on a new thread
            // and true is returned without waiting. Exceptions thrown inside that thread are not
            // caught here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Glide's clearMemory must run on the main thread. From any other thread nothing is cleared
     * and false is returned.
     */
    public boolean clearMemoryCache(Application context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
