/*
 * Shows a full-width panel with send and cancel buttons. setShareHtml() stores what to share, and
 * send hands it to the system chooser as plain text before the panel closes.
 */
package com.brivavik.brivavik.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivavik.brivavik.R;

/**
 * Bottom panel that shares a page through the system's share targets, or is cancelled.
 */
public class ShareDialog extends PopupWindow implements View.OnClickListener {
    private final Activity activity;
    private String title;
    private String text;
    private String targetUrl;

    public ShareDialog(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.view_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // The panel is focusable, has a background and allows outside touches, so a tap outside it
        // dismisses it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.share_send).setOnClickListener(this);
        getContentView().findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    /**
     * @param type 1 for a web page; the picture is not sent, as the system share takes text only
     */
    public void setShareHtml(String title, String text, String imgUrl, String targetUrl, int type) {
        // Only the title, text and link are kept for send.
        this.title = title;
        this.text = text;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_send) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // The link follows the text after one space, so text "Look" and link L give "Look L";
            // with no link the text is sent alone.
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(targetUrl) ? text : text + " " + targetUrl);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_chooser)));
        }
        // Both buttons close the panel.
        dismiss();
    }
}
