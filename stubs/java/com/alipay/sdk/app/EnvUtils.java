// Stand-in for the Alipay SDK (payment service not here): no payment can be made, every pay attempt ends unpaid.
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    /** There is no pay service to point at either environment. */
    public static void setEnv(EnvEnum value) {
    }
}
