/*
 * About screen: inflates its layout, turns on the Up arrow of the host's action bar and shows an
 * HTML text in a transparent WebView. The text is the aboutText string resource filled with the
 * layout direction and the current year taken from ApplicationOptions. There is no view-model
 * state to show, so render does nothing.
 */
package com.brivelia.mobileidlib.about;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import javax.inject.Inject;

/**
 * Activity-scoped, and the injectable no-argument constructor lets the activity's injector supply
 * it.
 */
@ActivityScoped
public class AboutFragment extends BaseFragment<BaseViewModel> {

    @Inject
    ApplicationOptions applicationOptions;

    @Inject
    public AboutFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.about_frag, container, false);

        // Show arrow in Up navigation
        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        // Requires an AppCompatActivity host that has a support action bar.
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView wv = root.findViewById(R.id.about_text);
        String layoutDirection = BaseApplication.getLayoutDirection(getActivity());
        // The resource's format specifiers receive the layout direction first and the year second.
        String summary = String.format(getResources().getString(R.string.aboutText), layoutDirection, applicationOptions.getCurrentYear());
        // Transparent so the layout's own background shows behind the text.
        wv.setBackgroundColor(Color.TRANSPARENT);
        // No base URL or history URL; the formatted HTML is loaded as UTF-8 text.
        wv.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);

        return root;
    }

    /**
     * Empty on purpose for this screen, since nothing depends on view-model state.
     */
    @Override
    protected void render(ViewState viewState) {

    }

}
