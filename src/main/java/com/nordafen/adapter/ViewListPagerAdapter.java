/*
 * Feeds a ViewPager from a list of ready-made views, one page per list element. instantiateItem
 * adds the view at a position to the container and returns that same view as the page key, so
 * isViewFromObject only needs an identity check. destroyItem removes the view from the container
 * and leaves the list unchanged.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	//界面列表
	@SuppressWarnings("rawtypes")
	List views;
	Context context;
	
	@SuppressWarnings("rawtypes")
	public ViewListPagerAdapter(Context context,List views) {
		this.context = context;
		this.views = views;
	}
	
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object)   
    {                           
    	//从当前container中删除指定位置（position）的View
         container.removeView((View)views.get(position));  
    }  
  
    @Override  
    public int getCount()   
    {                
          //获取当前窗体界面数  
          return views.size();  
    }  
  
    @Override  
    public Object instantiateItem(ViewGroup container, int position)   
    {     
        //添加当前View到container中  
        container.addView((View)views.get(position));  
          //返回当前View  
          return views.get(position);  
    }  
  
    @Override  
    public boolean isViewFromObject(View view, Object object)   
    {  
          return view==object;  
    }  

}
