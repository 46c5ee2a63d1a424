/*
 * Search entry screen with a text field, a history dropdown and a voice input icon. Tapping the
 * field loads the stored history into historyItems and shows it in the list. The list is framed by
 * a header and a footer whose clear button has its own listener. Pressing search records the
 * query, clears the field, hides the keyboard and opens SearchResultActivity with the text as
 * "content". The clear, item, voice and text-change handlers are separate classes that each
 * receive this activity.
 */
package com.nordafen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.TextAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.search_activity)
public class SeachActivity extends BaseActivity{
	
	@ViewInject(R.id.text) EditText searchInput;
	@ViewInject(R.id.history_list) ListView historyList;
	@ViewInject(R.id.search_icon) ImageView searchIcon;
	
	TextAdapter historyAdapter;
	
	private View historyHeaderView;
	private View historyFooterView;
	private TextView clearButton;
	
	/**
	 * Shared across taps and never reset here, so it only grows with history entries not yet
	 * listed.
	 */
	List historyItems=new ArrayList();
	InputMethodManager inputMethodManager = null;
	
    boolean voiceStarted;
	
    private View.OnClickListener clearClickListener=new SeachClearClickListener(this);
	private AdapterView.OnItemClickListener historyItemClickListener=new SeachItemClickListener(this);
	private View.OnClickListener searchClickListener=new SeachVoiceClickListener(this);
	
	RecognizerDialog voiceDialog;
	RecognizerDialogListener voiceListener=new SeachVoiceResultListener(this);
    private TextWatcher searchTextWatcher=new SeachTextWatcher(this);
		
	@OnClick({R.id.search_button,R.id.text})
	public void onClick(View view){
		String content=searchInput.getText().toString();
		switch(view.getId()){
		case R.id.text:
			// search history is kept as one comma separated string
			String historys=app.getSearchHistory();
			if(!StringUtils.isBlank(historys)){
				String whole[]=historys.split(",");
				// Blank entries and entries already listed are skipped: "a,b,,a" adds a and b, and
				// a second tap with the same history adds nothing.
				for(int i=0;i<whole.length;i++){
					String hist=whole[i];
					if(!StringUtils.isBlank(hist)&&!historyItems.contains(hist))historyItems.add(hist);
				}
			}
			// historyItems is never null, so the list stays hidden only when there is no history
			// at all.
			if(historyItems==null||historyItems.size()==0)break;
			else{
				historyList.setVisibility(View.VISIBLE);
				// A new adapter over the same list is built on every tap.
				historyAdapter=new TextAdapter(context,historyItems);
				historyList.setAdapter(historyAdapter);
			}			
			break;
		case R.id.search_button:
			 Bundle bundle = new Bundle();
		     bundle.putString("content",content);
		     // The text is recorded and sent exactly as typed, with no trimming or empty check.
		     app.addSearchHistory(content);
		     searchInput.setText("");
		     inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			 AppUtils.startActivityWithBundle(context, SearchResultActivity.class, bundle);	
		break;
		}		
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		historyHeaderView = LayoutInflater.from(context).inflate(R.layout.allhistory,null);
		historyFooterView=LayoutInflater.from(context).inflate(R.layout.clearallhistory,null);
		
		// Header and footer are added before any adapter is set, which the list requires on older
		// platform versions.
		historyList.addHeaderView(historyHeaderView);
		historyList.addFooterView(historyFooterView);
		
		clearButton=(TextView)historyFooterView.findViewById(R.id.clear);
		clearButton.setOnClickListener(clearClickListener);
		
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
    	searchIcon.setOnClickListener(searchClickListener);
		searchInput.addTextChangedListener(searchTextWatcher);
		historyList.setOnItemClickListener(historyItemClickListener);
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
