/*
 * Holds four string values for temporary storage credentials (key id, secret, security token and
 * expiration), set and read with no validation.
 */
package net.sollavan.zhitong.data.result;

public class OssAliyunStsDataResult {
    /**
     * Fields use capitalized names while setter parameters are lowercase, so the setters assign
     * without needing this.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    /**
     * Kept as raw text; nothing here parses it or checks it against the current time.
     */
    private String Expiration;

    // 获取服务器端AccessKeyId
    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    // 获取服务器端密钥
    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    // 获取服务器端SecurityToken
    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    // 获取过期时间
    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
