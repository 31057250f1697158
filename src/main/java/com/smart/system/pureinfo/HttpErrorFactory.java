/*
 * Maps an HTTP status code to an ErrorInfo; 404 gives "104404" and "http_resp_404".
 */
package com.smart.system.pureinfo;

import com.smart.system.commonlib.analysis.ErrorInfo;

public final class HttpErrorFactory {

    public static ErrorInfo create(int code){
        return new ErrorInfo("104" + code, "http_resp_" + code);
    }
}
