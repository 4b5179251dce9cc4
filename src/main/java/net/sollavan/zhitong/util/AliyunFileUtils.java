/*
 * Builds an object-storage client whose STS credentials come from the app's server, makes dated
 * object keys, and uploads a local file synchronously. initOss picks the credential server and
 * stored token by version type, and the zhitong.baseUrl system property overrides both that server
 * and the storage endpoint. uploadFileToOss combines a client from initOss with getBucketName and
 * getObjectKey.
 */
package net.sollavan.zhitong.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.sollavan.zhitong.common.Common;

public class AliyunFileUtils {

    public static OSS initOss(Context context) {

        String token = "";
        String endPoint = "";
        // The company version uses the company server and the SP_KEY_TOKEN_COM token; otherwise
        // the personal server and SP_KEY_TOKEN_PER are used.
        if (SPUtils.getInstance().getVersionTypeIsCom()) { //company
            endPoint = "https://hr.example/api/";
            token = SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");
        } else {
            endPoint = "https://api.example/";
            token = SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
        }
        // A run or test sets zhitong.baseUrl to send the token and object store calls to that server too.
        String local = System.getProperty(net.sollavan.zhitong.network.RetrofitClient.LOCAL_BASE_URL);
        if (local != null) endPoint = local;
        // The path is concatenated directly, so an override base URL needs a trailing slash, or
        // the path is glued onto its last segment.
        endPoint = endPoint + "oss/aliyun/sts?token=" + token;


        //加载authServerUrl 获取sts鉴权
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(endPoint);
        // 1.配置OSSClient
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 = 15000 ms, for both the connection and the socket timeout.
        conf.setConnectionTimeout(15 * 1000); // 连接超时时间
        conf.setSocketTimeout(15 * 1000); // Socket 超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        // A failed request is retried at most twice, giving up to three attempts in all.
        conf.setMaxErrorRetry(2); // 失败后重试次数

        //2.加载配置终端节点  这个地方为华南节点 深圳
        String endpoint2 = local != null ? local : "http://oss-cn-shenzhen.aliyuncs.com";
        return new OSSClient(context, endpoint2, credentialProvider, conf);
    }

    /**
     * 上传图片文件格式
     * extention 后缀名
     *
     * @return "example/"+type+"/"+subPath+"/"+yyyyMMdd+"/A"+32位随机字符串+"."+extention
     */
    public static String getObjectKey(String type, String subPath, String extention) {
        // yyyyMMdd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        // For example, type img, subPath avatar and extension png give example/img/avatar/<today
        // as yyyyMMdd>/A followed by Common.getRandomString(32), then .png.
        String currentDate = TimeUtils.millis2String(new Date().getTime(), sdf);
        //不同的后缀名可以做场景区分,但不影响关键字生成


        String key = "A" + Common.getRandomString(32);

        return "example/" + type + "/" + subPath + "/" + currentDate + "/" + key + "." + extention;
    }

    /**
     * putObject is the SDK's synchronous call, so this blocks the calling thread until the upload
     * ends. The generated object key is not returned to the caller.
     */
    public void uploadFileToOss(OSS oss, String type, String subPath, String extention, String filePath, HashMap<String, String> callback, HashMap<String, String> customVars) {

        try {
            String bucketName = AliyunFileUtils.getBucketName();
            // 文件的完整路径
            String objectKey = AliyunFileUtils.getObjectKey(type, subPath, extention);
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);

            if (callback != null) {
                put.setCallbackParam(callback);
            }
            if (customVars != null) {
                put.setCallbackVars(customVars);
            }
            oss.putObject(put);

        } catch (ServiceException e) {
            // 请求异常
            Log.e("RequestId: ", e.getRequestId());
            // ServiceException details are logged field by field, then wrapped. Every other
            // exception is printed and wrapped, so callers see only RuntimeException.
            Log.e("ErrorCode: ", e.getErrorCode());
            Log.e("HostId: ", e.getHostId());
            Log.e("RawMessage: ", e.getRawMessage());
            throw new RuntimeException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static String getBucketName() {
        // 存储空间
        String bucketName = "example-bucket";
        return bucketName;
    }

}
