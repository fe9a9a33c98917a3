package app.rx;

import com.brivelia.identity.util.CloseableUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Closeable;

public class CloseableFunctions {

    /**
     * RxJava's Function.apply and Consumer.accept declare throws Exception, so checked exceptions
     * from CloseableUtils reach the stream unchanged.
     */
    private static <C extends Closeable, R> R callWithCloseable(final CloseableUtils.CloseableFunction<C, R> function, C c) throws Exception {
        return CloseableUtils.applyAndClose(c, function);
    }

    /**
     * This allows us to create a Function&lt;Closeable, R&gt; without specifying argument types
     * explicitly
     */
    public static <C extends Closeable, R> Function<C, R> toFunction(CloseableUtils.CloseableFunction<C, R> fn) {
        // Each emitted closeable is passed to CloseableUtils.applyAndClose together with fn.
        return c -> callWithCloseable(fn, c);
    }

    private static <C extends Closeable> void acceptWithCloseable(CloseableUtils.CloseableConsumer<C> consumer, C c) throws Exception {
        CloseableUtils.consumeAndClose(c, consumer);
    }

    /**
     * This allows us to create a Consumer&lt;? extends Closeable&gt; without specifying
     * argument types explicitly
     */
    public static <C extends Closeable> Consumer<C> toConsumer(CloseableUtils.CloseableConsumer<C> consumer) {
        return c -> acceptWithCloseable(consumer, c);
    }
}
