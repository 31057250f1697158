/*
 * Status codes for news requests, stored as strings. The shared instances cover success,
 * exception, no network, no data and CPU error. CodeHttpError has no shared instance; it is used
 * through ResultHttpError, which also records the HTTP status.
 */
package tibl.f.f.f.f.infostream.newscard.model;

public class Result {
    /**
     * The int constructor turns each code into its decimal string, so Success.getCode() returns
     * "1", which equals CodeSuccess.
     */
    public static final Result Success = new Result(1);
    public static final Result Exception = new Result(-1);
    public static final Result No_net = new Result(-2);
    public static final Result No_Data = new Result(-3);
    public static final Result CpuError = new Result(-5);

    public static final String CodeSuccess = "1";

    public static final String CodeException = "-1";

    public static final String CodeNoNet = "-2";

    public static final String CodeNoData = "-3";

    public static final String CodeHttpError = "-4";

    public static final String CodeCpuError = "-5";

    private String code;

    public Result(String s){
        code = s;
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
     * Pairs a result code with an HTTP status. For example, InfoStreamFromAPIImpl builds it from
     * CodeHttpError and the failing status code.
     */
    public static class ResultHttpError extends  Result{
        public ResultHttpError(String s,int errorCode) {
            super(s);
            httpErrCode = errorCode;
        }

        public ResultHttpError(int code,int errorCode) {
            super(code);
            httpErrCode = errorCode;
        }

        private int httpErrCode;

        public int getHttpErrCode() {
            return httpErrCode;
        }
    }


    /**
     * Converts the number with String.valueOf, so -5 is stored as "-5".
     */
    public Result(int code) {
        this.code = String.valueOf(code);
    }
}
