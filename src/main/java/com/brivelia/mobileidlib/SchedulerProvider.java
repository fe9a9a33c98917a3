package com.brivelia.mobileidlib;

import io.reactivex.Scheduler;

/**
 * Schedulers the view models run their work on, so they can be replaced as one.
 */
public interface SchedulerProvider {

    Scheduler computation();

    /**
     * The main thread, where LiveData values are set.
     */
    Scheduler ui();
}
