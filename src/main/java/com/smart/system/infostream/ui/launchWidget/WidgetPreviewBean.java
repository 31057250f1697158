package com.smart.system.infostream.ui.launchWidget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A widget the app offers, read from the "infoWidgetParams" JSON meta-data of its receiver: the
 * order it is listed in and its preview; label and provider come from the receiver itself.
 */
public class WidgetPreviewBean {
    @Expose
    @SerializedName("sort")
    private int sort;
    @Expose
    @SerializedName("preview")
    private String preview;
    @Expose
    @SerializedName("desc")
    private String desc;
    private String label;
    private String providerName;

    /**
     * The order the widget is listed in.
     */
    public int getSort() {
        return sort;
    }

    public String getPreview() {
        return preview;
    }

    public String getDesc() {
        return desc;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public String toString() {
        return "WidgetPreviewBean{sort=" + sort + ", label='" + label + "', providerName='" + providerName + "'}";
    }
}
