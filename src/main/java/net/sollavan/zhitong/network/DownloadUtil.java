/*
 * Downloads a URL into a file and reports through a DownloadListener. downloadFile builds a path
 * in the app cache directory and hands off to downloadFileToDir, which reuses an existing file at
 * once or else creates the file, asks ApiClient for the body and subscribes to it. The subscriber
 * passes the body to writeFile2Disk, which copies it in 1024-byte chunks while reporting percent
 * progress. Error paths delete the file so a later call does not treat a partial file as a
 * finished download.
 */
package net.sollavan.zhitong.network;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.FileUtils;
import net.sollavan.zhitong.util.LogUtil;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class DownloadUtil {
    /**
     *
     * @param fileUrl 要下载的api
     * @param fileName 后缀，带后缀名的
     */
    public static void downloadFile(String fileUrl, String fileName, DownloadListener onDownloadListener) {
        File dir;
        String saveAddress = null;
        dir = BaseApplication.getInstance().getCacheDir();
        // Only names containing a dot get a path; otherwise saveAddress stays null, and
        // downloadFileToDir logs and returns without calling the listener.
        if (fileName.lastIndexOf(".")!=-1) {
            saveAddress = dir.getAbsolutePath() + "/" + fileName;
            LogUtil.e("下载文件地址：" + saveAddress);
        }
        downloadFileToDir(fileUrl,saveAddress,onDownloadListener);
    }

    /**
     * 自定义保存文件地址
     */
    public static void downloadFileToDir(String fileUrl, String saveAddress, DownloadListener downloadListener) {

        if (TextUtils.isEmpty(saveAddress)) {
            LogUtil.e("downloadVideo: 存储路径为空了");
            return;
        }
        File mFile = new File(saveAddress);
        // An existing file counts as already downloaded, so onSucceed fires and no request is
        // made.
        if (FileUtils.isFileExists(mFile)) {
            downloadListener.onSucceed(mFile.getAbsolutePath());
            return;
        }
        if (!FileUtils.isFileExists(mFile)) {
            boolean result = FileUtils.createOrExistsFile(mFile);
            // The request is sent only when createOrExistsFile returns true.
            if (result) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).downloadFile(fileUrl, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // onError and a null body both delete the file, so this check makes
                        // success depend on the file still being there.
                        if (mFile.exists()) {
                            downloadListener.onSucceed(mFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The delete matters because the existence check above would otherwise
                        // report this partial file as a finished download on the next call.
                        mFile.delete();
                        downloadListener.onFailure("下载文件错误");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody == null){
                            mFile.delete();
                            downloadListener.onFailure("下载文件错误");
                        }else {
                            writeFile2Disk(responseBody,mFile,downloadListener);
                        }
                    }
                });
            }
        }

    }

    private static void writeFile2Disk(ResponseBody response, File file, DownloadListener downloadListener) {
        downloadListener.onStart();
        long currentLength = 0;
        OutputStream os = null;

        InputStream is = response.byteStream();
        // OkHttp gives -1 when the length is unknown; the guard below then skips every progress
        // and success report from this loop.
        long totalLength = response.contentLength();

        try {
            os = new FileOutputStream(file);
            int len = 0;
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                if (totalLength > 0) {
                    // Multiplying before dividing, on longs, keeps precision: 512 of 2048 bytes
                    // gives 100 * 512 / 2048 = 25, while 512 / 2048 alone would be 0.
                    int process = (int) (100 * currentLength / totalLength);
                    downloadListener.onProgress(process);
                    if (process == 100){
                        downloadListener.onSucceed(file.getAbsolutePath());
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            file.delete();
            downloadListener.onFailure("下载文件错误");
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            downloadListener.onFailure("下载文件错误");
        } finally {
            // Both streams are closed whether the copy finished or failed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Returns the public Downloads directory path; the download methods above write to the cache
     * directory instead.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getPath();
    }


}
