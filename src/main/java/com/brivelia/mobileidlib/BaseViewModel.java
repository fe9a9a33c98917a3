package com.brivelia.mobileidlib;

import com.brivelia.mobileidlib.viewmodel.ViewState;

/**
 * Base of the screens' view models. S names the states the view model publishes.
 */
public abstract class BaseViewModel<S extends ViewState> extends StatefulViewModel {
}
