package net.sollavan.zhitong.network.proxyHandler;

import java.util.regex.Pattern;

import net.sollavan.zhitong.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Rejects a call when any argument, as text, looks like script content. The user sees a toast
 * before the IllegalArgumentException is thrown.
 */
public class XssProxyHandler {

    public XssProxyHandler(Object[] args){
        // Null elements are skipped.
        for(Object arg:args){
            if(arg != null && isContainXss(arg.toString())){
                ToastUtil.showShortSafe("请求不能含有特殊符号");
                throw new IllegalArgumentException("请求不能含有特殊符号");
            }
        }
    }

    /**
     * Null or blank content is never flagged. A keyword counts only with a non-letter or the
     * start or end of the text on both sides, so "x eval(" matches but "evaluate" does not.
     */
    private boolean isContainXss(String content){
        if(StringUtils.isNoneBlank(content)){
            //不允许包含字符串eval不然容易出现xss攻击
            Pattern pattern = Pattern.compile("(?<![a-zA-Z])eval(?![a-zA-Z])",Pattern.CASE_INSENSITIVE);
            if(pattern.matcher(content).find()){
                return true;
            }
            pattern = Pattern.compile("(?<![a-zA-Z])src(?![a-zA-Z])",Pattern.CASE_INSENSITIVE);
            if(pattern.matcher(content).find()){
                return true;
            }

            pattern = Pattern.compile("(?<![a-zA-Z])script(?![a-zA-Z])",Pattern.CASE_INSENSITIVE);
            if(pattern.matcher(content).find()){
                return true;
            }
            //包含unicode转义序列
            if (StringUtils.contains(content,"\\u")){
                return true;
            }
        }
        return false;
    }
}
