/*
 * Three-level region picker driven by a JSON asset. initData parses the "regions" array, then one
 * ListView is reused for every level, swapping its adapter and click listener each time a level is
 * shown. Each entry is an object with a "name" and, above the last level, a "subs" array of child
 * entries. The click listener classes get this activity along with the names and indices for their
 * level, and resetArea returns the list to the top level.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity{

	/**
	 * Top-level array parsed from the asset. It is null until initData runs, so no load method may
	 * be called before then.
	 */
	JSONArray regions;

	@Bind(R.id.area_selected_text) TextView mSelectedTextView;
	@Bind(R.id.area_list) ListView mItemListView;

	/**
	 * Shows the third-level names under first-level entry provinceIndex and its second-level child
	 * areaIndex2; for example, (2, 0) lists regions[2].subs[0].subs. The indices are not checked,
	 * so an out-of-range index or a missing "subs" key throws instead of showing an empty list.
	 */
	final void loadThirdAreas(int provinceIndex, int areaIndex2) {
		List<String> secondAreas = new ArrayList<String>();
		JSONArray areas2 = this.regions.getJSONObject(provinceIndex).getJSONArray("subs").getJSONObject(areaIndex2).getJSONArray("subs");
		for(int i=0;i<areas2.size();i++){
			// Calling add(i, ...) on a list whose size is i appends, so the names keep the JSON
			// order and list position i matches areas2 index i.
			secondAreas.add(i, areas2.getJSONObject(i).getString("name"));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,secondAreas);
		mItemListView.setAdapter(adapter);

		// The listener receives the raw areas2 array as well as the names, so the chosen entry can
		// be looked up by its list position.
		mItemListView.setOnItemClickListener(new AreaResultClickListener(this,secondAreas,areas2));
	}

	/**
	 * Shows the second-level names under first-level entry provinceIndex, replacing whatever list
	 * was shown before.
	 */
	void loadSubAreas(int provinceIndex) {
		List<String> secondAreas = new ArrayList<String>();
		JSONArray areas2 = this.regions.getJSONObject(provinceIndex).getJSONArray("subs");
		for(int i=0;i<areas2.size();i++){
			secondAreas.add(i, areas2.getJSONObject(i).getString("name"));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,secondAreas);
		mItemListView.setAdapter(adapter);

		// provinceIndex is handed to the listener because a position in this list alone does not
		// say which first-level entry it belongs to.
		mItemListView.setOnItemClickListener(new SecondAreaItemClickListener(this,secondAreas,provinceIndex));
	}

	/**
	 * Builds the first level straight from regions; it is used both at startup and by resetArea.
	 */
	private void loadTopAreas(){
		List<String> topAreas = new ArrayList<String>();
		for(int i=0;i<this.regions.size();i++){
			topAreas.add(i,this.regions.getJSONObject(i).getString("name"));
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,topAreas);
		mItemListView.setAdapter(adapter);
		mItemListView.setOnItemClickListener(new AreaItemClickListener(this,topAreas));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_area;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		setTitle2("选择地区");
	}

	@Override
	protected void initData() {
		// Read and parsed once per activity creation; every level is then built from this
		// in-memory array.
		String data = FileUtils.readAssetText(this,"region.json");
		this.regions = JSON.parseObject(data).getJSONArray("regions");

		loadTopAreas();
	}
	@Override
	protected void setupContent() {

	}
	@OnClick(R.id.area_selected_text)
    public void resetArea() {
        // Hiding and clearing the selection text drops whatever selection was shown there before
        // the list goes back to the top level.
        mSelectedTextView.setVisibility(View.GONE);
        mSelectedTextView.setText("");
        loadTopAreas();
    }
}
