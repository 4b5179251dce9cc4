/*
 * Holds three string constants that name push channels for other code to use as identifiers.
 */
package net.sollavan.zhitong.push;

public class PushChannel {

    public static final String GETUI = "GETUI";
    public static final String OPPO = "OPPO";
    public static final String VIVO = "VIVO";
}
