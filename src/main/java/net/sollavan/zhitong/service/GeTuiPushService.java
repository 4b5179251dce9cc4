/*
 * Subclasses the GeTui SDK PushService without adding or overriding anything.
 */
package net.sollavan.zhitong.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
