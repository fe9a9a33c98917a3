package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.mobileidlib.definepin.DefinePinParameters;
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.verificationpin.VerificationPinParameters;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * One holder per parameter type for the whole application: the screen that starts an activity
 * stores the parameters, and the started activity's fragment reads them.
 */
@Module
public class ActivityParametersModule {

    @Provides
    @Singleton
    static Holder<VerificationPinParameters> verificationPin() {
        return new Holder<>();
    }

    @Provides
    @Singleton
    static Holder<DefinePinParameters> definePin() {
        return new Holder<>();
    }
}
