/*
 * Settings screen with three switches: message tone, alert without Wi-Fi and shutter sound.
 * initData loads each from PrefsHelper with a default of true, and each switch's handler writes
 * the new value back under the same key. "app.common.shutter" is also the key CameraActivity
 * reads.
 */
package com.selvonia.clearn.app.student.activity;

import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.PrefsHelper;

public class CommonActivity extends BaseActivity {
    @Bind(R.id.switch_message_tone)
    Switch mMessageToneSwitch;
    @Bind(R.id.switch_shutter_sound)
    Switch mShutterSoundSwitch;
    @Bind(R.id.switch_nowifi_alert)
    Switch mNowifiAlertSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_common;
    }

    @Override
    protected void initView() {
        setTitle2("通用");
    }

    @Override
    protected void initData() {
        boolean tone = (Boolean) PrefsHelper.getSetting(this, "app.common.tone", true);
        boolean nowifi = (Boolean) PrefsHelper.getSetting(this, "app.common.wifi", true);
        boolean shutter = (Boolean) PrefsHelper.getSetting(this, "app.common.shutter", true);
        // If the change listeners are already attached, setChecked calling them only writes back
        // the value just read.
        mMessageToneSwitch.setChecked(tone);
        mNowifiAlertSwitch.setChecked(nowifi);
        mShutterSoundSwitch.setChecked(shutter);
    }

    @Override
    protected void setupContent() {

    }

    @OnCheckedChanged(R.id.switch_message_tone)
    public void onMessageToneChecked(boolean checked) {
        PrefsHelper.putSetting(this, "app.common.tone", checked);
    }

    @OnCheckedChanged(R.id.switch_shutter_sound)
    public void onShutterSoundChecked(boolean checked) {
        PrefsHelper.putSetting(this, "app.common.shutter", checked);
    }

    @OnCheckedChanged(R.id.switch_nowifi_alert)
    public void onWifiAlertChecked(boolean checked) {
        PrefsHelper.putSetting(this, "app.common.wifi", checked);
    }
}
