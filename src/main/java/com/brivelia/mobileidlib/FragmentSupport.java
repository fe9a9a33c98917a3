/*
 * Helper owned by one fragment that receives the fragment's lifecycle callbacks and holds the UI
 * pieces they share. onCreate builds a loading indicator and a modal dialog from the fragment's
 * activity, resume and pause write the app's foreground state and last visible fragment into
 * BaseApplication statics, and navigation requests are passed to NavigationManager with the
 * fragment or its activity. At most one modal subscription is tracked: showing a new modal
 * disposes the pending one. On pause it records whether a modal was still pending before disposing
 * it, and the host fragment reads that flag on resume to re-render.
 */
package com.brivelia.mobileidlib;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.brivelia.mobileidlib.dialogs.ModalDialog;
import com.brivelia.mobileidlib.dispacher.ErrorHandler;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.widget.LoadingIndicator;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class FragmentSupport {

    /**
     * Log component tag used when a dialog result is logged.
     */
    private static String ComponentName = "FragmentSupport";

    private LoadingIndicator loadingIndicator;

    private ModalDialog modalDialog;

    private Disposable modalDialogSubscription;

    private Fragment fragment;

    private ViewModelProvider.Factory viewModelFactory;

    private Logger logger;

    private NavigationManager navigationManager;

    private ErrorHandler errorHandler;

    /**
     * Recomputed on every pause; stays false until the first pause.
     */
    private boolean activeDialogDismissed;

    public FragmentSupport(ErrorHandlerFactory errorHandlerFactory,
                           Logger logger,
                           ViewModelProvider.Factory viewModelFactory,
                           Fragment fragment,
                           NavigationManager navigationManager) {
        this.viewModelFactory = viewModelFactory;
        this.fragment = fragment;
        this.logger = logger;
        this.navigationManager = navigationManager;
        // The factory receives this object while the constructor is still running, before
        // activeDialogDismissed is set.
        this.errorHandler = errorHandlerFactory.errorHandlerFor(this);
        this.activeDialogDismissed = false;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Null until onCreate has run.
     */
    public LoadingIndicator getLoadingIndicator() {
        return loadingIndicator;
    }

    public ModalDialog getModalDialog() { return modalDialog; }

    public <V extends ViewModel> V getViewModel(Class<V> cls) {
        // The provider is scoped to the fragment, so repeated calls with the same class return the
        // same view model while the fragment's store lives.
        return ViewModelProviders.of(fragment, viewModelFactory).get(cls);
    }

    public void onAttach() {}

    public void onCreate() {
        // Needs the fragment to be attached, because both widgets are built from getActivity().
        loadingIndicator = new LoadingIndicator(fragment.getActivity());
        modalDialog = new ModalDialog(fragment.getActivity());
    }

    public void onCreateView() {}

    public void onActivityCreated() {}

    public void onStart() {}

    public void onResume() {
        BaseApplication.appState = BaseApplication.State.FOREGROUND;
        // Process-wide static, so the most recently resumed fragment overwrites any earlier one.
        BaseApplication.lastVisibleFragment = fragment;
    }

    public void onPause() {
        BaseApplication.appState = BaseApplication.State.BACKGROUND;
        // Must run before the dismiss below: dismissing clears the subscription, after which the
        // check would always yield false.
        updateDialogStatus();
        modalDialogDismiss();
    }

    public void onStop() {}

    public void onDestroyView() {}

    public void onDestroy() {
        // Dismissed here so the indicator does not outlive the fragment.
        loadingIndicator.dismiss();
    }

    public void onDetach() {}

    public void finishActivity(){
        navigationManager.finishActivity(fragment.getActivity());
    }

    public void openActivity(Class<? extends FragmentActivity> cls) {
        // Builds an explicit intent from the fragment's activity and the target class, then uses
        // the Intent overload.
        openActivity(new Intent(fragment.getActivity(), cls));
    }

    public void changeActivity(Class<? extends FragmentActivity> cls) {
        changeActivity(new Intent(fragment.getActivity(), cls));
    }

    public void changeActivity(Intent intent) {
        navigationManager.changeActivity(fragment, intent);
    }

    public void openActivity(Intent intent) {
        navigationManager.openActivity(fragment, intent);
    }

    public void openActivityForResult(Intent intent, int requestCode){
        navigationManager.openActivityForResult(fragment, intent, requestCode);
    }

    /**
     * Only the latest subscription is kept; showing a modal dismisses the one still pending. The
     * field is cleared before the action runs, so a non-null value means a dialog is still waiting
     * for its result, also when the action shows the next one.
     */
    public void showModal(Completable completable, Action action) {
        // Disposing first means the earlier modal's action never runs once a newer one is shown.
        modalDialogDismiss();
        modalDialogSubscription = completable.subscribe(() -> {
            modalDialogSubscription = null;
            action.run();
        });
    }

    public void showModal(Single<Boolean> single, Consumer<Boolean> action) {
        modalDialogDismiss();
        modalDialogSubscription = single.subscribe(dialogResult -> {
            // A null result would be logged as an empty string rather than "null".
            logger.log(ComponentName, new LogMessageBuilder("DialogResult").put("result", dialogResult != null ? dialogResult.toString() : "").build());
            modalDialogSubscription = null;
            action.accept(dialogResult);
        });
    }

    public void modalDialogDismiss() {
        if (modalDialogSubscription != null) {
            // Disposing stops the pending action from running; clearing the field marks that no
            // dialog is waiting.
            modalDialogSubscription.dispose();
            modalDialogSubscription = null;
        }
    }

    public boolean isActiveDialogDismissed() {
        return activeDialogDismissed;
    }
    private void updateDialogStatus(){
        FragmentActivity activity = fragment.getActivity();
        // Example: activity present, not finishing, subscription pending gives true; if the
        // activity is finishing or detached, or no modal was pending, it gives false and no
        // re-render follows on resume.
        activeDialogDismissed = (activity != null && !activity.isFinishing() && modalDialogSubscription != null);
    }
}
