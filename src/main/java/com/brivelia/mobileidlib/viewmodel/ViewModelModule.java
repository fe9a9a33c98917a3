/*
 * Binds each view model into the map that ViewModelFactory reads, keyed by @ViewModelKey with its
 * own class, and binds ViewModelFactory as the ViewModelProvider.Factory. Each @Binds method only
 * maps the abstract ViewModel type onto a concrete class, so that class must be injectable itself.
 * A view model missing here makes ViewModelFactory.create throw IllegalArgumentException. A key
 * must appear at most once, because Dagger rejects a duplicate map key at build time.
 */
package com.brivelia.mobileidlib.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.definepin.DefinePinViewModel;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingViewModel;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsViewModel;
import com.brivelia.mobileidlib.openURL.OpenURLViewModel;
import com.brivelia.mobileidlib.operationabstract.OperationViewModel;
import com.brivelia.mobileidlib.qrreader.QRReaderViewModel;
import com.brivelia.mobileidlib.settings.SettingsViewModel;
import com.brivelia.mobileidlib.splash.SplashScreenViewModel;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorViewModel;
import com.brivelia.mobileidlib.verificationpin.VerificationPinViewModel;
import com.brivelia.mobileidlib.welcome.WelcomeViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

/**
 * Binds each view model to its class for ViewModelFactory. The @Singleton bindings, and the view
 * models whose class is @Singleton, give one shared instance per application; the others a new
 * view model per lookup.
 */
@Module
public abstract class ViewModelModule {

    /**
     * No scope, so every get on this entry's provider builds a new CredentialsViewModel;
     * ViewModelProvider then keeps it for one store.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CredentialsViewModel.class)
    abstract ViewModel credentialsViewModel(CredentialsViewModel viewModel);

    @Binds
    @IntoMap
    @Singleton
    @ViewModelKey(VerificationPinViewModel.class)
    abstract ViewModel verificationPinViewModel(VerificationPinViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(OperationViewModel.class)
    abstract ViewModel operationViewModel(OperationViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WelcomeViewModel.class)
    abstract ViewModel welcomeViewModel(WelcomeViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DefinePinViewModel.class)
    abstract ViewModel definePinViewModel(DefinePinViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ObtainCredentialsViewModel.class)
    abstract ViewModel obtainCredentialsViewModel(ObtainCredentialsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(QRReaderViewModel.class)
    abstract ViewModel qRReaderViewModel(QRReaderViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(OpenURLViewModel.class)
    abstract ViewModel openURLViewModel(OpenURLViewModel viewModel);

    @Binds
    @IntoMap
    @Singleton
    @ViewModelKey(SettingsViewModel.class)
    abstract ViewModel settingsViewModel(SettingsViewModel viewModel);

    @Binds
    @IntoMap
    @Singleton
    @ViewModelKey(ErrorReportingViewModel.class)
    abstract ViewModel errorReportingViewModel(ErrorReportingViewModel viewModel);

    @Binds
    @IntoMap
    @Singleton
    @ViewModelKey(UnexpectedErrorViewModel.class)
    abstract ViewModel unexpectedErrorViewModel(UnexpectedErrorViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SplashScreenViewModel.class)
    abstract ViewModel splashScreenViewModel(SplashScreenViewModel viewModel);

    /**
     * The factory and the map it holds are built once; the providers in the map still decide per
     * entry whether a view model is new or shared.
     */
    @Binds
    @Singleton
    abstract ViewModelProvider.Factory viewModelFactory(ViewModelFactory factory);
}
