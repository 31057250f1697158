/*
 * Carries an outcome as a string code. Shared instances exist for success, exception, no network,
 * no data and CPU error, and ResultHttpError adds an HTTP status to a code. There is no shared
 * HTTP-error instance, and equals is not overridden, so == works only against the shared
 * constants. Match HTTP errors by getCode or instanceof instead.
 */
package tibl.e.e.e.e.a.infostream.newscard.model;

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
    public static final Result CpuError = new Result(CodeCpuError);


    public String getCode() {
        return code;
    }

    /**
     * Turns an int code into its decimal string, for example -4 becomes "-4".
     */
    public Result(int code) {
        this.code = String.valueOf(code);
    }

    public Result(String code) {
        this.code = code;
    }

    private String code;

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                '}';
    }

    /**
     * A new instance is built for each failure, for example CodeHttpError with status 502 after a
     * failed retry.
     */
    public static class ResultHttpError extends Result {

        private int httpErrCode;

        public ResultHttpError(int code,int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }


        public int getHttpErrCode() {
            return httpErrCode;
        }

        public ResultHttpError(String code, int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }
    }
}
