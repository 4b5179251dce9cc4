// Stand-in for the Huawei HMS push SDK (a push service not here): the token is issued in-process.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
