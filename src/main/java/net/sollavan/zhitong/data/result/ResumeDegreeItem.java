/*
 * Declares an empty serializable type with no fields or methods.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeDegreeItem implements Serializable {
}
