package com.brivelia.mobileidlib.viewmodel;

/**
 * Marker interface that is used by a BaseFragment to distinguish between the states of a ViewModel.
 */
public interface ViewState {

    /**
     * Generic typing
     * @param type A ViewState class that we want to use as type
     * @param <S> A ViewState
     * @return This object as a ViewState if and only if this object implements that ViewState, or return null if not.
     */
    default <S extends ViewState> S safeTyped(Class<? extends S> type) {
        // Returns this object only when it is an instance of type; any other class yields null
        // instead of a ClassCastException.
        if (type.isInstance(this)) {
            return type.cast(this);
        }

        return null;
    }

    /**
     * Generic typing
     * @param <S> A ViewState
     * @return This object as a ViewState.
     */
    default <S extends ViewState> S typed() {
        // Unchecked cast: nothing is verified here, so a wrong S only fails with
        // ClassCastException where the caller uses the result.
        return (S) this;
    }

    /**
     * ViewStates that implement this interface carry an error to be handled by the support's ErrorHandler.
     */
    interface WithError extends ViewState {
        Throwable getError();
    }

    /**
     * Minimal WithError state that just carries the given Throwable, which may be null.
     */
    class SimpleError implements WithError {
        private Throwable error;

        public SimpleError(Throwable error) {
            this.error = error;
        }

        @Override
        public Throwable getError() {
            return error;
        }

    }

}
