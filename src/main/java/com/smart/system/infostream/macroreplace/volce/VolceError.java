package com.smart.system.infostream.macroreplace.volce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "Error" object of a Volcengine (HuoShan) log-report response.
 */
public class VolceError {
    /**
     * CodeN is the numeric code and Code the string one. When CodeN is absent from the JSON, Gson
     * leaves it at 0.
     */
    @SerializedName("CodeN")
    @Expose
    private int codeN;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;

    public int getCodeN() {
        return codeN;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "VolceError{codeN=" + codeN + ", code='" + code + "', message='" + message + "'}";
    }
}
