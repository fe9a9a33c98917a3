/*
 * Builds and holds the app's object graph: a builder gathers six required instances, the
 * constructor stores them and runs initialize to wire every provider, and the component then hands
 * out injectors for the application, each screen's activity and fragment, and one listener
 * service. Android injection works through a DispatchingAndroidInjector whose map keys each
 * injectable class to a provider of its subcomponent factory. That factory creates a small
 * subcomponent for the one target, which fills the target's fields. Providers wrapped in
 * DoubleCheck yield one shared instance per component, such as the view model factory, the error
 * handler factory, the PIN parameter holders and several view models. Unwrapped providers build a
 * new object on every get. initialize must finish before any inject call, because the maps,
 * factories and subcomponents all read the provider fields it assigns.
 */
package com.brivelia.mobileidlib.basedependencies;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.ApplicationInitializer;
import com.brivelia.mobileidlib.ApplicationInitializer_Factory;
import com.brivelia.mobileidlib.BaseActivity_MembersInjector;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.BaseApplication_MembersInjector;
import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.BasePreferenceFragment_MembersInjector;
import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.about.AboutActivity;
import com.brivelia.mobileidlib.about.AboutActivity_MembersInjector;
import com.brivelia.mobileidlib.about.AboutFragment;
import com.brivelia.mobileidlib.about.AboutFragment_Factory;
import com.brivelia.mobileidlib.about.AboutFragment_MembersInjector;
import com.brivelia.mobileidlib.about.AboutModule_AboutActivity;
import com.brivelia.mobileidlib.about.AboutModule_AboutActivity.AboutActivitySubcomponent;
import com.brivelia.mobileidlib.about.AboutModule_FragmentInjector;
import com.brivelia.mobileidlib.about.AboutModule_FragmentInjector.AboutFragmentSubcomponent;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsActivity;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsActivity_MembersInjector;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsFragment;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsFragment_Factory;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsModule_AcknowledgementsActivity;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsModule_AcknowledgementsActivity.AcknowledgementsActivitySubcomponent;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsModule_FragmentInjector;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsModule_FragmentInjector.AcknowledgementsFragmentSubcomponent;
import com.brivelia.mobileidlib.authentication.AuthenticationActivity;
import com.brivelia.mobileidlib.authentication.AuthenticationActivity_MembersInjector;
import com.brivelia.mobileidlib.authentication.AuthenticationFragment;
import com.brivelia.mobileidlib.authentication.AuthenticationFragment_Factory;
import com.brivelia.mobileidlib.authentication.AuthenticationModule_AuthenticationActivity;
import com.brivelia.mobileidlib.authentication.AuthenticationModule_AuthenticationActivity.AuthenticationActivitySubcomponent;
import com.brivelia.mobileidlib.authentication.AuthenticationModule_AuthenticationFragment;
import com.brivelia.mobileidlib.authentication.AuthenticationModule_AuthenticationFragment.AuthenticationFragmentSubcomponent;
import com.brivelia.mobileidlib.basedependencies.ServicesModule_FcmListenerService.MobileIdFcmListenerServiceSubcomponent;
import com.brivelia.mobileidlib.biometric.BiometricAuthentication;
import com.brivelia.mobileidlib.biometric.BiometricAuthentication_Factory;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.mobileidlib.credentials.CredentialsActivity_MembersInjector;
import com.brivelia.mobileidlib.credentials.CredentialsFragment;
import com.brivelia.mobileidlib.credentials.CredentialsFragment_Factory;
import com.brivelia.mobileidlib.credentials.CredentialsFragment_MembersInjector;
import com.brivelia.mobileidlib.credentials.CredentialsModule_CredentialsActivity;
import com.brivelia.mobileidlib.credentials.CredentialsModule_CredentialsActivity.CredentialsActivitySubcomponent;
import com.brivelia.mobileidlib.credentials.CredentialsModule_CredentialsFragment;
import com.brivelia.mobileidlib.credentials.CredentialsModule_CredentialsFragment.CredentialsFragmentSubcomponent;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel_Factory;
import com.brivelia.mobileidlib.definepin.DefinePinActivity;
import com.brivelia.mobileidlib.definepin.DefinePinActivityStarter;
import com.brivelia.mobileidlib.definepin.DefinePinActivityStarter_Factory;
import com.brivelia.mobileidlib.definepin.DefinePinActivity_MembersInjector;
import com.brivelia.mobileidlib.definepin.DefinePinFragment;
import com.brivelia.mobileidlib.definepin.DefinePinFragment_Factory;
import com.brivelia.mobileidlib.definepin.DefinePinFragment_MembersInjector;
import com.brivelia.mobileidlib.definepin.DefinePinModule_DefinePinActivity;
import com.brivelia.mobileidlib.definepin.DefinePinModule_DefinePinActivity.DefinePinActivitySubcomponent;
import com.brivelia.mobileidlib.definepin.DefinePinModule_FragmentInjector;
import com.brivelia.mobileidlib.definepin.DefinePinModule_FragmentInjector.DefinePinFragmentSubcomponent;
import com.brivelia.mobileidlib.definepin.DefinePinParameters;
import com.brivelia.mobileidlib.definepin.DefinePinViewModel;
import com.brivelia.mobileidlib.definepin.DefinePinViewModel_Factory;
import com.brivelia.mobileidlib.definepin.pinquality.DefaultPinQualityVerifier;
import com.brivelia.mobileidlib.definepin.pinquality.DefaultPinQualityVerifier_Factory;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingActivity;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingActivity_MembersInjector;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingFragment;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingFragment_Factory;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingModule_ErrorReportingActivity;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingModule_ErrorReportingActivity.ErrorReportingActivitySubcomponent;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingModule_ErrorReportingFragment;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingModule_ErrorReportingFragment.ErrorReportingFragmentSubcomponent;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingViewModel;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingViewModel_Factory;
import com.brivelia.mobileidlib.fcm.FCMClient;
import com.brivelia.mobileidlib.fcm.FCMClient_Factory;
import com.brivelia.mobileidlib.fcm.MobileIdFcmListenerService;
import com.brivelia.mobileidlib.fcm.MobileIdFcmListenerService_MembersInjector;
import com.brivelia.mobileidlib.identitymanager.IdentitiesSynchronizer;
import com.brivelia.mobileidlib.identitymanager.IdentitiesSynchronizer_Factory;
import com.brivelia.mobileidlib.identitymanager.IdentityDeleter;
import com.brivelia.mobileidlib.identitymanager.IdentityDeleter_Factory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.obtaincredentials.DefaultCameraPermissions;
import com.brivelia.mobileidlib.obtaincredentials.DefaultCameraPermissions_Factory;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsActivity;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsActivity_MembersInjector;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsFragment;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsFragment_Factory;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsFragment_MembersInjector;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsModule_Fragment;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsModule_Fragment.ObtainCredentialsFragmentSubcomponent;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsModule_ObtainCredentialsActivity;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsModule_ObtainCredentialsActivity.ObtainCredentialsActivitySubcomponent;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsViewModel;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsViewModel_Factory;
import com.brivelia.mobileidlib.openURL.OpenURLActivity;
import com.brivelia.mobileidlib.openURL.OpenURLActivity_MembersInjector;
import com.brivelia.mobileidlib.openURL.OpenURLFragment;
import com.brivelia.mobileidlib.openURL.OpenURLFragment_Factory;
import com.brivelia.mobileidlib.openURL.OpenURLModule_Fragment;
import com.brivelia.mobileidlib.openURL.OpenURLModule_Fragment.OpenURLFragmentSubcomponent;
import com.brivelia.mobileidlib.openURL.OpenURLModule_OpenURLActivity;
import com.brivelia.mobileidlib.openURL.OpenURLModule_OpenURLActivity.OpenURLActivitySubcomponent;
import com.brivelia.mobileidlib.openURL.OpenURLViewModel;
import com.brivelia.mobileidlib.openURL.OpenURLViewModel_Factory;
import com.brivelia.mobileidlib.operation.DefaultOperationManager;
import com.brivelia.mobileidlib.operation.DefaultOperationManager_Factory;
import com.brivelia.mobileidlib.operationabstract.OperationAbstractFragment_MembersInjector;
import com.brivelia.mobileidlib.operationabstract.OperationViewModel;
import com.brivelia.mobileidlib.operationabstract.OperationViewModel_Factory;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity_MembersInjector;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedFragment;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedFragment_Actions_Factory;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedFragment_Factory;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedFragment_MembersInjector;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedModule_FragmentInjector;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedModule_FragmentInjector.OperationFinishedFragmentSubcomponent;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedModule_OperationFinishedActivity;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedModule_OperationFinishedActivity.OperationFinishedActivitySubcomponent;
import com.brivelia.mobileidlib.qrreader.QRReaderActivity;
import com.brivelia.mobileidlib.qrreader.QRReaderActivity_MembersInjector;
import com.brivelia.mobileidlib.qrreader.QRReaderFragment;
import com.brivelia.mobileidlib.qrreader.QRReaderFragment_Factory;
import com.brivelia.mobileidlib.qrreader.QRReaderModule_FragmentInjector;
import com.brivelia.mobileidlib.qrreader.QRReaderModule_FragmentInjector.QRReaderFragmentSubcomponent;
import com.brivelia.mobileidlib.qrreader.QRReaderModule_QrReaderActivity;
import com.brivelia.mobileidlib.qrreader.QRReaderModule_QrReaderActivity.QRReaderActivitySubcomponent;
import com.brivelia.mobileidlib.qrreader.QRReaderViewModel;
import com.brivelia.mobileidlib.qrreader.QRReaderViewModel_Factory;
import com.brivelia.mobileidlib.settings.SettingsActivity;
import com.brivelia.mobileidlib.settings.SettingsActivity_MembersInjector;
import com.brivelia.mobileidlib.settings.SettingsFragment;
import com.brivelia.mobileidlib.settings.SettingsFragment_Factory;
import com.brivelia.mobileidlib.settings.SettingsFragment_MembersInjector;
import com.brivelia.mobileidlib.settings.SettingsModule_Fragment;
import com.brivelia.mobileidlib.settings.SettingsModule_Fragment.SettingsFragmentSubcomponent;
import com.brivelia.mobileidlib.settings.SettingsModule_SettingsActivity;
import com.brivelia.mobileidlib.settings.SettingsModule_SettingsActivity.SettingsActivitySubcomponent;
import com.brivelia.mobileidlib.settings.SettingsViewModel;
import com.brivelia.mobileidlib.settings.SettingsViewModel_Factory;
import com.brivelia.mobileidlib.signpdf.SignPdfActivity;
import com.brivelia.mobileidlib.signpdf.SignPdfActivity_MembersInjector;
import com.brivelia.mobileidlib.signpdf.SignPdfFragment;
import com.brivelia.mobileidlib.signpdf.SignPdfFragment_Factory;
import com.brivelia.mobileidlib.signpdf.SignPdfModule_Fragment;
import com.brivelia.mobileidlib.signpdf.SignPdfModule_Fragment.SignPdfFragmentSubcomponent;
import com.brivelia.mobileidlib.signpdf.SignPdfModule_SignPdfActivity;
import com.brivelia.mobileidlib.signpdf.SignPdfModule_SignPdfActivity.SignPdfActivitySubcomponent;
import com.brivelia.mobileidlib.splash.SplashScreenActivity;
import com.brivelia.mobileidlib.splash.SplashScreenActivity_MembersInjector;
import com.brivelia.mobileidlib.splash.SplashScreenFragment;
import com.brivelia.mobileidlib.splash.SplashScreenFragment_Factory;
import com.brivelia.mobileidlib.splash.SplashScreenModule_SplashScreenActivity;
import com.brivelia.mobileidlib.splash.SplashScreenModule_SplashScreenActivity.SplashScreenActivitySubcomponent;
import com.brivelia.mobileidlib.splash.SplashScreenModule_SplashScreenFragment;
import com.brivelia.mobileidlib.splash.SplashScreenModule_SplashScreenFragment.SplashScreenFragmentSubcomponent;
import com.brivelia.mobileidlib.splash.SplashScreenViewModel;
import com.brivelia.mobileidlib.splash.SplashScreenViewModel_Factory;
import com.brivelia.mobileidlib.store.UserPreferences;
import com.brivelia.mobileidlib.store.UserPreferences_Factory;
import com.brivelia.mobileidlib.transaction.TransactionActivity;
import com.brivelia.mobileidlib.transaction.TransactionActivity_MembersInjector;
import com.brivelia.mobileidlib.transaction.TransactionFragment;
import com.brivelia.mobileidlib.transaction.TransactionFragment_Factory;
import com.brivelia.mobileidlib.transaction.TransactionModule_Fragment;
import com.brivelia.mobileidlib.transaction.TransactionModule_Fragment.TransactionFragmentSubcomponent;
import com.brivelia.mobileidlib.transaction.TransactionModule_TransactionActivity;
import com.brivelia.mobileidlib.transaction.TransactionModule_TransactionActivity.TransactionActivitySubcomponent;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorActivity;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorActivity_MembersInjector;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorFragment;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorFragment_Factory;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorModule_UnexpectedErrorActivity;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorModule_UnexpectedErrorActivity.UnexpectedErrorActivitySubcomponent;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorModule_UnexpectedErrorFragment;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorModule_UnexpectedErrorFragment.UnexpectedErrorFragmentSubcomponent;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorViewModel;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorViewModel_Factory;
import com.brivelia.mobileidlib.upgrade.Upgrade;
import com.brivelia.mobileidlib.upgrade.Upgrade_Factory;
import com.brivelia.mobileidlib.userauthentication.UserCredentialsValidator;
import com.brivelia.mobileidlib.userauthentication.UserCredentialsValidator_Factory;
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.verificationpin.VerificationPinActivity;
import com.brivelia.mobileidlib.verificationpin.VerificationPinActivity_MembersInjector;
import com.brivelia.mobileidlib.verificationpin.VerificationPinFragment;
import com.brivelia.mobileidlib.verificationpin.VerificationPinFragment_Factory;
import com.brivelia.mobileidlib.verificationpin.VerificationPinFragment_MembersInjector;
import com.brivelia.mobileidlib.verificationpin.VerificationPinModule_FragmentInjector;
import com.brivelia.mobileidlib.verificationpin.VerificationPinModule_FragmentInjector.VerificationPinFragmentSubcomponent;
import com.brivelia.mobileidlib.verificationpin.VerificationPinModule_VerificationPinActivity;
import com.brivelia.mobileidlib.verificationpin.VerificationPinModule_VerificationPinActivity.VerificationPinActivitySubcomponent;
import com.brivelia.mobileidlib.verificationpin.VerificationPinParameters;
import com.brivelia.mobileidlib.verificationpin.VerificationPinViewModel;
import com.brivelia.mobileidlib.verificationpin.VerificationPinViewModel_Factory;
import com.brivelia.mobileidlib.viewmodel.ViewModelFactory;
import com.brivelia.mobileidlib.viewmodel.ViewModelFactory_Factory;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;
import com.brivelia.mobileidlib.welcome.WelcomeActivity_MembersInjector;
import com.brivelia.mobileidlib.welcome.WelcomeFragment;
import com.brivelia.mobileidlib.welcome.WelcomeFragment_Factory;
import com.brivelia.mobileidlib.welcome.WelcomeModule_WelcomeActivity;
import com.brivelia.mobileidlib.welcome.WelcomeModule_WelcomeActivity.WelcomeActivitySubcomponent;
import com.brivelia.mobileidlib.welcome.WelcomeModule_WelcomeFragment;
import com.brivelia.mobileidlib.welcome.WelcomeModule_WelcomeFragment.WelcomeFragmentSubcomponent;
import com.brivelia.mobileidlib.welcome.WelcomeViewModel;
import com.brivelia.mobileidlib.welcome.WelcomeViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by keeping every binding as a javax.inject.Provider field and by
 * nesting one factory class and one implementation class per injectable activity, fragment or
 * service. The raw (Provider) casts used when building factories and maps let a provider of a
 * concrete type stand where a differently parameterised Provider is declared, which Java's
 * invariant generics would otherwise reject. The class-level suppression keeps those unchecked
 * conversions from producing warnings.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Provider of About activity subcomponent factories. Like each of the other 34 factory providers
   * below, initialize assigns it an anonymous Provider that builds a new factory on every get. It
   * is read both by the map rebuilt in mapOfClassOfAndProviderOfAndroidInjectorFactoryOf and by
   * the MapProviderFactory stored in mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider.
   */
  private Provider<AboutModule_AboutActivity.AboutActivitySubcomponent.Factory>
      aboutActivitySubcomponentFactoryProvider;

  /**
   * The fragment class gets its own map key, separate from the About activity. Each is therefore
   * injected through its own subcomponent with its own set of fields.
   */
  private Provider<AboutModule_FragmentInjector.AboutFragmentSubcomponent.Factory>
      aboutFragmentSubcomponentFactoryProvider;

  private Provider<AcknowledgementsModule_AcknowledgementsActivity.AcknowledgementsActivitySubcomponent.Factory>
      acknowledgementsActivitySubcomponentFactoryProvider;

  private Provider<AcknowledgementsModule_FragmentInjector.AcknowledgementsFragmentSubcomponent.Factory>
      acknowledgementsFragmentSubcomponentFactoryProvider;

  /**
   * The subcomponent this yields also builds a credentials validator and finish actions for the
   * fragment it constructs, unlike the simpler screens.
   */
  private Provider<AuthenticationModule_AuthenticationActivity.AuthenticationActivitySubcomponent.Factory>
      authenticationActivitySubcomponentFactoryProvider;

  private Provider<AuthenticationModule_AuthenticationFragment.AuthenticationFragmentSubcomponent.Factory>
      authenticationFragmentSubcomponentFactoryProvider;

  private Provider<SplashScreenModule_SplashScreenActivity.SplashScreenActivitySubcomponent.Factory>
      splashScreenActivitySubcomponentFactoryProvider;

  private Provider<SplashScreenModule_SplashScreenFragment.SplashScreenFragmentSubcomponent.Factory>
      splashScreenFragmentSubcomponentFactoryProvider;

  /**
   * The graph this factory creates passes the options provider to CredentialsFragment_Factory in
   * addition to the five providers most screens use.
   */
  private Provider<CredentialsModule_CredentialsActivity.CredentialsActivitySubcomponent.Factory>
      credentialsActivitySubcomponentFactoryProvider;

  private Provider<CredentialsModule_CredentialsFragment.CredentialsFragmentSubcomponent.Factory>
      credentialsFragmentSubcomponentFactoryProvider;

  /**
   * The graph this factory creates gives DefinePinFragment the component-wide DefinePinParameters
   * holder, the same one handed to every DefinePinActivityStarter.
   */
  private Provider<DefinePinModule_DefinePinActivity.DefinePinActivitySubcomponent.Factory>
      definePinActivitySubcomponentFactoryProvider;

  private Provider<DefinePinModule_FragmentInjector.DefinePinFragmentSubcomponent.Factory>
      definePinFragmentSubcomponentFactoryProvider;

  /**
   * Its subcomponent builds a DefinePinActivityStarter, so starting the PIN definition flow from
   * this screen shares the parameter holder with DefinePinFragment.
   */
  private Provider<ObtainCredentialsModule_ObtainCredentialsActivity.ObtainCredentialsActivitySubcomponent.Factory>
      obtainCredentialsActivitySubcomponentFactoryProvider;

  private Provider<ObtainCredentialsModule_Fragment.ObtainCredentialsFragmentSubcomponent.Factory>
      obtainCredentialsFragmentSubcomponentFactoryProvider;

  private Provider<OpenURLModule_OpenURLActivity.OpenURLActivitySubcomponent.Factory>
      openURLActivitySubcomponentFactoryProvider;

  private Provider<OpenURLModule_Fragment.OpenURLFragmentSubcomponent.Factory>
      openURLFragmentSubcomponentFactoryProvider;

  private Provider<OperationFinishedModule_OperationFinishedActivity.OperationFinishedActivitySubcomponent.Factory>
      operationFinishedActivitySubcomponentFactoryProvider;

  private Provider<OperationFinishedModule_FragmentInjector.OperationFinishedFragmentSubcomponent.Factory>
      operationFinishedFragmentSubcomponentFactoryProvider;

  private Provider<QRReaderModule_QrReaderActivity.QRReaderActivitySubcomponent.Factory>
      qRReaderActivitySubcomponentFactoryProvider;

  private Provider<QRReaderModule_FragmentInjector.QRReaderFragmentSubcomponent.Factory>
      qRReaderFragmentSubcomponentFactoryProvider;

  /**
   * The settings graph injects its fragment through the preference-fragment injector rather than
   * the DaggerFragment path the other fragments use.
   */
  private Provider<SettingsModule_SettingsActivity.SettingsActivitySubcomponent.Factory>
      settingsActivitySubcomponentFactoryProvider;

  private Provider<SettingsModule_Fragment.SettingsFragmentSubcomponent.Factory>
      settingsFragmentSubcomponentFactoryProvider;

  /**
   * Sign PDF, Authentication and Transaction activity graphs share one pattern: each builds a
   * validator provider and an actions provider before creating its fragment provider.
   */
  private Provider<SignPdfModule_SignPdfActivity.SignPdfActivitySubcomponent.Factory>
      signPdfActivitySubcomponentFactoryProvider;

  private Provider<SignPdfModule_Fragment.SignPdfFragmentSubcomponent.Factory>
      signPdfFragmentSubcomponentFactoryProvider;

  private Provider<TransactionModule_TransactionActivity.TransactionActivitySubcomponent.Factory>
      transactionActivitySubcomponentFactoryProvider;

  private Provider<TransactionModule_Fragment.TransactionFragmentSubcomponent.Factory>
      transactionFragmentSubcomponentFactoryProvider;

  /**
   * The verification PIN graph hands its fragment the shared VerificationPinParameters holder, the
   * same one every UserCredentialsValidator receives.
   */
  private Provider<VerificationPinModule_VerificationPinActivity.VerificationPinActivitySubcomponent.Factory>
      verificationPinActivitySubcomponentFactoryProvider;

  private Provider<VerificationPinModule_FragmentInjector.VerificationPinFragmentSubcomponent.Factory>
      verificationPinFragmentSubcomponentFactoryProvider;

  private Provider<WelcomeModule_WelcomeActivity.WelcomeActivitySubcomponent.Factory>
      welcomeActivitySubcomponentFactoryProvider;

  private Provider<WelcomeModule_WelcomeFragment.WelcomeFragmentSubcomponent.Factory>
      welcomeFragmentSubcomponentFactoryProvider;

  private Provider<ErrorReportingModule_ErrorReportingActivity.ErrorReportingActivitySubcomponent.Factory>
      errorReportingActivitySubcomponentFactoryProvider;

  private Provider<ErrorReportingModule_ErrorReportingFragment.ErrorReportingFragmentSubcomponent.Factory>
      errorReportingFragmentSubcomponentFactoryProvider;

  private Provider<UnexpectedErrorModule_UnexpectedErrorActivity.UnexpectedErrorActivitySubcomponent.Factory>
      unexpectedErrorActivitySubcomponentFactoryProvider;

  private Provider<UnexpectedErrorModule_UnexpectedErrorFragment.UnexpectedErrorFragmentSubcomponent.Factory>
      unexpectedErrorFragmentSubcomponentFactoryProvider;

  /**
   * The only map entry that is neither an activity nor a fragment. Its subcomponent injects the
   * listener service with the logger, client, credentials view model and identity manager.
   */
  private Provider<ServicesModule_FcmListenerService.MobileIdFcmListenerServiceSubcomponent.Factory>
      mobileIdFcmListenerServiceSubcomponentFactoryProvider;

  /**
   * Wraps the builder's IdentityManager so factories that expect a Provider can depend on it.
   * Every get returns the same object stored in the identityManager field.
   */
  private Provider<IdentityManager> identityManagerProvider;

  /**
   * Provider form of the builder's logger. Factories take this, while member injection reads the
   * logger field directly; both give the same instance.
   */
  private Provider<Logger> loggerProvider;

  /**
   * Scoped by DoubleCheck, so one DefaultOperationManager serves the whole component. Only the
   * credentials view model consumes it here.
   */
  private Provider<DefaultOperationManager> defaultOperationManagerProvider;

  /**
   * One shared synchronizer, reused by the credentials view model, by each IdentityDeleter and by
   * the welcome view model.
   */
  private Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing in this class caches the context it yields. It feeds
   * the client, user preferences, biometrics, camera permissions, upgrade, splash view model and
   * the finish-actions factories.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Provider form of the builder's ApplicationOptions, read by the client, the PIN quality
   * verifier, several view models and the About and Credentials fragment factories.
   */
  private Provider<ApplicationOptions> optionsProvider;

  /**
   * Single FCMClient per component. The credentials view model and the listener service both
   * receive this same instance.
   */
  private Provider<FCMClient> fCMClientProvider;

  /**
   * Scoped, so the ViewModel map and the listener service's injector both get one
   * CredentialsViewModel. State one of them changes is visible to the other.
   */
  private Provider<CredentialsViewModel> credentialsViewModelProvider;

  /**
   * Unscoped factory used only as the input to verificationPinViewModelProvider2. Only that
   * wrapper reaches the ViewModel map.
   */
  private Provider<VerificationPinViewModel> verificationPinViewModelProvider;

  /**
   * Unscoped: each get builds a new IdentityDeleter, though every deleter shares the scoped
   * synchronizer and the one identity manager.
   */
  private Provider<IdentityDeleter> identityDeleterProvider;

  /**
   * Scoped wrapper around the operation view model factory, which needs an identity deleter. The
   * deleter is therefore fetched once, on the first get.
   */
  private Provider<OperationViewModel> operationViewModelProvider;

  /**
   * One UserPreferences per component. Biometrics, the error handler factory and the settings
   * fragment all read this instance.
   */
  private Provider<UserPreferences> userPreferencesProvider;

  /**
   * Scoped, so every validator, the welcome view model and the settings fragment share one
   * BiometricAuthentication.
   */
  private Provider<BiometricAuthentication> biometricAuthenticationProvider;

  /**
   * Unscoped: each get of this provider constructs a new WelcomeViewModel from the shared
   * synchronizer, biometrics and preferences.
   */
  private Provider<WelcomeViewModel> welcomeViewModelProvider;

  /**
   * Scoped verifier built from logger and options. It is cast to a plain Provider when passed to
   * the define-PIN view model factory.
   */
  private Provider<DefaultPinQualityVerifier> defaultPinQualityVerifierProvider;

  /**
   * Provider form of the builder's scheduler provider. The suffix exists because the
   * schedulerProvider name is already taken by the final field holding the raw instance.
   */
  private Provider<SchedulerProvider> schedulerProvider2;

  /**
   * Unscoped: a new DefinePinViewModel on each get, but always with the one shared quality
   * verifier.
   */
  private Provider<DefinePinViewModel> definePinViewModelProvider;

  /**
   * Unscoped and built only from the context provider. It is read solely by the obtain-credentials
   * view model factory, which is scoped, so in practice one instance is used.
   */
  private Provider<DefaultCameraPermissions> defaultCameraPermissionsProvider;

  /**
   * Scoped obtain-credentials view model combining identity manager, camera permissions, scheduler
   * and logger.
   */
  private Provider<ObtainCredentialsViewModel> obtainCredentialsViewModelProvider;

  /**
   * Unscoped: each get yields a new QRReaderViewModel that depends only on the scheduler provider.
   */
  private Provider<QRReaderViewModel> qRReaderViewModelProvider;

  /**
   * Unscoped Upgrade, consumed only by the scoped ApplicationInitializer. It is therefore built
   * once, when the initializer is first requested.
   */
  private Provider<Upgrade> upgradeProvider;

  /**
   * One ApplicationInitializer per component, shared by the OpenURL and splash screen view models.
   * Work it tracks is common to both.
   */
  private Provider<ApplicationInitializer> applicationInitializerProvider;

  /**
   * Unscoped OpenURL view model built from the shared initializer, identity manager and logger.
   */
  private Provider<OpenURLViewModel> openURLViewModelProvider;

  /**
   * Unscoped settings factory. The map uses settingsViewModelProvider2, which memoizes it.
   */
  private Provider<SettingsViewModel> settingsViewModelProvider;

  /**
   * Unscoped error-reporting factory, read only to build the scoped
   * errorReportingViewModelProvider2.
   */
  private Provider<ErrorReportingViewModel> errorReportingViewModelProvider;

  /**
   * Unscoped unexpected-error factory, read only to build the scoped
   * unexpectedErrorViewModelProvider2.
   */
  private Provider<UnexpectedErrorViewModel> unexpectedErrorViewModelProvider;

  /**
   * Unscoped splash view model provider. Each get builds a new instance over five dependencies,
   * one of them the shared initializer.
   */
  private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

  /**
   * Unscoped ViewModelFactory provider over the ViewModel map. Injection never reads it directly,
   * only through viewModelFactoryProvider2.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Yields a map from each of 12 ViewModel classes to its provider. The values are providers, so
   * fetching the map creates no view model.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped wrapper that every activity and fragment injector calls get on. They therefore all
   * share one ViewModelProvider.Factory.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider2;

  /**
   * Provider-form twin of the map built by mapOfClassOfAndProviderOfAndroidInjectorFactoryOf, with
   * the same 35 keys. It backs dispatchingAndroidInjectorProvider.
   */
  private Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider;

  /**
   * Unscoped: each get builds a new DispatchingAndroidInjector over the shared map provider. It is
   * handed to every fragment factory that takes one.
   */
  private Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  /**
   * Scoped VerificationPinViewModel, so every screen that asks the factory for this class gets the
   * same object.
   */
  private Provider<ViewModel> verificationPinViewModelProvider2;

  /**
   * Scoped SettingsViewModel, shared by any requester through the ViewModel map.
   */
  private Provider<ViewModel> settingsViewModelProvider2;

  /**
   * Scoped ErrorReportingViewModel, built once from the options.
   */
  private Provider<ViewModel> errorReportingViewModelProvider2;

  /**
   * Scoped UnexpectedErrorViewModel, built once from the options.
   */
  private Provider<ViewModel> unexpectedErrorViewModelProvider2;

  /**
   * Scoped error handler factory, created by the application module from user preferences and
   * logger. Every fragment injection calls get and receives this one instance.
   */
  private Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * Provider form of the builder's navigation manager, needed by the fragment factories.
   */
  private Provider<NavigationManager> navigationManagerProvider;

  /**
   * One holder of VerificationPinParameters per component. Validators, the verification PIN
   * fragment and the settings fragment all receive the same Holder, so a value placed in it by one
   * is seen by the others.
   */
  private Provider<Holder<VerificationPinParameters>> verificationPinProvider;

  /**
   * One holder of DefinePinParameters per component, shared by each DefinePinActivityStarter and
   * by the define-PIN fragment.
   */
  private Provider<Holder<DefinePinParameters>> definePinProvider;

  /**
   * Builder-supplied instances kept as plain fields so getters and member injection can use them
   * without going through a provider.
   */
  private final Logger logger;

  private final IdentityManager identityManager;

  private final NavigationManager navigationManager;

  private final ApplicationOptions options;

  private final SchedulerProvider schedulerProvider;

  /**
   * Kept because initialize and each fragment subcomponent's actions method read the module from
   * this field, not from the constructor argument.
   */
  private final ApplicationModule applicationModule;

  /**
   * Explicit self reference. The anonymous providers and the nested static classes receive it to
   * reach this component's fields.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Only Builder.build calls this, after checking that all six arguments are non-null. The
   * argument order here differs from the builder's setter order.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      Logger loggerParam,
      ApplicationOptions optionsParam,
      IdentityManager identityManagerParam,
      NavigationManager navigationManagerParam,
      SchedulerProvider schedulerProviderParam) {
    this.logger = loggerParam;
    this.identityManager = identityManagerParam;
    this.navigationManager = navigationManagerParam;
    this.options = optionsParam;
    this.schedulerProvider = schedulerProviderParam;
    // Must be assigned before initialize runs, because initialize builds provideContextProvider
    // from this field rather than from the parameter.
    this.applicationModule = applicationModuleParam;
    // Runs last so that every final field is already set when providers are wired and any later
    // inject call reads them.
    initialize(
        applicationModuleParam,
        loggerParam,
        optionsParam,
        identityManagerParam,
        navigationManagerParam,
        schedulerProviderParam);
  }

  /**
   * Returns a new, empty builder on each call. Nothing is shared between builders, and a component
   * exists only after build succeeds.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Rebuilds a 35-entry immutable map on every call, keyed by each injectable class. The casts
   * erase each factory provider's specific type to fit the wildcard map. ImmutableMap.build throws
   * IllegalArgumentException if the same class is put twice, so a duplicated entry fails at the
   * first injection. The expected size is only a capacity hint.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(35)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider)
        .put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider)
        .put(
            AcknowledgementsActivity.class,
            (Provider) acknowledgementsActivitySubcomponentFactoryProvider)
        .put(
            AcknowledgementsFragment.class,
            (Provider) acknowledgementsFragmentSubcomponentFactoryProvider)
        .put(
            AuthenticationActivity.class,
            (Provider) authenticationActivitySubcomponentFactoryProvider)
        .put(
            AuthenticationFragment.class,
            (Provider) authenticationFragmentSubcomponentFactoryProvider)
        .put(
            SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
        .put(SplashScreenFragment.class, (Provider) splashScreenFragmentSubcomponentFactoryProvider)
        .put(CredentialsActivity.class, (Provider) credentialsActivitySubcomponentFactoryProvider)
        .put(CredentialsFragment.class, (Provider) credentialsFragmentSubcomponentFactoryProvider)
        .put(DefinePinActivity.class, (Provider) definePinActivitySubcomponentFactoryProvider)
        .put(DefinePinFragment.class, (Provider) definePinFragmentSubcomponentFactoryProvider)
        .put(
            ObtainCredentialsActivity.class,
            (Provider) obtainCredentialsActivitySubcomponentFactoryProvider)
        .put(
            ObtainCredentialsFragment.class,
            (Provider) obtainCredentialsFragmentSubcomponentFactoryProvider)
        .put(OpenURLActivity.class, (Provider) openURLActivitySubcomponentFactoryProvider)
        .put(OpenURLFragment.class, (Provider) openURLFragmentSubcomponentFactoryProvider)
        .put(
            OperationFinishedActivity.class,
            (Provider) operationFinishedActivitySubcomponentFactoryProvider)
        .put(
            OperationFinishedFragment.class,
            (Provider) operationFinishedFragmentSubcomponentFactoryProvider)
        .put(QRReaderActivity.class, (Provider) qRReaderActivitySubcomponentFactoryProvider)
        .put(QRReaderFragment.class, (Provider) qRReaderFragmentSubcomponentFactoryProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
        .put(SignPdfActivity.class, (Provider) signPdfActivitySubcomponentFactoryProvider)
        .put(SignPdfFragment.class, (Provider) signPdfFragmentSubcomponentFactoryProvider)
        .put(TransactionActivity.class, (Provider) transactionActivitySubcomponentFactoryProvider)
        .put(TransactionFragment.class, (Provider) transactionFragmentSubcomponentFactoryProvider)
        .put(
            VerificationPinActivity.class,
            (Provider) verificationPinActivitySubcomponentFactoryProvider)
        .put(
            VerificationPinFragment.class,
            (Provider) verificationPinFragmentSubcomponentFactoryProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
        .put(WelcomeFragment.class, (Provider) welcomeFragmentSubcomponentFactoryProvider)
        .put(
            ErrorReportingActivity.class,
            (Provider) errorReportingActivitySubcomponentFactoryProvider)
        .put(
            ErrorReportingFragment.class,
            (Provider) errorReportingFragmentSubcomponentFactoryProvider)
        .put(
            UnexpectedErrorActivity.class,
            (Provider) unexpectedErrorActivitySubcomponentFactoryProvider)
        .put(
            UnexpectedErrorFragment.class,
            (Provider) unexpectedErrorFragmentSubcomponentFactoryProvider)
        .put(
            MobileIdFcmListenerService.class,
            (Provider) mobileIdFcmListenerServiceSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Returns a new injector on each call, built from a freshly created class-keyed map. The second
   * argument is an empty map for the string-keyed factories, so lookups rely solely on class keys.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        (Map) ImmutableMap.of());
  }

  /**
   * Order matters throughout this method: each factory's create captures the provider references
   * it is given at that moment. A provider must therefore be assigned before any line that passes
   * it on, or the consumer would hold null and fail on its first get.
   */
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final Logger loggerParam,
      final ApplicationOptions optionsParam,
      final IdentityManager identityManagerParam,
      final NavigationManager navigationManagerParam,
      final SchedulerProvider schedulerProviderParam) {
    // The anonymous provider has no cache, so each get returns a new
    // AboutActivitySubcomponentFactory. This is harmless because the factory holds nothing but the
    // component reference.
    this.aboutActivitySubcomponentFactoryProvider =
        new Provider<AboutModule_AboutActivity.AboutActivitySubcomponent.Factory>() {
          @Override
          public AboutModule_AboutActivity.AboutActivitySubcomponent.Factory get() {
            return new AboutActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Same pattern as above: a fresh About fragment factory per get, bound to this component.
    this.aboutFragmentSubcomponentFactoryProvider =
        new Provider<AboutModule_FragmentInjector.AboutFragmentSubcomponent.Factory>() {
          @Override
          public AboutModule_FragmentInjector.AboutFragmentSubcomponent.Factory get() {
            return new AboutFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // A fresh acknowledgements activity factory per get, bound to this component.
    this.acknowledgementsActivitySubcomponentFactoryProvider =
        new Provider<
            AcknowledgementsModule_AcknowledgementsActivity.AcknowledgementsActivitySubcomponent.Factory>() {
          @Override
          public AcknowledgementsModule_AcknowledgementsActivity.AcknowledgementsActivitySubcomponent.Factory
              get() {
            return new AcknowledgementsActivitySubcomponentFactory(applicationComponent);
          }
        };
    // A fresh acknowledgements fragment factory per get.
    this.acknowledgementsFragmentSubcomponentFactoryProvider =
        new Provider<
            AcknowledgementsModule_FragmentInjector.AcknowledgementsFragmentSubcomponent.Factory>() {
          @Override
          public AcknowledgementsModule_FragmentInjector.AcknowledgementsFragmentSubcomponent.Factory
              get() {
            return new AcknowledgementsFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // A fresh authentication activity factory per get.
    this.authenticationActivitySubcomponentFactoryProvider =
        new Provider<
            AuthenticationModule_AuthenticationActivity.AuthenticationActivitySubcomponent.Factory>() {
          @Override
          public AuthenticationModule_AuthenticationActivity.AuthenticationActivitySubcomponent
                  .Factory
              get() {
            return new AuthenticationActivitySubcomponentFactory(applicationComponent);
          }
        };
    // A fresh authentication fragment factory per get.
    this.authenticationFragmentSubcomponentFactoryProvider =
        new Provider<
            AuthenticationModule_AuthenticationFragment.AuthenticationFragmentSubcomponent
                .Factory>() {
          @Override
          public AuthenticationModule_AuthenticationFragment.AuthenticationFragmentSubcomponent
                  .Factory
              get() {
            return new AuthenticationFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Splash activity factory, again rebuilt on each get.
    this.splashScreenActivitySubcomponentFactoryProvider =
        new Provider<
            SplashScreenModule_SplashScreenActivity.SplashScreenActivitySubcomponent.Factory>() {
          @Override
          public SplashScreenModule_SplashScreenActivity.SplashScreenActivitySubcomponent.Factory
              get() {
            return new SplashScreenActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Splash fragment factory, rebuilt on each get.
    this.splashScreenFragmentSubcomponentFactoryProvider =
        new Provider<
            SplashScreenModule_SplashScreenFragment.SplashScreenFragmentSubcomponent.Factory>() {
          @Override
          public SplashScreenModule_SplashScreenFragment.SplashScreenFragmentSubcomponent.Factory
              get() {
            return new SplashScreenFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Credentials activity factory, rebuilt on each get.
    this.credentialsActivitySubcomponentFactoryProvider =
        new Provider<
            CredentialsModule_CredentialsActivity.CredentialsActivitySubcomponent.Factory>() {
          @Override
          public CredentialsModule_CredentialsActivity.CredentialsActivitySubcomponent.Factory get() {
            return new CredentialsActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Credentials fragment factory, rebuilt on each get.
    this.credentialsFragmentSubcomponentFactoryProvider =
        new Provider<
            CredentialsModule_CredentialsFragment.CredentialsFragmentSubcomponent.Factory>() {
          @Override
          public CredentialsModule_CredentialsFragment.CredentialsFragmentSubcomponent.Factory get() {
            return new CredentialsFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Define-PIN activity factory, rebuilt on each get.
    this.definePinActivitySubcomponentFactoryProvider =
        new Provider<DefinePinModule_DefinePinActivity.DefinePinActivitySubcomponent.Factory>() {
          @Override
          public DefinePinModule_DefinePinActivity.DefinePinActivitySubcomponent.Factory get() {
            return new DefinePinActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Define-PIN fragment factory, rebuilt on each get.
    this.definePinFragmentSubcomponentFactoryProvider =
        new Provider<
            DefinePinModule_FragmentInjector.DefinePinFragmentSubcomponent.Factory>() {
          @Override
          public DefinePinModule_FragmentInjector.DefinePinFragmentSubcomponent.Factory get() {
            return new DefinePinFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Obtain-credentials activity factory, rebuilt on each get.
    this.obtainCredentialsActivitySubcomponentFactoryProvider =
        new Provider<
            ObtainCredentialsModule_ObtainCredentialsActivity.ObtainCredentialsActivitySubcomponent.Factory>() {
          @Override
          public ObtainCredentialsModule_ObtainCredentialsActivity.ObtainCredentialsActivitySubcomponent.Factory
              get() {
            return new ObtainCredentialsActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Obtain-credentials fragment factory, rebuilt on each get.
    this.obtainCredentialsFragmentSubcomponentFactoryProvider =
        new Provider<
            ObtainCredentialsModule_Fragment.ObtainCredentialsFragmentSubcomponent.Factory>() {
          @Override
          public ObtainCredentialsModule_Fragment.ObtainCredentialsFragmentSubcomponent.Factory get() {
            return new ObtainCredentialsFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // OpenURL activity factory, rebuilt on each get.
    this.openURLActivitySubcomponentFactoryProvider =
        new Provider<OpenURLModule_OpenURLActivity.OpenURLActivitySubcomponent.Factory>() {
          @Override
          public OpenURLModule_OpenURLActivity.OpenURLActivitySubcomponent.Factory get() {
            return new OpenURLActivitySubcomponentFactory(applicationComponent);
          }
        };
    // OpenURL fragment factory, rebuilt on each get.
    this.openURLFragmentSubcomponentFactoryProvider =
        new Provider<OpenURLModule_Fragment.OpenURLFragmentSubcomponent.Factory>() {
          @Override
          public OpenURLModule_Fragment.OpenURLFragmentSubcomponent.Factory get() {
            return new OpenURLFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Operation-finished activity factory, rebuilt on each get.
    this.operationFinishedActivitySubcomponentFactoryProvider =
        new Provider<
            OperationFinishedModule_OperationFinishedActivity.OperationFinishedActivitySubcomponent
                .Factory>() {
          @Override
          public OperationFinishedModule_OperationFinishedActivity.OperationFinishedActivitySubcomponent
                  .Factory
              get() {
            return new OperationFinishedActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Operation-finished fragment factory, rebuilt on each get.
    this.operationFinishedFragmentSubcomponentFactoryProvider =
        new Provider<
            OperationFinishedModule_FragmentInjector.OperationFinishedFragmentSubcomponent.Factory>() {
          @Override
          public OperationFinishedModule_FragmentInjector.OperationFinishedFragmentSubcomponent
                  .Factory
              get() {
            return new OperationFinishedFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // QR reader activity factory, rebuilt on each get.
    this.qRReaderActivitySubcomponentFactoryProvider =
        new Provider<QRReaderModule_QrReaderActivity.QRReaderActivitySubcomponent.Factory>() {
          @Override
          public QRReaderModule_QrReaderActivity.QRReaderActivitySubcomponent.Factory get() {
            return new QRReaderActivitySubcomponentFactory(applicationComponent);
          }
        };
    // QR reader fragment factory, rebuilt on each get.
    this.qRReaderFragmentSubcomponentFactoryProvider =
        new Provider<QRReaderModule_FragmentInjector.QRReaderFragmentSubcomponent.Factory>() {
          @Override
          public QRReaderModule_FragmentInjector.QRReaderFragmentSubcomponent.Factory get() {
            return new QRReaderFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Settings activity factory, rebuilt on each get.
    this.settingsActivitySubcomponentFactoryProvider =
        new Provider<SettingsModule_SettingsActivity.SettingsActivitySubcomponent.Factory>() {
          @Override
          public SettingsModule_SettingsActivity.SettingsActivitySubcomponent.Factory get() {
            return new SettingsActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Settings fragment factory, rebuilt on each get.
    this.settingsFragmentSubcomponentFactoryProvider =
        new Provider<SettingsModule_Fragment.SettingsFragmentSubcomponent.Factory>() {
          @Override
          public SettingsModule_Fragment.SettingsFragmentSubcomponent.Factory get() {
            return new SettingsFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Sign PDF activity factory, rebuilt on each get.
    this.signPdfActivitySubcomponentFactoryProvider =
        new Provider<SignPdfModule_SignPdfActivity.SignPdfActivitySubcomponent.Factory>() {
          @Override
          public SignPdfModule_SignPdfActivity.SignPdfActivitySubcomponent.Factory get() {
            return new SignPdfActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Sign PDF fragment factory, rebuilt on each get.
    this.signPdfFragmentSubcomponentFactoryProvider =
        new Provider<SignPdfModule_Fragment.SignPdfFragmentSubcomponent.Factory>() {
          @Override
          public SignPdfModule_Fragment.SignPdfFragmentSubcomponent.Factory get() {
            return new SignPdfFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Transaction activity factory, rebuilt on each get.
    this.transactionActivitySubcomponentFactoryProvider =
        new Provider<TransactionModule_TransactionActivity.TransactionActivitySubcomponent.Factory>() {
          @Override
          public TransactionModule_TransactionActivity.TransactionActivitySubcomponent.Factory get() {
            return new TransactionActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Transaction fragment factory, rebuilt on each get.
    this.transactionFragmentSubcomponentFactoryProvider =
        new Provider<TransactionModule_Fragment.TransactionFragmentSubcomponent.Factory>() {
          @Override
          public TransactionModule_Fragment.TransactionFragmentSubcomponent.Factory get() {
            return new TransactionFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Verification PIN activity factory, rebuilt on each get.
    this.verificationPinActivitySubcomponentFactoryProvider =
        new Provider<
            VerificationPinModule_VerificationPinActivity.VerificationPinActivitySubcomponent
                .Factory>() {
          @Override
          public VerificationPinModule_VerificationPinActivity
                  .VerificationPinActivitySubcomponent.Factory
              get() {
            return new VerificationPinActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Verification PIN fragment factory, rebuilt on each get.
    this.verificationPinFragmentSubcomponentFactoryProvider =
        new Provider<
            VerificationPinModule_FragmentInjector.VerificationPinFragmentSubcomponent.Factory>() {
          @Override
          public VerificationPinModule_FragmentInjector.VerificationPinFragmentSubcomponent.Factory
              get() {
            return new VerificationPinFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Welcome activity factory, rebuilt on each get.
    this.welcomeActivitySubcomponentFactoryProvider =
        new Provider<WelcomeModule_WelcomeActivity.WelcomeActivitySubcomponent.Factory>() {
          @Override
          public WelcomeModule_WelcomeActivity.WelcomeActivitySubcomponent.Factory get() {
            return new WelcomeActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Welcome fragment factory, rebuilt on each get.
    this.welcomeFragmentSubcomponentFactoryProvider =
        new Provider<WelcomeModule_WelcomeFragment.WelcomeFragmentSubcomponent.Factory>() {
          @Override
          public WelcomeModule_WelcomeFragment.WelcomeFragmentSubcomponent.Factory get() {
            return new WelcomeFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Error-reporting activity factory, rebuilt on each get.
    this.errorReportingActivitySubcomponentFactoryProvider =
        new Provider<
            ErrorReportingModule_ErrorReportingActivity.ErrorReportingActivitySubcomponent.Factory>() {
          @Override
          public ErrorReportingModule_ErrorReportingActivity.ErrorReportingActivitySubcomponent.Factory
              get() {
            return new ErrorReportingActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Error-reporting fragment factory, rebuilt on each get.
    this.errorReportingFragmentSubcomponentFactoryProvider =
        new Provider<
            ErrorReportingModule_ErrorReportingFragment.ErrorReportingFragmentSubcomponent.Factory>() {
          @Override
          public ErrorReportingModule_ErrorReportingFragment.ErrorReportingFragmentSubcomponent.Factory
              get() {
            return new ErrorReportingFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Unexpected-error activity factory, rebuilt on each get.
    this.unexpectedErrorActivitySubcomponentFactoryProvider =
        new Provider<
            UnexpectedErrorModule_UnexpectedErrorActivity.UnexpectedErrorActivitySubcomponent
                .Factory>() {
          @Override
          public UnexpectedErrorModule_UnexpectedErrorActivity
                  .UnexpectedErrorActivitySubcomponent.Factory
              get() {
            return new UnexpectedErrorActivitySubcomponentFactory(applicationComponent);
          }
        };
    // Unexpected-error fragment factory, rebuilt on each get.
    this.unexpectedErrorFragmentSubcomponentFactoryProvider =
        new Provider<
            UnexpectedErrorModule_UnexpectedErrorFragment.UnexpectedErrorFragmentSubcomponent
                .Factory>() {
          @Override
          public UnexpectedErrorModule_UnexpectedErrorFragment
                  .UnexpectedErrorFragmentSubcomponent.Factory
              get() {
            return new UnexpectedErrorFragmentSubcomponentFactory(applicationComponent);
          }
        };
    // Listener service factory, rebuilt on each get. This is the last of the 35 entries both
    // injector maps use.
    this.mobileIdFcmListenerServiceSubcomponentFactoryProvider =
        new Provider<
            ServicesModule_FcmListenerService.MobileIdFcmListenerServiceSubcomponent.Factory>() {
          @Override
          public ServicesModule_FcmListenerService.MobileIdFcmListenerServiceSubcomponent.Factory
              get() {
            return new MobileIdFcmListenerServiceSubcomponentFactory(applicationComponent);
          }
        };
    // The identity manager and logger are wrapped first, because most of the factories created
    // below take one or both as dependencies.
    this.identityManagerProvider = InstanceFactory.create(identityManagerParam);
    this.loggerProvider = InstanceFactory.create(loggerParam);
    // DoubleCheck uses synchronized double-checked locking, so concurrent first calls still
    // produce a single DefaultOperationManager. The raw cast lets the logger provider pass where
    // the factory declares a different Provider type.
    this.defaultOperationManagerProvider =
        DoubleCheck.provider(
            DefaultOperationManager_Factory.create(
                identityManagerProvider, (Provider) loggerProvider));
    // Created before the credentials view model, identity deleter and welcome view model, which
    // all capture this provider.
    this.identitiesSynchronizerProvider =
        DoubleCheck.provider(
            IdentitiesSynchronizer_Factory.create(identityManagerProvider, loggerProvider));
    // Built from the applicationModule field set in the constructor. Any factory that needs the
    // context must come after this line.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModule);
    this.optionsProvider = InstanceFactory.create(optionsParam);
    // Needs context, options, identity manager and logger, so it follows the assignment of all
    // four providers.
    this.fCMClientProvider =
        DoubleCheck.provider(
            FCMClient_Factory.create(
                provideContextProvider, optionsProvider, identityManagerProvider, loggerProvider));
    // Created after the operation manager, synchronizer and client it depends on. Scoping keeps
    // its five dependencies to one resolution each.
    this.credentialsViewModelProvider =
        DoubleCheck.provider(
            CredentialsViewModel_Factory.create(
                (Provider) defaultOperationManagerProvider,
                identityManagerProvider,
                identitiesSynchronizerProvider,
                (Provider) fCMClientProvider,
                loggerProvider));
    // Two steps: the plain factory is created, then wrapped in DoubleCheck below. Only the wrapper
    // is used elsewhere.
    this.verificationPinViewModelProvider = VerificationPinViewModel_Factory.create(loggerProvider);
    this.verificationPinViewModelProvider2 =
        DoubleCheck.provider((Provider) verificationPinViewModelProvider);
    // Unscoped deleter provider, assigned before the operation and settings view models that
    // capture it.
    this.identityDeleterProvider =
        IdentityDeleter_Factory.create(identityManagerProvider, identitiesSynchronizerProvider);
    // Scoped, so the deleter's get runs once and that deleter stays with this view model.
    this.operationViewModelProvider =
        DoubleCheck.provider(OperationViewModel_Factory.create(identityDeleterProvider));
    // Preferences must exist before biometrics, the welcome view model and the error handler
    // factory are wired.
    this.userPreferencesProvider =
        DoubleCheck.provider(UserPreferences_Factory.create(provideContextProvider));
    // Depends on userPreferencesProvider from the previous statement, so these two lines cannot
    // swap.
    this.biometricAuthenticationProvider =
        DoubleCheck.provider(
            BiometricAuthentication_Factory.create(
                provideContextProvider, userPreferencesProvider, loggerProvider));
    // Left unscoped, so the ViewModel map returns a new WelcomeViewModel on each request.
    this.welcomeViewModelProvider =
        WelcomeViewModel_Factory.create(
            identitiesSynchronizerProvider, biometricAuthenticationProvider, userPreferencesProvider);
    // The verifier needs the options provider, assigned earlier from the builder's instance.
    this.defaultPinQualityVerifierProvider =
        DoubleCheck.provider(DefaultPinQualityVerifier_Factory.create(loggerProvider, optionsProvider));
    // Assigned before the first factory that needs a scheduler, the define-PIN view model just
    // below.
    this.schedulerProvider2 = InstanceFactory.create(schedulerProviderParam);
    // Unscoped define-PIN view model whose quality verifier is still the single scoped instance.
    this.definePinViewModelProvider =
        DefinePinViewModel_Factory.create((Provider) defaultPinQualityVerifierProvider, schedulerProvider2);
    // Unscoped camera permissions, read only by the obtain-credentials view model factory.
    this.defaultCameraPermissionsProvider =
        DefaultCameraPermissions_Factory.create(provideContextProvider);
    // Scoped, so the camera permissions and scheduler it captures are resolved once.
    this.obtainCredentialsViewModelProvider =
        DoubleCheck.provider(
            ObtainCredentialsViewModel_Factory.create(
                identityManagerProvider,
                (Provider) defaultCameraPermissionsProvider,
                schedulerProvider2,
                loggerProvider));
    // Unscoped QR reader view model; each request yields a fresh instance.
    this.qRReaderViewModelProvider = QRReaderViewModel_Factory.create(schedulerProvider2);
    // Upgrade is wired before the initializer that takes it as its first dependency.
    this.upgradeProvider = Upgrade_Factory.create(provideContextProvider, loggerProvider);
    // Scoped, so the OpenURL and splash view models see one initializer, and Upgrade is created on
    // its first get.
    this.applicationInitializerProvider =
        DoubleCheck.provider(ApplicationInitializer_Factory.create(upgradeProvider, identityManagerProvider));
    // Must follow the initializer assignment, because it captures applicationInitializerProvider.
    this.openURLViewModelProvider =
        OpenURLViewModel_Factory.create(
            applicationInitializerProvider, identityManagerProvider, loggerProvider);
    // Unscoped settings factory over the identity manager, a fresh identity deleter per get, and
    // the logger.
    this.settingsViewModelProvider =
        SettingsViewModel_Factory.create(identityManagerProvider, identityDeleterProvider, loggerProvider);
    // Wrapping here makes the settings view model a component-wide single instance.
    this.settingsViewModelProvider2 = DoubleCheck.provider((Provider) settingsViewModelProvider);
    // Both error view models depend only on the options, and each is wrapped in DoubleCheck right
    // after creation.
    this.errorReportingViewModelProvider = ErrorReportingViewModel_Factory.create(optionsProvider);
    this.errorReportingViewModelProvider2 =
        DoubleCheck.provider((Provider) errorReportingViewModelProvider);
    // Unexpected-error view model factory, handled exactly like the error-reporting one above.
    this.unexpectedErrorViewModelProvider = UnexpectedErrorViewModel_Factory.create(optionsProvider);
    this.unexpectedErrorViewModelProvider2 =
        DoubleCheck.provider((Provider) unexpectedErrorViewModelProvider);
    // Unscoped splash view model with five dependencies. It must come after the context,
    // initializer, options, identity manager and scheduler providers.
    this.splashScreenViewModelProvider =
        SplashScreenViewModel_Factory.create(
            provideContextProvider,
            applicationInitializerProvider,
            optionsProvider,
            identityManagerProvider,
            schedulerProvider2);
    // Assembled last among the view model bindings, after all twelve providers it holds exist. The
    // 12 passed to builder equals the number of entries. Five of them (Welcome, DefinePin,
    // QRReader, OpenURL and SplashScreen) are unscoped, so each request builds a new view model;
    // the other seven return a shared instance.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(12)
            .put(CredentialsViewModel.class, (Provider) credentialsViewModelProvider)
            .put(VerificationPinViewModel.class, (Provider) verificationPinViewModelProvider2)
            .put(OperationViewModel.class, (Provider) operationViewModelProvider)
            .put(WelcomeViewModel.class, (Provider) welcomeViewModelProvider)
            .put(DefinePinViewModel.class, (Provider) definePinViewModelProvider)
            .put(ObtainCredentialsViewModel.class, (Provider) obtainCredentialsViewModelProvider)
            .put(QRReaderViewModel.class, (Provider) qRReaderViewModelProvider)
            .put(OpenURLViewModel.class, (Provider) openURLViewModelProvider)
            .put(SettingsViewModel.class, (Provider) settingsViewModelProvider2)
            .put(ErrorReportingViewModel.class, (Provider) errorReportingViewModelProvider2)
            .put(UnexpectedErrorViewModel.class, (Provider) unexpectedErrorViewModelProvider2)
            .put(SplashScreenViewModel.class, (Provider) splashScreenViewModelProvider)
            .build();
    // The ViewModelFactory receives the map provider, not a map. Each lookup therefore goes
    // through the providers listed above.
    this.viewModelFactoryProvider =
        ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
    // Memoizing the factory here is what makes every injected viewModelFactory field hold the same
    // object.
    this.viewModelFactoryProvider2 = DoubleCheck.provider((Provider) viewModelFactoryProvider);
    // Same 35 class-to-factory-provider entries as the method version, but stored once as a
    // MapProviderFactory. Fragment constructors receive it by way of
    // dispatchingAndroidInjectorProvider.
    this.mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider =
        MapProviderFactory.<Class<?>, AndroidInjector.Factory<?>>builder(35)
            .put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider)
            .put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider)
            .put(
                AcknowledgementsActivity.class,
                (Provider) acknowledgementsActivitySubcomponentFactoryProvider)
            .put(
                AcknowledgementsFragment.class,
                (Provider) acknowledgementsFragmentSubcomponentFactoryProvider)
            .put(
                AuthenticationActivity.class,
                (Provider) authenticationActivitySubcomponentFactoryProvider)
            .put(
                AuthenticationFragment.class,
                (Provider) authenticationFragmentSubcomponentFactoryProvider)
            .put(
                SplashScreenActivity.class,
                (Provider) splashScreenActivitySubcomponentFactoryProvider)
            .put(
                SplashScreenFragment.class,
                (Provider) splashScreenFragmentSubcomponentFactoryProvider)
            .put(
                CredentialsActivity.class,
                (Provider) credentialsActivitySubcomponentFactoryProvider)
            .put(CredentialsFragment.class, (Provider) credentialsFragmentSubcomponentFactoryProvider)
            .put(DefinePinActivity.class, (Provider) definePinActivitySubcomponentFactoryProvider)
            .put(DefinePinFragment.class, (Provider) definePinFragmentSubcomponentFactoryProvider)
            .put(
                ObtainCredentialsActivity.class,
                (Provider) obtainCredentialsActivitySubcomponentFactoryProvider)
            .put(
                ObtainCredentialsFragment.class,
                (Provider) obtainCredentialsFragmentSubcomponentFactoryProvider)
            .put(OpenURLActivity.class, (Provider) openURLActivitySubcomponentFactoryProvider)
            .put(OpenURLFragment.class, (Provider) openURLFragmentSubcomponentFactoryProvider)
            .put(
                OperationFinishedActivity.class,
                (Provider) operationFinishedActivitySubcomponentFactoryProvider)
            .put(
                OperationFinishedFragment.class,
                (Provider) operationFinishedFragmentSubcomponentFactoryProvider)
            .put(QRReaderActivity.class, (Provider) qRReaderActivitySubcomponentFactoryProvider)
            .put(QRReaderFragment.class, (Provider) qRReaderFragmentSubcomponentFactoryProvider)
            .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider)
            .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
            .put(SignPdfActivity.class, (Provider) signPdfActivitySubcomponentFactoryProvider)
            .put(SignPdfFragment.class, (Provider) signPdfFragmentSubcomponentFactoryProvider)
            .put(TransactionActivity.class, (Provider) transactionActivitySubcomponentFactoryProvider)
            .put(TransactionFragment.class, (Provider) transactionFragmentSubcomponentFactoryProvider)
            .put(
                VerificationPinActivity.class,
                (Provider) verificationPinActivitySubcomponentFactoryProvider)
            .put(
                VerificationPinFragment.class,
                (Provider) verificationPinFragmentSubcomponentFactoryProvider)
            .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
            .put(WelcomeFragment.class, (Provider) welcomeFragmentSubcomponentFactoryProvider)
            .put(
                ErrorReportingActivity.class,
                (Provider) errorReportingActivitySubcomponentFactoryProvider)
            .put(
                ErrorReportingFragment.class,
                (Provider) errorReportingFragmentSubcomponentFactoryProvider)
            .put(
                UnexpectedErrorActivity.class,
                (Provider) unexpectedErrorActivitySubcomponentFactoryProvider)
            .put(
                UnexpectedErrorFragment.class,
                (Provider) unexpectedErrorFragmentSubcomponentFactoryProvider)
            .put(
                MobileIdFcmListenerService.class,
                (Provider) mobileIdFcmListenerServiceSubcomponentFactoryProvider)
            .build();
    // Unscoped, so each get yields a new injector over the shared map. The empty map provider
    // stands for the string-keyed factories, of which there are none.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(
            mapOfClassOfAndProviderOfAndroidInjectorFactoryOfProvider,
            MapFactory.emptyMapProvider());
    // Uses the constructor parameter for the module, which is the same object as the field. It
    // needs preferences and logger, both assigned earlier.
    this.errorHandlerFactoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ErrorHandlerFactoryFactory.create(
                applicationModuleParam, userPreferencesProvider, loggerProvider));
    // Wrapped late because only the fragment factories in the subcomponents read it, and those are
    // built after this method returns.
    this.navigationManagerProvider = InstanceFactory.create(navigationManagerParam);
    // The holders have no dependencies. Scoping is what makes them shared, so everything that
    // receives them reads and writes one object.
    this.verificationPinProvider =
        DoubleCheck.provider(ActivityParametersModule_VerificationPinFactory.create());
    // Single DefinePinParameters holder, shared by DefinePinFragment and every
    // DefinePinActivityStarter.
    this.definePinProvider =
        DoubleCheck.provider(ActivityParametersModule_DefinePinFactory.create());
  }

  /**
   * Application entry point. It fills the application's fields; any screen injected later goes
   * through the dispatching injector set here.
   */
  @Override
  public void inject(BaseApplication baseApplication) {
    injectBaseApplication(baseApplication);
  }

  /**
   * Returns the builder-supplied instance itself. Callers therefore share the very object the
   * component injects into screens and passes to factories.
   */
  @Override
  public IdentityManager getIdentityManager() {
    return identityManager;
  }

  /**
   * Returns the navigation manager given to the builder, the same one every activity and fragment
   * receives.
   */
  @Override
  public NavigationManager getNavigationManager() {
    return navigationManager;
  }

  /**
   * Returns the builder's options, also reachable through optionsProvider.
   */
  @Override
  public ApplicationOptions getOptions() {
    return options;
  }

  /**
   * Returns the builder's logger, the same instance injected everywhere.
   */
  @Override
  public Logger getLogger() {
    return logger;
  }

  /**
   * Returns the raw scheduler provider; factories use the schedulerProvider2 wrapper around this
   * same object.
   */
  @Override
  public SchedulerProvider getSchedulerProvider() {
    return schedulerProvider;
  }

  /**
   * Gives the application a newly built dispatching injector, then the logger. Later activity and
   * service injection is routed through that injector.
   */
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, dispatchingAndroidInjectorOfObject());
    BaseApplication_MembersInjector.injectLogger(instance, logger);
    return instance;
  }

  /**
   * Creates AboutActivity subcomponents. It holds only the parent component, so one factory can
   * serve any number of activity instances.
   */
  private static final class AboutActivitySubcomponentFactory
      implements AboutActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private AboutActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AboutActivitySubcomponent create(AboutActivity activity) {
      // A null activity fails here with NullPointerException, before any subcomponent state is
      // built.
      checkNotNull(activity);
      return new AboutActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Per-activity graph for AboutActivity. Its only state of its own is a memoized fragment
   * provider; everything else is read from the parent component.
   */
  private static final class AboutActivitySubcomponentImpl
      implements AboutActivitySubcomponent {
    /**
     * Assigned once in initialize. DoubleCheck makes it return the same AboutFragment for the life
     * of this subcomponent.
     */
    private Provider<AboutFragment> aboutFragmentProvider;

    private final AboutActivitySubcomponentImpl aboutActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    /**
     * Stores the parent before calling initialize, because initialize dereferences
     * applicationComponent for every provider it passes on.
     */
    private AboutActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, AboutActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * The fragment factory captures six parent providers, the last being the options. The fragment
     * itself is built only when the lazy handle in the activity is first read.
     */
    private void initialize(final AboutActivity activity) {
      this.aboutFragmentProvider =
          DoubleCheck.provider(
              AboutFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  applicationComponent.optionsProvider));
    }

    /**
     * Called by Android injection for the activity. The instance returned by the private helper is
     * discarded.
     */
    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    /**
     * Fills fields in base-class-first order: Android injector, view model factory, logger,
     * navigation manager, then the fragment handle that only AboutActivity declares.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      // Each activity gets its own new dispatching injector, through which fragments it hosts can
      // find their subcomponent factories among the 35 map entries.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      // get on the scoped wrapper returns the one component-wide ViewModelFactory.
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      // Logger and navigation manager come straight from the parent's final fields, not from their
      // providers.
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // DoubleCheck.lazy defers creation: the AboutFragment is built on the first Lazy.get, and
      // later calls return that same instance.
      AboutActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(aboutFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates the subcomponent used when an AboutFragment itself is member-injected.
   */
  private static final class AboutFragmentSubcomponentFactory
      implements AboutFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private AboutFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AboutFragmentSubcomponent create(AboutFragment fragment) {
      // A null fragment throws NullPointerException before a subcomponent is created.
      checkNotNull(fragment);
      return new AboutFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph with no providers of its own. The fragment argument is accepted but not kept,
   * and every value comes from the parent component.
   */
  private static final class AboutFragmentSubcomponentImpl
      implements AboutFragmentSubcomponent {

    private final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private AboutFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        AboutFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    /**
     * Fills the base fragment fields, then AboutFragment's own options field. The error handler
     * factory is memoized, so all fragments share it.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // A new dispatching injector for this fragment, separate from the one given to its host
      // activity.
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Passes the builder's ApplicationOptions object. The activity graph supplies the same
      // object to the fragment constructor through optionsProvider.
      AboutFragment_MembersInjector.injectApplicationOptions(
          instance, applicationComponent.options);
      return instance;
    }
  }

  /**
   * Creates AcknowledgementsActivity subcomponents from the shared parent.
   */
  private static final class AcknowledgementsActivitySubcomponentFactory
      implements AcknowledgementsActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private AcknowledgementsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AcknowledgementsActivitySubcomponent create(AcknowledgementsActivity activity) {
      // Null activities are rejected with NullPointerException.
      checkNotNull(activity);
      return new AcknowledgementsActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph that, like About, owns only a memoized fragment provider.
   */
  private static final class AcknowledgementsActivitySubcomponentImpl
      implements AcknowledgementsActivitySubcomponent {
    private Provider<AcknowledgementsFragment> acknowledgementsFragmentProvider;

    private final AcknowledgementsActivitySubcomponentImpl acknowledgementsActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    /**
     * The parent must be set first, since initialize reads its providers.
     */
    private AcknowledgementsActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, AcknowledgementsActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * The fragment factory takes five parent providers: dispatching injector, view model factory,
     * error handler factory, logger and navigation manager.
     */
    private void initialize(final AcknowledgementsActivity activity) {
      this.acknowledgementsFragmentProvider =
          DoubleCheck.provider(
              AcknowledgementsFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider));
    }

    @Override
    public void inject(AcknowledgementsActivity activity) {
      injectAcknowledgementsActivity(activity);
    }

    /**
     * Base activity fields first, then the lazily built acknowledgements fragment.
     */
    private AcknowledgementsActivity injectAcknowledgementsActivity(AcknowledgementsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The lazy handle creates the fragment on first use and then keeps returning it.
      AcknowledgementsActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(acknowledgementsFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for injecting AcknowledgementsFragment instances.
   */
  private static final class AcknowledgementsFragmentSubcomponentFactory
      implements AcknowledgementsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private AcknowledgementsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AcknowledgementsFragmentSubcomponent create(AcknowledgementsFragment fragment) {
      // Null check before construction; a null fragment throws NullPointerException.
      checkNotNull(fragment);
      return new AcknowledgementsFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph that reads everything from the parent component.
   */
  private static final class AcknowledgementsFragmentSubcomponentImpl
      implements AcknowledgementsFragmentSubcomponent {

    private final AcknowledgementsFragmentSubcomponentImpl acknowledgementsFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private AcknowledgementsFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        AcknowledgementsFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(AcknowledgementsFragment fragment) {
      injectAcknowledgementsFragment(fragment);
    }

    /**
     * Injects only the base fragment fields; this fragment declares no extra injected members.
     */
    private AcknowledgementsFragment injectAcknowledgementsFragment(AcknowledgementsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      return instance;
    }
  }

  /**
   * Creates AuthenticationActivity subcomponents.
   */
  private static final class AuthenticationActivitySubcomponentFactory
      implements AuthenticationActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private AuthenticationActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthenticationActivitySubcomponent create(AuthenticationActivity activity) {
      // Rejects a null activity with NullPointerException.
      checkNotNull(activity);
      return new AuthenticationActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with two extra unscoped providers, a credentials validator and finish actions,
   * both handed to the fragment's constructor factory.
   */
  private static final class AuthenticationActivitySubcomponentImpl
      implements AuthenticationActivitySubcomponent {
    /**
     * Unscoped: each get builds new Actions over the context binding.
     */
    private Provider<OperationFinishedFragment.Actions> actionsProvider;

    /**
     * Unscoped: each get builds a new validator, although the PIN holder and biometrics inside it
     * are the shared singletons.
     */
    private Provider<UserCredentialsValidator> userCredentialsValidatorProvider;

    /**
     * Memoized, so this subcomponent builds at most one AuthenticationFragment.
     */
    private Provider<AuthenticationFragment> authenticationFragmentProvider;

    private final AuthenticationActivitySubcomponentImpl authenticationActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    /**
     * Parent stored before initialize, which reads its identity, PIN, biometric, logger and
     * context providers.
     */
    private AuthenticationActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, AuthenticationActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Both the validator and actions providers must be assigned before
     * AuthenticationFragment_Factory.create captures them; if that call moved above them, the
     * factory would capture nulls.
     */
    private void initialize(final AuthenticationActivity activity) {
      // The validator combines the identity manager, the shared verification PIN holder,
      // biometrics and logger.
      this.userCredentialsValidatorProvider =
          UserCredentialsValidator_Factory.create(
              applicationComponent.identityManagerProvider,
              applicationComponent.verificationPinProvider,
              applicationComponent.biometricAuthenticationProvider,
              applicationComponent.loggerProvider);
      // Actions need only the context binding.
      this.actionsProvider =
          OperationFinishedFragment_Actions_Factory.create(
              applicationComponent.provideContextProvider);
      // Seven providers go to the fragment factory; the last two are local to this subcomponent.
      this.authenticationFragmentProvider =
          DoubleCheck.provider(
              AuthenticationFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  userCredentialsValidatorProvider,
                  actionsProvider));
    }

    @Override
    public void inject(AuthenticationActivity activity) {
      injectAuthenticationActivity(activity);
    }

    /**
     * Same base injection as the other activities, then the lazy authentication fragment.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The lazy handle builds the fragment, and through it a validator and actions, only on first
      // use.
      AuthenticationActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(authenticationFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting AuthenticationFragment.
   */
  private static final class AuthenticationFragmentSubcomponentFactory
      implements AuthenticationFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private AuthenticationFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthenticationFragmentSubcomponent create(AuthenticationFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new AuthenticationFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph without provider fields. It builds a validator and actions on demand through
   * its two private methods.
   */
  private static final class AuthenticationFragmentSubcomponentImpl
      implements AuthenticationFragmentSubcomponent {

    private final AuthenticationFragmentSubcomponentImpl authenticationFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private AuthenticationFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        AuthenticationFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(AuthenticationFragment fragment) {
      injectAuthenticationFragment(fragment);
    }

    /**
     * After the base fields, passes a fresh validator and fresh actions to the
     * OperationAbstractFragment setters. They are built here because this graph cannot reach the
     * activity subcomponent's providers.
     */
    private AuthenticationFragment injectAuthenticationFragment(AuthenticationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Each injection creates a new validator; a second inject call would replace the first one.
      OperationAbstractFragment_MembersInjector.injectSetCredentialsValidator(
          instance, userCredentialsValidator());
      // Finish actions are also new per injection, built from the module's context.
      OperationAbstractFragment_MembersInjector.injectSetFinishActions(instance, actions());
      return instance;
    }

    /**
     * Constructs the validator directly. The PIN holder and biometrics come from scoped providers,
     * so every validator shares them.
     */
    private UserCredentialsValidator userCredentialsValidator() {
      return new UserCredentialsValidator(
          applicationComponent.identityManager,
          applicationComponent.verificationPinProvider.get(),
          applicationComponent.biometricAuthenticationProvider.get(),
          applicationComponent.logger);
    }

    /**
     * Calls the module's context method on the stored ApplicationModule instead of going through
     * provideContextProvider; both paths use the same module instance.
     */
    private OperationFinishedFragment.Actions actions() {
      return new OperationFinishedFragment.Actions(
          ApplicationModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
    }
  }

  /**
   * Creates SplashScreenActivity subcomponents.
   */
  private static final class SplashScreenActivitySubcomponentFactory
      implements SplashScreenActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private SplashScreenActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SplashScreenActivitySubcomponent create(SplashScreenActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new SplashScreenActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with a single memoized splash fragment provider.
   */
  private static final class SplashScreenActivitySubcomponentImpl
      implements SplashScreenActivitySubcomponent {
    private Provider<SplashScreenFragment> splashScreenFragmentProvider;

    private final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private SplashScreenActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, SplashScreenActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Five parent providers go to the splash fragment factory; no screen-specific dependency is
     * added.
     */
    private void initialize(final SplashScreenActivity activity) {
      this.splashScreenFragmentProvider =
          DoubleCheck.provider(
              SplashScreenFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider));
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    /**
     * Base activity fields, then the lazily created splash fragment.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The lazy handle builds the splash fragment on first use and keeps it.
      SplashScreenActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(splashScreenFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting SplashScreenFragment.
   */
  private static final class SplashScreenFragmentSubcomponentFactory
      implements SplashScreenFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private SplashScreenFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SplashScreenFragmentSubcomponent create(SplashScreenFragment fragment) {
      // Rejects null fragments with NullPointerException.
      checkNotNull(fragment);
      return new SplashScreenFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph over the parent component.
   */
  private static final class SplashScreenFragmentSubcomponentImpl
      implements SplashScreenFragmentSubcomponent {

    private final SplashScreenFragmentSubcomponentImpl splashScreenFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private SplashScreenFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        SplashScreenFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(SplashScreenFragment fragment) {
      injectSplashScreenFragment(fragment);
    }

    /**
     * Only base fragment fields are set; the splash fragment has no extra injected members here.
     */
    private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      return instance;
    }
  }

  /**
   * Creates CredentialsActivity subcomponents.
   */
  private static final class CredentialsActivitySubcomponentFactory
      implements CredentialsActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private CredentialsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CredentialsActivitySubcomponent create(CredentialsActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new CredentialsActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph owning one memoized credentials fragment provider.
   */
  private static final class CredentialsActivitySubcomponentImpl
      implements CredentialsActivitySubcomponent {
    private Provider<CredentialsFragment> credentialsFragmentProvider;

    private final CredentialsActivitySubcomponentImpl credentialsActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private CredentialsActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, CredentialsActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Besides the five common providers, the fragment factory receives the options provider.
     */
    private void initialize(final CredentialsActivity activity) {
      this.credentialsFragmentProvider =
          DoubleCheck.provider(
              CredentialsFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  applicationComponent.optionsProvider));
    }

    @Override
    public void inject(CredentialsActivity activity) {
      injectCredentialsActivity(activity);
    }

    /**
     * Base activity fields first, then the lazy credentials fragment.
     */
    private CredentialsActivity injectCredentialsActivity(CredentialsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The fragment is constructed on the first Lazy.get and reused afterwards.
      CredentialsActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(credentialsFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting CredentialsFragment.
   */
  private static final class CredentialsFragmentSubcomponentFactory
      implements CredentialsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private CredentialsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CredentialsFragmentSubcomponent create(CredentialsFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new CredentialsFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph that keeps nothing but the parent reference.
   */
  private static final class CredentialsFragmentSubcomponentImpl
      implements CredentialsFragmentSubcomponent {

    private final CredentialsFragmentSubcomponentImpl credentialsFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private CredentialsFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        CredentialsFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(CredentialsFragment fragment) {
      injectCredentialsFragment(fragment);
    }

    /**
     * Base fields, then the options field that CredentialsFragment declares.
     */
    private CredentialsFragment injectCredentialsFragment(CredentialsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The same ApplicationOptions object the builder received.
      CredentialsFragment_MembersInjector.injectApplicationOptions(
          instance, applicationComponent.options);
      return instance;
    }
  }

  /**
   * Creates DefinePinActivity subcomponents.
   */
  private static final class DefinePinActivitySubcomponentFactory
      implements DefinePinActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private DefinePinActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DefinePinActivitySubcomponent create(DefinePinActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new DefinePinActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with one memoized define-PIN fragment provider.
   */
  private static final class DefinePinActivitySubcomponentImpl
      implements DefinePinActivitySubcomponent {
    private Provider<DefinePinFragment> definePinFragmentProvider;

    private final DefinePinActivitySubcomponentImpl definePinActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private DefinePinActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, DefinePinActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Passes the component-wide definePinProvider, so the fragment built here gets the same
     * Holder<DefinePinParameters> that each DefinePinActivityStarter in the obtain-credentials and
     * settings graphs receives.
     */
    private void initialize(final DefinePinActivity activity) {
      this.definePinFragmentProvider =
          DoubleCheck.provider(
              DefinePinFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  applicationComponent.definePinProvider));
    }

    @Override
    public void inject(DefinePinActivity activity) {
      injectDefinePinActivity(activity);
    }

    /**
     * Base activity fields, then the lazy define-PIN fragment.
     */
    private DefinePinActivity injectDefinePinActivity(DefinePinActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The fragment and its holder are resolved on first use of the lazy handle.
      DefinePinActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(definePinFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting DefinePinFragment.
   */
  private static final class DefinePinFragmentSubcomponentFactory
      implements DefinePinFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private DefinePinFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DefinePinFragmentSubcomponent create(DefinePinFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      checkNotNull(fragment);
      return new DefinePinFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph over the parent component.
   */
  private static final class DefinePinFragmentSubcomponentImpl
      implements DefinePinFragmentSubcomponent {

    private final DefinePinFragmentSubcomponentImpl definePinFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private DefinePinFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        DefinePinFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(DefinePinFragment fragment) {
      injectDefinePinFragment(fragment);
    }

    /**
     * Base fragment fields, then the parameters holder.
     */
    private DefinePinFragment injectDefinePinFragment(DefinePinFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // get on the scoped provider returns the single shared holder, so parameters stored by a
      // starter are visible to this fragment.
      DefinePinFragment_MembersInjector.injectParameters(
          instance, applicationComponent.definePinProvider.get());
      return instance;
    }
  }

  /**
   * Creates ObtainCredentialsActivity subcomponents.
   */
  private static final class ObtainCredentialsActivitySubcomponentFactory
      implements ObtainCredentialsActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private ObtainCredentialsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ObtainCredentialsActivitySubcomponent create(ObtainCredentialsActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new ObtainCredentialsActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph that adds a DefinePinActivityStarter provider and a fragment provider.
   */
  private static final class ObtainCredentialsActivitySubcomponentImpl
      implements ObtainCredentialsActivitySubcomponent {
    /**
     * Unscoped: each get builds a starter, always over the shared DefinePinParameters holder.
     */
    private Provider<DefinePinActivityStarter> definePinActivityStarterProvider;

    /**
     * Left unwrapped by DoubleCheck; the lazy handle in the activity still calls it only once.
     */
    private Provider<ObtainCredentialsFragment> obtainCredentialsFragmentProvider;

    private final ObtainCredentialsActivitySubcomponentImpl obtainCredentialsActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private ObtainCredentialsActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        ObtainCredentialsActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * The starter provider must be assigned first, because the fragment factory captures it.
     */
    private void initialize(final ObtainCredentialsActivity activity) {
      // Wraps the component's shared DefinePinParameters holder provider.
      this.definePinActivityStarterProvider =
          DefinePinActivityStarter_Factory.create(applicationComponent.definePinProvider);
      // Each get of this provider builds a new fragment. The activity only reaches it through
      // DoubleCheck.lazy, which calls get once and then keeps that instance.
      this.obtainCredentialsFragmentProvider =
          ObtainCredentialsFragment_Factory.create(
              applicationComponent.dispatchingAndroidInjectorProvider,
              applicationComponent.viewModelFactoryProvider2,
              applicationComponent.errorHandlerFactoryProvider,
              applicationComponent.loggerProvider,
              applicationComponent.navigationManagerProvider,
              definePinActivityStarterProvider);
    }

    @Override
    public void inject(ObtainCredentialsActivity activity) {
      injectObtainCredentialsActivity(activity);
    }

    /**
     * Base activity fields, then the lazy obtain-credentials fragment.
     */
    private ObtainCredentialsActivity injectObtainCredentialsActivity(ObtainCredentialsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Lazy.get is the only call on the unscoped fragment provider, so one fragment is created
      // per handle.
      ObtainCredentialsActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(obtainCredentialsFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting ObtainCredentialsFragment.
   */
  private static final class ObtainCredentialsFragmentSubcomponentFactory
      implements ObtainCredentialsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private ObtainCredentialsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ObtainCredentialsFragmentSubcomponent create(ObtainCredentialsFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new ObtainCredentialsFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph that builds a starter on demand through its private method.
   */
  private static final class ObtainCredentialsFragmentSubcomponentImpl
      implements ObtainCredentialsFragmentSubcomponent {

    private final ObtainCredentialsFragmentSubcomponentImpl obtainCredentialsFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private ObtainCredentialsFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        ObtainCredentialsFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(ObtainCredentialsFragment fragment) {
      injectObtainCredentialsFragment(fragment);
    }

    /**
     * Base fragment fields, then a DefinePinActivityStarter.
     */
    private ObtainCredentialsFragment injectObtainCredentialsFragment(ObtainCredentialsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Each injection receives a new starter, but all starters wrap the one shared holder.
      ObtainCredentialsFragment_MembersInjector.injectDefinePinActivityStarter(
          instance, definePinActivityStarter());
      return instance;
    }

    /**
     * Builds the starter directly from the scoped holder provider, mirroring
     * DefinePinActivityStarter_Factory in the activity graph.
     */
    private DefinePinActivityStarter definePinActivityStarter() {
      return new DefinePinActivityStarter(applicationComponent.definePinProvider.get());
    }
  }

  /**
   * Creates OpenURLActivity subcomponents.
   */
  private static final class OpenURLActivitySubcomponentFactory
      implements OpenURLActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private OpenURLActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OpenURLActivitySubcomponent create(OpenURLActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new OpenURLActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with a single memoized OpenURL fragment provider.
   */
  private static final class OpenURLActivitySubcomponentImpl
      implements OpenURLActivitySubcomponent {
    private Provider<OpenURLFragment> openURLFragmentProvider;

    private final OpenURLActivitySubcomponentImpl openURLActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private OpenURLActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, OpenURLActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * The fragment factory uses only the five common parent providers.
     */
    private void initialize(final OpenURLActivity activity) {
      this.openURLFragmentProvider =
          DoubleCheck.provider(
              OpenURLFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider));
    }

    @Override
    public void inject(OpenURLActivity activity) {
      injectOpenURLActivity(activity);
    }

    /**
     * Base activity fields, then the lazy OpenURL fragment.
     */
    private OpenURLActivity injectOpenURLActivity(OpenURLActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The lazy handle builds the fragment on first access and reuses it.
      OpenURLActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(openURLFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting OpenURLFragment.
   */
  private static final class OpenURLFragmentSubcomponentFactory
      implements OpenURLFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private OpenURLFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OpenURLFragmentSubcomponent create(OpenURLFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      checkNotNull(fragment);
      return new OpenURLFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph with no state beyond the parent reference.
   */
  private static final class OpenURLFragmentSubcomponentImpl
      implements OpenURLFragmentSubcomponent {

    private final OpenURLFragmentSubcomponentImpl openURLFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private OpenURLFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent, OpenURLFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(OpenURLFragment fragment) {
      injectOpenURLFragment(fragment);
    }

    /**
     * Sets only the base fragment fields.
     */
    private OpenURLFragment injectOpenURLFragment(OpenURLFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      return instance;
    }
  }

  /**
   * Creates OperationFinishedActivity subcomponents.
   */
  private static final class OperationFinishedActivitySubcomponentFactory
      implements OperationFinishedActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private OperationFinishedActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OperationFinishedActivitySubcomponent create(OperationFinishedActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new OperationFinishedActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph that adds an actions provider and a memoized fragment provider.
   */
  private static final class OperationFinishedActivitySubcomponentImpl
      implements OperationFinishedActivitySubcomponent {
    /**
     * Unscoped: the fragment factory may receive new Actions on each get.
     */
    private Provider<OperationFinishedFragment.Actions> actionsProvider;

    private Provider<OperationFinishedFragment> operationFinishedFragmentProvider;

    private final OperationFinishedActivitySubcomponentImpl operationFinishedActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private OperationFinishedActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        OperationFinishedActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Actions must be wired before the fragment factory that captures actionsProvider.
     */
    private void initialize(final OperationFinishedActivity activity) {
      // Built over the parent's context provider.
      this.actionsProvider =
          OperationFinishedFragment_Actions_Factory.create(
              applicationComponent.provideContextProvider);
      // Memoized, so one OperationFinishedFragment exists per subcomponent; six providers go to
      // its factory, the last being local actions.
      this.operationFinishedFragmentProvider =
          DoubleCheck.provider(
              OperationFinishedFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  actionsProvider));
    }

    @Override
    public void inject(OperationFinishedActivity activity) {
      injectOperationFinishedActivity(activity);
    }

    /**
     * Base activity fields, then the lazy operation-finished fragment.
     */
    private OperationFinishedActivity injectOperationFinishedActivity(OperationFinishedActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The fragment, and with it the actions, are created on the first Lazy.get.
      OperationFinishedActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(operationFinishedFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting OperationFinishedFragment.
   */
  private static final class OperationFinishedFragmentSubcomponentFactory
      implements OperationFinishedFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private OperationFinishedFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OperationFinishedFragmentSubcomponent create(OperationFinishedFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new OperationFinishedFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph that builds actions on demand.
   */
  private static final class OperationFinishedFragmentSubcomponentImpl
      implements OperationFinishedFragmentSubcomponent {

    private final OperationFinishedFragmentSubcomponentImpl operationFinishedFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private OperationFinishedFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        OperationFinishedFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(OperationFinishedFragment fragment) {
      injectOperationFinishedFragment(fragment);
    }

    /**
     * Base fragment fields, then a newly built Actions.
     */
    private OperationFinishedFragment injectOperationFinishedFragment(OperationFinishedFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // A new Actions object per injection, built from the module's context.
      OperationFinishedFragment_MembersInjector.injectActions(instance, actions());
      return instance;
    }

    /**
     * Uses the module's context method directly on the stored module rather than
     * provideContextProvider.
     */
    private OperationFinishedFragment.Actions actions() {
      return new OperationFinishedFragment.Actions(
          ApplicationModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
    }
  }

  /**
   * Creates QRReaderActivity subcomponents.
   */
  private static final class QRReaderActivitySubcomponentFactory
      implements QRReaderActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private QRReaderActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public QRReaderActivitySubcomponent create(QRReaderActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new QRReaderActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with a single memoized QR reader fragment provider.
   */
  private static final class QRReaderActivitySubcomponentImpl
      implements QRReaderActivitySubcomponent {
    private Provider<QRReaderFragment> qRReaderFragmentProvider;

    private final QRReaderActivitySubcomponentImpl qRReaderActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private QRReaderActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, QRReaderActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Five common parent providers go to the QR reader fragment factory.
     */
    private void initialize(final QRReaderActivity activity) {
      this.qRReaderFragmentProvider =
          DoubleCheck.provider(
              QRReaderFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider));
    }

    @Override
    public void inject(QRReaderActivity activity) {
      injectQRReaderActivity(activity);
    }

    /**
     * Base activity fields, then the lazy QR reader fragment.
     */
    private QRReaderActivity injectQRReaderActivity(QRReaderActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Created on first use of the lazy handle and kept afterwards.
      QRReaderActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(qRReaderFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting QRReaderFragment.
   */
  private static final class QRReaderFragmentSubcomponentFactory
      implements QRReaderFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private QRReaderFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public QRReaderFragmentSubcomponent create(QRReaderFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      checkNotNull(fragment);
      return new QRReaderFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph.
   */
  private static final class QRReaderFragmentSubcomponentImpl
      implements QRReaderFragmentSubcomponent {

    private final QRReaderFragmentSubcomponentImpl qRReaderFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private QRReaderFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent, QRReaderFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(QRReaderFragment fragment) {
      injectQRReaderFragment(fragment);
    }

    /**
     * Only base fragment fields are injected.
     */
    private QRReaderFragment injectQRReaderFragment(QRReaderFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      return instance;
    }
  }

  /**
   * Creates SettingsActivity subcomponents.
   */
  private static final class SettingsActivitySubcomponentFactory
      implements SettingsActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private SettingsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SettingsActivitySubcomponent create(SettingsActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with a starter provider, a validator provider and a fragment provider, the last
   * of which is not memoized.
   */
  private static final class SettingsActivitySubcomponentImpl
      implements SettingsActivitySubcomponent {
    private Provider<DefinePinActivityStarter> definePinActivityStarterProvider;

    private Provider<UserCredentialsValidator> userCredentialsValidatorProvider;

    private Provider<SettingsFragment> settingsFragmentProvider;

    private final SettingsActivitySubcomponentImpl settingsActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private SettingsActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, SettingsActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * The starter and validator providers are assigned before SettingsFragment_Factory.create
     * captures them; reversing the order would hand the factory nulls.
     */
    private void initialize(final SettingsActivity activity) {
      // Starter over the shared DefinePinParameters holder.
      this.definePinActivityStarterProvider =
          DefinePinActivityStarter_Factory.create(applicationComponent.definePinProvider);
      // Validator over identity manager, the shared verification PIN holder, biometrics and
      // logger.
      this.userCredentialsValidatorProvider =
          UserCredentialsValidator_Factory.create(
              applicationComponent.identityManagerProvider,
              applicationComponent.verificationPinProvider,
              applicationComponent.biometricAuthenticationProvider,
              applicationComponent.loggerProvider);
      // The settings factory takes nine providers and no dispatching injector, unlike the other
      // fragment factories. Without DoubleCheck each get builds a fragment, but the activity reads
      // it only through a Lazy.
      this.settingsFragmentProvider =
          SettingsFragment_Factory.create(
              applicationComponent.viewModelFactoryProvider2,
              applicationComponent.errorHandlerFactoryProvider,
              applicationComponent.loggerProvider,
              applicationComponent.navigationManagerProvider,
              applicationComponent.biometricAuthenticationProvider,
              applicationComponent.userPreferencesProvider,
              applicationComponent.verificationPinProvider,
              definePinActivityStarterProvider,
              userCredentialsValidatorProvider);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Base activity fields, then the lazy settings fragment.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // DoubleCheck.lazy calls the unscoped provider once and then returns the cached fragment.
      SettingsActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(settingsFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting SettingsFragment.
   */
  private static final class SettingsFragmentSubcomponentFactory
      implements SettingsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private SettingsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph that builds a starter and a validator on demand.
   */
  private static final class SettingsFragmentSubcomponentImpl
      implements SettingsFragmentSubcomponent {

    private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private SettingsFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        SettingsFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * Uses the preference-fragment injector. No Android injector is set on this fragment, and base
     * fields come first, then five settings-specific ones.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // The shared view model factory, as for the other fragments.
      BasePreferenceFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BasePreferenceFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BasePreferenceFragment_MembersInjector.injectLogger(
          instance, applicationComponent.logger);
      BasePreferenceFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Biometrics and preferences are the component singletons, the same ones the validators use.
      SettingsFragment_MembersInjector.injectBiometricAuthentication(
          instance, applicationComponent.biometricAuthenticationProvider.get());
      SettingsFragment_MembersInjector.injectUserPreferences(
          instance, applicationComponent.userPreferencesProvider.get());
      // The shared verification PIN holder; the validator injected two lines below wraps this same
      // holder.
      SettingsFragment_MembersInjector.injectVerificationPinParameters(
          instance, applicationComponent.verificationPinProvider.get());
      // A new starter per injection over the shared define-PIN holder.
      SettingsFragment_MembersInjector.injectDefinePinActivityStarter(
          instance, definePinActivityStarter());
      // A new validator per injection.
      SettingsFragment_MembersInjector.injectCredentialsValidator(
          instance, userCredentialsValidator());
      return instance;
    }

    /**
     * Builds the starter directly from the scoped holder provider.
     */
    private DefinePinActivityStarter definePinActivityStarter() {
      return new DefinePinActivityStarter(applicationComponent.definePinProvider.get());
    }

    /**
     * Builds the validator with the shared PIN holder and biometrics, so it observes the same
     * state the settings fragment holds.
     */
    private UserCredentialsValidator userCredentialsValidator() {
      return new UserCredentialsValidator(
          applicationComponent.identityManager,
          applicationComponent.verificationPinProvider.get(),
          applicationComponent.biometricAuthenticationProvider.get(),
          applicationComponent.logger);
    }
  }

  /**
   * Creates SignPdfActivity subcomponents.
   */
  private static final class SignPdfActivitySubcomponentFactory
      implements SignPdfActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private SignPdfActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SignPdfActivitySubcomponent create(SignPdfActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new SignPdfActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with validator and actions providers feeding a memoized sign PDF fragment
   * provider.
   */
  private static final class SignPdfActivitySubcomponentImpl
      implements SignPdfActivitySubcomponent {
    private Provider<OperationFinishedFragment.Actions> actionsProvider;

    private Provider<UserCredentialsValidator> userCredentialsValidatorProvider;

    private Provider<SignPdfFragment> signPdfFragmentProvider;

    private final SignPdfActivitySubcomponentImpl signPdfActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private SignPdfActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, SignPdfActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Validator and actions must exist before the fragment factory captures them.
     */
    private void initialize(final SignPdfActivity activity) {
      this.userCredentialsValidatorProvider =
          UserCredentialsValidator_Factory.create(
              applicationComponent.identityManagerProvider,
              applicationComponent.verificationPinProvider,
              applicationComponent.biometricAuthenticationProvider,
              applicationComponent.loggerProvider);
      this.actionsProvider =
          OperationFinishedFragment_Actions_Factory.create(
              applicationComponent.provideContextProvider);
      // Seven providers reach the fragment factory; DoubleCheck keeps one fragment per
      // subcomponent.
      this.signPdfFragmentProvider =
          DoubleCheck.provider(
              SignPdfFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  userCredentialsValidatorProvider,
                  actionsProvider));
    }

    @Override
    public void inject(SignPdfActivity activity) {
      injectSignPdfActivity(activity);
    }

    /**
     * Base activity fields, then the lazy sign PDF fragment.
     */
    private SignPdfActivity injectSignPdfActivity(SignPdfActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The fragment is created on first use together with its validator and actions.
      SignPdfActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(signPdfFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting SignPdfFragment.
   */
  private static final class SignPdfFragmentSubcomponentFactory
      implements SignPdfFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private SignPdfFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SignPdfFragmentSubcomponent create(SignPdfFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      checkNotNull(fragment);
      return new SignPdfFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph that builds a validator and actions on demand.
   */
  private static final class SignPdfFragmentSubcomponentImpl
      implements SignPdfFragmentSubcomponent {

    private final SignPdfFragmentSubcomponentImpl signPdfFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private SignPdfFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        SignPdfFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(SignPdfFragment fragment) {
      injectSignPdfFragment(fragment);
    }

    /**
     * Base fragment fields, then the credentials validator and finish actions through the
     * OperationAbstractFragment setters.
     */
    private SignPdfFragment injectSignPdfFragment(SignPdfFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      OperationAbstractFragment_MembersInjector.injectSetCredentialsValidator(
          instance, userCredentialsValidator());
      OperationAbstractFragment_MembersInjector.injectSetFinishActions(instance, actions());
      return instance;
    }

    /**
     * A new validator per call over the shared PIN holder and biometrics.
     */
    private UserCredentialsValidator userCredentialsValidator() {
      return new UserCredentialsValidator(
          applicationComponent.identityManager,
          applicationComponent.verificationPinProvider.get(),
          applicationComponent.biometricAuthenticationProvider.get(),
          applicationComponent.logger);
    }

    /**
     * Finish actions over the module's context, called on the stored module directly.
     */
    private OperationFinishedFragment.Actions actions() {
      return new OperationFinishedFragment.Actions(
          ApplicationModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
    }
  }

  /**
   * Creates TransactionActivity subcomponents.
   */
  private static final class TransactionActivitySubcomponentFactory
      implements TransactionActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private TransactionActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TransactionActivitySubcomponent create(TransactionActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new TransactionActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with the same structure as Sign PDF: validator and actions providers feed a
   * memoized fragment provider.
   */
  private static final class TransactionActivitySubcomponentImpl
      implements TransactionActivitySubcomponent {
    private Provider<OperationFinishedFragment.Actions> actionsProvider;

    private Provider<UserCredentialsValidator> userCredentialsValidatorProvider;

    private Provider<TransactionFragment> transactionFragmentProvider;

    private final TransactionActivitySubcomponentImpl transactionActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private TransactionActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, TransactionActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Both local providers are assigned first so the fragment factory captures initialized
     * references.
     */
    private void initialize(final TransactionActivity activity) {
      this.userCredentialsValidatorProvider =
          UserCredentialsValidator_Factory.create(
              applicationComponent.identityManagerProvider,
              applicationComponent.verificationPinProvider,
              applicationComponent.biometricAuthenticationProvider,
              applicationComponent.loggerProvider);
      this.actionsProvider =
          OperationFinishedFragment_Actions_Factory.create(
              applicationComponent.provideContextProvider);
      // The memoized transaction fragment provider, built from five parent providers plus the two
      // local ones.
      this.transactionFragmentProvider =
          DoubleCheck.provider(
              TransactionFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  userCredentialsValidatorProvider,
                  actionsProvider));
    }

    @Override
    public void inject(TransactionActivity activity) {
      injectTransactionActivity(activity);
    }

    /**
     * Base activity fields, then the lazy transaction fragment.
     */
    private TransactionActivity injectTransactionActivity(TransactionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The fragment is constructed when the lazy handle is first read.
      TransactionActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(transactionFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting TransactionFragment.
   */
  private static final class TransactionFragmentSubcomponentFactory
      implements TransactionFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private TransactionFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TransactionFragmentSubcomponent create(TransactionFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new TransactionFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Fragment graph that builds a validator and actions on demand.
   */
  private static final class TransactionFragmentSubcomponentImpl
      implements TransactionFragmentSubcomponent {

    private final TransactionFragmentSubcomponentImpl transactionFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private TransactionFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        TransactionFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(TransactionFragment fragment) {
      injectTransactionFragment(fragment);
    }

    /**
     * Base fragment fields, then a new validator and new actions through the
     * OperationAbstractFragment setters.
     */
    private TransactionFragment injectTransactionFragment(TransactionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      OperationAbstractFragment_MembersInjector.injectSetCredentialsValidator(
          instance, userCredentialsValidator());
      OperationAbstractFragment_MembersInjector.injectSetFinishActions(instance, actions());
      return instance;
    }

    /**
     * A new validator on each call; its PIN holder and biometrics are the shared singletons.
     */
    private UserCredentialsValidator userCredentialsValidator() {
      return new UserCredentialsValidator(
          applicationComponent.identityManager,
          applicationComponent.verificationPinProvider.get(),
          applicationComponent.biometricAuthenticationProvider.get(),
          applicationComponent.logger);
    }

    /**
     * New actions over the module's context.
     */
    private OperationFinishedFragment.Actions actions() {
      return new OperationFinishedFragment.Actions(
          ApplicationModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
    }
  }

  /**
   * Creates VerificationPinActivity subcomponents.
   */
  private static final class VerificationPinActivitySubcomponentFactory
      implements VerificationPinActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private VerificationPinActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VerificationPinActivitySubcomponent create(VerificationPinActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new VerificationPinActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with a memoized verification PIN fragment provider.
   */
  private static final class VerificationPinActivitySubcomponentImpl
      implements VerificationPinActivitySubcomponent {
    private Provider<VerificationPinFragment> verificationPinFragmentProvider;

    private final VerificationPinActivitySubcomponentImpl verificationPinActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private VerificationPinActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        VerificationPinActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Passes the shared verification PIN holder, so this fragment sees the same parameters that
     * validators and the settings fragment use.
     */
    private void initialize(final VerificationPinActivity activity) {
      this.verificationPinFragmentProvider =
          DoubleCheck.provider(
              VerificationPinFragment_Factory.create(
                  applicationComponent.dispatchingAndroidInjectorProvider,
                  applicationComponent.viewModelFactoryProvider2,
                  applicationComponent.errorHandlerFactoryProvider,
                  applicationComponent.loggerProvider,
                  applicationComponent.navigationManagerProvider,
                  applicationComponent.verificationPinProvider));
    }

    @Override
    public void inject(VerificationPinActivity activity) {
      injectVerificationPinActivity(activity);
    }

    /**
     * Base activity fields, then the lazy verification PIN fragment.
     */
    private VerificationPinActivity injectVerificationPinActivity(VerificationPinActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Created on first Lazy.get and reused afterwards.
      VerificationPinActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(verificationPinFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting VerificationPinFragment.
   */
  private static final class VerificationPinFragmentSubcomponentFactory
      implements VerificationPinFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private VerificationPinFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VerificationPinFragmentSubcomponent create(VerificationPinFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      checkNotNull(fragment);
      return new VerificationPinFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph over the parent component.
   */
  private static final class VerificationPinFragmentSubcomponentImpl
      implements VerificationPinFragmentSubcomponent {
    private final VerificationPinFragmentSubcomponentImpl verificationPinFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private VerificationPinFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        VerificationPinFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(VerificationPinFragment fragment) {
      injectVerificationPinFragment(fragment);
    }

    /**
     * Base fragment fields, then the parameters holder.
     */
    private VerificationPinFragment injectVerificationPinFragment(VerificationPinFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // Returns the single scoped holder, so parameters placed there elsewhere are visible to this
      // fragment.
      VerificationPinFragment_MembersInjector.injectParameters(
          instance, applicationComponent.verificationPinProvider.get());
      return instance;
    }
  }

  /**
   * Creates WelcomeActivity subcomponents.
   */
  private static final class WelcomeActivitySubcomponentFactory
      implements WelcomeActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private WelcomeActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WelcomeActivitySubcomponent create(WelcomeActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new WelcomeActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with a welcome fragment provider that is not memoized.
   */
  private static final class WelcomeActivitySubcomponentImpl
      implements WelcomeActivitySubcomponent {
    private Provider<WelcomeFragment> welcomeFragmentProvider;

    private final WelcomeActivitySubcomponentImpl welcomeActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private WelcomeActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent, WelcomeActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * The factory uses the five common parent providers. Each get builds a fragment, but the
     * activity reads it only through a Lazy.
     */
    private void initialize(final WelcomeActivity activity) {
      this.welcomeFragmentProvider =
          WelcomeFragment_Factory.create(
              applicationComponent.dispatchingAndroidInjectorProvider,
              applicationComponent.viewModelFactoryProvider2,
              applicationComponent.errorHandlerFactoryProvider,
              applicationComponent.loggerProvider,
              applicationComponent.navigationManagerProvider);
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    /**
     * Base activity fields, then the lazy welcome fragment.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // DoubleCheck.lazy caches the first fragment the unscoped provider returns.
      WelcomeActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(welcomeFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting WelcomeFragment.
   */
  private static final class WelcomeFragmentSubcomponentFactory
      implements WelcomeFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private WelcomeFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WelcomeFragmentSubcomponent create(WelcomeFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new WelcomeFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph.
   */
  private static final class WelcomeFragmentSubcomponentImpl
      implements WelcomeFragmentSubcomponent {
    private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private WelcomeFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        WelcomeFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    /**
     * Only the base fragment fields are injected.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      return instance;
    }
  }

  /**
   * Creates ErrorReportingActivity subcomponents.
   */
  private static final class ErrorReportingActivitySubcomponentFactory
      implements ErrorReportingActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private ErrorReportingActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorReportingActivitySubcomponent create(ErrorReportingActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new ErrorReportingActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph whose fragment provider is left unmemoized.
   */
  private static final class ErrorReportingActivitySubcomponentImpl
      implements ErrorReportingActivitySubcomponent {
    private Provider<ErrorReportingFragment> errorReportingFragmentProvider;

    private final ErrorReportingActivitySubcomponentImpl errorReportingActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private ErrorReportingActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        ErrorReportingActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * The five common providers; each get of this provider builds a new fragment.
     */
    private void initialize(final ErrorReportingActivity activity) {
      this.errorReportingFragmentProvider =
          ErrorReportingFragment_Factory.create(
              applicationComponent.dispatchingAndroidInjectorProvider,
              applicationComponent.viewModelFactoryProvider2,
              applicationComponent.errorHandlerFactoryProvider,
              applicationComponent.loggerProvider,
              applicationComponent.navigationManagerProvider);
    }

    @Override
    public void inject(ErrorReportingActivity activity) {
      injectErrorReportingActivity(activity);
    }

    /**
     * Base activity fields, then the lazy error-reporting fragment.
     */
    private ErrorReportingActivity injectErrorReportingActivity(ErrorReportingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The lazy handle calls the provider once and caches the result.
      ErrorReportingActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(errorReportingFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting ErrorReportingFragment.
   */
  private static final class ErrorReportingFragmentSubcomponentFactory
      implements ErrorReportingFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private ErrorReportingFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorReportingFragmentSubcomponent create(ErrorReportingFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      checkNotNull(fragment);
      return new ErrorReportingFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph.
   */
  private static final class ErrorReportingFragmentSubcomponentImpl
      implements ErrorReportingFragmentSubcomponent {

    private final ErrorReportingFragmentSubcomponentImpl errorReportingFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private ErrorReportingFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        ErrorReportingFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(ErrorReportingFragment fragment) {
      injectErrorReportingFragment(fragment);
    }

    /**
     * Only base fragment fields are set here.
     */
    private ErrorReportingFragment injectErrorReportingFragment(ErrorReportingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      return instance;
    }
  }

  /**
   * Creates UnexpectedErrorActivity subcomponents.
   */
  private static final class UnexpectedErrorActivitySubcomponentFactory
      implements UnexpectedErrorActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private UnexpectedErrorActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UnexpectedErrorActivitySubcomponent create(UnexpectedErrorActivity activity) {
      // A null activity throws NullPointerException.
      checkNotNull(activity);
      return new UnexpectedErrorActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  /**
   * Activity graph with an unmemoized unexpected-error fragment provider.
   */
  private static final class UnexpectedErrorActivitySubcomponentImpl
      implements UnexpectedErrorActivitySubcomponent {
    private Provider<UnexpectedErrorFragment> unexpectedErrorFragmentProvider;

    private final UnexpectedErrorActivitySubcomponentImpl unexpectedErrorActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private UnexpectedErrorActivitySubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        UnexpectedErrorActivity activity) {
      this.applicationComponent = applicationComponent;
      initialize(activity);

    }

    /**
     * Built from the five common parent providers.
     */
    private void initialize(final UnexpectedErrorActivity activity) {
      this.unexpectedErrorFragmentProvider =
          UnexpectedErrorFragment_Factory.create(
              applicationComponent.dispatchingAndroidInjectorProvider,
              applicationComponent.viewModelFactoryProvider2,
              applicationComponent.errorHandlerFactoryProvider,
              applicationComponent.loggerProvider,
              applicationComponent.navigationManagerProvider);
    }

    @Override
    public void inject(UnexpectedErrorActivity activity) {
      injectUnexpectedErrorActivity(activity);
    }

    /**
     * Base activity fields, then the lazy unexpected-error fragment.
     */
    private UnexpectedErrorActivity injectUnexpectedErrorActivity(UnexpectedErrorActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseActivity_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseActivity_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      // The fragment is created once, on the first Lazy.get.
      UnexpectedErrorActivity_MembersInjector.injectMFragment(
          instance, DoubleCheck.lazy(unexpectedErrorFragmentProvider));
      return instance;
    }
  }

  /**
   * Creates subcomponents for member-injecting UnexpectedErrorFragment.
   */
  private static final class UnexpectedErrorFragmentSubcomponentFactory
      implements UnexpectedErrorFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private UnexpectedErrorFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UnexpectedErrorFragmentSubcomponent create(UnexpectedErrorFragment fragment) {
      // Null fragments are rejected with NullPointerException.
      checkNotNull(fragment);
      return new UnexpectedErrorFragmentSubcomponentImpl(applicationComponent, fragment);
    }
  }

  /**
   * Stateless fragment graph.
   */
  private static final class UnexpectedErrorFragmentSubcomponentImpl
      implements UnexpectedErrorFragmentSubcomponent {

    private final UnexpectedErrorFragmentSubcomponentImpl unexpectedErrorFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private UnexpectedErrorFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        UnexpectedErrorFragment fragment) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(UnexpectedErrorFragment fragment) {
      injectUnexpectedErrorFragment(fragment);
    }

    /**
     * Only base fragment fields are injected.
     */
    private UnexpectedErrorFragment injectUnexpectedErrorFragment(UnexpectedErrorFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, applicationComponent.viewModelFactoryProvider2.get());
      BaseFragment_MembersInjector.injectErrorHandlerFactory(
          instance, applicationComponent.errorHandlerFactoryProvider.get());
      BaseFragment_MembersInjector.injectLogger(instance, applicationComponent.logger);
      BaseFragment_MembersInjector.injectNavigationManager(
          instance, applicationComponent.navigationManager);
      return instance;
    }
  }

  /**
   * Creates the subcomponent that injects the listener service.
   */
  private static final class MobileIdFcmListenerServiceSubcomponentFactory
      implements MobileIdFcmListenerServiceSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private MobileIdFcmListenerServiceSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MobileIdFcmListenerServiceSubcomponent create(MobileIdFcmListenerService service) {
      // A null service throws NullPointerException.
      checkNotNull(service);
      return new MobileIdFcmListenerServiceSubcomponentImpl(applicationComponent, service);
    }
  }

  /**
   * Service graph with no state of its own; every value comes from the parent component.
   */
  private static final class MobileIdFcmListenerServiceSubcomponentImpl
      implements MobileIdFcmListenerServiceSubcomponent {

    private final MobileIdFcmListenerServiceSubcomponentImpl mobileIdFcmListenerServiceSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private MobileIdFcmListenerServiceSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MobileIdFcmListenerService service) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public void inject(MobileIdFcmListenerService service) {
      injectMobileIdFcmListenerService(service);
    }

    /**
     * Sets four fields. Unlike the screens it receives no dispatching injector or view model
     * factory, and two of its values come from scoped providers.
     */
    private MobileIdFcmListenerService injectMobileIdFcmListenerService(
        MobileIdFcmListenerService instance) {
      // The builder's logger, read from the parent's field.
      MobileIdFcmListenerService_MembersInjector.injectLogger(
          instance, applicationComponent.logger);
      // The scoped client, the same instance the credentials view model was built with.
      MobileIdFcmListenerService_MembersInjector.injectFcmClient(
          instance, applicationComponent.fCMClientProvider.get());
      // The scoped credentials view model, identical to the one the ViewModel map returns for
      // CredentialsViewModel, so the service and screens share its state.
      MobileIdFcmListenerService_MembersInjector.injectCredentialsViewModel(
          instance, applicationComponent.credentialsViewModelProvider.get());
      // The builder's identity manager, shared with every other consumer.
      MobileIdFcmListenerService_MembersInjector.injectIdentityManager(
          instance, applicationComponent.identityManager);
      return instance;
    }
  }

  /**
   * Collects the six instances the component needs. Each setter rejects null at once, and build
   * rejects any that were never set.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    /**
     * Stays null until its setter is called; build checks it.
     */
    private Logger logger;

    private ApplicationOptions options;

    private IdentityManager identityManager;

    private NavigationManager navigationManager;

    private SchedulerProvider schedulerProvider;

    private ApplicationModule applicationModule;

    /**
     * Stores the logger after checkNotNull, which throws NullPointerException on null. Returning
     * this allows chained calls, and calling it again replaces the earlier value.
     */
    @Override
    public Builder logger(Logger logger) {
      this.logger = checkNotNull(logger);
      return this;
    }

    /**
     * Same null rule as the other setters; the options object is later shared by all consumers.
     */
    @Override
    public Builder options(ApplicationOptions options) {
      this.options = checkNotNull(options);
      return this;
    }

    /**
     * Non-null identity manager required, shared unchanged by the component.
     */
    @Override
    public Builder identityManager(IdentityManager identityManager) {
      this.identityManager = checkNotNull(identityManager);
      return this;
    }

    /**
     * Non-null navigation manager required.
     */
    @Override
    public Builder navigationManager(NavigationManager navigationManager) {
      this.navigationManager = checkNotNull(navigationManager);
      return this;
    }

    /**
     * Non-null scheduler provider required.
     */
    @Override
    public Builder schedulerProvider(SchedulerProvider schedulerProvider) {
      this.schedulerProvider = checkNotNull(schedulerProvider);
      return this;
    }

    /**
     * The module is kept because the component calls its context and error handler factory
     * methods.
     */
    @Override
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = checkNotNull(applicationModule);
      return this;
    }

    /**
     * Validates all six values, then builds the component, whose constructor wires every provider
     * at once.
     */
    @Override
    public ApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type. The checks
      // run in setter order, so with two values missing only the first is reported.
      checkBuilderRequirement(logger, Logger.class);
      checkBuilderRequirement(options, ApplicationOptions.class);
      checkBuilderRequirement(identityManager, IdentityManager.class);
      checkBuilderRequirement(navigationManager, NavigationManager.class);
      checkBuilderRequirement(schedulerProvider, SchedulerProvider.class);
      checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // Passes the module first and reorders the rest to match the constructor's parameter list.
      return new DaggerApplicationComponent(applicationModule, logger, options, identityManager, navigationManager, schedulerProvider);
    }
  }
}
