package lib.rx.util;

import io.reactivex.functions.Function;

public class RxFunctions {

    /**
     * Gives a function the result type that the Rx operator expects, for mappers whose result type
     * is only known to the caller (e.g. Gson parsing to a reflected Type).
     */
    @SuppressWarnings("unchecked")
    public static <T, R> Function<T, R> toFunction(Function<T, ?> function) {
        return t -> (R) function.apply(t);
    }
}
