/*
 * Feed news item that adds a content position id, a numberBehind count, a recycled time and a flag
 * for showing a refresh view to the shared news bean. It reports the infostream data type and
 * display value -22. @Keep keeps the class and its names through code shrinking, so the Gson field
 * names still match.
 */
package tibl.f.f.f.f.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * infostream的item类.
 */
@Keep
public class NewsEntry extends InfoStreamNewsBean {

    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    @SerializedName("contentPosId")
    private long contentPosId = 0;
    private int numberBehind;
    private long recycledTime;

    /**
     * False until setSupportRefreshView(true) is called.
     */
    private boolean supportRefreshView = false;

    public long getContentPosId() {
        return contentPosId;
    }

    public void setContentPosId(long cpi) {
        contentPosId = cpi;
    }

    public int getNumberBehind() {
        return numberBehind;
    }

    public void setNumberBehind(int nb) {
        numberBehind = nb;
    }

    public long getRecycledTime() {
        return recycledTime;
    }

    public void setRecycledTime(long rt) {
        recycledTime = rt;
    }

    public void setSupportRefreshView(boolean isSupport){
        supportRefreshView = isSupport;
    }

    public boolean supportRefreshView(){
        return supportRefreshView;
    }

    @Override
    public int getDataType() {
        return NewsCardItem.ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public String toString() {
        // The label printed is "KsNewsEntry", not CLASS_NAME.
        return "KsNewsEntry{" +
                "numberBehind=" + numberBehind +
                ", contentPosId=" + contentPosId +
                '}';
    }

    @Override
    public int getDisplay() {
        return -22;
    }
}
