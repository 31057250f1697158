package floatmonk;

/**
 * Implemented by the service that owns the floating window; CustomViewManager keeps it.
 */
public interface FloatMonkListener {
}
