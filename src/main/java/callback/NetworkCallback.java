package callback;

/**
 * Callback handed to EventData's layer-event requests. Its callers use no member of it.
 */
public interface NetworkCallback {
}
