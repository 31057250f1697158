/*
 * Represents one search hit as Gson reads it from the server and adapts it to the news-card
 * interfaces, so the feed's list code can show it like any other card. Plain getters expose the
 * raw fields. A few derived values are built lazily and cached on the instance: the title and
 * summary with the search keyword coloured red, the video URL wrapper, and the video orientation
 * parsed from the intent.
 */
package com.smart.system.infostream.search.data;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.BeforeAndAfterAdAble;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.search.SearchUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;

import java.io.Serializable;
import java.util.List;

public class SearchResultItemBean extends NewsCardItem implements IBaseNews, BeforeAndAfterAdAble, Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("brief")
    private String brief;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    @Expose
    @SerializedName("playUrl")
    private String playUrl;
    @Expose
    @SerializedName("playCount")
    private int playCount;      // 播放量
    @Expose
    @SerializedName("duration")
    private int duration;
    @Expose
    @SerializedName("publishTime")
    private long publishTime;
    @Expose
    @SerializedName("images")
    private List<String> imageUrls;
    @Expose
    @SerializedName("alb")
    public String adKeyBefore;
    @Expose
    @SerializedName("ala")
    public String adKeyAfter;
    @Expose
    @SerializedName("intent")
    public String intent;
    @Expose
    @SerializedName("type")
    private int layoutType;     // 布局类型
    @Expose
    @SerializedName("newsType")
    private int newsType;       // 新闻类型
    @Expose
    @SerializedName("deadline")
    public long deadline;
    /**
     * Search keyword used for highlighting; it has no Gson annotations and is set only through
     * setKeyWord.
     */
    private String mKeyWord;

    @Expose
    @SerializedName("cpSrc")
    private String cpSrc;

    @Expose
    @SerializedName("cp")
    private String cpKey;

    /**
     * Built on the first call to getRealVideoUrl and reused afterwards.
     */
    private VideoUrlBean mVideoUrlBean;     // 固定视频URL作为真实播放视频URL，有效时长为一个很长时间


    /**
     * 视频方向，从 intent 的 orientation 参数解析，默认为 1
     */
    @Expose
    @SerializedName("videoOrientation")
    int videoOrientation = 1;

    /**
     * 是否解析过 intent的参数；
     */
    @Expose
    @SerializedName("hasParseIntent")
    boolean hasParseIntent = false;


    /**
     * 解析一次intent,解析成功以后就给videoOrientation赋值
     */
    private void parseIntent(){
        // Parses only once per instance; since hasParseIntent is itself a serialized field, an
        // object read back with it set to true keeps the stored orientation without parsing.
        if(hasParseIntent){
            return;
        }
        // Marked before parsing, so a null or malformed intent is not retried on every call.
        hasParseIntent = true;
        if(intent != null){
            try {
                // Reads the orientation query parameter of the intent URI, converting it with 1 as
                // the default; a thrown exception is ignored and leaves videoOrientation as it
                // was.
                Uri uri = Uri.parse(intent);
                String query = uri.getQueryParameter("orientation");
                videoOrientation = CommonUtils2.parseIntOrDefault(query,1);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public String getAuthorIconUrl() {
        return avatar;
    }

    @Override
    public String getClickUrl() {
        return url;
    }

    @Override
    public String getCpKey() {
        return cpKey;
    }

    @Override
    public String getCpSrc() {
        return cpSrc;
    }

    public String getSource() {
        return source;
    }

    public long getDeadline() {
        return deadline;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getIntent() {
        return intent;
    }

    @Override
    public int getItemViewType() {
        // Maps the server layout type to a list view type through InfoNewsUtils rather than
        // returning it directly.
        return InfoNewsUtils.checkApiItemViewType(layoutType);
    }

    public int getLayoutType() {
        return layoutType;
    }

    @Override
    public int getNewsType() {
        return newsType;
    }

    /**
     * Reports publishTime as the news update time, the same value getPublishTime returns.
     */
    @Override
    public long getNewsUpdateTime() {
        return publishTime;
    }

    @Override
    public int getPlayCounts() {
        return playCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    @Override
    public VideoUrlBean getRealVideoUrl() {
        if (mVideoUrlBean == null) {
            // Wraps playUrl with the creation time and Long.MAX_VALUE as its lifetime, so the
            // cached wrapper is reused for the life of this object.
            mVideoUrlBean = new VideoUrlBean(getVideoUrl(), false, null, System.currentTimeMillis(), Long.MAX_VALUE);
        }
        return mVideoUrlBean;
    }

    @Override
    public String getSummary() {
        return brief;
    }

    /**
     * Transient, so Java serialization drops the cached text and it is rebuilt on the next call.
     */
    private transient SpannableStringBuilder mSpannableBrief;

    @Override
    @Nullable
    public CharSequence getSummaryCharSequence() {
        CharSequence ret = null;
        if (!TextUtils.isEmpty(brief)) {
            // Built once and cached, so changing the keyword afterwards does not recolour a
            // summary that has already been built.
            if (mSpannableBrief == null) {
                mSpannableBrief = new SpannableStringBuilder(brief);
                try {
                    // Each segment is an index pair whose second value is treated as inclusive,
                    // hence the +1: a pair {2, 4} colours characters 2 to 4 with an exclusive end
                    // of 5. Any exception is swallowed, so the summary still shows uncoloured.
                    List<int[]> list = SearchUtils.findSameSegments(brief, mKeyWord);
                    if (!CommonUtils2.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            int[] item = list.get(i);
                            mSpannableBrief.setSpan(new ForegroundColorSpan(Color.RED), item[0], item[1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } catch (Exception e) {

                }
            }
            ret = mSpannableBrief;
        }
        return ret;
    }

    @Override
    public String getTitle() {
        return title;
    }

    private transient SpannableStringBuilder mSpannableTitle;

    @Override
    @Nullable
    public CharSequence getTitleCharSequence() {
        CharSequence ret = null;
        // An empty or null title returns null without building or caching anything.
        if (!TextUtils.isEmpty(title)) {
            if (mSpannableTitle == null) {
                String content = title;
                if (DebugLogUtil.isLogcatEnable()) {
                    if (!TextUtils.isEmpty(intent)) {
                        content = "I" + title;
                    } else {
                        content = "U" + title;
                    }
                }
                mSpannableTitle = new SpannableStringBuilder(content);
                try {
                    List<int[]> list = SearchUtils.findSameSegments(content, mKeyWord);
                    if (!CommonUtils2.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            int[] item = list.get(i);
                            mSpannableTitle.setSpan(new ForegroundColorSpan(Color.RED), item[0], item[1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } catch (Exception e) {

                }
            }
            ret = mSpannableTitle;

        }
        return ret;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getVThumbUrl() {
        // Uses the first image URL as the video thumbnail.
        return CommonUtils2.getListItem(imageUrls, 0);
    }

    @Override
    public Integer getVideoOrientation() {
        // Triggers the one-time intent parse before returning, so the orientation reflects the
        // intent rather than the field default of 1, unless the instance was already marked as
        // parsed.
        parseIntent();
        return videoOrientation;
    }

    @Override
    public String getVideoUrl() {
        return playUrl;
    }

    @Override
    public long getvDuration() {
        return duration;
    }

    /**
     * Must be called before the first getTitleCharSequence or getSummaryCharSequence call to
     * affect highlighting, because both cache their result.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    public String getAdKeyAfter() {
        return adKeyAfter;
    }

    @Override
    public String getAdKeyBefore() {
        return adKeyBefore;
    }

    @Override
    public String toString() {
        return "SearchResultItemBean{" +
                "id='" + id + '\'' +
                ", source='" + source + '\'' +
                ", title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", url='" + url + '\'' +
                ", author='" + author + '\'' +
                ", avatar='" + avatar + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", playCount=" + playCount +
                ", duration=" + duration +
                ", publishTime=" + publishTime +
                ", imageUrls=" + imageUrls +
                ", adKeyBefore='" + adKeyBefore + '\'' +
                ", adKeyAfter='" + adKeyAfter + '\'' +
                ", intent='" + intent + '\'' +
                ", layoutType=" + layoutType +
                ", newsType=" + newsType +
                ", deadline=" + deadline +
                ", mKeyWord='" + mKeyWord + '\'' +
                ", videoOrientation=" + videoOrientation +
                ", hasParseIntent=" + hasParseIntent +
                '}';
    }
}
