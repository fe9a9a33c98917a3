package com.brivelia.mobileidlib.dispacher;

import com.brivelia.mobileidlib.FragmentSupport;

public interface ErrorHandlerFactory {

    /**
     * The handler shows its errors on the given fragment.
     */
    ErrorHandler errorHandlerFor(FragmentSupport fragment);
}
