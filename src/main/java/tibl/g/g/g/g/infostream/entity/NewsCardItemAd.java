/*
 * Feed item marking an ad slot in the list: it reports itself as an ad place with fixed data type
 * 13 and display code -21, keeps the slot's index and ad id, and passes impression handling to the
 * presenter along with the item view's own context.
 */
package tibl.g.g.g.g.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class NewsCardItemAd extends InfoStreamNewsBean {

    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    /**
     * Read and written under the JSON key index; adId has no annotation, so Gson uses its field
     * name.
     */
    @SerializedName("index")
    private int mIndex;

    private String adId;

    public String getAdId() {
        return adId;
    }

    @Override
    public int getDataType() {
        return 13;
    }

    @Override
    public int getDisplay() {
        return -21;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public void handleNewsImpression(View item) {
        InfoStreamPresenterImpl.handleNewsImpression(item.getContext(), item, this);
    }

    @Override
    public boolean isAdPlace() {
        return true;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    @Override
    public String toString() {
        //@formatter:off
        StringBuilder sb = new StringBuilder();
        sb.append("NewsCardItemAd{");
        sb.append("mIndex=").append(mIndex);
        sb.append(", adId='").append(adId).append('\'');
        sb.append('}');
        //@formatter:on
        return sb.toString();
    }
}
