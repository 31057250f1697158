/*
 * Outcome codes for a news request, kept as numeric strings. The static instances are single
 * shared objects, so identity checks against them only match those objects; ResultHttpError values
 * are created per failure and must be compared through getCode().
 */
package tibl.g.g.g.g.a.infostream.newscard.model;

/**
 * Result
 */
public class Result {

    public static final String CodeSuccess = "1";
    public static final String CodeException = "-1";
    public static final String CodeNoNet = "-2";
    public static final String CodeNoData = "-3";
    /**
     * No shared instance exists for this code; it is used through ResultHttpError, which also
     * keeps the HTTP status.
     */
    public static final String CodeHttpError = "-4";
    public static final String CodeCpuError = "-5";

    public static final Result Success = new Result(CodeSuccess);
    public static final Result Exception = new Result(CodeException);
    public static final Result No_net = new Result(CodeNoNet);
    public static final Result No_Data = new Result(CodeNoData);
    public static final Result CpuError = new Result(CodeCpuError);

    private String code;

    public Result(String code) {
        this.code = code;
    }

    /**
     * Turns the number into its decimal string, so new Result(-3) has the same code as No_Data yet
     * is a separate object.
     */
    public Result(int code) {
        this.code = String.valueOf(code);
    }

    public String getCode() {
        return code;
    }

    public static class ResultHttpError extends Result {
        private int httpErrCode;

        public ResultHttpError(String code, int httpCode) {
            super(code);

            this.httpErrCode = httpCode;
        }

        public ResultHttpError(int code, int httpCode) {
            super(code);

            this.httpErrCode = httpCode;
        }

        public int getHttpErrCode() {
            return httpErrCode;
        }
    }

    /**
     * Shows only the code; an HTTP error's status does not appear.
     */
    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                '}';
    }
}
