/*
 * Renders home-page floors. Each row shows a titled, colored header and six ad slots, and the
 * bottom row of three is shown only when the floor holds exactly six items. Slot sizes are
 * computed from the screen's short side once, when a row view is inflated, and kept when the view
 * is recycled. getView stores each ad in its slot's tag and the floor in the header's tag. Two
 * listeners shared by all rows read those tags on click to route the user.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.FloorBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FloorAdapter extends BaseListAdapter {
	
	/**
	 * Package visible so the click listeners can use it for routing and event tracking.
	 */
	Context context;
	private ArrayList<FloorBean> floors;
	// 显示图片配置
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_1)
			.showImageForEmptyUri(R.drawable.bg_placeholder_1)
			.showImageOnFail(R.drawable.bg_placeholder_1).cacheInMemory()
			.cacheOnDisc().build();
	/**
	 * One instance serves every ad slot in every row; it learns which ad was tapped from the tag
	 * set in getView.
	 */
	private View.OnClickListener adClickListener = new FloorProductClickListener(this);
	private View.OnClickListener titleClickListener = new FloorTitleClickListener(this);

	public FloorAdapter(Context context, ArrayList<FloorBean> floors) {
		this.context = context;
		this.floors = floors;
	}

	@Override
	public int getCount() {
		return floors == null ? 0 : floors.size();
	}

	@Override
	public Object getItem(int position) {
		return getFloor(position);
	}

	public FloorBean getFloor(int position) {
		return floors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FloorHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_floor, null);
			holder = new FloorHolder(convertView);
			// Listeners and sizes are applied only to newly inflated rows; recycled rows already
			// carry them.
			holder.itemViews[0].setOnClickListener(adClickListener);
			holder.itemViews[1].setOnClickListener(adClickListener);
			holder.itemViews[2].setOnClickListener(adClickListener);
			holder.itemViews[3].setOnClickListener(adClickListener);
			holder.itemViews[4].setOnClickListener(adClickListener);
			holder.itemViews[5].setOnClickListener(adClickListener);
			holder.infoView.setOnClickListener(titleClickListener);
			//计算大图宽度
			int adWidth = (int)(BrivaVikApplication.getShortSide()/2.0F);
			//前两个广告为2：1，第三个为1：1，根据宽度设置高度
			RelativeLayout.LayoutParams adP = (RelativeLayout.LayoutParams) holder.imageViews[0].getLayoutParams();
			// Example: a short side of 1080 px gives adWidth 540, so slots 0 and 1 become 540x270
			// and slot 2 becomes 540x540.
			adP.width = adWidth;
			adP.height = adWidth/2;
			holder.imageViews[0].setLayoutParams(adP);
			adP = (RelativeLayout.LayoutParams) holder.imageViews[1].getLayoutParams();
			adP.width = adWidth;
			adP.height = adWidth/2;
			holder.imageViews[1].setLayoutParams(adP);
			adP = (RelativeLayout.LayoutParams) holder.imageViews[2].getLayoutParams();
			adP.width = adWidth;
			adP.height = adWidth;
			holder.imageViews[2].setLayoutParams(adP);
			// 计算底部每个图宽度
			adWidth = (int)(BrivaVikApplication.getShortSide()/3.0F - 2.0F);
			// Example: a short side of 1080 gives 1080/3 - 2 = 358 px wide and 358*10/9 = 397 px
			// tall after integer division.
			int adHeight = adWidth*10/9;//用来计算底部图的高度信息
			// The cast expects the bottom bars to sit in a LinearLayout, while the large images
			// above sit in a RelativeLayout.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.bottomBars[0].getLayoutParams();
			layoutParams.width = adWidth;
			layoutParams.height = adHeight;
			holder.bottomBars[0].setLayoutParams(layoutParams);
			layoutParams = (LinearLayout.LayoutParams) holder.bottomBars[1].getLayoutParams();
			layoutParams.width = adWidth;
			layoutParams.height = adHeight;
			holder.bottomBars[1].setLayoutParams(layoutParams);
			layoutParams = (LinearLayout.LayoutParams) holder.bottomBars[2].getLayoutParams();
			layoutParams.width = adWidth;
			layoutParams.height = adHeight;
			holder.bottomBars[2].setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (FloorHolder) convertView.getTag();
		}
		FloorBean floor = getFloor(position);
		// 楼层名称
		holder.titleView.setText(floor.title);
		// floor.color serves as both the title text color and the header area background.
		holder.titleView.setTextColor(floor.color);
		//设置楼层颜色区域背景
		holder.colorArea.setBackgroundColor(floor.color);
		//楼层里面个图片
		for(int i=0;i<floor.floorDatas.size();i++){
			// Data index i maps to itemViews[i] and imageViews[i], so item 2 lands in the square
			// left slot and items 3 to 5 in the bottom row.
			holder.itemViews[i].setTag(floor.floorDatas.get(i));
			// 楼层内部图
			ImageLoader.getInstance().displayImage(floor.floorDatas.get(i).picUlr, holder.imageViews[i], 
					displayOptions, ImageUtils.getLoadingListener());
		}
		//底部当数量为6时候显示，少于6时隐藏掉
		if(floor.floorDatas.size()==6){
			for(int i=0;i<holder.bottomBars.length;i++){
				holder.bottomBars[i].setVisibility(View.VISIBLE);
			}					
		}else if(floor.floorDatas.size()<6){
			for(int i=0;i<holder.bottomBars.length;i++){
				holder.bottomBars[i].setVisibility(View.GONE);
			}			
		}
		// The header's tag carries the floor, so the title listener can build its ad from it.
		holder.infoView.setTag(floor);
		return convertView;
	}

	private static final class FloorHolder {
		
		TextView titleView;
		View colorArea;
		ImageView[] imageViews;
		View[] itemViews;
		RelativeLayout[] bottomBars;
		View infoView;

		public FloorHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.floor_name);
			colorArea = view.findViewById(R.id.floor_color_area);
			// This order fixes the data mapping: indexes 0 and 1 are the right-hand slots, 2 is
			// the left slot, and 3 to 5 are the bottom slots.
			itemViews = new View[]{
					view.findViewById(R.id.item_floor_right2),
					view.findViewById(R.id.item_floor_right3), 
					view.findViewById(R.id.item_floor_left),
					view.findViewById(R.id.item_floor_buttom4),
					view.findViewById(R.id.item_floor_buttom5), 
					view.findViewById(R.id.item_floor_buttom6)
			};
			// Follows the same index order as itemViews, so each image sits inside the slot
			// holding its ad tag.
			imageViews = new ImageView[]{
					(ImageView)view.findViewById(R.id.floor_img2),
					(ImageView)view.findViewById(R.id.floor_img3),
					(ImageView)view.findViewById(R.id.floor_img1),
					(ImageView)view.findViewById(R.id.floor_img4),
					(ImageView)view.findViewById(R.id.floor_img5),
					(ImageView)view.findViewById(R.id.floor_img6)
			};
			bottomBars = new RelativeLayout[]{
					(RelativeLayout)view.findViewById(R.id.viewButtom1),
					(RelativeLayout)view.findViewById(R.id.viewButtom2),
					(RelativeLayout)view.findViewById(R.id.viewButtom3)
			};
			infoView = view.findViewById(R.id.floor_info);
		}
	}
}
