// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player). The native ijkplayer
// libraries are not part of this build, so a prepared source never plays: prepareAsync answers
// through the OnErrorListener (MEDIA_ERROR_UNKNOWN), as a player that can't open the source does.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CAT_FORMAT = 1;
    public static final int OPT_CAT_CODEC = 2;
    public static final int OPT_CAT_SWS = 3;
    public static final int OPT_CAT_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    private OnPreparedListener mOnPreparedListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnTimedTextListener mOnTimedTextListener;
    private String mDataSource;
    private boolean mReleased;

    /**
     * Options are ignored here; ijkplayer passes them to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    public void prepareAsync() {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased && mOnErrorListener != null) {
                    mOnErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    public void setSurface(Surface surface) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    /**
     * Only marks this stub released; ijkplayer also frees the native player.
     */
    public void release() {
        mReleased = true;
    }

    public void seekTo(long msec) {
    }

    public void setSpeed(float speed) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    /**
     * Always 0 here; ijkplayer reports the playback position in milliseconds.
     */
    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnTimedTextListener(OnTimedTextListener l) {
        mOnTimedTextListener = l;
    }
}
