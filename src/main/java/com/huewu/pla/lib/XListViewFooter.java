/*
 * Provides a list footer whose content view is the pull-up area. Its bottom margin grows with the
 * drag, and its height switches between 0 and wrap-content to hide or show it. setState chooses
 * the hint text and the progress visibility for the normal, ready and loading states.
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.R;

public class XListViewFooter extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;


    private Context context;

    private View contentView;//footer view
    private View progressView;
    private TextView hintView;


    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Progress is hidden first and shown again only for STATE_LOADING. Only READY forces the hint
     * visible, and loading reuses the header's loading string.
     */
    public void setState(int state) {
        progressView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            hintView.setText(R.string.xlistview_header_hint_loading);
            progressView.setVisibility(View.VISIBLE);
        } else {
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }

    }

    public void setBottomMargin(int height) {
        // A negative margin is ignored, not clamped, so the previous margin stays.
        if (height < 0) return;
        // The cast requires the content view's parent in the footer layout to be a LinearLayout.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        // Reads the layout params, so a value set by setBottomMargin can be read back at once,
        // before any layout pass.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * normal status
     */
    public void resetHintHidingProgress() {
        hintView.setVisibility(VISIBLE);
        hintView.setText(R.string.xlistview_footer_hint_normal);
        // GONE takes the progress bar out of the layout; resetHintShowingProgress shows it with
        // the same normal hint.
        progressView.setVisibility(GONE);
    }

    public void resetHintShowingProgress() {
        hintView.setVisibility(VISIBLE);
        hintView.setText(R.string.xlistview_footer_hint_normal);
        progressView.setVisibility(VISIBLE);
    }

    public void hide() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Height 0 keeps the footer in the list but shows nothing; show restores wrap-content.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so its layout params are set explicitly after addView.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.waterfall_xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

}
