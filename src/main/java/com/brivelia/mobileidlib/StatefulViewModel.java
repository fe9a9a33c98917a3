package com.brivelia.mobileidlib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivelia.mobileidlib.viewmodel.ViewState;

/**
 * Holds the view state. Kept apart from the generic BaseViewModel, so view models that extend the
 * raw BaseViewModel still see these members with their types.
 */
public abstract class StatefulViewModel extends ViewModel {

    /**
     * Set by each view model in its constructor.
     */
    protected MutableLiveData<ViewState> state;

    public LiveData<ViewState> getState() {
        return state;
    }
}
