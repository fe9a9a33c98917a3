/*
 * Preference-screen base fragment that receives its dependencies at attach time, builds a
 * FragmentSupport from them and forwards each lifecycle callback to it. Injection has to run
 * before the support object is built, because its constructor reads the injected fields. The
 * support's pause step records whether a modal dialog was still pending, and the resume step here
 * reads that flag to render the view model's state again. Subclasses provide render and assign
 * viewModel; this class never assigns it, so while it stays null the resume re-render is skipped.
 */
package com.brivelia.mobileidlib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Base fragment for preference screens. Lifecycle calls are delegated to {@link FragmentSupport}.
 */
public abstract class BasePreferenceFragment<V extends BaseViewModel> extends PreferenceFragmentCompat {

    @Inject
    ErrorHandlerFactory errorHandlerFactory;

    @Inject
    protected Logger logger;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    NavigationManager navigationManager;

    protected FragmentSupport support;

    protected V viewModel;

    @Override
    public void onAttach(Context context) {
        // Must come before the FragmentSupport construction below, which passes the injected
        // fields on; without it they would still be null.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);

        // A fresh support object per attach; its constructor asks errorHandlerFactory for an error
        // handler bound to it.
        support = new FragmentSupport(errorHandlerFactory, logger, viewModelFactory, this, navigationManager);
        support.onAttach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super so the support can build its loading indicator and modal dialog from
        // getActivity(), which exists once the fragment is attached.
        support.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        support.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        support.onActivityCreated();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        support.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        support.onResume();

        // Re-render the current state when a dialog was dismissed while the fragment was paused

        if ( viewModel != null && support.isActiveDialogDismissed() ) {
            // The flag is true only when the last pause found a pending modal subscription and
            // disposed it, so the subclass gets a chance to show that state again.
            render(viewModel.getState().getValue());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The support records the pending-dialog flag first and then disposes the pending modal
        // subscription.
        support.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        support.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        support.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading indicator created in onCreate.
        support.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        support.onDetach();
        super.onDetach();
    }

    /**
     * Called from onResume with the view model's current state; subclasses decide how a state maps
     * to the screen.
     */
    protected abstract void render(ViewState viewState);
}
