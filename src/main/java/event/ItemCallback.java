package event;

/**
 * The cover-flow item role of MultiCallbackHandler: no code calls a method through this type; the
 * tapped position reaches MultiCallbackHandler.onAction.
 */
public interface ItemCallback {
}
