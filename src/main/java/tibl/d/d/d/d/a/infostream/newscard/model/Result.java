/*
 * Status codes for news loading, held as strings, with shared constant instances for the common
 * cases. A subclass carries an HTTP status alongside the error code.
 */
package tibl.d.d.d.d.a.infostream.newscard.model;

public class Result {

    public static final String CodeSuccess="1";
    public static final String CodeException="-1";
    public static final String CodeNoNet="-2";
    public static final String CodeNoData="-3";
    /**
     * No shared instance exists for this code; a ResultHttpError is built per failure to carry the
     * status.
     */
    public static final String CodeHttpError="-4";
    public static final String CodeCpuError="-5";
    public static final Result Success=new Result(CodeSuccess);
    public static final Result Exception=new Result(CodeException);
    public static final Result No_net=new Result(CodeNoNet);
    public static final Result No_Data=new Result(CodeNoData);
    public static final Result CpuError=new Result(CodeCpuError);
    private String code;
    public Result(String code){
        this.code = code;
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
     * Stores the int as its decimal string, so new Result(-4) has the same code as CodeHttpError.
     */
    public Result(int code){
        this.code = String.valueOf(code);
    }
    public static class ResultHttpError extends Result{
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
