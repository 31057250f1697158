package com.smart.system.videoplayer.videoplayer.render;

import android.view.View;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

/**
 * Works out the measured size of a render view from the video size, its rotation and the scale
 * type.
 */
public class MeasureHelper {
    private int mVideoWidth;
    private int mVideoHeight;
    private int mCurrentScreenScale;
    private int mVideoRotationDegree;

    public void setVideoRotation(int videoRotationDegree) {
        mVideoRotationDegree = videoRotationDegree;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void setScreenScale(int screenScale) {
        mCurrentScreenScale = screenScale;
    }

    /**
     * Returns {width, height}. With no video size yet, the spec sizes are kept, so the view fills
     * its space.
     */
    public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A quarter turn is measured in the video's own orientation; the view draws the rotation
        // itself.
        if (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) {
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mVideoHeight == 0 || mVideoWidth == 0) {
            return new int[]{width, height};
        }
        switch (mCurrentScreenScale) {
            case BaseVideoView.SCREEN_SCALE_ORIGINAL:
                width = mVideoWidth;
                height = mVideoHeight;
                break;
            case BaseVideoView.SCREEN_SCALE_16_9:
                // Divides first: width 1000 gives 1000/16*9 = 62*9 = 558.
                if (height > width / 16 * 9) {
                    height = width / 16 * 9;
                } else {
                    width = height / 9 * 16;
                }
                break;
            case BaseVideoView.SCREEN_SCALE_4_3:
                if (height > width / 4 * 3) {
                    height = width / 4 * 3;
                } else {
                    width = height / 3 * 4;
                }
                break;
            // Keeps the spec sizes, so the video is stretched to them.
            case BaseVideoView.SCREEN_SCALE_MATCH_PARENT:
                break;
            case BaseVideoView.SCREEN_SCALE_CENTER_CROP:
                // Compares aspect ratios by cross-multiplying, and the overflowing side grows: a
                // 1080x1920 view with 1920x1080 video gives width 1920*1920/1080 = 3413.
                if (mVideoWidth * height > width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else {
                    height = width * mVideoHeight / mVideoWidth;
                }
                break;
            case BaseVideoView.SCREEN_SCALE_DEFAULT:
            default:
                // Fits inside the view: the same view and video give height 1080*1080/1920 = 607,
                // with width kept.
                if (mVideoWidth * height < width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                }
                break;
        }
        return new int[]{width, height};
    }
}
