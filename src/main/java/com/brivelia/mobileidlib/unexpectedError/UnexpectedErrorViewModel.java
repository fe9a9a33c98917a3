/*
 * Holds the error screen's state in LiveData, starting at Idle. restart switches the state to
 * Restart and reset puts it back to Idle. getInstanceId reads ApplicationOptions, which is set by
 * field injection after the constructor has run.
 */
package com.brivelia.mobileidlib.unexpectedError;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;

import javax.inject.Inject;

/**
 * The screen shown after a crash: shows the instance id and restarts the application.
 */
public class UnexpectedErrorViewModel extends BaseViewModel<UnexpectedErrorViewState> {

    /**
     * Injected after construction.
     */
    @Inject
    ApplicationOptions applicationOptions;

    @Inject
    public UnexpectedErrorViewModel() {
        state = new MutableLiveData<>();
        // LiveData.setValue must run on the main thread, so the view model has to be created
        // there.
        state.setValue(new UnexpectedErrorViewState.Idle());
    }

    public String getInstanceId() {
        // Works only after field injection has set applicationOptions.
        return applicationOptions.getInstanceId();
    }

    public void reset() {
        state.setValue(new UnexpectedErrorViewState.Idle());
    }

    public void restart() {
        state.setValue(new UnexpectedErrorViewState.Restart());
    }
}
