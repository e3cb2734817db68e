// Stand-in for kotlin.jvm.functions.Function1 of the Kotlin standard library (not on this class
// path): a function of one argument, the type the date picker library takes its choose callback as.
package kotlin.jvm.functions;

public interface Function1<P1, R> {
    R invoke(P1 p1);
}
