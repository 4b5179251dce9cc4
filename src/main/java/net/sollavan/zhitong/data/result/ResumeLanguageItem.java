/*
 * Empty serializable type with no fields, so it carries no data itself.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeLanguageItem implements Serializable {
}
