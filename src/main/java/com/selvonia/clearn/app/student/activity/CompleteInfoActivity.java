/*
 * Screen where the student enters a real name and picks a grade, then saves both through
 * StudentApi.updateGrade. initData fills gradeNames from the values of
 * ResponseMessages.ERROR_MESSAGES, and onGradeClick offers them in a dialog. onSaveButtonClick
 * maps the chosen text back to that collection's key before sending it. Saving runs only after
 * validateInput passes.
 */
package com.selvonia.clearn.app.student.activity;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.b_2;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ResponseMessages;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

public class CompleteInfoActivity extends BaseActivity {
	@Bind(R.id.real_name)
	EditText mRealNameEditText;
	@Bind(R.id.grade)
	TextView mGradeTextView;

	/**
	 * Filled in initData in the same order as ERROR_MESSAGES, so a dialog position matches a
	 * position in that collection.
	 */
	String[] gradeNames;

	@OnClick({ R.id.grade, R.id.grade_label })
	public void onGradeClick() {
		new AlertDialog.Builder(this).setTitle("选择年级")
				.setItems(gradeNames, new GradePickerListener(this)).show();
	}

	@OnClick(R.id.save)
	public void onSaveButtonClick() {
		if (validateInput()) {
			String realName = mRealNameEditText.getText().toString();
			String gradeName = mGradeTextView.getText().toString();
			// The grade is sent as a key, not as text: the displayed name is looked up among the
			// values, and the key at that position is passed on.
			int index = ResponseMessages.ERROR_MESSAGES
					.indexOfValue(gradeName);
			StudentApi.updateGrade(this, realName,
					ResponseMessages.ERROR_MESSAGES.keyAt(index),
					new FinishOnSuccessCallback(this, this));
		}
	}

	/**
	 * Checks run in order and stop at the first failure, showing a single toast: empty name, more
	 * than ten characters, non-Chinese characters, then an empty grade.
	 */
	private boolean validateInput() {
		String realName = mRealNameEditText.getText().toString();
		String grade = mGradeTextView.getText().toString();

		if (realName.equals("")) {
			ToastUtils.showToast(this, "姓名不能为空");
			return false;
		}

		if (realName.length() > 10) {
			ToastUtils.showToast(this, "姓名不能超过十个字符");
			return false;
		}

		if (!StringUtils.isChinese(realName)) {
			ToastUtils.showToast(this, "姓名只能包含中文");
			return false;
		}

		if (StringUtils.isEmpty(grade)) {
			ToastUtils.showToast(this, "请选择年级");
			return false;
		}

		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_complete_info;
	}

	@Override
	protected void initView() {
		setTitle2("完善资料");
		hideBackButton();
	}

	@Override
	protected void setupContent() {

	}

	@Override
	protected void initData() {
		gradeNames = new String[ResponseMessages.ERROR_MESSAGES.size()];
		for (int i = 0; i < ResponseMessages.ERROR_MESSAGES.size(); i++) {
			gradeNames[i] = ResponseMessages.ERROR_MESSAGES.valueAt(i);
		}
		b_2.a(StudentApi.getAccessToken() != null);
	}
}
