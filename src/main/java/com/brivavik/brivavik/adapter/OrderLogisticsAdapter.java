/*
 * Drives an expandable list of order progress entries: each group shows one entry's text and time,
 * and has at most one child that shows that entry's goods, buttons and logistics trail. The child
 * layout is chosen from the entry's button flags and node lists, checked in a fixed order. Binding
 * a child records the orderId or packageId of the entry last bound, which callers read through
 * getOrderId and getPackageId when their buy or confirm listeners fire. Clicks go to the two
 * caller-supplied listeners or to a mail feedback listener, and new LogisticsGoodsAdapter and
 * LogisticsTradeAdapter instances fill the inner grids and the trail list.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.OrderProgressBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.brivavik.brivavik.view.MyGridView;
import com.brivavik.brivavik.view.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OrderLogisticsAdapter extends BaseExpandableListAdapter {

	/**
	 * The constructor replaces this list with the caller's list, so setProgressList and
	 * replaceProgressList clear and refill the caller's own list; passing that same list back to
	 * them leaves it empty.
	 */
	private ArrayList<OrderProgressBean> progressList = new ArrayList<OrderProgressBean>();

	/**
	 * The same placeholder drawable shows while a merchant icon loads, for an empty URL and on
	 * failure.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_2)
			.showImageForEmptyUri(R.drawable.bg_placeholder_2)
			.showImageOnFail(R.drawable.bg_placeholder_2)
			.cacheInMemory().cacheOnDisc().build();
	/**
	 * 获取货为等待付款和继续购买时的订单id
	 */
	private String orderId;
	/**
	 * 包裹id，确认收货时使用
	 */
	private String packageId;

	/**
	 * Both come from the caller; buyClickListener serves the continue and the cancel buttons
	 * alike, so it has to tell them apart by view.
	 */
	private View.OnClickListener buyClickListener;
	private View.OnClickListener confirmClickListener;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A group's only child is the group's own bean, so childPosition plays no part.
		return getOrderChild(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getOrderBean(groupPosition);
	}

	/**
	 * Package-visible so that MailFeedbackClickListener can start activities with it.
	 */
	Context context;
	LayoutInflater inflater;

	public OrderLogisticsAdapter(Context context,
			ArrayList<OrderProgressBean> progressList,
			View.OnClickListener buyClickListener,
			View.OnClickListener confirmClickListener) {
		this.context = context;
		this.progressList = progressList;
		this.buyClickListener = buyClickListener;
		this.confirmClickListener = confirmClickListener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		// A null list means no groups.
		return progressList == null ? 0 : progressList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group has one child when any of the four button flags is 1 or either node list has
		// entries, otherwise none. For example, an entry with all flags 0 and empty lists gets no
		// child, and getGroupView hides its arrow. Both node lists must be non-null here.
		OrderProgressBean opb = progressList.get(groupPosition);
		return opb.apply_button == 1 || opb.confirm_receiving_button == 1
				|| opb.got_goods_button == 1 || opb.payable_button == 1
				|| opb.logisticsNodeGoodsBeans.size() > 0
				|| opb.logisticsNodeTradeBeans.size() > 0 ? 1 : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when the list changes, so they are reported as not
		// stable.
		return false;
	}

	public OrderProgressBean getOrderBean(int groupPosition) {
		return progressList.get(groupPosition);
	}

	public OrderProgressBean getOrderChild(int groupPosition, int childPosition) {
		// Returns the group's bean; childPosition is not used.
		return progressList.get(groupPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_logistics, null);
			GroupViewHolder viewHolder = new GroupViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		GroupViewHolder viewHolder = (GroupViewHolder) convertView.getTag();
		// The last group hides its bottom divider, so the trail ends at the final entry.
		viewHolder.endDivider.setVisibility(groupPosition == getGroupCount() - 1 ? View.GONE
				: View.VISIBLE);

		// Only the first group shows the flag divider and the img_logistic_node image, and its
		// title and time use the highlight color; every other group uses the plain node and darker
		// text colors.
		viewHolder.dividerFlag.setVisibility(groupPosition == 0 ? View.VISIBLE
				: View.INVISIBLE);

		viewHolder.progressFlag
				.setImageResource(groupPosition == 0 ? R.drawable.img_logistic_node
						: R.drawable.logistics_log_node_bg);
		OrderProgressBean order = getOrderBean(groupPosition);
		viewHolder.progressTitle.setText(order.content);
		viewHolder.progressTime.setText(order.time);
		viewHolder.arrowImage
				.setImageResource(isExpanded ? R.drawable.img_arrow_up
						: R.drawable.img_arrow_down);
		if (groupPosition == 0) {
			viewHolder.progressTitle.setTextColor(Color.parseColor("#60AC1E"));
			viewHolder.progressTime.setTextColor(Color.parseColor("#60AC1E"));
		} else {
			viewHolder.progressTitle.setTextColor(Color.parseColor("#333333"));
			viewHolder.progressTime.setTextColor(Color.parseColor("#666666"));
		}
		// A group without a child hides the arrow, since there is nothing to expand.
		if (getChildrenCount(groupPosition) == 0) {
			viewHolder.arrowImage.setVisibility(View.GONE);
		} else {
			viewHolder.arrowImage.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_logistics_child, null);
			ChildViewHolder viewHolder = new ChildViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		ChildViewHolder viewHolder = null;
		// A recycled view whose tag is not a ChildViewHolder gets a new holder, so a null or
		// foreign tag does not break the cast.
		if (convertView.getTag() != null
				&& convertView.getTag() instanceof ChildViewHolder) {
			viewHolder = (ChildViewHolder) convertView.getTag();
		} else {
			viewHolder = new ChildViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		// The first matching case wins, in this order: apply_button, then payable_button, then
		// trade nodes or confirm_receiving_button, then got_goods_button, and otherwise plain
		// goods. For example, an entry with payable_button 1 and trade nodes shows the payable
		// layout, not the trail.
		OrderProgressBean orderDetail = getOrderBean(groupPosition);
		if (orderDetail.apply_button == 1) {// 待付款 包含购买列表、取消购买或者继续购买按钮
			viewHolder.goodsLayout.setVisibility(View.GONE);
			viewHolder.overseasLayout.setVisibility(View.GONE);
			viewHolder.buyLayout.setVisibility(View.VISIBLE);
			viewHolder.continueBuyButton.setOnClickListener(buyClickListener);
			viewHolder.cancelBuyButton.setOnClickListener(buyClickListener);
			// Only the id of the apply entry bound most recently is kept; the buy listener reads
			// it through getOrderId.
			this.orderId = orderDetail.id;
			LogisticsGoodsAdapter adapter = new LogisticsGoodsAdapter(context,
					orderDetail.logisticsNodeGoodsBeans);
			viewHolder.buyGrid.setAdapter(adapter);
		} else if (orderDetail.payable_button == 1) {// 限时付款
															// 包含商品列表，可以申请买手费了
			viewHolder.buyLayout.setVisibility(View.GONE);
			viewHolder.goodsLayout.setVisibility(View.GONE);
			viewHolder.overseasLayout.setVisibility(View.VISIBLE);
			// In the payable case the trail and merchant block are hidden, and the confirm button
			// is reused as a mail feedback prompt.
			viewHolder.overseasProgressList.setVisibility(View.GONE);
			viewHolder.merchantPictureLayout.setVisibility(View.GONE);
			viewHolder.confirmGoodsButton.setVisibility(View.VISIBLE);
			viewHolder.confirmGoodsButton.setText("已经付款了？");
			viewHolder.confirmGoodsButton.setOnClickListener(mailClickListener);
			LogisticsGoodsAdapter adapter = new LogisticsGoodsAdapter(context,
					orderDetail.logisticsNodeGoodsBeans);
			viewHolder.overseasGoodsGrid.setAdapter(adapter);
		} else if (orderDetail.logisticsNodeTradeBeans.size() > 0
				|| orderDetail.confirm_receiving_button == 1) {// 转运随时
																// 转运配送物流/待确认收货
																// 包含商品列表、商家发货时间、确认收货按钮
			viewHolder.buyLayout.setVisibility(View.GONE);
			viewHolder.goodsLayout.setVisibility(View.GONE);
			viewHolder.overseasLayout.setVisibility(View.VISIBLE);
			viewHolder.merchantPictureLayout.setVisibility(View.VISIBLE);

			// Overwritten each time an entry of this case is bound, including finished entries
			// without the confirm button.
			packageId = orderDetail.package_id;
			if (orderDetail.confirm_receiving_button != 1) {// 已完成
				viewHolder.confirmGoodsButton.setVisibility(View.GONE);
				viewHolder.overseasProgressList.setVisibility(View.VISIBLE);
			} else {// 待确认收货
				viewHolder.confirmGoodsButton.setVisibility(View.VISIBLE);
				viewHolder.overseasProgressList.setVisibility(View.VISIBLE);
				viewHolder.confirmGoodsButton.setText("确认收货");
				viewHolder.confirmGoodsButton
						.setOnClickListener(confirmClickListener);
			}

			// An empty goods list clears the grid's adapter, so a recycled grid stops showing
			// another entry's goods.
			if (orderDetail.logisticsNodeGoodsBeans.size() > 0) {
				LogisticsGoodsAdapter adapter = new LogisticsGoodsAdapter(
						context, orderDetail.logisticsNodeGoodsBeans);
				viewHolder.overseasGoodsGrid.setAdapter(adapter);
			} else {
				viewHolder.overseasGoodsGrid.setAdapter(null);
			}

			// The trail and merchant block appear only when there are trade nodes; an entry that
			// only waits for confirmation hides the merchant block shown just above.
			if (orderDetail.logisticsNodeTradeBeans.size() > 0) {
				LogisticsTradeAdapter adapter = new LogisticsTradeAdapter(
						context, orderDetail.logisticsNodeTradeBeans);
				viewHolder.overseasProgressList.setAdapter(adapter);
				viewHolder.merchantPictureLayout.setVisibility(View.VISIBLE);
				viewHolder.orderNoText.setText("单号:" + orderDetail.express_no); // 商户物流单号
				// A null icon URL hides the merchant image; an empty URL goes to the loader, which
				// shows the placeholder.
				if (orderDetail.ico_url != null) {
					ImageLoader.getInstance().displayImage(orderDetail.ico_url,
							viewHolder.merchantImage, imageOptions,
							ImageUtils.getLoadingListener());
				} else {
					viewHolder.merchantImage.setVisibility(View.GONE);
				}
			} else {
				viewHolder.merchantPictureLayout.setVisibility(View.GONE);
			}

		} else if (orderDetail.got_goods_button == 1) {// 转运随时 待收货
			// Uses the same layout as the payable case, but the button asks about goods not
			// received, and it also opens mail feedback.
			viewHolder.buyLayout.setVisibility(View.GONE);
			viewHolder.goodsLayout.setVisibility(View.GONE);
			viewHolder.overseasLayout.setVisibility(View.VISIBLE);
			viewHolder.overseasProgressList.setVisibility(View.GONE);
			viewHolder.merchantPictureLayout.setVisibility(View.GONE);
			viewHolder.confirmGoodsButton.setVisibility(View.VISIBLE);
			viewHolder.confirmGoodsButton.setText("没有收到货？");
			viewHolder.confirmGoodsButton.setOnClickListener(mailClickListener);
			LogisticsGoodsAdapter adapter = new LogisticsGoodsAdapter(context,
					orderDetail.logisticsNodeGoodsBeans);
			viewHolder.overseasGoodsGrid.setAdapter(adapter);
		} else {
			viewHolder.buyLayout.setVisibility(View.GONE);
			viewHolder.overseasLayout.setVisibility(View.GONE);
			viewHolder.goodsLayout.setVisibility(View.VISIBLE);
			// A null goods list is replaced in the bean itself with an empty one before the grid
			// adapter gets it.
			if (orderDetail.logisticsNodeGoodsBeans == null) {
				orderDetail.logisticsNodeGoodsBeans = new ArrayList<>();
			}
			LogisticsGoodsAdapter adapter = new LogisticsGoodsAdapter(context,
					orderDetail.logisticsNodeGoodsBeans);
			viewHolder.goodsGrid.setAdapter(adapter);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; their buttons handle clicks themselves.
		return false;
	}

	/**
	 * Returns the id from the last apply entry bound in getChildView, or null if none has been
	 * bound yet.
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * Returns the id from the last trade or confirm entry bound in getChildView, or null if none
	 * has been bound yet.
	 */
	public String getPackageId() {
		return packageId;
	}

	/**
	 * 子项视图控件
	 */
	private static final class ChildViewHolder {
		/**
		 * getChildView makes one of goodsLayout, buyLayout and overseasLayout visible per child
		 * and hides the others.
		 */
		View goodsLayout;
		View buyLayout;
		View overseasLayout;
		View merchantPictureLayout;
		MyGridView overseasGoodsGrid;
		MyListView overseasProgressList;
		MyGridView goodsGrid;
		MyGridView buyGrid;			Button continueBuyButton;
		Button cancelBuyButton;
		Button confirmGoodsButton;
		ImageView merchantImage;		TextView orderNoText;

		public ChildViewHolder(View convertView) {
			goodsLayout = convertView.findViewById(R.id.layout_logistics_goods);
			buyLayout = convertView.findViewById(R.id.layout_logistics_buy);
			overseasLayout = convertView.findViewById(R.id.layout_logistics_overseas);
			merchantPictureLayout = convertView
					.findViewById(R.id.layout_show_merchant_picture);
			overseasGoodsGrid = (MyGridView) convertView
					.findViewById(R.id.gridview_logistics_overseas_goods);
			overseasProgressList = (MyListView) convertView
					.findViewById(R.id.gridview_logistics_overseas_progress);
			goodsGrid = (MyGridView) convertView
					.findViewById(R.id.gridview_logistics_goods);
			buyGrid = (MyGridView) convertView
					.findViewById(R.id.gridview_logistics_buy);
			continueBuyButton = (Button) convertView
					.findViewById(R.id.btn_continue_buy);
			cancelBuyButton = (Button) convertView
					.findViewById(R.id.btn_cancel_buy);
			confirmGoodsButton = (Button) convertView
					.findViewById(R.id.btn_confirm_goods);
			merchantImage = (ImageView) convertView
					.findViewById(R.id.img_merchant_picture);
			orderNoText = (TextView) convertView.findViewById(R.id.tv_orderno);
		}
	}

	/**
	 * 分组视图控件
	 */
	private static final class GroupViewHolder {
		View dividerFlag;
		ImageView progressFlag;
		TextView progressTitle;
		TextView progressTime;
		View endDivider;
		ImageView arrowImage;

		public GroupViewHolder(View convertView) {
			dividerFlag = convertView.findViewById(R.id.divider_flag);
			progressFlag = (ImageView) convertView
					.findViewById(R.id.progress_flag);
			progressTitle = (TextView) convertView
					.findViewById(R.id.order_progress_title);
			progressTime = (TextView) convertView
					.findViewById(R.id.order_progress_time);
			endDivider = convertView.findViewById(R.id.end_divider);
			arrowImage = (ImageView) convertView
					.findViewById(R.id.img_logistics_down_up);
		}
	}

	/**
	 * 修改购买信息
	 * 
	 * @param beanList
	 */
	public void setProgressList(ArrayList<OrderProgressBean> beanList) {
		// Clears the held list in place and copies beanList into it; the held list is the one
		// given to the constructor, so the caller's list changes too.
		progressList.clear();
		progressList.addAll(beanList);
		notifyDataSetChanged();
	}

	/**
	 * Takes the same steps as setProgressList.
	 */
	public void replaceProgressList(ArrayList<OrderProgressBean> beanList) {
		progressList.clear();
		progressList.addAll(beanList);
		notifyDataSetChanged();
	}

	public ArrayList<OrderProgressBean> getProgressList() {
		// Returns the live list, not a copy; changes made to it show only after
		// notifyDataSetChanged.
		return progressList;
	}

	// 意外显示处理
	private View.OnClickListener mailClickListener = new MailFeedbackClickListener(
			this);
}
