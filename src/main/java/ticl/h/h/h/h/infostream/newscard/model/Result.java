/*
 * Carries an operation outcome as a string code, with shared constants for success and each kind
 * of failure; ResultHttpError adds the HTTP status that caused a failure.
 */
package ticl.h.h.h.h.infostream.newscard.model;

/**
 * 操作结果，上报错误信息
 */
public class Result {
	private String code;
	
	public static final String CodeSuccess = "1" ;
	public static final String CodeHttpError = "-4" ; 
	public static final String CodeNoData = "-3" ;      
	public static final String CodeNoNet = "-2" ;                 
	public static final String CodeException = "-1" ;
	public static final String CodeCpuError = "-5" ;
	/**
	 * Shared instances whose code has no setter, so this class offers no way to change them.
	 */
	public static final Result Success = new Result(CodeSuccess);
	public static final Result Exception = new Result(CodeException);
	public static final Result No_net = new Result(CodeNoNet);
	public static final Result No_Data = new Result(CodeNoData);
	public static final Result CpuError = new Result(CodeCpuError);
	public String getCode() {
		return code;
	}

	public Result(String code) {
		super();
		this.code = code;
	}
	/**
	 * Stores String.valueOf(code), so new Result(-4) gets the code "-4", the same as
	 * CodeHttpError.
	 */
	public Result(int code) {
		super();
		this.code = String.valueOf(code);
	}

	/**
	 * Prints only the code, so the HTTP status of a ResultHttpError does not appear.
	 */
	@Override
	public String toString() {
		return "Result{" +
				"code=" + code + '}';
	}

	/**
	 * HTTP请求类错误
	 */
	public static class ResultHttpError extends Result{
		/**
		 * The status taken from the failed request, for example 502, kept apart from the result
		 * code.
		 */
		private int httpErrCode;

		public ResultHttpError(int code, int httpErrCode) {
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
