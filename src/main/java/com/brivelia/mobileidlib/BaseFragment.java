/*
 * Hands each lifecycle step to a FragmentSupport helper. The helper is built in onAttach from the
 * injected error handler factory, logger, view-model factory and navigation manager, so every
 * later callback relies on onAttach having run first. Subclasses set viewModel and implement
 * render, and onResume calls render with the view model's current state.
 */
package com.brivelia.mobileidlib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

public abstract class BaseFragment<V extends BaseViewModel> extends DaggerFragment {

  @Inject
  ViewModelProvider.Factory viewModelFactory;

  @Inject
  protected Logger logger;

  @Inject
  NavigationManager navigationManager;

  @Inject
  ErrorHandlerFactory errorHandlerFactory;

  protected V viewModel;
  protected FragmentSupport support;


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first because DaggerFragment injects the fields there, and those fields
    // are needed to build support. onAttach is the first callback this class receives, so support
    // exists before any other method uses it.
    support = new FragmentSupport(
            errorHandlerFactory,
            logger,
            viewModelFactory,
            this,
            navigationManager);
    support.onAttach();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    support.onCreate();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    support.onCreateView();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    support.onActivityCreated();
    super.onActivityCreated(savedInstanceState);
  }

  @CallSuper
  @Override
  public void onStart() {
    support.onStart();
    super.onStart();
  }

  @CallSuper
  @Override
  public void onResume() {
    support.onResume();
    // Re-renders the latest state only when a subclass has set viewModel and support reports the
    // active dialog as dismissed. getValue() is null if no state has been set, and render receives
    // it as is.
    if (viewModel != null && support.isActiveDialogDismissed()) {
      render(viewModel.getState().getValue());
    }
    super.onResume();
  }

  @CallSuper
  @Override
  public void onPause() {
    support.onPause();
    super.onPause();
  }

  @CallSuper
  @Override
  public void onStop() {
    support.onStop();
    super.onStop();
  }

  @CallSuper
  @Override
  public void onDestroyView() {
    support.onDestroyView();
    super.onDestroyView();
  }

  @CallSuper
  @Override
  public void onDestroy() {
    support.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    support.onDetach();
    super.onDetach();
  }

  /**
   * Draws the given state; called from onResume, possibly with null.
   */
  protected abstract void render(ViewState state);

}
