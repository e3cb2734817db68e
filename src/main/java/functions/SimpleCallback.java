package functions;

/**
 * No-argument function, as the date picker's cancel handler.
 */
public interface SimpleCallback extends kotlin.jvm.functions.Function0<Object> {
    Object invoke();
}
