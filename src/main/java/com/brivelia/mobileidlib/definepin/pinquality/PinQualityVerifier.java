/*
 * Contract for rating a PIN given as a list of digits, with three outcomes whose toString gives a
 * hyphenated label such as "weak-pin".
 */
package com.brivelia.mobileidlib.definepin.pinquality;

import java.util.List;

public interface PinQualityVerifier {

    enum PinState {
        VALID("valid-pin"),
        WEAK("weak-pin"),
        INVALID("invalid-pin");

        private final String mType;
        PinState(String type) {
            this.mType = type;
        }

        @Override
        public String toString() {
            return this.mType;
        }
    }

    PinState verifyPin(List<Integer> pin);

}
