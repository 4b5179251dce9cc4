/*
 * Drives a MediaRecorder from the talk button's touch events. A press starts an AMR-NB recording
 * into a new file and moving updates the hint. A release either passes the file path and length to
 * the callback or deletes the file. The view itself is only an indicator: it is made visible while
 * recording and hidden again on stop. The recorder, voiceFile and startTime are shared by the
 * three private helpers, and a non-null recorder is what marks a recording in progress.
 */
package net.sollavan.zhitong.im.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message while the talk button is held: lifting the finger sends it, sliding it
 * up out of the button cancels. A clip under one second is dropped.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    /**
     * Non-null only between a successful start and the next stop; startRecording nulls it again
     * when setup throws.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays hidden until a recording actually starts.
        setVisibility(INVISIBLE);
    }

    /**
     * Returns true for down, move and up so the button keeps receiving the gesture. Any other
     * action, such as a cancel, discards the recording and returns false.
     */
    public boolean onPressToSpeakBtnTouch(View v, TextView tips, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                if (tips != null) tips.setText("松开 结束");
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top edge, the same test the
                // release uses to cancel.
                if (tips != null) tips.setText(event.getY() < 0 ? "松开手指，取消发送" : "松开 结束");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (tips != null) tips.setText("按住 说话");
                // Releasing above the button throws the clip away without calling back.
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    // Zero covers both a failed start and a clip under a second, so neither
                    // reaches the callback.
                    if (length > 0 && callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    }
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Discarding first stops and deletes any recording left from a gesture that never got an
        // up event.
        discardRecording();
        File dir = PathUtil.getInstance().getVoicePath();
        // Falls back to the app cache directory when the SDK gives no voice directory.
        if (dir == null) dir = getContext().getCacheDir();
        String user = EMClient.getInstance().getCurrentUser();
        // The name is the signed-in user id (empty when there is none) followed by the current
        // time in milliseconds.
        voiceFile = new File(dir, (user == null ? "" : user) + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The clock starts only after start() returns, so the measured length excludes
            // preparation time.
            startTime = SystemClock.elapsedRealtime();
            setVisibility(VISIBLE);
        } catch (IOException | RuntimeException e) {
            EMLog.e("voice", "prepare() failed");
            recorder.release();
            recorder = null;
        }
    }

    /** Length in whole seconds, 0 when there was no recording or it was under a second. */
    private int stopRecording() {
        setVisibility(INVISIBLE);
        if (recorder == null) return 0;
        try {
            // stop() can throw, for example when no audio was captured; the recorder is still
            // released below.
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        // Integer division truncates: 1,800 ms gives 1 second, while 900 ms gives 0, which deletes
        // the file and returns 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < 1) {
            voiceFile.delete();
            return 0;
        }
        return seconds;
    }

    private void discardRecording() {
        if (recorder != null) {
            // stopRecording has already deleted a clip under a second; the second delete then just
            // returns false.
            stopRecording();
            voiceFile.delete();
        }
    }
}
