/*
 * Shows the improvement plan for one diagnosis passed in the "info" extra and opens related
 * screens from it. initData reads the DiagnosisInfo that every handler depends on, so it must run
 * before setupContent or any click. The report, consolidation and practice screens get only the
 * diagnosis id, while the evaluation and voice-call screens get the whole object. A successful
 * evaluation is passed back as RESULT_OK to whoever started this screen.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.net.NetworkUtils;

public class ImproveActivity extends BaseActivity
{
	// 诊断信息
	private DiagnosisInfo info;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_improve;
	}

	@Override
	protected void initView() {
		setTitle2("提分方案");
	}

	@Override
	protected void initData()
	{
		Intent i = getIntent();
		// getParcelableExtra returns null when the extra is absent. The rest of the class assumes
		// a starter always supplies it.
		info = i.getParcelableExtra("info");
	}

	@Override
	protected void setupContent()
	{
		// States above 4 relabel the shared button "评价". Otherwise the label is left as the base
		// activity set it.
		if (info.getState() > 4)
		{
			setButtonText("评价");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the one onButtonClick uses for the evaluation screen, so only that
		// result is forwarded.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			setResult(RESULT_OK);
		}
	}

	@Override
	public void onButtonClick()
	{
		Intent i = new Intent(this, DiagnosisEvaluateActivity.class);
		i.putExtra("info", info);
		startActivityForResult(i, 1);
	}

	@OnClick(R.id.improve_report)
	public void onReportButtonClick()
	{
		Intent i = new Intent(this, ReportActivity.class);
		i.putExtra("id", info.getId());
		startActivity(i);
	}

	@OnClick(R.id.improve_consolidate)
	public void onConsolidateButtonClick()
	{
		Intent i = new Intent(this, ConsolidateActivity.class);
		i.putExtra("id", info.getId());
		startActivity(i);
	}

	@OnClick(R.id.improve_practise)
	public void onPractiseButtonClick()
	{
		Intent i = new Intent(this, PractiseActivity.class);
		i.putExtra("id", info.getId());
		startActivity(i);
	}

	@OnClick(R.id.improve_mentor)
	public void onMentorButtonClick()
	{
		// On Wi-Fi the call starts at once. Otherwise a dialog warns about mobile data: cancel
		// just closes it, and continue goes to an ImproveDialogListener holding this activity.
		if (NetworkUtils.isWifi(this))
		{
			startVoiceCall();
		}
		else
		{
			new android.support.v7.app.AlertDialog.Builder(this)
					.setMessage("当前网络为非WIFI环境，将消耗数据流量，是否继续操作？")
					.setNegativeButton("取消", null)
					.setPositiveButton("继续", new ImproveDialogListener(this))
					.show();
		}
	}

	final void startVoiceCall()
	{
		Intent i = new Intent(this, VoiceCallActivity.class);
		i.putExtra("info", info);
		startActivity(i);
	}
}
