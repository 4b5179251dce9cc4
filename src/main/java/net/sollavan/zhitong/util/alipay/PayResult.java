/*
 * Holds the status, memo and result of a payment call. They are read either from a key/value map
 * or from a string of key={value} parts joined by "};". A field stays null when its key is absent
 * or the input is null or empty, and toString writes the fields back in the string form.
 */
package net.sollavan.zhitong.util.alipay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(Map<String, String> mRawResult) {
        if (mRawResult == null) {
            return;
        }
        for (String key : mRawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = mRawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = mRawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = mRawResult.get(key);
            }
        }
    }

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // For "resultStatus={9000};memo={};result={x}" this gives "resultStatus={9000", "memo={"
        // and "result={x}". Splitting strips the closing brace from every part but the last, so it
        // is appended back before getValue.
        String[] resultParams = rawResult.split("\\};");
        for (String resultParam : resultParams) {
            // resultStatus is tested before result because "resultStatus" also starts with
            // "result".
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam + "}", "resultStatus");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam + "}", "memo");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * Returns the text between the first key={ and the last }; "memo={}" yields an empty string.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }
}
