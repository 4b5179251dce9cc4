/*
 * An IOException subtype with no message or extra state.
 */
package net.sollavan.zhitong.util;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
