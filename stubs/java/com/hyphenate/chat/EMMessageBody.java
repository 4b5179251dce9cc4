// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import java.io.Serializable;

public abstract class EMMessageBody implements Serializable {
}
