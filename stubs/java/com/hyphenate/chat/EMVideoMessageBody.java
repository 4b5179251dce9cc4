// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String thumbnailPath;
    private final int duration;

    public EMVideoMessageBody(File videoFile, String thumbnailPath, int duration) {
        super(videoFile);
        this.thumbnailPath = thumbnailPath;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return thumbnailPath;
    }

    public int getDuration() {
        return duration;
    }
}
