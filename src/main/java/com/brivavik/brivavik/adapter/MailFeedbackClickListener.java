/*
 * Opens a mail app chooser with a preset recipient, subject and body when a feedback button is
 * clicked, then records a tracking event, using the adapter's context for both.
 */
package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivavik.brivavik.utils.EventTracker;

class MailFeedbackClickListener implements View.OnClickListener {

    final OrderLogisticsAdapter adapter;

    MailFeedbackClickListener(OrderLogisticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("mailto:service@shop.example");
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分");
        intent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分");
        adapter.context.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
        EventTracker.onEvent(adapter.context, "th_logistics_mailbox_feedback");
    }
}
