// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private final int width;
    private final int height;
    private final boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile, boolean sendOriginalImage) {
        super(imageFile);
        this.sendOriginalImage = sendOriginalImage;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** No thumbnail is made here: the image itself stands for it. */
    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }
}
