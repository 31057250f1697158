/*
 * Models an operation outcome as a string code. Shared instances cover the fixed outcomes, while
 * ResultHttpError also carries the HTTP status.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.model;

public class Result {
    public final static String CodeSuccess = "1";
    public static final String CodeException = "-1";
    public static final String CodeNoNet = "-2";
    public static final String CodeNoData = "-3";
    public static final String CodeHttpError = "-4";
    public static final String CodeCpuError = "-5";

    /**
     * These are shared instances, so a reference comparison matches only the instance itself. A
     * ResultHttpError is always a separate object, so its outcome is read through getCode.
     */
    public final static Result Success = new Result(CodeSuccess);
    public final static Result Exception = new Result(CodeException);
    public final static Result No_net = new Result(CodeNoNet);
    public final static Result No_Data = new Result(CodeNoData);
    public final static Result CpuError = new Result(CodeCpuError);
    private String code;

    public Result(String code) {
        this.code = code;
    }

    /**
     * Turns the number into its decimal string; for example, -4 becomes "-4", equal to
     * CodeHttpError.
     */
    public Result(int code) {
        this.code = code + "";
    }

    public String getCode() {
        return code;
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
            return httpErrCode;
        }
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                '}';
    }
}
