/*
 * Backs a two-column grid of followed and shared articles in which each adapter row shows two
 * entries from one flat list, with a null at index 0 standing for an "add item" entry. getCount
 * turns the list size into a row count, and getView maps row n to list indices 2n and 2n+1,
 * filling the left picture and the right block. Picture clicks go to one item listener. In edit
 * mode, delete icons carry the list index to a delete listener. deleteArticle posts a removal to
 * the server and hands that index to its callback, and updateItems swaps the list and the edit
 * flag, then redraws.
 */
package com.nordafen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.Article;
import com.nordafen.util.AppUtils;

import java.util.List;

/**
 * @ClassName: ArticleGridAdapter
 * @Description: 关注分享分类Grid适配器
 * 
 */
public class ArticleGridAdapter extends BaseAdapter{

	/**
	 * Flat list of entries: index 0 is null for the add entry, and getView casts every other entry
	 * to Article.
	 */
	List items;//显示的关注分享物件
	Context context;

	public ArticleGridAdapter(List items,Context context,String userId,String categoryId,Activity activity){
		// The caller's own list is stored and gets the null inserted, so it must accept add(0,
		// ...), and the caller will see the extra entry.
		this.items=items;
		//首位为添加物品的入口
		this.items.add(0,null);
		this.context=context;
		this.userId=userId;
		this.categoryId=categoryId;
		this.activity=activity;
		//初始化图片参数
		this.imageOptions=AppUtils.imageOptions(R.drawable.default_img_rec);
		// The cast needs the application object to be an AppContext; otherwise construction throws
		// ClassCastException.
		appContext = (AppContext)context.getApplicationContext();
	}

	/** 关注分享分类ID*/
	String categoryId;

	/**管理用户ID*/
	String userId;

	/*宿主Activity*/
	Activity activity;

	/**显示落点*/
	int boundPosition;

	/**展示用图片参数*/
	DisplayImageOptions imageOptions;

	AppContext appContext;

	/**布局中图片的原始缩放方式*/
	ImageView.ScaleType avatarScaleType;

    /**
	* @Fields editable : 是否开启编辑模式（默认为不开启）
	*/
	private boolean editable=false;

	/**
	* @Fields itemClickListener : 关注分享物件点击事件监听
	*/
	private View.OnClickListener itemClickListener=new ArticleClickListener(this);

	/**
	* @Fields deleteClickListener : 删除按钮点击事件监听
	*/
	private View.OnClickListener deleteClickListener=new DeleteArticleClickListener(this);

	@Override
	public int getCount() {
		// Two entries per row, so rows = ceil(size / 2): 5 entries (the add entry plus 4 articles)
		// give 2 + 1 = 3 rows, 4 entries give 2, and a null list gives 0 rows.
		int count=0;
		if(items!=null){
			//每行显示两个物件，计算行数
			if(items.size()%2==0){
				count=items.size()/2;
			}
			else{
				count=items.size()/2+1;
			}
		}
		return count;
	}


	@Override
	public Object getItem(int position) {
		Object item=null;
		if(items!=null){
			// Indexes the flat list with the position as given, not with the row-to-index mapping
			// that getView uses.
			item=items.get(position);
		}
		return item;
	}


	@Override
	public long getItemId(int position) {
		return  position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		//一个holder对应一行Gridview
		if (convertView == null) {
            holder = new ListItemHolder(this);            
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_grid, null);
            holder.avatarView=(ImageView) convertView.findViewById(R.id.picture_1);
            // Keeps the inflated layout params under the picture_1 key, so the add-entry branch
            // can restore them after an article row has replaced them with fill-parent params.
            holder.avatarView.setTag(R.id.picture_1, holder.avatarView.getLayoutParams());
            // Shared by all rows; it records the layout's own scale type for the same restore.
            avatarScaleType=holder.avatarView.getScaleType();
            holder.photoView=(ImageView) convertView.findViewById(R.id.picture_2);
            holder.deleteIcon=(ImageView) convertView.findViewById(R.id.remove_first);
            holder.editIcon=(ImageView) convertView.findViewById(R.id.remove_second);
            holder.nameText=(TextView) convertView.findViewById(R.id.tv_name_1);
            holder.timeText=(TextView) convertView.findViewById(R.id.tv_name_2);
            holder.container=(RelativeLayout) convertView.findViewById(R.id.right_block);
            convertView.setTag(holder);
		}
		else{
            holder = (ListItemHolder) convertView.getTag();
		}
		//计算出真实的物件位置
		int truePosition=2*position;
		//添加关注分享物件
		if(items.get(truePosition)==null){
			// Only row 0's left slot can hold the null add entry, and its delete icon is hidden
			// whatever the edit flag says.
			holder.nameText.setText("添加物品");
			holder.deleteIcon.setVisibility(View.GONE);
			holder.avatarView.setImageResource(R.drawable.icon_add);
			holder.avatarView.setLayoutParams((ViewGroup.LayoutParams) holder.avatarView.getTag(R.id.picture_1));
			holder.avatarView.setScaleType(avatarScaleType);
			// Drops any Article that a recycled view left in the plain tag; the keyed tag with the
			// saved params is separate and stays.
			holder.avatarView.setTag(null);
			holder.avatarView.setOnClickListener(itemClickListener);
		}
		//普通关注分享物件
		else{
			// Any non-null left entry is an Article; for row 2 this is index 4, and the right slot
			// is index 5.
			Article item=(Article) items.get(truePosition);
			// The article's icon path is appended to a fixed host to form the image URL.
			ImageLoader.getInstance().displayImage("http://www.server.example"+item.getArticleIconUrl(),holder.avatarView,imageOptions);
        	boundPosition=truePosition;
        	
        	// This branch sets the params and scale type; the add-entry branch restores the
        	// inflated ones when a recycled view is reused.
        	LinearLayout.LayoutParams params =
        			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        	holder.avatarView.setLayoutParams(params);
        	holder.avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.nameText.setText(item.getArticleName());
			holder.avatarView.setTag(item);
			holder.avatarView.setOnClickListener(itemClickListener);
			/**
			 * 每行两个物件：左边的编号为2*n，右边的编号为2*n+1
			*/ 
			if(editable==false){
				holder.deleteIcon.setVisibility(View.GONE);
			}
			else{
			    holder.deleteIcon.setVisibility(View.VISIBLE);
			    // The icon carries the list index, which the delete listener reads back; because
			    // views are recycled, the tag is set again on every bind.
			    holder.deleteIcon.setTag(truePosition);
			    holder.deleteIcon.setOnClickListener(deleteClickListener);
			}
		}
		
		//该行没有第二个物件时隐藏右侧
		if((truePosition+1)>=items.size()){
			// INVISIBLE keeps the right block's space, so the left picture keeps its width. This
			// happens on the last row when the size is odd: with 5 entries, row 2 would need index
			// 5, which is out of range.
			holder.container.setVisibility(View.INVISIBLE);
		}
		else{
			holder.container.setVisibility(View.VISIBLE);
			// Only index 0 may be null, so the right slot is always cast to Article.
			Article item=(Article) items.get(truePosition+1);
			ImageLoader.getInstance().displayImage("http://www.server.example"+item.getArticleIconUrl(),holder.photoView,imageOptions);
        	boundPosition=truePosition+1;
        	holder.timeText.setText(item.getArticleName());
			holder.photoView.setTag(item);
			holder.photoView.setOnClickListener(itemClickListener);
			
			if(editable==false){
				holder.editIcon.setVisibility(View.GONE);
			}
			else{
			    holder.editIcon.setVisibility(View.VISIBLE);
			    holder.editIcon.setTag(truePosition+1);
			    holder.editIcon.setOnClickListener(deleteClickListener);
			}
		}
		return convertView;		
	}
	
	/**
	 * @Title: deleteArticle
	 * @Description: 删除关注分享物件
	 * @return void
	 */
	final void deleteArticle(String userId,String categoryId,String articleId,int index){
				
		// JSON holding the three ids is sent as the paramStr form field, next to the fixed routing
		// fields.
		JsonObject object=new JsonObject();
		object.addProperty("userId",userId);
		object.addProperty("categoryId",categoryId);
		object.addProperty("articleId",articleId);
				
		RequestParams params=new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","deleteCategoryArticle");
		params.addBodyParameter("servletType","2");
		params.addBodyParameter("paramStr",object.toString());
		HttpUtils deleteArticleRequest=new HttpUtils();
		// The request runs asynchronously through xUtils; this adapter and the list index are
		// passed to DeleteArticleCallBack, which receives the response.
		deleteArticleRequest.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,new DeleteArticleCallBack(this,index));	
	}
	
	/**
	 * @Title: updateItems
	 * @Description: 更新数据源
	 * @return void
	 */
	public void updateItems(List newItems,boolean isEditable){
		// The new list is used as given, with no add entry inserted here, and the flag decides
		// whether getView shows the delete icons.
		items=newItems;
		editable=isEditable;
		notifyDataSetChanged();
	}

}
