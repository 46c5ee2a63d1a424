/*
 * Shows two swipeable pages of user-scoped comment lists, each an XListView with pull-to-refresh
 * and load-more, fetched from the phone servlet. onCreate builds the pages, requests page 1 of
 * both lists, then registers a receiver for the delete and add comment broadcasts, which onDestroy
 * unregisters. Page changes, refresh gestures, item clicks and HTTP results are handled by helper
 * listener and callback objects. These hold this activity and call back into its package-private
 * load and stop methods.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.CommentAboutMeAdapter;
import com.nordafen.adapter.CommentAdapter3;
import com.nordafen.adapter.ViewListPagerAdapter;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import org.apache.http.protocol.HTTP;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_comment)
public class CommentActivity extends BaseActivity {

	@ViewInject(R.id.pager)
	ViewPager pager;
	
	@ViewInject(R.id.title)
	TextView titleView;
	
	@ViewInject(R.id.interview_txt_top)
	TextView showTabButton;
	
	@ViewInject(R.id.sender_buttons)
	TextView commentTabButton;
	
	/**
	 * Both injected indicators are replaced in initPages by the views with the same ids inside the
	 * inflated pages, so later code sees the page copies.
	 */
	@ViewInject(R.id.sender_buttons_hint)
	ImageView showIndicator;
	
	@ViewInject(R.id.interview_txt_top_hint)
	ImageView commentIndicator;
	
	CommentAboutMeAdapter commentAdapter;
	
	CommentAdapter3 showAdapter;
	
	int commentTotal;
	
	/**
	 * Each list keeps its own current page, both starting at 1, while pageSize 15 is shared by
	 * both requests.
	 */
	int commentPage = 1, showPage = 1, pageSize = 15;
	
	List commentItems = new ArrayList(), showItems = new ArrayList();
	
	/**
	 * Null until initPages runs; the load and stop methods depend on it having run.
	 */
	XListView showListView = null, commentListView = null;
	
	int currentTab = 0;
	
	private ViewPager.OnPageChangeListener pageChangeListener = new CommentPageChangeListener(this);
	
	private XListViewListener commentRefreshListener = new CommentRefreshListener(this);
	
	private XListViewListener showRefreshListener = new CommentListRefreshListener(this);
	
	private BroadcastReceiver commentReceiver = new CommentBroadcastReceiver(this);
	
	private AdapterView.OnItemClickListener commentItemClickListener = new TransferCommentItemClickListener(this);
	
	private AdapterView.OnItemClickListener showItemClickListener = new CommentAboutMeItemClickListener(this);
	
	/**
	 * The order of adds sets the pager indices. Index 0 holds the transfer-comment list
	 * (show_list) and index 1 holds the show-comment list (share_list), matching the
	 * setCurrentItem calls in onClick.
	 */
	private void initPages() {
		LayoutInflater inflater = getLayoutInflater();
		List views = new ArrayList();
		
		View commentView = inflater.inflate(R.layout.show_product_2, null);
		commentListView = (XListView) commentView.findViewById(R.id.show_list);
		commentIndicator = (ImageView) commentView.findViewById(R.id.interview_txt_top_hint);
		commentListView.setPullRefreshEnable(true);
		commentListView.setPullLoadEnable(true);
		commentListView.setXListViewListener(commentRefreshListener);
		commentListView.setOnItemClickListener(commentItemClickListener);
		
		View showView = inflater.inflate(R.layout.share, null);
		showListView = (XListView) showView.findViewById(R.id.share_list);
		showIndicator = (ImageView) showView.findViewById(R.id.sender_buttons_hint);
		showListView.setPullRefreshEnable(true);
		showListView.setPullLoadEnable(true);
		showListView.setXListViewListener(showRefreshListener);
		showListView.setOnItemClickListener(showItemClickListener);
		
		views.add(commentView);
		views.add(showView);
		pager.setAdapter(new ViewListPagerAdapter(context, views));
		pager.setOnPageChangeListener(pageChangeListener);
		
	}
	
	/**
	 * Posts a form whose paramStr is a JSON object, for example userId, page 2 and pageSize 15 for
	 * a load-more. The method name and servlet type select the transfer-comment query. page and
	 * showDialog go to the callback so it handles the result for that page. It requires a non-null
	 * current user.
	 */
	final void loadComments(int page, boolean showDialog) {
		JsonObject param = new JsonObject();
		param.addProperty("userId", app.getCurrentUser().getUserId());
		param.addProperty("page", page);
		param.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findTransferCommentsByUserId");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", param.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", 
				params, new TransferCommentCallback(this, showDialog, page));
	}
	
	/**
	 * Same request shape as loadComments, but it uses the show-comment method and servlet type 11,
	 * and CommentAboutMeCallback receives the result.
	 */
	final void loadShowComments(int page, boolean showDialog) {
		JsonObject param = new JsonObject();
		param.addProperty("userId", app.getCurrentUser().getUserId());
		param.addProperty("page", page);
		param.addProperty("pageSize", pageSize);
		
		RequestParams params = new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findShowCommentByUserId");
		params.addBodyParameter("servletType", "11");
		params.addBodyParameter("paramStr", param.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", 
				params, new CommentAboutMeCallback(this, showDialog, page));
	}
	
	/**
	 * Ends both the pull-down and the load-more state so the list accepts the next gesture, then
	 * sets the refresh time label to a fixed string.
	 */
	final void stopShowRefresh() {
		showListView.stopRefresh();
		showListView.stopLoadMore();
		showListView.setRefreshTime("刚刚");
	}
	
	final void stopCommentRefresh() {
		commentListView.stopRefresh();
		commentListView.stopLoadMore();
		commentListView.setRefreshTime("刚刚");
	}
	
	/**
	 * interview_txt_top switches to page 0, the transfer-comment list, and sender_buttons switches
	 * to page 1, the show-comment list.
	 */
	@OnClick({R.id.back, R.id.sender_buttons, R.id.interview_txt_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.interview_txt_top:
            	pager.setCurrentItem(0);
                break;
            case R.id.sender_buttons:
            	pager.setCurrentItem(1);
                break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		initPages();
		
		// HttpUtils.send is asynchronous, so both first-page requests run side by side. Only the
		// transfer-comment load passes showDialog true.
		loadComments(1, true);
		loadShowComments(1, false);
		
		// 注册广播
		IntentFilter filter = new IntentFilter("www.nordafen.deteleComment");
		filter.addAction("www.nordafen.addComment");
		registerReceiver(commentReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(commentReceiver);
	}
	
}
