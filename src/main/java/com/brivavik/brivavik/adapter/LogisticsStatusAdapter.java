/*
 * Shows a fixed row of eight numbered logistics steps and marks each one finished or pending by
 * comparing its threshold with one shared currentStep value. The constructor loads the eight
 * localized step texts once. updateCurrentStep, or setCurrentStep followed by a redraw, changes
 * the value that getView reads for every position. Each row draws its number, its text and two
 * side dividers. The first row's left divider and the last row's right divider are painted in the
 * background color, so the connecting line stops at the ends.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;

/**
 * 购买详情 国际物流详情
 * 
 */
public class LogisticsStatusAdapter extends BaseAdapter {
	/** 状态数值 **/
	private int[] stepThresholds = new int[] { 10, 20, 30, 40, 50, 60, 70, 80 };
	/** 序号 名称 **/
	private String[] stepLabels = new String[] { "1", "2", "3", "4", "5", "6",
			"7", "8" };
	/**
	 * 文案
	 */
	private String[] stepDescriptions = new String[8];
	/**
	 * 当前状态
	 */
	private int currentStep = 0;
	/**
	 * 状态个数
	 */
	private static final int STATUS_COUNT = 8;
	private LayoutInflater inflater;
	/**
	 * Picks the color that hides the outer dividers of the first and last rows: "#ffffff" when
	 * true, "#f0f0f0" otherwise.
	 */
	private boolean useLightBackground = true;

	/**
	 * The texts are read from resources once here and kept in stepDescriptions, so getView never
	 * reads resources.
	 */
	public LogisticsStatusAdapter(Context context, boolean useLightBackground) {
		this.useLightBackground = useLightBackground;
		inflater = LayoutInflater.from(context);
		loadDescriptions(context);
	}

	@Override
	public int getCount() {
		// There are always eight rows, whatever currentStep holds; stepThresholds, stepLabels and
		// stepDescriptions must each have at least this many entries.
		return STATUS_COUNT;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no data object; getView takes everything it draws from the arrays and
		// currentStep.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatusViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_logistics_status,
					parent, false);
			viewHolder = new StatusViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		// The holder is read back in both cases, so recycled rows reuse their looked-up views.
		viewHolder = (StatusViewHolder) convertView.getTag();
		// A step is finished when its threshold is at or below currentStep. For example, with
		// currentStep 30, steps 1 to 3 (thresholds 10, 20, 30) are finished and steps 4 to 8 are
		// pending; a value between thresholds, such as 35, finishes the same three.
		if (stepThresholds[position] <= currentStep) {
			// 小于等于当前状态 已完成状态
			viewHolder.positionText.setText(stepLabels[position]);
			viewHolder.positionText
					.setBackgroundResource(R.drawable.logistics_finished_bg);
			viewHolder.explainText.setText(stepDescriptions[position]);
			viewHolder.explainText.setTextColor(Color.parseColor("#60ac1e"));
			viewHolder.dividerRight.setBackgroundColor(Color
					.parseColor("#60ac1e"));
			viewHolder.dividerLeft.setBackgroundColor(Color
					.parseColor("#60ac1e"));
		} else {
			// 未完成状态
			viewHolder.positionText.setText(stepLabels[position]);
			viewHolder.positionText
					.setBackgroundResource(R.drawable.logistics_unfinished_bg);
			viewHolder.explainText.setText(stepDescriptions[position]);
			viewHolder.explainText.setTextColor(Color.parseColor("#c8c8c8"));
			viewHolder.dividerRight.setBackgroundColor(Color
					.parseColor("#c8c8c8"));
			viewHolder.dividerLeft.setBackgroundColor(Color
					.parseColor("#c8c8c8"));
		}

		// Only an exact match marks the current step: its right divider goes back to the pending
		// color so the line toward the next step looks unfinished. With currentStep 35 no step
		// matches, so step 3 keeps a finished right divider.
		if (stepThresholds[position] == currentStep) {
			// 当前状态 后续节点未完成状态
			viewHolder.dividerRight.setBackgroundColor(Color
					.parseColor("#c8c8c8"));
		}
		// Runs after the color choices above, so it overrides them and the first row's left
		// divider blends into the background.
		if (position == 0) {
			// 设置背景色
			if (useLightBackground) {
				viewHolder.dividerLeft.setBackgroundColor(Color
						.parseColor("#ffffff"));
			} else {
				viewHolder.dividerLeft.setBackgroundColor(Color
						.parseColor("#f0f0f0"));
			}
		}
		// Does the same for the last row's right divider, which also overrides the current-step
		// rule when step 8 is current.
		if (position == STATUS_COUNT - 1) {
			if (useLightBackground) {
				viewHolder.dividerRight.setBackgroundColor(Color
						.parseColor("#ffffff"));
			} else {
				viewHolder.dividerRight.setBackgroundColor(Color
						.parseColor("#f0f0f0"));
			}
		}
		return convertView;
	}

	/**
	 * Only stores the value; rows already drawn keep their old colors until the list redraws them.
	 */
	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	/**
	 * 加载多语言文案
	 * 
	 * @param context
	 */
	private void loadDescriptions(Context context) {
		// Resources logistics1 to logistics8 fill indices 0 to 7 in order, so row n shows text n.
		stepDescriptions[0] = context.getResources().getString(
				R.string.logistics1);
		stepDescriptions[1] = context.getResources().getString(
				R.string.logistics2);
		stepDescriptions[2] = context.getResources().getString(
				R.string.logistics3);
		stepDescriptions[3] = context.getResources().getString(
				R.string.logistics4);
		stepDescriptions[4] = context.getResources().getString(
				R.string.logistics5);
		stepDescriptions[5] = context.getResources().getString(
				R.string.logistics6);
		stepDescriptions[6] = context.getResources().getString(
				R.string.logistics7);
		stepDescriptions[7] = context.getResources().getString(
				R.string.logistics8);
	}

	/**
	 * 刷新状态
	 * 
	 * @param currentStep
	 */
	public void updateCurrentStep(int currentStep) {
		this.currentStep = currentStep;
		// Unlike setCurrentStep, this also makes the list redraw every row with the new value.
		notifyDataSetChanged();
	}

	/**
	 * Caches the four views of one inflated row, so getView skips findViewById on recycled rows.
	 */
	private static class StatusViewHolder {
		/** 步骤说明 **/
		TextView explainText;

		/** 步骤的序号 **/
		TextView positionText;

		/** 左右两边的分割线 **/
		View dividerLeft;

		/** 左右两边的分割线 **/
		View dividerRight;

		public StatusViewHolder(View convertView) {
			positionText = (TextView) convertView
					.findViewById(R.id.tv_logistics_position);
			dividerRight = convertView
					.findViewById(R.id.divider_logistics_position);
			dividerLeft = convertView
					.findViewById(R.id.divider_logistics_position_left);
			explainText = (TextView) convertView
					.findViewById(R.id.tv_logistics_position_explain);
		}
	}
}
