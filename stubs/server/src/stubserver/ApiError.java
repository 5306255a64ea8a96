// Stand-in for the school's API server (stubs/server): an API error, answered with HTTP 200 as
// {code, message} without a result.
package stubserver;

public class ApiError extends RuntimeException {

    /** Not logged in, or the session is gone. */
    public static final int NOT_LOGGED_IN = -401;
    /** A readable failure (wrong password, wrong code, missing field...). */
    public static final int FAILED = -1;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError failed(String message) {
        return new ApiError(FAILED, message);
    }
}
