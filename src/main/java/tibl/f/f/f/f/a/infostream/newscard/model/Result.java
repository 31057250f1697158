/*
 * Outcome codes are kept as strings, with shared instances for fixed outcomes and a subclass that
 * also carries an HTTP status. Result does not override equals, so compare instances with
 * getCode().
 */
package tibl.f.f.f.f.a.infostream.newscard.model;

public class Result {
    private String code;
    public static final String CodeSuccess = "1";
    public static final String CodeException = "-1";
    public static final String CodeNoNet = "-2";
    public static final String CodeNoData = "-3";
    public static final String CodeHttpError = "-4";
    public static final String CodeCpuError = "-5";

    public static final Result Success = new Result(CodeSuccess);
    public static final Result Exception = new Result(CodeException);
    public static final Result No_net = new Result(CodeNoNet);
    public static final Result No_Data = new Result(CodeNoData);
    public static final Result CpuError=new Result(CodeCpuError);

    public Result(String code) {
        this.code = code;
    }

    /**
     * Stores the decimal string, so new Result(-4) holds the same code as CodeHttpError.
     */
    public Result(int code) {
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
     * In this package it is built with CodeHttpError and the NetException status, for example 502
     * once the single retry is used up.
     */
    public static class ResultHttpError extends Result{
        private int httpErrCode;

        public ResultHttpError(String code,int httpCode) {
            super(code);
            httpErrCode = httpCode;
        }

        public int getHttpErrCode() {
            return httpErrCode;
        }

        public ResultHttpError(int code, int httpCode) {
            super(code);
            httpErrCode = httpCode;
        }
    }


}
