// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/** Folders for the files of the current user's messages, under the app's files folder. */
public class PathUtil {
    private static PathUtil instance;
    private File voicePath;
    private File imagePath;

    public static synchronized PathUtil getInstance() {
        if (instance == null) instance = new PathUtil();
        return instance;
    }

    public void initDirs(Context context, String user) {
        File root = new File(context.getFilesDir(), "im/" + (user == null ? "" : user));
        voicePath = new File(root, "voice");
        imagePath = new File(root, "image");
        voicePath.mkdirs();
        imagePath.mkdirs();
    }

    public File getVoicePath() {
        return voicePath;
    }

    public File getImagePath() {
        return imagePath;
    }
}
