// Stand-in for the Getui push SDK (a push service not here): a message handed to deliver() reaches the app's GTIntentService.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
