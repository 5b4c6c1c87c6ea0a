/*
 * Lets the user edit one order remark that arrives in the "msg" extra. The header's done button
 * sends the text back as RESULT_OK, together with the "groupId" it came with.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseActivity;

/**
 * Edits the remark of one merchant's order ("msg"); "done" returns it with the same "groupId".
 */
public class InputMsgActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_msg);
        initHeader(findViewById(R.id.header), getString(R.string.order_remark_title), getString(R.string.order_remark_done), this, this);
        ((EditText) findViewById(R.id.input_msg)).setText(getIntent().getStringExtra("msg"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right) {
            // "groupId" is echoed unchanged, or 0 if it was not passed, so the returned text can
            // be tied to its order.
            setResult(RESULT_OK, new Intent().putExtra("groupId", getIntent().getIntExtra("groupId", 0))
                    .putExtra("msg", ((EditText) findViewById(R.id.input_msg)).getText().toString()));
        }
        // Every click finishes the screen, but only the done button sets a result, so back leaves
        // the caller with the default canceled result.
        finish();
    }
}
