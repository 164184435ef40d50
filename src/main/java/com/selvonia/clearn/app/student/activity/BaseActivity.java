/*
 * Abstract base for the app's screens. onCreate inflates the subclass layout, binds the shared
 * title bar and the subclass fields, registers on the default event bus, then runs the initView,
 * initData and setupContent hooks in that order. Helper methods let subclasses set the title and
 * show or hide the back, action and details controls. An event tagged "login" finishes every
 * screen registered at that moment, and pause and resume are reported to the analytics agent.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.R;
import com.umeng.analytics.MobclickAgent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseActivity extends Activity{
	
	@Bind(R.id.main_nav_title) TextView mTitleBar;
	@Bind(R.id.main_nav_back) View mBackButton;
	@Bind(R.id.main_nav_button) Button mButton;
	@Bind(R.id.main_nav_details) View mDetailsButton;
	
	/**
	 * Returning 0 skips both setContentView and binding; the title-bar fields then stay null, and
	 * the helpers below must not be called.
	 */
	protected abstract int getLayoutId();
	
	protected void setTitle2(String title){
		mTitleBar.setText(title);
	}
	protected abstract void initView();
	
	/**
	 * Setting the text also makes the button visible; hideButton hides it again.
	 */
	protected void setButtonText(String text){
		mButton.setText(text);
		mButton.setVisibility(View.VISIBLE);
	}
	
	protected abstract void initData();
	protected abstract void setupContent();
	
	protected void hideBackButton(){
		mBackButton.setVisibility(View.GONE);
	}
	
	protected void hideButton(){
		mButton.setVisibility(View.GONE);
	}
	
	protected void showDetailsButton(){
		mDetailsButton.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.main_nav_back)
	public void onBack(){
		onBackPressed();
	}
	
	/**
	 * Empty default that subclasses override to react to the title-bar action button.
	 */
	@OnClick(R.id.main_nav_button)
	public void onButtonClick(){
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs an inflated layout, so it happens only together with setContentView.
        if(this.getLayoutId()!=0) {
        	this.setContentView(this.getLayoutId());
        	ButterKnife.bind(this);
        }
        // Registering before the hooks run lets events that arrive during initialization reach
        // this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        this.initView();
        // Subclass hooks can rely on both the bound views and the bus registration being in place
        // when they run.
        this.initData();
        this.setupContent();
        
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}
	
	@OnClick(R.id.main_nav_details)
	public void onDetailsClick(){
		
	}
	
	/**
	 * Any JSONObject posted with the "login" tag closes this screen; the payload itself is never
	 * read.
	 */
	@Subscriber(tag = "login")
    public void onRecieveLoginOut(JSONObject obj){
        com.apkfuns.logutils.b_2.a("执行退出"+this.getClass().getName());
        this.finish();
    }
	
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        com.apkfuns.logutils.b_2.a(getLocalClassName()+":onResume");
    }
	
}
