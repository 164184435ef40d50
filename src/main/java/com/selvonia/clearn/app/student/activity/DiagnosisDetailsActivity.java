/*
 * Shows one diagnosis order: initData requests its details using the "diagnosisId" intent extra,
 * and once diagnosisInfo and teacherInfo are set, fillOrderInfo and fillTeacherInfo copy them into
 * the bound views. fillOrderInfo uses the order state to pick the status text, the suggestion,
 * whether the plan button shows and how many progress steps appear, then gives the photo URIs to
 * the grid. showImageFragment opens a viewer for one photo inside the cover layout, and
 * onBackPressed closes that viewer first instead of leaving. The plan button opens ImproveActivity
 * with request code 1, and an OK result from it is passed on as this activity's own result.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.b_2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.adapter.DiagnosisPhotoAdapter;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.entity.TeacherInfo;
import com.selvonia.clearn.app.student.fragment.ImageViewFragment;
import com.selvonia.clearn.app.student.net.DateUtils;
import com.selvonia.clearn.app.student.net.ResponseMessages;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.view.DiagnosisDetailStep;
import com.selvonia.clearn.app.student.view.MyGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiagnosisDetailsActivity extends BaseActivity {

    @Bind(R.id.diagnosis_step_view)
    DiagnosisDetailStep mDiagnosisDetailStep;
    @Bind(R.id.diagnosis_id_value)
    TextView mIdTextView;
    @Bind(R.id.diagnosis_status_value)
    TextView mStatusTextView;
    @Bind(R.id.diagnosis_suggest_value)
    TextView mSuggestionTextView;
    @Bind(R.id.diagnosis_name_value)
    TextView mNameTextView;
    @Bind(R.id.diagnosis_contact_value)
    TextView mContactTextView;
    @Bind(R.id.diagnosis_datetime_value)
    TextView mDateTextView;
    @Bind(R.id.diagnosis_demand_value)
    TextView mDemandDetailTextView;
    @Bind(R.id.diagnosis_teacher_head_image)
    SimpleDraweeView mHeadImageView;
    @Bind(R.id.teacher_info_name)
    TextView mTeacherNameTextView;
    @Bind(R.id.teacher_subject)
    TextView mTeacherDomainTextView;
    @Bind(R.id.teacher_info_location)
    TextView mTeacherLocationTextView;
    @Bind(R.id.diagnosis_teacher)
    LinearLayout mTeacherLayout;
    @Bind(R.id.diagnosis_plan)
    Button mPlanButton;
    @Bind(R.id.diagnosis_details_layout_show_img_cover)
    LinearLayout mImageView;
    @Bind(R.id.diagnosis_details_step_text)
    LinearLayout mStepTextLayout;
    /**
     * These four ids are in the same order as the binder's list; fillOrderInfo and showStep read
     * the list by position 0 to 3.
     */
    @Bind({
            R.id.done_time,
            R.id.in_progress_time,
            R.id.buy_time,
            R.id.create_time
    })
    List<TextView> mTextViewList;
    @Bind(R.id.diagnosis_photo_upload_gridView)
    MyGridView mPhotoGridView;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Holds the viewer added by showImageFragment; onBackPressed removes it whenever the cover
     * layout is shown.
     */
    private ImageViewFragment imageFragment;
    /**
     * Read by fillOrderInfo, showImageFragment, confirmOrder and the plan button; nothing in this
     * class assigns it, so it must be set before any of those run.
     */
    DiagnosisInfo diagnosisInfo;
    TeacherInfo teacherInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by onImprovePlanButtonClick; the OK result set here
        // reaches this activity's caller once it finishes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        // While the photo viewer is open, Back hides the cover layout and removes the fragment,
        // and executePendingTransactions carries out the removal immediately instead of later.
        if (mImageView.isShown()) {
            mImageView.setVisibility(View.GONE);
            FragmentManager fm = getFragmentManager();
            fm.beginTransaction().remove(imageFragment).commit();
            fm.executePendingTransactions();
        } else {
            // Otherwise Back opens MainActivity and finishes, rather than simply returning to
            // whatever screen came before.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The fragment gets the tapped index, the order's photo URIs and canDelete set to false; the
     * cover layout is made visible last, which is what onBackPressed checks. The cast fails at run
     * time unless getUriList returns an ArrayList.
     */
    public void showImageFragment(int position) {
        b_2.a(Integer.valueOf(position));
        imageFragment = new ImageViewFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("index", position);
        fragmentArgs.putParcelableArrayList("list", (ArrayList<Uri>) diagnosisInfo.getUriList());
        fragmentArgs.putBoolean("canDelete", false);
        imageFragment.setArguments(fragmentArgs);
        getFragmentManager().beginTransaction().add(R.id.diagnosis_details_layout_show_img_cover, imageFragment).commit();
        mImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Requires teacherInfo to be set; a null subject, region or avatar leaves that view as the
     * layout had it, while the teacher block is made visible in every case. A subject text X shows
     * as X followed by 教师.
     */
    final void fillTeacherInfo() {
        // Shows only the first character of the real name plus "老师". An empty or missing name
        // shows "老师" alone.
        mTeacherNameTextView.setText(StringUtils.left(StringUtils.defaultString(teacherInfo.getRealName()), 1) + "老师");
        if (teacherInfo.getSubjectEnumText() != null) {
            mTeacherDomainTextView.setText(teacherInfo.getSubjectEnumText() + "教师");
        }
        if (teacherInfo.getRegionName() != null) {
            mTeacherLocationTextView.setText(teacherInfo.getRegionName());
        }
        if (teacherInfo.getAvatar() != null) {
            Uri uri = Uri.parse(teacherInfo.getAvatar());
            mHeadImageView.setImageURI(uri);
        }
        mTeacherLayout.setVisibility(View.VISIBLE);
    }


    // Appends date and time below the step label; a zero timestamp leaves the label as it is.
    private void appendTime(TextView t, Long timestamp) {
        // The Long is unboxed for this test, so it must not be null; with a time, the label
        // becomes three lines: its old text, month-day, then 24-hour hour:minute, and a second
        // call would append another pair.
        if (timestamp != 0) {
            Date date = new Date(timestamp);
            t.setText(t.getText().toString() + "\n" + DateUtils.formatDate(date, "MM-dd") + "\n" + DateUtils.formatDate(date, "HH:mm"));
        }
    }

    /**
     * Step 0 hides the step view and its labels; any other value n sets the step view to n and
     * reveals the first n labels, so n must be 1 to 4. Example: state 4 calls showStep(3),
     * revealing done_time, in_progress_time and buy_time.
     */
    private void showStep(int step) {
        if (step == 0) {
            mDiagnosisDetailStep.setVisibility(View.GONE);
            mStepTextLayout.setVisibility(View.GONE);
        } else {
            mDiagnosisDetailStep.setSetp(step);
            for (int i = 0; i < step; i++) {
                mTextViewList.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    final void fillOrderInfo() {
        // Hides the progress bar, then fills every order field and the photo grid.
        mProgressBar.setVisibility(View.GONE);
        // Creation, buy, solve and finish times go to list indexes 0 to 3, which are bound to
        // done_time, in_progress_time, buy_time and create_time in that order.
        appendTime(mTextViewList.get(0), diagnosisInfo.getCreationTime());
        appendTime(mTextViewList.get(1), diagnosisInfo.getBuyTime());
        appendTime(mTextViewList.get(2), diagnosisInfo.getSolveTime());
        appendTime(mTextViewList.get(3), diagnosisInfo.getFinishTime());
        mIdTextView.setText(diagnosisInfo.getId());
        mNameTextView.setText(diagnosisInfo.getName());
        mContactTextView.setText(diagnosisInfo.getAskMobile());
        mDateTextView.setText(diagnosisInfo.getFormatExpectTime());
        String demandDetailString = diagnosisInfo.getDescription();
        // Only a null description gets the placeholder text; an empty string is shown as it is.
        mDemandDetailTextView.setText(demandDetailString == null ? "没有具体要求" : demandDetailString);
        // The state is used directly as an index into ResponseMessages.MESSAGES, so it must lie
        // within that array.
        mStatusTextView.setText(ResponseMessages.MESSAGES[diagnosisInfo.getState()]);
        switch (diagnosisInfo.getState()) {
            case 1:
                mSuggestionTextView.setText("订单发布成功，请尽快支付,系统会在支付成功后处理您的请求!");
                showStep(1);
                break;
            case 2:
            // States 2 and 6 are handled alike, and state 3 differs only in its suggestion, all
            // showing two steps.
            case 6:
                mSuggestionTextView.setText("订单完成支付,系统正在为您匹配名师,请稍后!");
                showStep(2);
                break;
            case 3:
                mSuggestionTextView.setText("订单已派送,名师正在为您诊断把脉!");
                showStep(2);
                break;
            case 4:
                mSuggestionTextView.setText("名师诊断已完成，确定订单后将完成协议支付!");
                // Only states 4 and 5 make the plan button visible; state 4 also calls
                // setButtonText with the confirm text.
                mPlanButton.setVisibility(View.VISIBLE);
                setButtonText("确认订单");
                showStep(3);
                break;
            case 5:
                // A reviewed order turns the status grey and replaces the state's text with
                // MESSAGES[8]; an unreviewed one keeps the state's text, coloured green.
                if (diagnosisInfo.isReviewed()) {
                    mStatusTextView.setTextColor(getResources().getColor(R.color.grey));
                    mStatusTextView.setText(ResponseMessages.MESSAGES[8]);
                } else {
                    mStatusTextView.setTextColor(getResources().getColor(R.color.green));
                }
                mPlanButton.setVisibility(View.VISIBLE);
                mSuggestionTextView.setText("提分订单已完成，请及时查看报告，并发表您的评价！");
                showStep(4);
                break;
            case 7:
                mSuggestionTextView.setText("订单已经取消！");
                showStep(0);
                break;
            // Any state not listed, including 0, clears the suggestion and hides the step view and
            // labels.
            default:
                mSuggestionTextView.setText("");
                showStep(0);
        }
        // The grid shows the same URI list that showImageFragment later passes to the viewer.
        List<Uri> list = diagnosisInfo.getUriList();
        DiagnosisPhotoAdapter adapter = new DiagnosisPhotoAdapter(this, list);
        mPhotoGridView.setAdapter(adapter);
    }

    final void confirmOrder() {
        // The request is sent with a waiting message, and its outcome is handled by
        // DiagnosisStatusCallback rather than here.
        StudentApi.fetchItemById(this, diagnosisInfo.getId(), new DiagnosisStatusCallback(this, this).setMessage("订单确认中，请稍后..."));
    }


    @Override
    public void onButtonClick() {
        // The negative button has no listener, so it only closes the dialog; only the positive
        // button reaches DiagnosisDetailsDialogListener.
        new AlertDialog.Builder(this)
                .setTitle("是否确认该订单")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DiagnosisDetailsDialogListener(this)).show();
    }

    @OnClick(R.id.diagnosis_plan)
    public void onImprovePlanButtonClick(View v) {
        // The whole diagnosisInfo travels as the "info" extra, and request code 1 is the one
        // matched in onActivityResult.
        Intent intent = new Intent(this, ImproveActivity.class);
        intent.putExtra("info", diagnosisInfo);
        startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_details;
    }

    @Override
    protected void initView() {
        setTitle2("订单详细");
        // Fresco is set up here, ahead of fillTeacherInfo, which loads the avatar through a
        // SimpleDraweeView.
        Fresco.initialize(this);
    }

    @Override
    protected void initData() {
        // If the "diagnosisId" extra is missing, null is passed on to the request.
        StudentApi.fetchDetailById(this, getIntent().getStringExtra("diagnosisId"), new DiagnosisDetailsCallback(this, this));
    }

    @Override
    protected void setupContent() {

    }
}
