package net.sollavan.zhitong.widget.VideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * All playback callbacks of a VideoPlayer in one listener.
 */
public interface VideoListener extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {
}
