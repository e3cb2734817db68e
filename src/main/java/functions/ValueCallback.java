package functions;

/**
 * One-argument function, as the date picker's choose handler.
 */
public interface ValueCallback extends kotlin.jvm.functions.Function1<Object, Object> {
    Object invoke(Object value);
}
