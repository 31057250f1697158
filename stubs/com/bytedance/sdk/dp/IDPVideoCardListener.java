/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.IDPVideoCardListener,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/** Callbacks of a content widget; every method does nothing unless overridden. */
public abstract class IDPVideoCardListener {

    public void onDPRefreshFinish() {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPClickAuthorName(Map<String, Object> map) {
    }

    public void onDPClickAvatar(Map<String, Object> map) {
    }

    public void onDPClickComment(Map<String, Object> map) {
    }

    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
    }

    public void onDPReportResult(boolean isSuccess) {
    }

    public void onDPReportResult(boolean isSuccess, Map<String, Object> map) {
    }

    public void onDPClientShow(Map<String, Object> map) {
    }

    public void onDPItemClick(Map<String, Object> map) {
    }

    public void onDPClose() {
    }

    public void onDPLSwipeEnter() {
    }

    public void onDPPageChange(int position) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public DPVideoCardDislikeView getVideoCardDislikeView() {
        return null;
    }
}
