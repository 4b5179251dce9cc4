/*
 * Checks call arguments for script-like content and stops the call on the first match. The
 * constructor tests each non-null argument's toString(). On a hit it shows a short toast and then
 * throws IllegalArgumentException with the same message.
 */
package com.talvoto.zhitong.network.proxyHandler;

import com.talvoto.zhitong.util.ToastUtil;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class XssProxyHandler {

    public XssProxyHandler(Object[] args) {
        for (Object obj : args) {
            if (obj != null && isContainXss(obj.toString())) {
                ToastUtil.showShortSafe("请求不能含有特殊符号");
                throw new IllegalArgumentException("请求不能含有特殊符号");
            }
        }
    }

    private boolean isContainXss(String value) {
        // Blank or whitespace-only text returns false. Each word needs a non-letter on both sides,
        // so " eval(" matches but "eval(" at the very start does not. A literal backslash followed
        // by u also matches.
        if (StringUtils.isNoneBlank(value)) {
            Pattern isEvail = Pattern.compile("[^a-zA-Z]eval[^a-zA-Z]", Pattern.CASE_INSENSITIVE);
            if (isEvail.matcher(value).find()) {
                return true;
            }

            Pattern isSrc = Pattern.compile("[^a-zA-Z]src[^a-zA-Z]", Pattern.CASE_INSENSITIVE);
            if (isSrc.matcher(value).find()) {
                return true;
            }

            Pattern isSrript = Pattern.compile("[^a-zA-Z]script[^a-zA-Z]", Pattern.CASE_INSENSITIVE);
            if (isSrript.matcher(value).find()) {
                return true;
            }

            if (StringUtils.contains(value, "\\u")) {
                return true;
            }
        }
        return false;
    }
}
