/*
 * Provides the pull-down header for XListView: an inflated content layout with an arrow, a hint
 * and a progress bar, whose height is set directly as the user drags. setState moves between
 * normal, ready and loading. It flips the arrow with two 180 ms rotations and swaps the arrow for
 * the progress bar while loading. setVisibleHeight writes the height through layout params, while
 * getVisibleHeight reads the laid-out height.
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivavik.brivavik.R;

public class XListViewHeader extends LinearLayout {
    //定义状态
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    //定义头部控件
    private LinearLayout headerContent;
    private ImageView arrowView;
    private ProgressBar progressView;
    private TextView hintView;

    //定义当前状态
    private int state = STATE_NORMAL;

    //定义动画
    private Animation flipUpAnimation;//向上旋转
    private Animation flipDownAnimation;//向下旋转
    /**
     * Milliseconds per arrow flip.
     */
    private final int ROTATE_DURATION = 180;// animation duration


    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        //初始化头布局
        headerContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.waterfall_xlistview_header, null);
        addView(headerContent, lp);
        // Bottom gravity aligns the content with the header's bottom edge.
        setGravity(Gravity.BOTTOM);

        //初始化头布局控件
        arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressView = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);


        //初始化动画
        flipUpAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        flipUpAnimation.setDuration(ROTATE_DURATION);
        // Fill-after keeps the arrow at its end angle after each flip; both flips rotate around
        // the arrow's centre.
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        flipDownAnimation.setDuration(ROTATE_DURATION);
        flipDownAnimation.setFillAfter(true);

    }

    /**
     * 设置头布局状态
     */
    public void setState(int state) {
        // Repeating the current state does nothing, so the same state never restarts an animation.
        if (state == this.state) return;
        if (state == STATE_LOADING) {//加载中
            // Loading swaps the arrow for the progress bar; every other state shows the arrow and
            // hides the progress bar.
            arrowView.clearAnimation();
            arrowView.setVisibility(INVISIBLE);
            progressView.setVisibility(VISIBLE);
        } else {//非加载中，则显示arrowView
            arrowView.setVisibility(VISIBLE);
            progressView.setVisibility(INVISIBLE);
        }

        switch (state) {
            case STATE_NORMAL:
                // Example: going from READY to NORMAL flips the arrow back down, and going from
                // LOADING to NORMAL clears the rotation so the arrow shows unrotated.
                if (this.state == STATE_READY) {
                    arrowView.startAnimation(flipDownAnimation);//上调下
                }
                if (this.state == STATE_LOADING) {
                    arrowView.clearAnimation();
                }
                hintView.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                if (this.state != STATE_READY) {
                    // Any earlier rotation is cleared before the arrow flips up.
                    arrowView.clearAnimation();
                    arrowView.startAnimation(flipUpAnimation);//下调上
                    hintView.setText(R.string.xlistview_header_hint_ready);
                }

                break;
            case STATE_LOADING:
                hintView.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
                break;
        }

        //更新状态
        this.state = state;
    }

    /**
     * 设置头部高度
     */
    public void setVisibleHeight(int height) {
        // A negative height, such as one from an upward drag, is clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);
    }

    /**
     * 获取头部现在的高度
     * @return 头部高度
     */
    public int getVisibleHeight() {
        // Returns the laid-out height, which catches up with setVisibleHeight only after the next
        // layout pass.
        return headerContent.getHeight();
    }

}
