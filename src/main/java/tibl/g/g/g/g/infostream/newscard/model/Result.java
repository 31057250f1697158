/*
 * Holds an outcome code as a string, with fixed codes running from "1" for success down to "-5"
 * for a CPU loader error. Shared instances cover every code except the HTTP error.
 */
package tibl.g.g.g.g.infostream.newscard.model;

public class Result {
	public static final String CodeSuccess = "1";
	public static final String CodeException = "-1";
	public static final String CodeNoNet = "-2";
	public static final String CodeNoData = "-3";
	/**
	 * No shared instance exists for this code, because ResultHttpError is built for each failure
	 * so it can carry the status.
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
	 * An integer code is stored as its decimal string, so new Result(-4) has the code "-4".
	 */
	public Result(int code) {
		this.code = String.valueOf(code);
	}

	/**
	 * Carries the HTTP status, for example 502, alongside the result code.
	 */
	public static class ResultHttpError extends Result {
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
