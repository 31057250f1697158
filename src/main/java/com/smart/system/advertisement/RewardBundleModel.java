package com.smart.system.advertisement;

/**
 * Details of a granted reward, handed to LoadRewardListener.onRewardedArrived: whether the
 * server verified it, the reason code, the server's error code/message, the transaction id and
 * any extra info. A provider that gives none hands over an empty model.
 */
public class RewardBundleModel {
    /**
     * This field is false in an empty model, so false can also mean that the provider did not say.
     */
    private boolean serverSideVerify;
    /**
     * These fields are boxed so that null can mean "not given", which is distinct from 0; unboxing
     * a null into an int throws.
     */
    private Integer rewardReason;
    private Integer serverErrorCode;
    private String serverErrorMsg;
    private String transId;
    private String extraInfo;

    public boolean isServerSideVerify() {
        return serverSideVerify;
    }

    public void setServerSideVerify(boolean serverSideVerify) {
        this.serverSideVerify = serverSideVerify;
    }

    public Integer getRewardReason() {
        return rewardReason;
    }

    public void setRewardReason(Integer rewardReason) {
        this.rewardReason = rewardReason;
    }

    public Integer getServerErrorCode() {
        return serverErrorCode;
    }

    public void setServerErrorCode(Integer serverErrorCode) {
        this.serverErrorCode = serverErrorCode;
    }

    public String getServerErrorMsg() {
        return serverErrorMsg;
    }

    public void setServerErrorMsg(String serverErrorMsg) {
        this.serverErrorMsg = serverErrorMsg;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // Fields that were never set print as "null".
        return "RewardBundleModel{serverSideVerify=" + serverSideVerify + ", rewardReason=" + rewardReason
                + ", serverErrorCode=" + serverErrorCode + ", serverErrorMsg=" + serverErrorMsg
                + ", transId=" + transId + ", extraInfo=" + extraInfo + '}';
    }
}
