/*
 * Status value holding a string code. Success, Exception, No_net, No_Data and CpuError are shared
 * single instances, and ResultHttpError adds the HTTP status code. equals is not overridden, so a
 * new Result with the same code is not equal to a shared instance; only getCode() compares by
 * value.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.model;

/**
 * Result表示一种状态，可以有一些附加信息
 */
public class Result {


    private String code;
    public final static String CodeSuccess = "1";
    public final static String CodeException = "-1";
    public final static String CodeNoNet = "-2";
    public final static String CodeNoData = "-3";
    /**
     * This code has no shared instance. It is built per failure as a ResultHttpError carrying the
     * status.
     */
    public final static String CodeHttpError = "-4";//HTTP网络错误
    public final static String CodeCpuError = "-5";

    public final static Result Success = new Result(CodeSuccess);
    public final static Result Exception = new Result(CodeException);
    public final static Result No_net = new Result(CodeNoNet);
    public final static Result No_Data = new Result(CodeNoData);
    public final static Result CpuError = new Result(CodeCpuError);



    public Result(String code) {
        this.code = code;
    }
    /**
     * Stores the int as its decimal string, so new Result(-4) has the code "-4".
     */
    public Result(int code) {
        this.code = String.valueOf(code);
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

    /**
     * Prints only the code, so the HTTP status of a ResultHttpError does not appear.
     */
    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                '}';
    }
}
