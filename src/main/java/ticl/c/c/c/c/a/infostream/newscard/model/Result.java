/*
 * Status codes for info stream results, kept as strings. Shared constants exist for the common
 * cases, while HTTP errors use the ResultHttpError subclass, which also carries the HTTP status.
 */
package ticl.c.c.c.c.a.infostream.newscard.model;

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
    public static final Result CpuError = new Result(CodeCpuError);

    public Result(String code) {
        this.code = code;
    }

    /**
     * Stores the number as its decimal text, so -4 becomes "-4", equal to CodeHttpError.
     */
    public Result(int num) {
        this.code = num + "";
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Prints only the code. The HTTP status of a ResultHttpError is left out.
        return "Result{" +
                "code=" + code +
                '}';
    }

    public static class ResultHttpError extends Result {

        public ResultHttpError(String code, int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }

        public ResultHttpError(int code, int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }

        public int getHttpErrCode() {
            return httpErrCode;
        }

        private int httpErrCode;
    }
}
