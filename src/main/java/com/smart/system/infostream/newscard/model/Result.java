/*
 * Represents a load outcome as a string code. Shared instances cover the common codes, and
 * ResultHttpError adds a separate HTTP error code next to the main one. Equality is not
 * overridden, so results are compared by getCode rather than with ==.
 */
package com.smart.system.infostream.newscard.model;

public class Result {
    private String code;
    /**
     * These constants are compile-time strings, so the shared instances declared below can use
     * them.
     */
    public static final String CodeSuccess="1";
    public static final String CodeException="-1";
    public static final String CodeNoNet="-2";
    public static final String CodeNoData="-3";
    public static final String CodeHttpError="-4";//http 错误
    public static final String CodeCpuError="-5";//cpu 错误

    public Result(String code) {
        super();
        this.code = code;
    }
    public static final Result Success = new Result(CodeSuccess);  //加载成功

    public static final Result Exception = new Result(CodeException);  //加载异常

    public static final Result No_net = new Result(CodeNoNet);//无网络状况

    public static final Result No_Data = new Result(CodeNoData);//无数据

    public static final Result CpuError = new Result(CodeCpuError);//CPU数据错误

    /**
     * Stores the decimal text of the number, so new Result(-4) has code "-4", same as
     * CodeHttpError.
     */
    public Result(int code) {
        super();
        this.code = String.valueOf(code);
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                '}';
    }
    /**
     * No shared instance exists for HTTP errors; each one carries its own HTTP error code, which
     * toString does not print.
     */
    public static class ResultHttpError extends Result{
        public ResultHttpError(String code,String httpErrorCode) {
            super(code);
            this.httpErrCode = httpErrorCode;
        }

        public String getHttpErrCode() {
            return httpErrCode;
        }

        private String httpErrCode;
        public ResultHttpError(int code,String httpErrorCode) {
            super(code);
            this.httpErrCode = httpErrorCode;
        }
    }
}
