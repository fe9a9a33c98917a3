/*
 * Groups eighteen feature modules, plus the view model module, under one Dagger module so that a
 * component installing it receives every one of their bindings at once. The class has no members
 * of its own; it exists only to carry the includes list.
 */
package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.mobileidlib.about.AboutModule;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsModule;
import com.brivelia.mobileidlib.authentication.AuthenticationModule;
import com.brivelia.mobileidlib.credentials.CredentialsModule;
import com.brivelia.mobileidlib.definepin.DefinePinModule;
import com.brivelia.mobileidlib.errorReporting.ErrorReportingModule;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsModule;
import com.brivelia.mobileidlib.openURL.OpenURLModule;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedModule;
import com.brivelia.mobileidlib.qrreader.QRReaderModule;
import com.brivelia.mobileidlib.settings.SettingsModule;
import com.brivelia.mobileidlib.signpdf.SignPdfModule;
import com.brivelia.mobileidlib.splash.SplashScreenModule;
import com.brivelia.mobileidlib.transaction.TransactionModule;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorModule;
import com.brivelia.mobileidlib.verificationpin.VerificationPinModule;
import com.brivelia.mobileidlib.viewmodel.ViewModelModule;
import com.brivelia.mobileidlib.welcome.WelcomeModule;

import dagger.Module;

/**
 * A module added to this list becomes visible to any component that includes this one. The order
 * of entries does not affect resolution, but two modules binding the same type would conflict.
 */
@Module(includes = {
        ViewModelModule.class,
        AboutModule.class,
        AcknowledgementsModule.class,
        AuthenticationModule.class,
        SplashScreenModule.class,
        CredentialsModule.class,
        DefinePinModule.class,
        ObtainCredentialsModule.class,
        OpenURLModule.class,
        OperationFinishedModule.class,
        QRReaderModule.class,
        SettingsModule.class,
        SignPdfModule.class,
        TransactionModule.class,
        VerificationPinModule.class,
        WelcomeModule.class,
        ErrorReportingModule.class,
        UnexpectedErrorModule.class,
})
public abstract class ActivityBindingModule {
}
