/*
 * Displays the error screen: a report line built from the view model's instance id and a restart
 * button. It reacts to view states published by the view model. A button tap asks the view model
 * to restart. When a Restart state arrives, the fragment resets the view model, launches
 * SplashScreenActivity in a cleared new task and ends the process.
 */
package com.brivelia.mobileidlib.unexpectedError;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.splash.SplashScreenActivity;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import javax.inject.Inject;

public class UnexpectedErrorFragment extends BaseFragment<UnexpectedErrorViewModel> {

	private static String ComponentName = "UnexpectedErrorFragment";

	private Button restartbutton;
	private TextView textViewReportId;


	@Inject
	public UnexpectedErrorFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.unexpected_error_frag, container, false);

		restartbutton = view.findViewById(R.id.unexpectedErrorViewButton);
		restartbutton.setOnClickListener(v -> onClickRestartButton());

		viewModel = support.getViewModel(UnexpectedErrorViewModel.class);

		//Obtains the error instanceId from the view model
		String instanceId = viewModel.getInstanceId();
		// The string resource is used as a format pattern that receives the instance id as its
		// single argument.
		String report = String.format(getResources().getString(R.string.unexpectedErrorViewReportId), instanceId);

		//Set error instanceId in TextView
		textViewReportId = view.findViewById(R.id.unexpectedErrorViewReportId);
		textViewReportId.setText(report);

		// Observing with the view lifecycle owner stops delivery once the view is destroyed, so
		// render does not touch a button from a released view.
		viewModel.getState().observe(getViewLifecycleOwner(), this::render);

		return view;

	}

	@Override
	public void onResume() {
		super.onResume();
		viewModel.reset();
	}

	@Override
	protected void render(ViewState state) {
		if (state instanceof UnexpectedErrorViewState.Idle) {
			restartbutton.setEnabled(true);
			return;
		}
		// Every state other than Idle disables the button, so further taps cannot request a second
		// restart while one is pending.
		restartbutton.setEnabled(false);
		if (state instanceof UnexpectedErrorViewState.Restart) {
			viewModel.reset();
			restartInstance();
		}
	}

	private void restartInstance () {
		Intent i = new Intent(getActivity(), SplashScreenActivity.class);
		// CLEAR_TASK together with NEW_TASK removes the task's existing activities, so the splash
		// screen starts as the only activity of that task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getActivity().finish();
		getActivity().startActivity(i);
		killCurrentProcess();
	}

	// Kills the current process
	private void killCurrentProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}



	private void onClickRestartButton() {
		viewModel.restart();
	}



}
