package net.sollavan.zhitong.weibo.qq.api;

import java.util.List;

import net.sollavan.zhitong.weibo.qq.beans.OAuth;

import org.apache.http.NameValuePair;

/**
 * OAuth请求接口
 * 
 */
public interface RequestAPI {
    /**
     * 用 HTTP GET 方式发送一个请求
     * 
     * @param url 请求地址
     * @param parameterList 请求参数
     * @param oauth 用户授权信息
     * @return 服务器返回内容
     * @throws Exception
     */
    public String getResource(String url, List<NameValuePair> parameterList, OAuth oauth) throws Exception;

    /**
     * 用 HTTP POST 方式发送一个请求
     * 
     * @param url 请求地址
     * @param parameterList 请求参数
     * @param oauth 用户授权信息
     * @return
     * @throws Exception
     */
    public String postContent(String url, List<NameValuePair> parameterList, OAuth oauth) throws Exception;

    /**
     * 用 HTTP POST 方式发送一个请求
     * 
     * @param url 请求地址
     * @param parameterList 请求参数
     * @param fileParaList 请求附件参数
     * @param oauth 用户授权信息
     * @return
     * @throws Exception
     */
    public String postFile(String url, List<NameValuePair> parameterList, List<NameValuePair> fileParaList, OAuth oauth)
            throws Exception;

    /**
     * 关闭连接
     */
    public void shutdownConnection();
}
