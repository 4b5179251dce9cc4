package net.sollavan.zhitong.network;

/**
 * Http status code
 */
public class HttpStatusCode {
    /**
     * 请求响应正常
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * 请求语义有误，当前请求无法被服务器理解。
     * 除非进行修改，否则客户端不应该重复提交这个请求。
     */
    public static final int CODE_FAILED = 400;

    /**
     * 需要验证请求者的身份
     */
    public static final int CODE_AUTHENTICATE_FAILED = 401;

    /**
     * 在HTTP 1.1协议中，该状态码是保留为将来使用的。
     */
    public static final int CODE_FAILED_MESSAGE = 402;

    /**
     * 服务器无法根据客户端的请求找到资源（网页）。
     */
    public static final int CODE_SERVER_NOT_FOUND = 404;

    /**
     * 服务器内部错误
     */
    public static final int CODE_SERVER_INTERNAL_ERROR = 500;
}
