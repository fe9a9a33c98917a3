/*
 * Chooses once, at construction, how PINs are rated from the policy string in ApplicationOptions,
 * logs that string, and forwards every verifyPin call to the chosen rule. "strict-check" turns a
 * failed SecurePinValidation check into INVALID and "warn-check" turns it into WEAK; any other
 * value, including null, rates every PIN VALID.
 */
package com.brivelia.mobileidlib.definepin.pinquality;

import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DefaultPinQualityVerifier implements PinQualityVerifier {

    private static String ComponentName = "DefaultPinQualityVerifier";

    private PinQualityVerifier impl;

    @Inject
    public DefaultPinQualityVerifier(Logger logger, ApplicationOptions applicationOptions) {
        this(logger, applicationOptions.getPinPolicy());
    }

    public DefaultPinQualityVerifier(Logger logger, String policy) {
        logger.log(ComponentName, new LogMessageBuilder("PinQualityPolicy")
                .put("pin_quality_policy", policy)
                .build());

        this.impl = buildImpl(policy);
    }

    @Override
    public PinState verifyPin(List<Integer> pin) {
        return this.impl.verifyPin(pin);
    }

    /**
     * NO_CHECK and the NONE fallback for null or unknown strings both reach the default branch.
     */
    private static PinQualityVerifier buildImpl(String policy) {

        switch (SecurePinValidation.PinQualityPolicy.customValueOf(policy)) {
            case STRICT_CHECK:
                return pin -> SecurePinValidation.verifyPin(pin)
                        ? PinState.VALID
                        : PinState.INVALID;

            case WARN_CHECK:
                return pin -> SecurePinValidation.verifyPin(pin)
                        ? PinState.VALID
                        : PinState.WEAK;

            default:
                return pin -> PinState.VALID;
        }
    }
}
