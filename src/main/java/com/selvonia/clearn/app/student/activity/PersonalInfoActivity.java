/*
 * Shows and edits a student's profile, then sends changes back to the server when the user leaves
 * the screen. The profile arrives either as an intent extra, which also records a digest of its
 * string form, or from a server fetch. Each edit dialog and picker writes into the shared
 * userInfo. onBackPressed compares the current digest with the stored one to decide whether to
 * send an update and which result code to return. Avatar changes run camera or gallery, then crop,
 * then upload, linked through onActivityResult request codes and the avatarUri field, which is
 * saved across restarts.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.UserInfo;
import com.selvonia.clearn.app.student.net.CryptoUtils;
import com.selvonia.clearn.app.student.net.DateUtils;
import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * This is the single profile object that every edit handler changes and that onBackPressed
     * sends to the server.
     */
    UserInfo userInfo;
    /**
     * Holds the digest of userInfo.toString() taken when the profile came in through the intent.
     * If it stays null, onBackPressed never sends an update.
     */
    String originalMd5;
    /**
     * Holds the file the next crop writes into. The camera path also reads it as its source, so it
     * must survive process restarts, which is why it is saved with the instance state.
     */
    Uri avatarUri;
    /**
     * Holds the result code returned to the caller. It is 0 unless logout sets 104 or a changed
     * profile sets 103.
     */
    int result;

    @Bind(R.id.simpledraweeview)
    SimpleDraweeView mHeadImageView;

    @Bind(R.id.name_textview)
    TextView mNameTextView;

    @Bind(R.id.gender_textview)
    TextView mGenderTextView;

    @Bind(R.id.birthday_textview)
    TextView mBirthdayTextView;

    @Bind(R.id.area_textview)
    TextView mAreaTextView;

    @Bind(R.id.signature_textview)
    TextView mSignatureTextView;

    @Bind(R.id.school_textview)
    TextView mSchoolTextView;

    @Bind(R.id.school_layout)
    View mSchoolLayout;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        setTitle2("个人信息");
        Fresco.initialize(this);
    }

    @Override
    protected void initData() {
        // A profile passed in by the caller avoids a network fetch. Only this path sets
        // originalMd5.
        userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        if (userInfo != null) {
            originalMd5 = CryptoUtils.digest(userInfo.toString());
            showUserInfo();
        } else {
            // The empty object keeps the edit handlers from dereferencing null while the fetch is
            // still running.
            userInfo = new UserInfo();
            loadUserInfo();
        }
    }

    @Override
    protected void setupContent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.a(requestCode + ":" + resultCode);
        // Cancelled or failed sub-activities are ignored, so an abandoned crop or picker leaves
        // the profile unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // area picked in AreaActivity
            case 105:
                // The area screen returns both a code and a display name. The code is stored on
                // the profile, and the name is shown and stored.
                String code = data.getStringExtra("code");
                String area = data.getStringExtra("area");
                if (userInfo != null) {
                    userInfo.setRegionId(code);
                    userInfo.setRegionName(area);
                    mAreaTextView.setText(area);
                }
                break;
            // source image comes with the result data
            case 102:
                cropAvatar(data.getData());
                break;
            // source image is already at avatarUri
            case 101:
                // The current avatarUri is passed by value before cropAvatar reassigns the field,
                // so the crop reads the photo and writes to a new file.
                cropAvatar(avatarUri);
                break;
            // cropped image has been written to avatarUri
            case 6709:
                uploadAvatar(avatarUri);
                break;
        }
    }

    private void cropAvatar(Uri source) {
        // A timestamp name gives each crop its own file. An earlier avatar file is never
        // overwritten.
        String name = System.currentTimeMillis() + ".jpg";
        avatarUri = Uri.fromFile(new File(FileUtils.getDir("avatar"), name));
        // The crop output is forced square and at most 1000 by 1000 pixels. Its result comes back
        // through onActivityResult, which then uploads avatarUri.
        Crop.of(source, avatarUri).withMaxSize(1000, 1000).asSquare().start(this);
    }

    private void uploadAvatar(Uri uri) {
        // The local image is shown at once, before the upload completes.
        mHeadImageView.setImageURI(uri);
        StudentApi.uploadAvatar(this, uri, new AvatarUploadCallback(this, this));
    }

    @OnClick(R.id.area_layout)
    public void onAreaClick() {
        Intent intent = new Intent(this, AreaActivity.class);
        startActivityForResult(intent, 105);
    }

    @OnClick(R.id.simpledraweeview)
    public void onHeadImageClick() {
        new AlertDialog.Builder(this)
                .setTitle("修改头像")
                .setItems(new String[]{"拍照", "从手机相册选择"}, new AvatarSourceDialogListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.gender_layout)
    public void onGenderClick() {
        new AlertDialog.Builder(this)
                .setTitle("修改性别")
                .setItems(new String[]{"男", "女"}, new GenderDialogListener(this))
                .show();
    }

    @OnClick(R.id.realname_layout)
    public void onRealNameClick() {
        final EditText edittext = new EditText(this);
        // Existing text is prefilled with the cursor moved to its end, so the user can keep
        // typing.
        if (userInfo.getRealName() != null) {
            edittext.setText(userInfo.getRealName());
            Selection.setSelection(edittext.getText(), edittext.length());
        }
        new AlertDialog.Builder(this).setTitle("修改姓名")
                .setView(edittext)
                .setPositiveButton("确定", new RealNameDialogListener(this, edittext))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. "" reports empty, an
     * 11-character name reports the length, and a 4-character Latin name reports the non-Chinese
     * rule. Returns true only when all three pass. The argument must not be null.
     */
    final boolean validateName(String name) {
        boolean valid = false;
        if (name.equals("")) {
            ToastUtils.show(this, "姓名不能为空");
        } else if (name.length() > 10) {
            ToastUtils.show(this, "姓名不能超过十个字符");
        } else if (!StringUtils.isChinese(name)) {
            ToastUtils.show(this, "姓名只能包含中文");
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.birthday_layout)
    public void onBirthdayClick() {
        final Calendar calendar = Calendar.getInstance();
        final Date date = new Date();
        // The picker opens on the stored birthday if there is one, otherwise on today.
        if (userInfo != null && userInfo.getBirthday() != null) {
            calendar.setTime(DateUtils.parseDate(userInfo.getBirthday()));
        } else {
            calendar.setTime(date);
        }
        // Calendar.MONTH is zero-based, which matches the month argument DatePickerDialog expects,
        // so no adjustment is made.
        DatePickerDialog datePicker = new DatePickerDialog(this, new BirthdayDateSetListener(this)
                , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    @OnClick(R.id.password_textview)
    public void onModifyPasswordClick() {
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    @OnClick(R.id.logout_button)
    public void onLoginOutButtonClick() {
        // Sets the result code before going back. onBackPressed keeps 104 even when the profile
        // also changed.
        result = 104;
        onBackPressed();
    }

    final void showUserInfo() {
        if (userInfo.getAvatar() != null) {
            Uri uri = Uri.parse(userInfo.getAvatar());
            mHeadImageView.setImageURI(uri);
        }
        mBirthdayTextView.setText(userInfo.getBirthday());
        String gender;
        // Sex code 1 and 2 map to the two gender labels. 0 and any other value fall to the unknown
        // label.
        switch (userInfo.getSex()) {
            case 1:
                gender = "男";
                break;
            case 2:
                gender = "女";
                break;
            default:
            case 0:
                gender = "未知";
                break;
        }
        mGenderTextView.setText(gender);
        mAreaTextView.setText(userInfo.getRegionName());
        mSignatureTextView.setText(userInfo.getSignature());
        // The school row is only ever made visible here, never hidden, so it stays as the layout
        // sets it when there is no school.
        if (userInfo.getSchoolName() != null) {
            mSchoolTextView.setText(userInfo.getSchoolName());
            mSchoolLayout.setVisibility(View.VISIBLE);
        }
        if (userInfo.getRealName() == null) {
            // A missing real name shows a placeholder instead of leaving the field blank.
            mNameTextView.setText("未设置");
        } else {
            mNameTextView.setText(userInfo.getRealName());
        }
    }

    @Override
    public void onBackPressed() {
        // the user info is sent back to the server only when its digest has changed
        if (originalMd5 != null && !originalMd5.equals(CryptoUtils.digest(userInfo.toString()))) {
            // With result 0 and an edited profile, the result becomes 103. With 104 from logout it
            // stays 104.
            if (result != 104) {
                result = 103;
            }
            setResult(result);
            // The update request is started and the activity finishes right away, without waiting
            // for the reply.
            StudentApi.updateUserInfo(this, userInfo, new PersonalInfoEmptyCallback(this, this));
        } else {
            setResult(result);
        }
        super.onBackPressed();
    }

    private void loadUserInfo() {
        // The progress bar is handed to the callback, which is expected to show it while the fetch
        // runs.
        StudentApi.fetchProfile(this, new PersonalInfoUserCallback(this, this)
                .setProgressBar(mProgressBar));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys here must match those written in onSaveInstanceState. The digest key is spelled
        // "originalMD5", not the field name.
        userInfo = (UserInfo) savedInstanceState.getSerializable("info");
        originalMd5 = savedInstanceState.getString("originalMD5");
        avatarUri = savedInstanceState.getParcelable("avatarUri");
        result = savedInstanceState.getInt("result");
        LogUtils.a("onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // userInfo must be Serializable and avatarUri Parcelable for these puts to work.
        outState.putSerializable("info", userInfo);
        outState.putString("originalMD5", originalMd5);
        outState.putParcelable("avatarUri", avatarUri);
        outState.putInt("result", result);
        LogUtils.a("onSaveInstanceState");
    }
}
