/*
 * Logs each lifecycle step and the back button under a per-instance id, supplies view models from
 * the injected factory, and watches touches for a two-finger hold. dispatchTouchEvent tracks how
 * many pointers are down and starts a countdown when a second finger lands. The timer's callbacks
 * read that count, and if two fingers stay down for three seconds the error reporting screen opens
 * through the navigation manager. onDestroy cancels any countdown still pending.
 */
package com.brivelia.mobileidlib;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.brivelia.mobileidlib.errorReporting.ErrorReportingActivity;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

public class BaseActivity extends DaggerAppCompatActivity {

  /**
   * Hold time in milliseconds before the reporting screen opens. With a tick every 250 ms, that is
   * 3000 / 250 = 12 checks per hold.
   */
  private static final int COUNT_DOWN_TIMER = 3000;
  private static final int COUNT_DOWN_INTERVAL = 250;
  private static final int NUMBER_OF_FINGERS = 2;
  private CountDownTimer countDownTimer;
  /**
   * Number of pointers currently down, updated on every touch event and read by the timer
   * callbacks.
   */
  private int activePointerCount;


  @Inject
  protected ViewModelProvider.Factory viewModelFactory;

  @Inject
  protected Logger logger;

  @Inject
  NavigationManager navigationManager;

  protected <V extends ViewModel> V getViewModel(Class<V> cls) {
    // The view model is scoped to this activity, so repeated calls with the same class return the
    // same instance while the activity lives.
    return ViewModelProviders.of(this, viewModelFactory).get(cls);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Logged after super.onCreate because DaggerAppCompatActivity injects the logger there; before
    // that call the logger is still null.
    log("ActivityOnCreate");
  }

  @Override
  protected void onStart() {
    log("ActivityOnStart");
    super.onStart();
  }

  @Override
  protected void onResume() {
    log("ActivityOnResume");
    super.onResume();
  }

  @Override
  protected void onPause() {
    log("ActivityOnPause");
    super.onPause();
  }

  @Override
  protected void onStop() {
    log("ActivityOnStop");
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    log("ActivityOnDestroy");
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    log("BackButtonPressed");
    super.onBackPressed();
  }

  private void log(String event) {
    logger.log(componentId(), event);
  }

  private String componentId() {
    return getClass().getSimpleName() + " (" + Integer.toHexString(System.identityHashCode(this)) + ")";
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    // Pointers left after this event. UP and CANCEL leave none. On POINTER_UP the lifting finger
    // is still counted, so one is subtracted: two fingers down and one lifting gives 2 - 1 = 1.
    activePointerCount = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ? 0
        : action == MotionEvent.ACTION_POINTER_UP ? event.getPointerCount() - 1 : event.getPointerCount();

    if (action == MotionEvent.ACTION_POINTER_DOWN) {
      // Only reaching exactly two fingers starts a countdown; a third finger gives a count of 3
      // and starts none.
      if (event.getPointerCount() == NUMBER_OF_FINGERS) {
        // A fresh two-finger press restarts the countdown from the full three seconds.
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(COUNT_DOWN_TIMER, COUNT_DOWN_INTERVAL) {

          @Override
          public void onTick(long millisUntilFinished) {
            // Lifting a finger or adding one stops the countdown early, so onFinish never runs.
            if (activePointerCount != NUMBER_OF_FINGERS) {
              countDownTimer.cancel();
            }
          }

          @Override
          public void onFinish() {
            // Checks again, since the count may have changed after the last tick.
            if (activePointerCount != NUMBER_OF_FINGERS) {
              return;
            }
            logger.log(componentId(), "LongPressed");
            openReportingView();
          }
        }.start();
      }
    }
    // The event is always passed on, so the gesture never blocks normal touch handling.
    return super.dispatchTouchEvent(event);
  }

  private void openReportingView() {
    // Compares simple class names, so a two-finger hold on the reporting screen itself opens
    // nothing.
    if(getClass().getSimpleName().equals(ErrorReportingActivity.class.getSimpleName())){
      return;
    }

    Intent intent = new Intent(this, ErrorReportingActivity.class);
    navigationManager.openActivity(BaseApplication.lastVisibleFragment, intent);
  }


}
