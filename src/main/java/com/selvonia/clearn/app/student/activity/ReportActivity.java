/*
 * Shows a diagnosis report fetched by the id from the launching intent: initData starts the
 * request with a callback holding the progress bar, and loadKnowledgeDots renders the JSON kept in
 * report. Rendering parses the knowledgeDtos array into KnowledgeDotInfo items, hands them to the
 * list adapter, appends a name, advice and divider block per item to the suggestion layout, and
 * finally shows the mistakeStats counts as labels and a pie chart. report must be set before
 * loadKnowledgeDots runs, since every rendering step reads it.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.adapter.KnowledgeDotAdapter;
import com.selvonia.clearn.app.student.entity.KnowledgeDotInfo;
import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.StudentApi;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
	
	/**
	 * Report JSON whose knowledgeDtos and mistakeStats keys are read during rendering.
	 */
	JSONObject report;
	@Bind(R.id.highTextView) TextView mHighTextView;
	@Bind(R.id.middleTextView) TextView mMiddleTextView;
	@Bind(R.id.lowTextView) TextView mLowTextView;
	@Bind(R.id.piechartLayout) FrameLayout mPiechartLayout;
	@Bind(R.id.suggestionLinearLayout) LinearLayout mSuggestionLinearLayout;
	@Bind(R.id.progress_bar) ProgressBar mProgressBar;
	@Bind(R.id.knowledgeListView) ListView mKnowledgeListView;
	
	/**
	 * Only non-zero levels get a slice, and indexes come from a counter so they stay consecutive:
	 * with HIGH 3, MIDDLE 0, LOW 5 the entries are (3, index 0) and (5, index 1). Labels are
	 * appended alongside entries, so label order matches entry order.
	 */
	private PieData createPieChartData(JSONObject mistakeStats){
		ArrayList<String> stringList = new ArrayList<String>();
		ArrayList<Entry> entryList = new ArrayList<Entry>();
		int high = mistakeStats.getInteger("HIGH");
		int middle = mistakeStats.getInteger("MIDDLE");
		int low = mistakeStats.getInteger("LOW");
		int i = 0;
		if (high != 0) {
			stringList.add("高档题");
			entryList.add(new Entry(high, i++));
		}
		if (middle != 0) {
			stringList.add("中档题");
			entryList.add(new Entry(middle, i++));
		}
		if (low != 0) {
			stringList.add("低档题");
			entryList.add(new Entry(low, i++));
		}
		
		PieDataSet dataSet = new PieDataSet(entryList, "");
		dataSet.b(10.0F);
		dataSet.d(getResources().getColor(R.color.suggest_lot));
		dataSet.a(14.0F);
		dataSet.f(getResources().getColor(R.color.white));
		dataSet.c(0.0F);
		
		PieData pieData = new PieData(stringList, dataSet);
		return pieData;
	}
	
	private void addSuggestionView(KnowledgeDotInfo knowledgeDot){
		TextView knowledgeTextView = new TextView(this);
		knowledgeTextView.setText(knowledgeDot.getKnowledgeName());
		knowledgeTextView.setTextSize(16);
		knowledgeTextView.setTextColor(getResources().getColor(R.color.theme_color));
		// 10dp is converted to pixels once and reused; the advice text gets no top padding, so it
		// sits directly under the knowledge name.
		int padding = FileUtils.dpToPx(this, 10.0F);
		knowledgeTextView.setPadding(padding, padding, padding, padding);
		TextView suggestionTextView = new TextView(this);
		suggestionTextView.setText(knowledgeDot.getStudyAdvice());
		suggestionTextView.setTextSize(16);
		suggestionTextView.setPadding(padding, 0, padding, padding);
		View dividerView = new View(this);
		dividerView.setBackgroundColor(getResources().getColor(R.color.back_color));
		// The divider spans the full width and is 1dp tall.
		LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FileUtils.dpToPx(this, 1.0F));
		mSuggestionLinearLayout.addView(knowledgeTextView);
		mSuggestionLinearLayout.addView(suggestionTextView);
		mSuggestionLinearLayout.addView(dividerView, lineLayoutParams);
	}
	
	private void showKnowledgeList(List<KnowledgeDotInfo> knowledgeDotDtos) {
		KnowledgeDotAdapter adapter = new KnowledgeDotAdapter(this, knowledgeDotDtos);
		mKnowledgeListView.setAdapter(adapter);
	}
	
	/**
	 * Views are appended to the suggestion layout and a new chart is added to the chart frame
	 * without removing earlier ones, so each call adds another full set.
	 */
	final void loadKnowledgeDots(){
		List<KnowledgeDotInfo> knowledgeDotDtos = JSON.parseArray(report.getJSONArray("knowledgeDtos").toString(), KnowledgeDotInfo.class);
		com.apkfuns.logutils.b_2.a(knowledgeDotDtos.size());
		showKnowledgeList(knowledgeDotDtos);
		// Suggestion blocks keep the order of the knowledgeDtos array.
		for (int i = 0; i < knowledgeDotDtos.size(); i++) {
			KnowledgeDotInfo knowledgeDot = knowledgeDotDtos.get(i);
			addSuggestionView(knowledgeDot);
		}
		showMistakeChart();
	}
	
	private void showMistakeChart(){
		JSONObject mistakeStats = report.getJSONObject("mistakeStats");
		
		// Labels use each count as text, so a level with zero still gets a label even though
		// createPieChartData gives it no slice.
		mHighTextView.setText(String.format("高档题%s道", mistakeStats.getString("HIGH")));
		mMiddleTextView.setText(String.format("中档题%s道", mistakeStats.getString("MIDDLE")));
		mLowTextView.setText(String.format("低档题%s道", mistakeStats.getString("LOW")));
		
		PieChart chart = new PieChart(this);
		// Zero hole and transparent-circle radii draw a solid pie.
		chart.setHoleRadius(0f);
		chart.setTransparentCircleRadius(0f);
		chart.setRotationAngle(90);
		
		// Percent values show each slice as a share of the total: HIGH 3 and LOW 5 display as
		// 37.5% and 62.5%.
		chart.setUsePercentValues(true);
		chart.getLegend().a(false);
		chart.setDescription("");
		chart.setRotationEnabled(false);
		// Chart data comes from the same mistakeStats object as the labels above.
		chart.setData(createPieChartData(mistakeStats));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mPiechartLayout.addView(chart, params);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_student_report;
	}
	
	@Override
	protected void initView() {
		setTitle2("分析报告");
	}
	
	@Override
	protected void initData() {
		String id = getIntent().getStringExtra("id");
		
		// setProgressBar returns the callback, which is why it can be chained straight into the
		// fetchByKey call.
		StudentApi.fetchByKey(
			this, id, new ReportDiagnosisCallback(this, this).setProgressBar(mProgressBar));
	}
	
	@Override
	protected void setupContent() {
	}
	
}
