package com.smart.system.commonlib.referrer.honor;

/**
 * Plain holder for the Honor app-market attribution values (read by HonorReferrerUtils).
 */
public class HonorReferrerInfo {

    private long timestamp;
    private String referrer;
    private String referrerEx;
    private String channel;
    private String taskId;
    private String contentId;
    private String itgSctChannel;
    private String trackId;
    private String adGroupId;
    private String adCampaignId;
    private String rtaId;
    /**
     * A plain string value, not a listener object.
     */
    private String callback;

    /**
     * Returns 0 when no timestamp was set.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrerEx() {
        return referrerEx;
    }

    public void setReferrerEx(String referrerEx) {
        this.referrerEx = referrerEx;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getItgSctChannel() {
        return itgSctChannel;
    }

    public void setItgSctChannel(String itgSctChannel) {
        this.itgSctChannel = itgSctChannel;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getAdGroupId() {
        return adGroupId;
    }

    public void setAdGroupId(String adGroupId) {
        this.adGroupId = adGroupId;
    }

    public String getAdCampaignId() {
        return adCampaignId;
    }

    public void setAdCampaignId(String adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    public String getRtaId() {
        return rtaId;
    }

    public void setRtaId(String rtaId) {
        this.rtaId = rtaId;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * Prints every field in full, including nulls, as "null".
     */
    @Override
    public String toString() {
        return "HonorReferrerInfo{" +
                "timestamp=" + timestamp +
                ", referrer=" + referrer +
                ", referrerEx=" + referrerEx +
                ", channel=" + channel +
                ", taskId=" + taskId +
                ", contentId=" + contentId +
                ", itgSctChannel=" + itgSctChannel +
                ", trackId=" + trackId +
                ", adGroupId=" + adGroupId +
                ", adCampaignId=" + adCampaignId +
                ", rtaId=" + rtaId +
                ", callback=" + callback +
                '}';
    }
}
