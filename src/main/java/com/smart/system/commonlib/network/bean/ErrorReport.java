/*
 * Holds the details of one error (exception class, message, the JSON text involved and a path) as
 * a Gson-mapped bean; every field has a setter, but only the JSON text can be read back.
 */
package com.smart.system.commonlib.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorReport {
    @Expose
    @SerializedName("exceptionClass")
    private String exceptionClass;

    @Expose
    @SerializedName("exceptionMessage")
    private String exceptionMessage;

    @Expose
    @SerializedName("jsonText")
    private String jsonText;


    @Expose
    @SerializedName("path")
    private String path;

    public String getJsonText() {
        return jsonText;
    }

    public void setExceptionClass(String exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
