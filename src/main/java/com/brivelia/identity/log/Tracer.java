package com.brivelia.identity.log;

/**
 * Tracer to register the final trace of a flow and can report only to the active tracers when an error has occurred
 */
public interface Tracer {
    /**
     * Register the final trace of the flow. Only when an error or warning occurs this trace will be return to the client,
     *
     * If the flow ends with no error or warning, this trace will be ignored
     *
     * @param action trace
     */
    void trace(Trace action);

    /**
     * Method to run a task and register the action in the same method. This method is only a wrapper for a trace(...)
     * @param trace Action to report if an error occurs
     * @param action Action to run
     * @param <T> Type of trace
     * @param <R> Response of the action
     * @return response of the action
     */
    default <T extends Trace, R> R runTraced(T trace, TraceAction<T, R> action) {
        // Reports the trace only when the action throws; a normal return never calls trace(), so
        // traces of successful flows are ignored.
        try {
            return action.get(trace);
        } catch (Throwable t) {
            trace(trace);
            // Rethrows the same throwable unchanged after registering it, so callers still see the
            // original failure.
            throw t;
        }
    }

    interface TraceAction<T, R> {
        R get(T trace);
    }
}
