/*
 * Status codes for a news fetch, kept as numeric strings, with shared instances for each fixed
 * outcome and a subclass that also carries the HTTP status.
 */
package ticl.c.c.c.c.infostream.newscard.model;

public class Result {
    public final static String CodeSuccess = "1";
    public final static String CodeException = "-1";
    public final static String CodeNoNet = "-2";
    public final static String CodeNoData = "-3";
    public final static String CodeHttpError = "-4";
    public final static String CodeCpuError = "-5";

    /**
     * No shared instance exists for CodeHttpError, because each HTTP error carries its own status.
     * These shared instances have no setter, so their code cannot change.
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

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Result{" + "code=" + code + '}';
    }

    /**
     * Stores the decimal form of the number, so passing -4 gives the same code string as
     * CodeHttpError.
     */
    public Result(int httpErrCode) {
        this.code = String.valueOf(httpErrCode);
    }

    public static class ResultHttpError extends Result {
        private int httpErrCode;

        public ResultHttpError(int code, int httpErrorCode) {
            super(code);
            this.httpErrCode = httpErrorCode;
        }

        public int getHttpErrCode() {
            return this.httpErrCode;
        }

        public ResultHttpError(String code, int httpErrorCode) {
            super(code);
            this.httpErrCode = httpErrorCode;
        }
    }
}
