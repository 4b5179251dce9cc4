// Stand-in for the Getui push SDK (a push service not here): a message handed to deliver() reaches the app's GTIntentService.
package com.igexin.sdk.message;

import java.io.Serializable;

/** A notification message: the SDK shows it in the status bar itself and then tells the app's GTIntentService. */
public class GTNotificationMessage implements Serializable {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
