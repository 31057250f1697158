package com.smart.sdk.zhitouadvertise.network.fetch;

import android.content.Context;

import com.smart.sdk.zhitouadvertise.network.NetException;
import com.smart.sdk.zhitouadvertise.network.http.HttpApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @name 流下载器
 */
public class StreamDownloader {
  private Context context;

  public StreamDownloader(Context context) {
    this.context = context;
  }

  /**
   * The encrypt flag is not read; the bytes are copied unchanged, 1024 at a time.
   */
  private void copyStream(InputStream inputStream, OutputStream outputStream, boolean encrypt)
      throws IOException {
    byte[] bytes = new byte[1024];
    int count;
    while ((count = inputStream.read(bytes)) != -1) {
      outputStream.write(bytes, 0, count);
    }
  }

  /**
   * Reads the whole response into memory; any failure is reported as NetException type 3 with no
   * status code.
   */
  public byte[] downloadBytes(String url, boolean encrypt) throws NetException {
    ByteArrayOutputStream baos = null;
    InputStream inputStream = null;
    try {
      baos = new ByteArrayOutputStream();
      HttpApi httpApi = HttpApi.getInstance(context);
      inputStream = httpApi.requestGetStream(url);
      copyStream(inputStream, baos, encrypt);
      return baos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
      throw new NetException(3);
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
