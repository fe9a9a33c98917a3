/*
 * Static acknowledgements page: onCreateView inflates the fragment layout, enables the host's up
 * arrow and loads a bundled HTML asset into its WebView, while render ignores every ViewState.
 */
package com.brivelia.mobileidlib.acknowledgements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import javax.inject.Inject;

/**
 * Description: Acknowledgements fragment
 */
@ActivityScoped
public class AcknowledgementsFragment extends BaseFragment<BaseViewModel> {


    @Inject
    public AcknowledgementsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view. The cast
        // below requires an AppCompatActivity host, and the up arrow it enables is the item
        // AcknowledgementsActivity handles as android.R.id.home.
        View uiView = inflater.inflate(R.layout.acknowledgements_frag,
                container, false);
        ((AppCompatActivity) this.getActivity())
                .getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);

        WebView acknowledgementsView = uiView.findViewById(R.id.licenses_text);

        acknowledgementsView.loadUrl("file:///android_asset/report_license.html");
        return uiView;
    }

    @Override
    protected void render(ViewState state) {
        // Nothing to do here
    }
}
