/*
 * Serializable type with no fields, so an instance carries no data.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class RegisterReq implements Serializable {
}
