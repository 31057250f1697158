/*
 * Carries a string status code for a feed load, with shared instances for the common outcomes and
 * a ResultHttpError subclass that adds an HTTP status. Each shared instance holds the same code as
 * the Code constant of the same meaning; for example, Success and CodeSuccess both hold "1".
 */
package ticl.h.h.h.h.a.infostream.newscard.model;

public class Result {
    public static final Result CpuError = new Result("-5");
    public static final String CodeCpuError = "-5";
    public static final String CodeException = "-1";
    public static final String CodeHttpError = "-4";
    public static final String CodeNoData = "-3";
    public static final String CodeNoNet = "-2";
    public static final String CodeSuccess = "1";
    public static final Result Success = new Result("1");
    public static final Result Exception = new Result("-1");
    public static final Result No_net = new Result("-2");
    public static final Result No_Data = new Result("-3");
    private String code;

    /**
     * equals is not overridden, so a new Result with code "1" is not equal to Success; compare
     * getCode values instead.
     */
    public Result(String code) {
        this.code = code;
    }

    /**
     * Stores the decimal text of the code, so new Result(-4) reads "-4".
     */
    public Result(int code) {
        this.code = String.valueOf(code);
    }

    public String getCode() {
        return this.code;
    }

    public String toString() {
        return "Result{code=" + this.code + '}';
    }

    public static class ResultHttpError extends Result {
        private int httpErrCode;

        public ResultHttpError(int code, int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }

        public ResultHttpError(String code, int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }

        public int getHttpErrCode() {
            return this.httpErrCode;
        }
    }
}
