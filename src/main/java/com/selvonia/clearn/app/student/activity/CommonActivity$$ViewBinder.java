/*
 * Binds CommonActivity's three settings switches and sets a checked-change listener on each that
 * passes only the new state to the matching handler; unbind clears the switch fields after the
 * parent's.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;

import com.selvonia.clearn.app.student.R;

public class CommonActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.CommonActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // view is reused for each of the three lookups.
    View view;
    view = finder.findRequiredView(source, R.id.switch_message_tone, "field 'mMessageToneSwitch' and method 'onMessageToneChecked'");
    target.mMessageToneSwitch = finder.castView(view, R.id.switch_message_tone, "field 'mMessageToneSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The button argument is dropped; the handler receives only the new checked state.
        target.onMessageToneChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_nowifi_alert, "field 'mNowifiAlertSwitch' and method 'onWifiAlertChecked'");
    target.mNowifiAlertSwitch = finder.castView(view, R.id.switch_nowifi_alert, "field 'mNowifiAlertSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWifiAlertChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_shutter_sound, "field 'mShutterSoundSwitch' and method 'onShutterSoundChecked'");
    target.mShutterSoundSwitch = finder.castView(view, R.id.switch_shutter_sound, "field 'mShutterSoundSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShutterSoundChecked(p1);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mMessageToneSwitch = null;
    target.mNowifiAlertSwitch = null;
    target.mShutterSoundSwitch = null;
  }
}
