/*
 * Holds the policy names read from configuration and the check used by the strict and warn
 * policies: a PIN fails when all its digits are equal or form a run stepping by one upward or
 * downward.
 */
package com.brivelia.mobileidlib.definepin.pinquality;

import java.util.List;

public class SecurePinValidation {

    public enum PinQualityPolicy {
        NO_CHECK("no-check"),
        WARN_CHECK("warn-check"),
        STRICT_CHECK("strict-check"),
        NONE;

        private final String mType;

        PinQualityPolicy(String type) {
            this.mType = type;
        }

        PinQualityPolicy() {
            this.mType = null;
        }


        /**
         * Matches the exact lowercase labels only; null and any other string, including a
         * different case, give NONE, whose own label is null and so is never matched.
         */
        public static PinQualityPolicy customValueOf(String type) {

            if (type == null) {
                return NONE;
            }

            else if (type.equals(NO_CHECK.toString())) {
                return NO_CHECK;
            }

            else if (type.equals(WARN_CHECK.toString())) {
                return WARN_CHECK;
            }

            else if (type.equals(STRICT_CHECK.toString())) {
                return STRICT_CHECK;
            }

            return NONE;
        }

        @Override
        public String toString() {
            return this.mType;
        }
    }

	/**
	 * Examples: [1,1,1,1], [3,4,5,6] and [9,8,7,6] fail while [1,3,5,7] passes; there is no
	 * wrap-around, so [8,9,0,1] passes too.
	 */
	public static boolean verifyPin(List<Integer> pin) {
        return !isSameNumbers(pin) && !isConsecutiveNumbers(pin);
    }
	
	/**
	 * Reads the first digit before looping, so the list must hold at least one element.
	 */
	private static boolean isSameNumbers(List<Integer> pin){
		Integer previous = pin.get(0);
       		for(int i=1;i<pin.size();i++){
			if(previous.equals(pin.get(i))){
				previous = pin.get(i);
			}else{
	    			return false;
			}
		}
		return true;
        }
	
	private static boolean isConsecutiveNumbers(List<Integer> pin){
		return isConsecutiveAscending(pin) || isConsecutiveDescending(pin);
	}
	
	private static boolean isConsecutiveAscending(List<Integer> pin){
		for(int i=0;i<pin.size()-1;i++){
			if(pin.get(i) + 1 != pin.get(i+1)){
	    			return false;
			}
		}
		return true;
	}
	
	private static boolean isConsecutiveDescending(List<Integer> pin){
		for(int i=pin.size()-1;i>0;i--){
			if(pin.get(i) + 1 != pin.get(i-1)){
	    			return false;
			}
		}
		return true;
	}
}
