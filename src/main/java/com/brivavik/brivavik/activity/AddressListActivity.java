/*
 * Lists the user's addresses, all of them loaded by one request for page 1. A tap either returns
 * the address to the caller or, when nothing is waiting for a result, opens the same
 * set-default/delete dialog as a long press. The two actions run through their own response
 * handlers, which are given this activity and the chosen bean.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.AddressListAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.AddressBean;
import com.brivavik.brivavik.bean.AddressListBean;
import com.brivavik.brivavik.bean.BaseResultBean;

/**
 * The user's addresses with their ID-card state. A row sets the default or deletes the address;
 * started for a result (by the order form), a tap returns the address as extra "address".
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener, ApiRequests.ResponseCallback,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	AddressListAdapter mAddressAdapter;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		initHeader(findViewById(R.id.header_view), "收货地址", null, this, null);
		mListView = (ListView) findViewById(R.id.address_list);
		mListView.setEmptyView(findViewById(R.id.address_empty));
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		showProgress();
		ApiRequests.startAddressListRequest(1, this);
	}

	@Override
	public void onResponse(BaseResultBean result) {
		dismissProgress();
		// On failure the adapter is left as it was, so the empty view stays up on a first load.
		if (!result.isSuccess()) {
			BrivaVikApplication.showShortMessage(result.msg);
			return;
		}
		// Each success builds a new adapter from the returned list.
		mAddressAdapter = new AddressListAdapter(this, ((AddressListBean) result).getAddressBeans());
		mListView.setAdapter(mAddressAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getCallingActivity is null unless the activity was started for a result, so a plain
		// visit treats a tap like a long press.
		if (getCallingActivity() == null) {
			onItemLongClick(parent, view, position, id);
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("address", mAddressAdapter.getAddress(position)));
		finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Option 0 sets the default and option 1 deletes. The dialog listener gets the address at
		// the pressed position.
		new AlertDialog.Builder(this).setItems(new String[] {"设为默认", "删除"},
				new AddressActionClickListener(this, mAddressAdapter.getAddress(position))).show();
		// Returning true consumes the press, so the short-click handler does not also fire.
		return true;
	}

	void setDefaultAddress(AddressBean bean) {
		showProgress();
		// The progress is shown here; the response handler gets the bean it acts on.
		ApiRequests.startSetDefaultAddressRequest(bean.addressNo, new SetDefaultAddressResponseHandler(this, bean));
	}

	void delAddress(AddressBean bean) {
		showProgress();
		ApiRequests.startAddressDeleteRequest(bean.addressNo, new DeleteAddressResponseHandler(this, bean));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
