/*
 * Wraps one platform MediaPlayer shown on a TextureView the frame creates itself. The texture
 * callbacks and load share mSurface and mMediaPlayer: whichever comes second attaches the surface,
 * so load may run before or after the texture is ready. load builds a new player, forwards each of
 * its events to the VideoListener with mPlayerRef passed in place of the player, and prepares
 * asynchronously. start, pause and isPlaying act only while a player exists, and release drops it.
 */
package net.sollavan.zhitong.widget.VideoPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one video (a URL or a file path) on a TextureView through the platform MediaPlayer:
 * setPath, setVideoListener, load (prepares asynchronously; the listener's onPrepared usually
 * calls start), release when leaving. The listener hears the player's events.
 */
public class VideoPlayer extends FrameLayout {
    /**
     * Read only by load, so setPath must come before load to take effect.
     */
    private String mPath;
    private VideoListener mListener;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private final TextureView mTextureView;
    private final IMediaPlayer mPlayerRef = new IMediaPlayer() {
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A Surface wraps the texture so MediaPlayer can render into it; a player already
                // loaded is pointed at it at once.
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player is detached before the surface is released, so it stops drawing into
                // a released surface.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPath(String path) {
        mPath = path;
    }

    /**
     * Read when each event fires, so it can be set or replaced after load.
     */
    public void setVideoListener(VideoListener listener) {
        mListener = listener;
    }

    /**
     * Opens the path and starts preparing; any earlier playback is released first.
     */
    public void load() throws IOException {
        // Any previous player is reset and released first, so each load starts with a new
        // instance.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(mPath);
        // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface later.
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onPrepared(mPlayerRef);
                }
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mListener != null) {
                    mListener.onBufferingUpdate(mPlayerRef, percent);
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onCompletion(mPlayerRef);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // With no listener this returns false, and MediaPlayer then goes on to call its
                // completion listener.
                return mListener != null && mListener.onError(mPlayerRef, what, extra);
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return mListener != null && mListener.onInfo(mPlayerRef, what, extra);
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onSeekComplete(mPlayerRef);
                }
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mListener != null) {
                    mListener.onVideoSizeChanged(mPlayerRef, width, height, 1, 1);
                }
            }
        });
        // Returns at once; the listener's onPrepared marks when start can be called.
        mMediaPlayer.prepareAsync();
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        // pause is sent only while playing, a state in which MediaPlayer accepts it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void release() {
        if (mMediaPlayer != null) {
            // reset stops playback before release. Clearing the field turns later start, pause and
            // isPlaying into no-ops until the next load.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
