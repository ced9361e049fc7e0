package ezy.boost.update;

/**
 * Stand-in for czy1121/update's UpdateError: why an update check failed, as a code and an
 * optional detail.
 */
public class UpdateError extends Throwable {

    public final int code;

    public UpdateError(int code) {
        this(code, null);
    }

    public UpdateError(int code, String message) {
        super(message == null ? "[" + code + "]" : "[" + code + "]" + message);
        this.code = code;
    }
}
