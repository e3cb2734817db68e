// Stand-in for kotlin.jvm.functions.Function0 of the Kotlin standard library (not on this class
// path): a function of no arguments, the type the date picker library takes its cancel callback as.
package kotlin.jvm.functions;

public interface Function0<R> {
    R invoke();
}
