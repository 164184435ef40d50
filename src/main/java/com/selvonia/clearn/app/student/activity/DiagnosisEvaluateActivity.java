/*
 * Lets the user rate a diagnosis report with four star ratings and a written comment. initData
 * takes the order from the "info" extra, creates an empty EvaluateInfo and requests any stored
 * evaluation for the report id; fillEvaluate copies an EvaluateInfo into the form and records its
 * digest in contentHash. Listeners registered in initView receive every rating and text change. A
 * commit click runs validateEvaluate, and if it passes, submitEvaluate disables the button and
 * sends evaluateInfo with the report id and the answerer's id.
 */
package com.selvonia.clearn.app.student.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.entity.EvaluateInfo;
import com.selvonia.clearn.app.student.net.CryptoUtils;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.selvonia.clearn.app.student.view.RatingBar;

public class DiagnosisEvaluateActivity extends BaseActivity {

    @Bind(R.id.diagnosis_evaluate_stars)
    RatingBar mStarsRatingBar;
    @Bind(R.id.diagnosis_evaluate_content)
    EditText mContentEditText;
    @Bind(R.id.diagnosis_evaluate_stars1)
    RatingBar mStars1RatingBar;
    @Bind(R.id.diagnosis_evaluate_stars2)
    RatingBar mStars2RatingBar;
    @Bind(R.id.diagnosis_evaluate_stars3)
    RatingBar mStars3RatingBar;
    @Bind(R.id.diagnosis_evaluate_commit)
    Button mCommitButton;

    private DiagnosisInfo diagnosisInfo;
    EvaluateInfo evaluateInfo;
    // Digest of the last loaded or submitted evaluation, used to block resubmitting the same content.
    String contentHash;

    private void loadEvaluate() {
        // The load result goes to EvaluateLoadCallback with action messages turned off.
        StudentApi.fetchRecordById(this, diagnosisInfo.getReportId(), new EvaluateLoadCallback(this, this).setShowActionMessages(false));
    }

    /**
     * Requires evaluateInfo to be set; the digest is taken from evaluateInfo's string form after
     * filling, so it describes exactly what the form now holds.
     */
    final void fillEvaluate() {
        mStarsRatingBar.setStar(evaluateInfo.getStars());
        mStars1RatingBar.setStar(evaluateInfo.getStars1());
        mStars2RatingBar.setStar(evaluateInfo.getStars2());
        mStars3RatingBar.setStar(evaluateInfo.getStars3());
        mContentEditText.setText(evaluateInfo.getContent());
        contentHash = CryptoUtils.digest(evaluateInfo.toString());
    }

    private void submitEvaluate() {
        // Nothing in this class makes the button clickable again, so a second tap cannot send a
        // duplicate request.
        mCommitButton.setClickable(false);
        StudentApi.submitEvaluation(this, diagnosisInfo.getReportId(), evaluateInfo, diagnosisInfo.getAnswerUserId(), new EvaluateCommitCallback(this, this).setMessage("评价提交中，请稍后..."));
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: overall stars, then the
     * three category stars, then non-empty text, then the digest match. The digest check uses
     * evaluateInfo rather than the views, and a null contentHash skips it, so with all ratings and
     * text present and no stored digest, validation passes.
     */
    private boolean validateEvaluate() {
        boolean validation = false;
        if (mStarsRatingBar.getStar() == 0) {
            ToastUtils.show(this, "请给整体评价评星");
        } else if (mStars1RatingBar.getStar() == 0) {
            ToastUtils.show(this, "请给相应速度评星");
        } else if (mStars2RatingBar.getStar() == 0) {
            ToastUtils.show(this, "请给微课质量评星");
        } else if (mStars3RatingBar.getStar() == 0) {
            ToastUtils.show(this, "请给提分效果评星");
        } else if (StringUtils.isEmpty(mContentEditText.getText().toString())) {
            ToastUtils.show(this, "请填写评价内容");
        } else if (contentHash != null && contentHash.equals(CryptoUtils.digest(evaluateInfo.toString()))) {
            ToastUtils.show(this, "不能重复提交相同内容评价");
        } else {
            validation = true;
        }
        return validation;
    }

    @OnClick(R.id.diagnosis_evaluate_commit)
    public void onCommitButtonClick(View v) {
        if (validateEvaluate()) {
            submitEvaluate();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_evaluate;
    }

    @Override
    protected void initView() {
        setTitle2("发表评价");
        mStarsRatingBar.setOnRatingChangeListener(new EvaluateStarsListener(this));
        mStars1RatingBar.setOnRatingChangeListener(new EvaluateStars1Listener(this));
        mStars2RatingBar.setOnRatingChangeListener(new EvaluateStars2Listener(this));
        mStars3RatingBar.setOnRatingChangeListener(new EvaluateStars3Listener(this));
        mContentEditText.addTextChangedListener(new ContentTextWatcher(this));
    }

    @Override
    protected void initData() {
        // Without an "info" extra this is null, and loadEvaluate would then fail when it reads the
        // report id.
        diagnosisInfo = getIntent().getParcelableExtra("info");
        // A fresh EvaluateInfo exists before any load returns, so validation and submission have
        // an object to use even when no evaluation is stored.
        evaluateInfo = new EvaluateInfo();
        loadEvaluate();
    }

    @Override
    protected void setupContent() {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring refills the form; contentHash stays that of the content last loaded or stored.
        evaluateInfo = savedInstanceState.getParcelable("EvaluateInfo");
        // fillEvaluate overwrites contentHash from the restored data, so the saved hash has to be
        // read after it to survive.
        fillEvaluate();
        contentHash = savedInstanceState.getString("contentHash");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onRestoreInstanceState.
        outState.putParcelable("EvaluateInfo", evaluateInfo);
        outState.putString("contentHash", contentHash);
    }
}
