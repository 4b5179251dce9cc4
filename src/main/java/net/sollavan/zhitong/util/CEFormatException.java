/*
 * An IOException subtype that carries only a caller-supplied message.
 */
package net.sollavan.zhitong.util;

import java.io.IOException;

public class CEFormatException extends IOException {

	public CEFormatException(String message) {
		super(message);
	}
}
