package com.smart.sdk.zhitouadvertise.network.fetch;

import android.content.Context;

import com.smart.sdk.zhitouadvertise.network.NetException;
import com.smart.sdk.zhitouadvertise.util.DeviceInfo;

/**
 * @name 统一的字节流请求器
 */
public class ByteFetcher {
  private Context appContext;
  private StreamDownloader streamDownloader;
  private static ByteFetcher instance;

  /**
   * The context is stored as given, not as the application context; the device-info setup runs
   * once per instance.
   */
  public ByteFetcher(Context context) {
    appContext = context;
    DeviceInfo.init(appContext);
    DeviceInfo.preload(appContext);
    streamDownloader = new StreamDownloader(appContext);
  }

  /**
   * Only the context from the first call is used.
   */
  public synchronized static ByteFetcher getInstance(Context context) {
    if (instance == null) {
      instance = new ByteFetcher(context);
    }
    return instance;
  }


  private byte[] fetchBytes(String url, boolean useGzip) throws NetException {
    return streamDownloader.downloadBytes(url, useGzip);
  }

  /**
   * Returns null on any network failure instead of throwing.
   */
  public byte[] getBytes(String url, boolean useGzip) {
    byte[] result = null;
    try {
      result = fetchBytes(url, useGzip);
    } catch (NetException e) {
      e.printStackTrace();
    }
    return result;
  }
}
