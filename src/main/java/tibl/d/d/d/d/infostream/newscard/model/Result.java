/*
 * Result codes are held as strings, with shared constant instances for success, exception, no
 * network, no data and CPU error. HTTP errors use the ResultHttpError subclass, which also carries
 * the HTTP status, so they have no shared instance.
 */
package tibl.d.d.d.d.infostream.newscard.model;

/**
 * 结果类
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
    public static final Result CpuError = new Result(CodeCpuError);

    private String code;

    public Result(String code) {

        this.code = code;
    }

    /**
     * Stores an int code as its decimal string, so new Result(-4) has code "-4", matching
     * CodeHttpError.
     */
    public Result(int code) {

        this.code = code+"";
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
     * Used with CodeHttpError, for example code "-4" with status 502.
     */
    public static class ResultHttpError extends Result{
        private int httpErrCode;
        public ResultHttpError(int code,int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }

        public ResultHttpError(String code,int httpErrCode) {
            super(code);
            this.httpErrCode = httpErrCode;
        }

        public int getHttpErrCode() {
            return httpErrCode;
        }
    }

}
