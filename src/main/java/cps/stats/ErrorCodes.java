/*
 * Central table of ErrorInfo constants, grouped by code prefix: 100xxx for general and CPS errors,
 * 101xxx for HTTP errors. Two of the constants are filled by private static helpers that run once,
 * when the interface's fields are first initialized.
 */
package cps.stats;

public interface ErrorCodes {

    ErrorInfo SUCCESS = new ErrorInfo(0, "success");

    ErrorInfo UNKNOWN_ERROR = new ErrorInfo(100000, "unknown");
    ErrorInfo CPS_UNREGISTERED = createCpsUnregistered();
    /**
     * Joining the strings gives code "1003102", the same code that ErrorFactory.cpsError(3102)
     * builds, so isSameCode treats the two as equal.
     */
    ErrorInfo CPS_LIVE_ENDED = new ErrorInfo("100" + 3102, "cps_live_has_ended");

    ErrorInfo HTTP_ERROR = new ErrorInfo(101000, "http_req_error");
    ErrorInfo HTTP_TIMEOUT = new ErrorInfo(101001, "http_req_timeout");
    boolean httpJsonErrorInit = initHttpJsonError();

    private static ErrorInfo createCpsUnregistered(){
        new ErrorInfo(100001, "login_info_error");
        new ErrorInfo(100002, "device_info_error");
        new ErrorInfo(100003, "device_time_error");
        return new ErrorInfo("100" + 3101, "cps_un_registered");
    }

    private static boolean initHttpJsonError(){
        new ErrorInfo(101002, "http_json_error");
        ErrorFactory.httpRespError(502);
        return true;
    }

}
