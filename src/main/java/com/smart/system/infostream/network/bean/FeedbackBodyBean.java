/*
 * Gson model for the JSON body of a feedback report about one news item. Each field is written
 * under its @SerializedName key, and @Expose marks it for Gson instances that serialize only
 * exposed fields. Callers fill it through plain setters that assign without checks, and the
 * filters key carries the chosen OptionBean pairs.
 */
package com.smart.system.infostream.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class FeedbackBodyBean {

  @SerializedName("id")
  @Expose
  public String newsId;

  @SerializedName("cpsrc")
  @Expose
  public String cpSrc;

  @SerializedName("author")
  @Expose
  public String author;

  @SerializedName("tcid")
  @Expose
  public String cpNewsChannelId;

  @SerializedName("type")
  @Expose
  public int newsType;

  /**
   * Serialized as the filters array. A null list is left out under Gson's default settings, which
   * skip null fields.
   */
  @SerializedName("filters")
  @Expose
  public List<OptionBean> optionBeans;

  /**
   * 时间戳
   */
  @SerializedName("ts")
  @Expose
  public long timeStamp;

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setCpNewsChannelId(String cpNewsChannelId) {
    this.cpNewsChannelId = cpNewsChannelId;
  }

  public void setCpSrc(String cpSrc) {
    this.cpSrc = cpSrc;
  }

  public void setNewsId(String newsId) {
    this.newsId = newsId;
  }

  public void setNewsType(int newsType) {
    this.newsType = newsType;
  }

  public void setOptionBeans(List<OptionBean> optionBeans) {
    this.optionBeans = optionBeans;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  /**
   * One feedback choice, written as an object with id and title keys.
   */
  @Keep
  public static final class OptionBean {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("title")
    @Expose
    public String title;

    public OptionBean(String id, String title) {
      this.id = id;
      this.title = title;
    }
  }

}
