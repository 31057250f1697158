/*
 * Result codes for info stream loads, kept as strings; negative codes mark failures, and the
 * shared instances let callers reuse one object per outcome.
 */
package tibl.e.e.e.e.infostream.newscard.model;

/**
 * equals is not overridden, so two Results with the same code are not equal; compare getCode()
 * values instead.
 */
public class Result {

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
    /**
     * No shared instance exists for the HTTP error code, because each HTTP failure carries its own
     * status in a ResultHttpError.
     */
    public static final Result CpuError = new Result(CodeCpuError);

    private String code;


    public String getCode() {
        return code;
    }

    public Result(String code) {
        this.code = code;
    }

    /**
     * Stores the decimal text of the number, so new Result(-4) gets the same code as
     * CodeHttpError.
     */
    public Result(int code) {
        this.code = String.valueOf(code);
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code+
                '}';
    }

    /**
     * Keeps the status number apart from the result code, for example code "-4" with status 502.
     */
    public static class ResultHttpError extends Result {


        private int httpErrCode;

        public int getHttpErrCode() {
            return httpErrCode;
        }

        public ResultHttpError(int code, int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }

        public ResultHttpError(String code, int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }
    }
}
