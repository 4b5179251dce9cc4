/*
 * Plays the voice clip of a media chat message when its bubble is tapped, downloading the file
 * into the app cache first if needed. onCreateChatRow stores the player from
 * EaseChatRowVoicePlayer.getInstance, and onBubbleClick and onDetachedFromWindow then use it, so a
 * row must be created before either runs. A tap stops any clip in progress. A tap on the playing
 * message only stops it, while any other tap marks the message read, resolves its file from the
 * extra_params attribute and starts playback with the row animation.
 */
package com.talvoto.zhitong.im.widget.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.im.EaseProperty;
import com.talvoto.zhitong.im.data.UserPhoto;
import com.talvoto.zhitong.im.widget.chatrow.EaseChatRow;
import com.talvoto.zhitong.im.widget.chatrow.EaseChatRowMedia;
import com.talvoto.zhitong.im.widget.chatrow.EaseChatRowVoice;
import com.talvoto.zhitong.im.widget.chatrow.EaseChatRowVoicePlayer;
import com.talvoto.zhitong.network.DownloadListener;
import com.talvoto.zhitong.network.DownloadUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.IOException;

public class EaseChatMediaPresenter extends EaseChatRowPresenter {
    private EaseChatRowVoicePlayer voicePlayer;

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, String position, int type, BaseAdapter adapter) {
        voicePlayer = EaseChatRowVoicePlayer.getInstance(context);
        return new EaseChatRowMedia(context, message, position, type, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, UserPhoto position, int type, BaseAdapter adapter) {
        voicePlayer = EaseChatRowVoicePlayer.getInstance(context);
        return new EaseChatRowMedia(context, message, position, type, adapter);
    }

    @Override
    public void onBubbleClick(final EMMessage message, boolean botReplay) {

        final String msgId = message.getMsgId();
        // Any clip in progress is stopped first, whichever message it belongs to, and this row's
        // animation is halted.
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
            ((EaseChatRowMedia) getChatRow()).stopVoicePlayAnimation();
            // If the player still reports this message as current, the tap acts as a stop toggle
            // and does not restart it.
            if (msgId.equals(voicePlayer.getCurrentPlayingId())) {
                // same voice message
                return;
            }
        }
        markAsRead(message);

        /////下载文件时使用
        EaseProperty mProperty = null;
        File mLocalFile;
        try {
            // If the attribute is absent or unreadable, the exception is printed and mProperty
            // stays null, so the tap ends after the read mark.
            mProperty = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        /////

        if (mProperty != null && !TextUtils.isEmpty(mProperty.getFilePath())) {
            final String mFileName = mProperty.getFileName();
            String mURL = mProperty.getFilePath();

            String mFilePath = getContext().getCacheDir().getAbsolutePath();
            LogUtil.e("下载文件缓存地址：" + mFilePath);
            LogUtil.e("下载文件名称：" + mFileName);
            mLocalFile = new File(mFilePath + "/" + mFileName);
            // Rejects file names that resolve outside the cache directory, such as one containing
            // .., and then plays nothing.
            if (!isInsideDir(new File(mFilePath), mLocalFile)) {
                return;
            }
            if (mLocalFile.exists() && mLocalFile.isFile()) {
                playVoice(message, mLocalFile.getAbsolutePath());
                ((EaseChatRowMedia) getChatRow()).startVoicePlayAnimation();
            } else {
                // Otherwise the user is told to wait and the file is fetched from the property's
                // path URL; playback starts only when the download reports success.
                ToastUtil.showShortSafe(getContext().getResources().getString(R.string.Is_download_voice_click_later));
                DownloadUtil.downloadFile(mURL, mFileName, new DownloadListener() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showShortSafe("文件加载失败");
                    }

                    @Override
                    public void onProgress(int currentLength) {

                    }

                    @Override
                    public void onSucceed(String path) {
                        // Plays the cache path computed before the download began, with the same
                        // animation as the cached case.
                        playVoice(message, mLocalFile.getAbsolutePath());
                        ((EaseChatRowMedia) getChatRow()).startVoicePlayAnimation();
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The base gets a
     * trailing separator before the prefix test, so /a/cache does not accept /a/cache2/x. Example:
     * dir /a/cache and file /a/cache/../x give target /a/x, which fails. An IOException during
     * resolution counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends a read receipt only for received, not yet acked, one-to-one messages; a failing
     * receipt is printed and ignored, so playback still proceeds.
     */
    private void markAsRead(EMMessage message) {
        if (message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()
                && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                        message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stops playback when the row leaves the window, so audio does not keep running for a row that
     * is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
        }
    }

    private void play(String path, EMMessage message) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            ackMessage(message);
            playVoice(message, path);
            ((EaseChatRowVoice) getChatRow()).startVoicePlayAnimation();
        }
    }

    private void ackMessage(EMMessage message) {
        EMMessage.ChatType chatType = message.getChatType();
        if (!message.isAcked() && chatType == EMMessage.ChatType.Chat) {// ack
            // unread
            // audio
            // message
            try {
                EMClient.getInstance().chatManager()
                        .ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        if (!message.isListened()) {
            EMClient.getInstance().chatManager().setVoiceMessageListened(message);
        }
    }


    /**
     * Registers the clip under the message id, which the next tap compares against
     * getCurrentPlayingId, and halts the row animation when the clip finishes on its own.
     */
    private void playVoice(final EMMessage message, String path) {
        voicePlayer.play(message.getMsgId(), path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((EaseChatRowMedia) getChatRow()).stopVoicePlayAnimation();
            }
        });
    }

}
