/*
 * Immutable pair of an error code and a message; a code given as an int is stored as decimal text,
 * so that codes are compared as strings.
 */
package cps.stats;

public class ErrorInfo {

    public final String code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this(String.valueOf(code), message);
    }

    public ErrorInfo(String code, String message) {
        this.code = String.valueOf(code);
        this.message = message;
    }

    /**
     * The message is ignored here, so two infos with code "101502" but different messages count as
     * the same.
     */
    public boolean isSameCode(ErrorInfo o) {
        if (this == o) return true;
        if (o == null) return false;
        return code.equals(o.code);
    }

    @Override
    public String toString() {
        return "Error{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

}
