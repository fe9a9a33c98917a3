/*
 * Stores user options in the app's default preference file: one flag for biometric authentication,
 * whose key name comes from a string resource. Reads go through getBoolean and writes through an
 * Editor that stages values until commit.
 */
package com.brivelia.mobileidlib.store;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brivelia.mobileidlib.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Save the user preferences option into a SharedPreferences.
 */
@Singleton
public class UserPreferences extends SharedPreferencesStore<UserPreferences.Editor> {
  /**
   * This is a resource id, not the key itself; toKey resolves it to the key string on each read
   * and write.
   */
  private static final int USE_BIOMETRICS_KEY_RES = R.string.use_fingerprint_pref_key;

  @Inject
  public UserPreferences(Context context) {
    super(context, PreferenceManager.getDefaultSharedPreferences(context));
  }

  public boolean useBiometricAuthentication() {
    // Returns false until the flag has been saved.
    return getBoolean(USE_BIOMETRICS_KEY_RES, false);
  }

  @Override
  public UserPreferences.Editor edit() {
    return new UserPreferences.Editor();
  }

  public class Editor extends SharedPreferencesStore.Editor {
    public void setUseBiometricAuthentication(boolean useBiometricAuthentication) {
      // Stages the flag only; it is stored on commit.
      putBoolean(USE_BIOMETRICS_KEY_RES, useBiometricAuthentication);
    }
  }
}
