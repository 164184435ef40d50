/*
 * Screen where a student builds an order from photos of mistakes, plus a subject, title,
 * description, expected date and contact phone, then validates and uploads it. initData seeds the
 * photo list from the launching intent's uri and the subject names from StudentApi, and
 * setupContent fills defaults from preferences. onButtonClick validates and then shows a
 * confirmation dialog whose listener is given this activity; confirmDataUsage checks the network
 * before buildAndSubmit packs the form into a DiagnosisInfo for uploadImages. Photos are added
 * from CameraActivity results and removed by an EventBus "Photo" event, and the form survives
 * recreation through the saved-instance bundle.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Selection;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.b_2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.adapter.PhotoGridAdapter;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;
import com.selvonia.clearn.app.student.fragment.ImageViewFragment;
import com.selvonia.clearn.app.student.net.NetworkUtils;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.net.DateUtils;
import com.selvonia.clearn.app.student.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DiagnosisAddActivity extends BaseActivity {

    @Bind(R.id.mDetailsEditText)
    EditText mDetailsEditText;
    @Bind(R.id.mCardTextView)
    TextView mCardTextView;
    @Bind(R.id.mImageGridView)
    MyGridView mImageGridView;
    @Bind(R.id.mAddImage)
    LinearLayout mAddImage;
    @Bind(R.id.mExpecttimeTextView)
    TextView mExpecttimeTextView;
    @Bind(R.id.mPhoneTextView)
    TextView mPhoneTextView;
    @Bind(R.id.mTitleEditText)
    EditText mTitleEditText;
    @Bind(R.id.mCourseTextView)
    TextView mCourseTextView;
    @Bind(R.id.mCardNameArrow)
    View mCardNameArrow;

    /**
     * nowCalendar is set once in initCalendars; expectCalendar starts one day ahead and is what
     * the date picker and the submitted expected time read.
     */
    Calendar expectCalendar, nowCalendar;
    /**
     * Maps subject id to display name; null when StudentApi.getSubjects gives nothing, which also
     * leaves subjectNames null.
     */
    private SparseArray<String> subjects;
    private ImageViewFragment imageViewFragment;
    /**
     * Ordered photo list shared by the grid adapter, the image viewer and the submitted mistakes;
     * deletions remove by index into it.
     */
    private ArrayList<Uri> imageUris;
    /**
     * Same order as subjects, so position x holds subjects.valueAt(x); used as the items of the
     * course dialog.
     */
    String[] subjectNames;
    /**
     * While null, validateInput blocks submission and tapping the card text opens the purchase
     * screen.
     */
    StudyCardInfo studyCard;
    /**
     * Returned to the caller in the "result" extra when leaving by back press.
     */
    boolean resultChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_add;
    }

    /**
     * Opens the viewer at index i over the shared list with deletion allowed; showing the
     * mAddImage container is what onBackPressed checks to know the viewer is open.
     */
    public void showImageViewer(int i) {
        imageViewFragment = new ImageViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        bundle.putParcelableArrayList("list", imageUris);
        bundle.putBoolean("canDelete", true);
        imageViewFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.mAddImage, imageViewFragment).commit();
        mAddImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        setTitle2("发布提分订单");
        Fresco.initialize(this);
        // Registration lets onRecievePhotoDelete receive "Photo" events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setButtonText("提交");
    }

    @Override
    protected void initData() {
        // expectCalendar must exist before setupContent formats it.
        initCalendars();
        imageUris = new ArrayList<>();
        // The launching intent must carry a "uri" string extra; it becomes the first photo.
        addImage(Uri.parse(getIntent().getStringExtra("uri")));
        subjects = StudentApi.getSubjects(this);
        // When subjects is null, subjectNames stays null, which onCourseClick treats as a load
        // failure and retries.
        if (subjects != null) {
            int i = subjects.size();
            subjectNames = new String[i];
            for (int x = 0; x < i; x++) {
                subjectNames[x] = subjects.valueAt(x);
            }
            b_2.a(subjectNames);
        }
        // Despite the name, this fetches the student's purchased cards, not the subject list.
        loadSubjects();
    }

    @Override
    protected void setupContent() {
        // Falls back to id 0; if the stored id has no entry, the first name is used, e.g. a stored
        // 7 with no key 7 shows subjectNames[0].
        int currentSubject = (Integer) PrefsHelper.getSetting(this, "app.auth.subject", 0);
        if (subjects != null) {
            mCourseTextView.setText(subjects.get(currentSubject, subjectNames[0]));
            // The default title is the subject name with a fixed suffix appended.
            mTitleEditText.setText(subjects.get(currentSubject, subjectNames[0]) + "错题梳理");
        }
        String c = DateUtils.formatDate(expectCalendar, "yyyy-MM-dd HH:mm");
        mExpecttimeTextView.setText(c);
        // The literal string "null" is the missing-phone default and is shown as is; onPhoneClick
        // skips prefilling when it sees it.
        String phone = (String) PrefsHelper.getSetting(this, "app.auth.mobile", "null");
        mPhoneTextView.setText(phone);
    }

    private void addImage(Uri uri) {
        imageUris.add(uri);
        // Every change rebuilds the grid from the whole list.
        refreshImageGrid();
    }

    private void uploadImages(DiagnosisInfo diagnosisInfo) {
        // The callback receives diagnosisInfo along with the activity, and the progress dialog
        // cannot be cancelled during the upload.
        PictureUploadCallback pictureUploadCallback = new PictureUploadCallback(this, this, diagnosisInfo);
        StudentApi.uploadDiagnosis(this, diagnosisInfo,
                pictureUploadCallback.setMessage("图片上传中，请稍后...").setCancelable(false));
    }

    /**
     * Sends info through updateDiagnosis, a separate request from the image upload in
     * uploadImages.
     */
    void submitOrder(DiagnosisInfo info) {
        DiagnosisAddSubmitCallback callback = new DiagnosisAddSubmitCallback(this, this);
        StudentApi.updateDiagnosis(this, info, callback.setMessage("订单提交中，请稍后..."));
    }

    private void loadSubjects() {
        //loading cards the student has purchased
        StudentApi.fetchProgress(this, new CurrentCardCallback(this, this));
    }

    private void initCalendars() {
        nowCalendar = Calendar.getInstance();
        expectCalendar = Calendar.getInstance();
        // Default expected time is the same clock time one day later, e.g. 14:30 now gives 14:30
        // the next day.
        expectCalendar.add(Calendar.DATE, 1);
    }

    /**
     * Shows the card's type text and hides the arrow; type 1 is red, 2 orange, 3 green, and any
     * other type keeps the current color. Nothing changes when no card is loaded.
     */
    final void refreshCardView() {
        if (studyCard != null) {
            mCardTextView.setText(studyCard.getTypeText());
            mCardNameArrow.setVisibility(View.GONE);
            switch (studyCard.getType()) {
                case 1:
                    mCardTextView.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 2:
                    mCardTextView.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 3:
                    mCardTextView.setTextColor(getResources().getColor(R.color.green));
                    break;
            }
        }
    }

    final void confirmDataUsage() {
        // Submits at once when the check passes; otherwise a dialog asks first, and cancelling it
        // submits nothing.
        if (NetworkUtils.isWifiConnectedIfRequired(this)) {
            buildAndSubmit();
        } else {
            //非wifi环境，提示消耗流量
            new android.support.v7.app.AlertDialog.Builder(this).setMessage("当前网络为非WIFI环境，将消耗数据流量，是否继续操作？").setNegativeButton("取消", null)
                    .setPositiveButton("继续", new DiagnosisAddCancelDialogListener(this)).show();
        }
    }

    final void buildAndSubmit() {
        DiagnosisInfo diagnosisInfo = new DiagnosisInfo();
        //subjects
        int selectedSubject = subjects.indexOfValue(mCourseTextView.getText().toString());
        int subject = subjects.keyAt(selectedSubject);
        diagnosisInfo.setSubject(subject);
        // Saved as the default subject that setupContent shows next time.
        PrefsHelper.putSetting(this, "app.auth.subject", subject);
        //images
        List<DiagnosisInfo.MistakesEntity> mMistakesEntities = new ArrayList<>();
        for (Uri imageUri : imageUris) {
            DiagnosisInfo.MistakesEntity mMistakesEntity = new DiagnosisInfo.MistakesEntity();
            // One mistake entry per photo in list order, carrying only the uri's path.
            mMistakesEntity.setPicturePath(imageUri.getPath());
            mMistakesEntities.add(mMistakesEntity);
        }
        b_2.a(mTitleEditText.getText().toString());
        diagnosisInfo.setName(mTitleEditText.getText().toString());
        diagnosisInfo.setMistakes(mMistakesEntities);
        diagnosisInfo.setDescription(mDetailsEditText.getText().toString());
        diagnosisInfo.setAskMobile(mPhoneTextView.getText().toString());
        // Sent as epoch milliseconds.
        diagnosisInfo.setExpectTime(expectCalendar.getTimeInMillis());
        uploadImages(diagnosisInfo);
    }

    private boolean validateInput() {
        // Checks run in the order card, photos, phone; only the first failing check shows its
        // message.
        boolean passed = false;
        if (studyCard == null) {
            //尚未购买学习卡
            new android.support.v7.app.AlertDialog.Builder(this).setTitle("订单确认").setMessage("您还没有可用的学习卡，请先购买学习卡后再发布订单")
                    .setNegativeButton("取消", null).setPositiveButton("确定", new DiagnosisAddSaveDialogListener(this)).show();
        } else {
            if (imageUris.size() == 0) {
                //图片空
                ToastUtils.showToast(this, "请至少上传一张照片");
            } else {
                if (!StringUtils.isPhoneValid(mPhoneTextView.getText().toString())) {
                    ToastUtils.showToast(this, "您的联系方式输入错误");
                } else {
                    passed = true;
                }
            }
        }
        return passed;
    }

    final void openBuyCard() {
        Intent intent = new Intent(this, BuyCardActivity.class);
        // Request code 101 makes onActivityResult reload the cards.
        startActivityForResult(intent, 101);
    }

    private void refreshImageGrid() {
        // Each refresh sets a new adapter and new touch and item-click listeners.
        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this, imageUris);
        mImageGridView.setAdapter(photoGridAdapter);
        mImageGridView.setOnTouchListener(new GridTouchListener(this));
        mImageGridView.setOnItemClickListener(new DiagnosisAddItemClickListener(this));
    }

    public void openCamera() {
        // At most 20 photos: with 20 already in the list (size greater than 19) the camera is not
        // opened.
        if (imageUris.size() > 19) {
            ToastUtils.showToast(this, "不能添加了，每个订单只能增加20张图片");
        } else {
            startActivityForResult(new Intent(this, CameraActivity.class), 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        b_2.a(requestCode + ":" + resultCode);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //camera activity returned
                    addImage(Uri.parse(data.getStringExtra("uri")));
                    break;
                case 101:
                    //buy cardactivity returned
                    loadSubjects();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the viewer is open, back only closes it; executePendingTransactions applies the
        // removal at once.
        if (mAddImage.isShown()) {
            //is imageviewer
            mAddImage.setVisibility(View.GONE);
            getFragmentManager().beginTransaction().remove(imageViewFragment).commit();
            getFragmentManager().executePendingTransactions();
        } else {
            Intent intent = new Intent();
            // The result code is always RESULT_OK; the boolean tells the caller whether anything
            // changed.
            intent.putExtra("result", resultChanged);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    public void onButtonClick() {
        if (validateInput()) {
            new android.support.v7.app.AlertDialog.Builder(this).setTitle("订单确认").setMessage("确定提交该订单吗?").setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DiagnosisAddConfirmDialogListener(this)).show();
        }
    }

    @OnClick(R.id.mCardTextView)
    public void onCardNameClick() {
        // Tapping an already loaded card does nothing.
        if (studyCard == null) {
            openBuyCard();
        }
    }

    @OnClick(R.id.mCourseContainer)
    public void onCourseClick() {
        if (subjectNames != null) {
            new android.support.v7.app.AlertDialog.Builder(this).setTitle("请选择科目")
                    .setItems(subjectNames, new CourseSelectDialogListener(this)).show();
        } else {
            //retry loading the subject list
            ToastUtils.showToast(this, "获取科目列表失败，开启网络链接后重试");
            // The retry only reloads names; the picker opens on the next tap if this succeeds.
            subjects = StudentApi.getSubjects(this);
            if (subjects != null) {
                int i = subjects.size();
                subjectNames = new String[i];
                for (int x = 0; x < i; x++) {
                    subjectNames[x] = subjects.valueAt(x);
                }
                b_2.a(subjectNames);
            }
        }
    }

    @OnClick(R.id.mPickerTextView)
    public void onDatePickerClick(View v) {
        // No date-set callback is passed; the date is read by ExpectTimeDateSetListener on the
        // positive button, and the picker starts at the current expected date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, null,
                expectCalendar.get(Calendar.YEAR), expectCalendar.get(Calendar.MONTH),
                expectCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new ExpectTimeDateSetListener(this, datePickerDialog));
        datePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.mPhoneContainer)
    public void onPhoneClick() {
        final EditText editText = new EditText(this);
        String phone = (String) PrefsHelper.getSetting(this, "app.auth.mobile", "null");
        // Prefills the stored phone and puts the cursor at its end.
        if (!"null".equals(phone)) {
            editText.setText(phone);
            Selection.setSelection(editText.getText(), editText.length());
        }
        new AlertDialog.Builder(this)
                .setTitle("修改联系电话")
                .setView(editText)
                .setPositiveButton("确定", new PhoneInputDialogListener(this, editText))
                .setNegativeButton("取消", null)
                .show();
    }

    @Subscriber(tag = "Photo")
    public void onRecievePhotoDelete(int position) {
        // position indexes imageUris, so it must refer to the same order the grid shows.
        imageUris.remove(position);
        refreshImageGrid();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored list replaces the one built in initData. setupContent formats the restored
        // time, and the saved title, subject and phone then replace its defaults.
        imageUris = savedInstanceState.getParcelableArrayList("mUriList");
        expectCalendar.setTimeInMillis(savedInstanceState.getLong("calendar"));
        refreshImageGrid();
        setupContent();
        mTitleEditText.setText(savedInstanceState.getString("title"));
        mCourseTextView.setText(savedInstanceState.getString("course"));
        mPhoneTextView.setText(savedInstanceState.getString("phone"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match onRestoreInstanceState.
        outState.putParcelableArrayList("mUriList", imageUris);
        outState.putLong("calendar", expectCalendar.getTimeInMillis());
        outState.putString("title", mTitleEditText.getText().toString());
        outState.putString("course", mCourseTextView.getText().toString());
        outState.putString("phone", mPhoneTextView.getText().toString());
    }

}
