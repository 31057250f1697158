/*
 * Holds one reported error as an immutable record: a code kept as text, a message, and an optional
 * original message. Int codes are converted to decimal text, so new ErrorInfo(0, ..) and new
 * ErrorInfo("0", ..) have the same code and match in isSameCode.
 */
package com.smart.system.commonlib.analysis;

/**
 * @描述 错误信息类（用于打点上报）
 */
public class ErrorInfo {
    public final String code;
    public final String message;
    public final String originalMessage;

    public ErrorInfo(int code, String message) {
        this(String.valueOf(code), message);
    }

    public ErrorInfo(String code, String message) {
        this(code, message, null);
    }

    public ErrorInfo(String code, String message, String originalMessage) {
        // String.valueOf(Object) turns a null code into the text "null", so code is never null and
        // the equals call in isSameCode cannot throw.
        this.code = String.valueOf(code);
        this.message = message;
        this.originalMessage = originalMessage;
    }

    public boolean isSameCode(ErrorInfo other) {
        if (this == other) return true;
        if (other == null) return false;

        // Only codes are compared. Errors with the same code but different messages count as the
        // same.
        return this.code.equals(other.code);
    }

    @Override
    public String toString() {
        return "Error{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", originalMessage='" + originalMessage + '\'' +
                '}';
    }
}
