/*
 * Keeps one process-wide MediaPlayer for voice rows. play stops whatever is playing, records the
 * message id and starts the new file; stop releases the player and clears the id. A caller can
 * compare getCurrentPlayingId with a row's message id to tell which row is playing. Only
 * getInstance is synchronized, so the other methods need to be called from one thread.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One player for all voice rows, so that a new clip stops the one that plays.
 */
public class EaseChatRowVoicePlayer {
    private static EaseChatRowVoicePlayer instance;

    private MediaPlayer mediaPlayer;
    private String playingId;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    /**
     * Created lazily on first call; the context argument is not used.
     */
    public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new EaseChatRowVoicePlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    /**
     * If setting the source or preparing fails, the player is released and the id is cleared, and
     * the listener is never called.
     */
    public void play(String msgId, String filePath, MediaPlayer.OnCompletionListener listener) {
        stop();
        playingId = msgId;
        onCompletionListener = listener;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stop runs before the caller's listener, so inside that listener isPlaying is
                    // false and getCurrentPlayingId is null.
                    stop();
                    if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // stop() throws when the player never started, for example after a failed prepare;
                // release still runs afterwards.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingId = null;
    }
}
