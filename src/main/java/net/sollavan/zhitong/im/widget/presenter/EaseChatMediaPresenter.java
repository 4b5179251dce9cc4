/*
 * Plays voice attachments of media chat messages when their bubble is tapped. Each row factory
 * stores the player from EaseChatRowVoicePlayer.getInstance in a field, so onBubbleClick and
 * onDetachedFromWindow rely on a row having been created first. A tap stops any current playback
 * and reads the attachment's remote path and name from the message's "extra_params" JSON
 * attribute. It then plays a cached copy from the app cache directory, or downloads the file
 * first. The cache path must stay inside the cache directory, and the row's animation is started
 * and stopped around playback.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.IOException;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowMedia;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowVoice;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowVoicePlayer;
import net.sollavan.zhitong.network.DownloadListener;
import net.sollavan.zhitong.network.DownloadUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;

public class EaseChatMediaPresenter extends EaseChatRowPresenter {
    /**
     * Null until onCreateChatRow runs, and reassigned on every row creation.
     */
    private EaseChatRowVoicePlayer voicePlayer;

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String username, int position, BaseAdapter adapter) {
        voicePlayer = EaseChatRowVoicePlayer.getInstance(cxt);
        return new EaseChatRowMedia(cxt, message, username, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto user, int position, BaseAdapter adapter) {
        voicePlayer = EaseChatRowVoicePlayer.getInstance(cxt);
        return new EaseChatRowMedia(cxt, message, user, position, adapter);
    }

    /**
     * A second tap on the message that is already playing acts as a stop toggle: playback stops
     * and the method returns without replaying. A tap on any other message stops the current one
     * and goes on to start the new one.
     */
    @Override
    public void onBubbleClick(final EMMessage message, boolean isSender) {
        String msgId = message.getMsgId();
        if(voicePlayer.isPlaying()){
            voicePlayer.stop();
            ((EaseChatRowMedia)getChatRow()).stopVoicePlayAnimation();
            if(msgId.equals(voicePlayer.getCurrentPlayingId())){
                return;
            }
        }
        // The read receipt goes out before the attachment is parsed, so it is sent even when the
        // file later fails to load.
        markAsRead(message);
        // A missing or invalid attribute raises HyphenateException, which leaves property null, so
        // the tap does nothing more.
        EaseProperty property = null;
        try {
            property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        final File mLocalFile;
        // Messages without an attachment path are ignored with no message to the user.
        if (property != null && !TextUtils.isEmpty(property.getFilePath())) {
            String fileName = msgId + "_" + property.getFileName();
            String filePath = property.getFilePath();
            String path = getContext().getCacheDir().getAbsolutePath();
            LogUtil.e("下载文件缓存地址：" + path);
            LogUtil.e("下载文件名称：" + fileName);
            // The attachment is cached under the app cache dir by message id and file name, so
            // two messages with the same file name keep separate cached files.
            mLocalFile = new File(path + "/" + fileName);
            // Rejects names that resolve outside the cache directory, such as a file name with
            // "../" segments, before anything is read or downloaded.
            if (!isInsideDir(mLocalFile, path)) {
                ToastUtil.showShortSafe("文件加载失败");
                return;
            }
            // A cached copy plays at once; otherwise the file is fetched by its remote path under
            // the cached file name.
            if (mLocalFile.exists() && mLocalFile.isFile()) {
                playVoice(message, mLocalFile.getAbsolutePath());
                ((EaseChatRowMedia)getChatRow()).startVoicePlayAnimation();
            } else {
                ToastUtil.showShortSafe(getContext().getResources().getString(R.string.Is_download_voice_click_later));
                DownloadUtil.downloadFile(filePath, fileName, new DownloadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSucceed(String filePath) {
                        // Plays from mLocalFile rather than the path the callback passes, so
                        // playback expects the download to end up at that cache location.
                        playVoice(message, mLocalFile.getAbsolutePath());
                        ((EaseChatRowMedia)getChatRow()).startVoicePlayAnimation();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.showShortSafe("文件加载失败");
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        }

    }

    /**
     * Compares canonical paths, so "." and ".." segments and links are resolved first. A separator
     * is appended to the base: with base "/cache", "/cache/a" passes, while "/cache2/a" and
     * "/cache" itself fail. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File file, String dirPath) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // send a read receipt for a received single-chat message
    private void markAsRead(EMMessage message){
        // Sent messages, already-acked messages and group messages are skipped; a failed ack is
        // only printed and does not stop playback.
        if(message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()
                && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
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
        if(voicePlayer.isPlaying()){
            voicePlayer.stop();
        }
    }


    /**
     * Does nothing unless the path is an existing regular file.
     */
    private void play(String path, EMMessage message) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            ackMessage(message);
            playVoice(message, path);
            ((EaseChatRowVoice)getChatRow()).startVoicePlayAnimation();
        }
    }

    /**
     * Unlike markAsRead, this acks any unacked single-chat message whatever its direction, and
     * also marks the voice message as listened if it is not already.
     */
    private void ackMessage(EMMessage message) {

        EMMessage.ChatType chatType = message.getChatType();
        if(!message.isAcked()
                && chatType == EMMessage.ChatType.Chat){

            try {
                // Send a receipt to sender
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }

        if(!message.isListened()){
                EMClient.getInstance().chatManager().setVoiceMessageListened(message);
        }

    }

    /**
     * Playback is keyed by message id, which onBubbleClick compares with getCurrentPlayingId to
     * detect a second tap; when playback completes, the row animation stops.
     */
    private void playVoice(EMMessage message, String filePath) {

        voicePlayer.play(message.getMsgId(), filePath, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                ((EaseChatRowMedia)getChatRow()).stopVoicePlayAnimation();
            }
        });
    }

}
