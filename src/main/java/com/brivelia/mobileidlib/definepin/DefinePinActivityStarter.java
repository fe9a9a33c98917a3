/*
 * Wraps opening the PIN screen in a Completable. On subscription it stores the emitter and PIN
 * manager in the shared holder and then asks the parent to open the activity. The screen later
 * completes or fails that stored emitter.
 */
package com.brivelia.mobileidlib.definepin;

import android.content.Context;
import android.content.Intent;

import com.brivelia.identity.password.Password;
import com.brivelia.mobileidlib.FragmentSupport;
import com.brivelia.mobileidlib.util.Holder;

import io.reactivex.Completable;

import javax.inject.Inject;

public class DefinePinActivityStarter {

    private Holder<DefinePinParameters> parameters;

    @Inject
    public DefinePinActivityStarter(Holder<DefinePinParameters> parameters) {
        this.parameters = parameters;
    }

    public Completable start(FragmentSupport parent, Context context, Password pinManager) {
        // Nothing runs until subscription, and each subscription replaces whatever parameters the
        // holder held before.
        return Completable.create(emitter -> {
            parameters.set(new DefinePinParameters(emitter, pinManager));

            Intent intent = new Intent(context, DefinePinActivity.class);
            parent.openActivity(intent);
        });
    }
}
