/*
 * Stand-in for the Baidu novel SDK class com.baidu.searchbox.novelinterface.info.NovelInfo, which is not on Maven Central. Only the members the
 * app calls are here; without the SDK no reader is ever opened, so no trace is reported.
 */
package com.baidu.searchbox.novelinterface.info;

/** A novel opened in the reader. */
public class NovelInfo {
    public String novelName;
    public long readerDuration;
}
