/*
 * Shows the signed-in user's name, head picture and order counts, and sends taps on its entries to
 * other screens. Each resume refills these from BrivaVikApplication.loginResult. When a user is
 * logged in, it also asks for user info, and the reply fills the counts. onClick routes entries by
 * view id: some need a login, others open directly. The avatar change runs through
 * onActivityResult in steps: a gallery path or a camera thumbnail goes to the crop screen, and the
 * crop result is uploaded from a fixed file with UserHeadUploadCallback.
 */
package com.brivavik.brivavik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.AboutActivity;
import com.brivavik.brivavik.activity.AddressListActivity;
import com.brivavik.brivavik.activity.ContactUSActivity;
import com.brivavik.brivavik.activity.CouponListActivity;
import com.brivavik.brivavik.activity.CroppedActvity;
import com.brivavik.brivavik.activity.FeedbackActivity;
import com.brivavik.brivavik.activity.LoginActivity;
import com.brivavik.brivavik.activity.OrderListActivity;
import com.brivavik.brivavik.activity.SettingsActivity;
import com.brivavik.brivavik.activity.StoreListActivity;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.brivavik.bean.OrderNumsResultBean;
import com.brivavik.brivavik.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

import butterknife.ButterKnife;

/**
 * Tab 3 of the main screen: the user's name, head and order counts, and the entries to orders,
 * coupons, favourites, addresses, settings, feedback, contact and about. The head opens the
 * avatar picker; the picked picture is cropped and uploaded.
 */
public class MeFragment extends Fragment implements ApiRequests.ResponseCallback {
	/**
	 * These codes only need to differ from each other; onActivityResult tells the gallery, camera
	 * and crop results apart by them.
	 */
	static final int REQUEST_GALLERY = 1001;
	static final int REQUEST_CAMERA = 1002;
	static final int REQUEST_CROP = 1003;

	ImageView mImageView_userhead;
	TextView mUserName;
	TextView mUnpayCount;
	TextView mReceiveCount;
	Bitmap userHeadBitmap;
	/**
	 * Kept in memory, so the head picture loaded again on each resume can come from memory.
	 */
	DisplayImageOptions userHeadImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
	/**
	 * Receives the results of the head picture load started in onResume.
	 */
	ImageLoadingListener userHeadLoadingListener = new UserHeadImageLoadingListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_me, container, false);
		// Fills the four view fields and the click relays through MeFragment$$ViewBinder; onResume
		// relies on these fields being set.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		LoginResultBean login = BrivaVikApplication.loginResult;
		// The counts are cleared on every resume, so a number left from an earlier account or a
		// logged-out state is never shown while the new request runs.
		mUnpayCount.setText("");
		mReceiveCount.setText("");
		// Logged out: the default text and picture are shown and no user info is requested.
		if (login == null) {
			mUserName.setText("登录/注册");
			mImageView_userhead.setImageResource(R.drawable.user_logo_default);
			return;
		}
		mUserName.setText(login.userName);
		// A head URL that is null or empty shows the logged-in default picture instead of starting
		// a load.
		if (TextUtils.isEmpty(login.userHead)) {
			mImageView_userhead.setImageResource(R.drawable.user_logo_default_logined);
		} else {
			ImageLoader.getInstance().loadImage(login.userHead, userHeadImageOptions, userHeadLoadingListener);
		}
		// This fragment is its own callback; the reply comes back in onResponse.
		ApiRequests.startUserInfoRequest(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields; onResponse checks mUnpayCount for null to skip replies that
		// arrive later.
		ButterKnife.unbind(this);
	}

	/** The order counts. */
	@Override
	public void onResponse(BaseResultBean result) {
		// Three guards: the views are still bound, the reply succeeded, and the user is still
		// logged in. The reply is then cast, so it must be an OrderNumsResultBean.
		if (mUnpayCount != null && result.isSuccess() && BrivaVikApplication.loginResult != null) {
			OrderNumsResultBean nums = (OrderNumsResultBean) result;
			mUnpayCount.setText(String.valueOf(nums.unpaymentNums));
			mReceiveCount.setText(String.valueOf(nums.unreceiveNums));
		}
	}

	public void onClick(View view) {
		boolean loggedIn = BrivaVikApplication.loginResult != null;
		Class<?> target = null;
		switch (view.getId()) {
		// Logged in, the head opens a two-item picker for the camera or the gallery; logged out,
		// it breaks with target null and reaches the login screen without a toast.
		case R.id.me_head:
			if (loggedIn) {
				new AlertDialog.Builder(getActivity()).setItems(new String[] {"拍照", "从相册选择"},
						new AvatarPickerDialogListener(this)).show();
				return;
			}
			break;
		// Logged in, tapping the name does nothing; logged out, it opens the login screen without
		// a toast.
		case R.id.me_name:
			if (loggedIn) {
				return;
			}
			break;
		case R.id.me_orders_all:
			// Order lists are typed 0 all, 1 unpaid, 2 to receive; the name travels with the type
			// as the screen title.
			openOrders(0, "全部订单");
			return;
		case R.id.me_orders_unpay:
			openOrders(1, "待付款");
			return;
		case R.id.me_orders_receive:
			openOrders(2, "待收货");
			return;
		case R.id.me_coupon:
			target = CouponListActivity.class;
			break;
		case R.id.me_store:
			target = StoreListActivity.class;
			break;
		case R.id.me_address:
			target = AddressListActivity.class;
			break;
		case R.id.me_settings:
			// Settings, feedback, contact and about open whether or not anyone is logged in.
			startActivity(new Intent(getActivity(), SettingsActivity.class));
			return;
		case R.id.me_feedback:
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			return;
		case R.id.me_contact:
			startActivity(new Intent(getActivity(), ContactUSActivity.class));
			return;
		case R.id.me_about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			return;
		}
		// Reached by coupon, store, address, head and name. Example: coupon while logged out sets
		// a target, so a toast shows before the login screen opens; head while logged out leaves
		// target null, so the login screen opens without a toast.
		if (loggedIn && target != null) {
			startActivity(new Intent(getActivity(), target));
		} else {
			if (target != null) {
				BrivaVikApplication.showShortToast(R.string.unlogin_msg);
			}
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
	}

	private void openOrders(int type, String name) {
		// The same login check as onClick, with a toast, before an order list opens.
		if (BrivaVikApplication.loginResult == null) {
			BrivaVikApplication.showShortToast(R.string.unlogin_msg);
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		Intent intent = new Intent(getActivity(), OrderListActivity.class);
		intent.putExtra("order_type", type);
		intent.putExtra("order_type_name", name);
		startActivity(intent);
	}

	/** Takes a picture with the camera app; its thumbnail comes back in the result. */
	void takePhoto() {
		// With no output location given, the camera app returns only a small bitmap under the
		// "data" extra, which onActivityResult saves.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result from any of the three steps ends the flow here.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Both files sit under cameraDir. The cropped path is both the crop output and the upload
		// source, so the two steps must agree on it.
		String picked = BrivaVikApplication.cameraDir + "head_picked.jpg";
		String cropped = BrivaVikApplication.cameraDir + "head_cropped.jpg";
		if (requestCode == REQUEST_GALLERY && data != null) {
			// The gallery result carries the picked file path under "single_path"; it goes
			// straight to the crop screen.
			crop(data.getStringExtra("single_path"), cropped);
		} else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
			// The camera thumbnail is first written to the picked file, because the crop screen is
			// given a path.
			BitmapUtils.saveBitmap((Bitmap) data.getExtras().get("data"), picked);
			crop(picked, cropped);
		} else if (requestCode == REQUEST_CROP) {
			// The crop result is read only from the fixed cropped file; its Intent data is not
			// used.
			showProgress();
			File file = new File(cropped);
			ApiRequests.startFileRequest(ApiConfig.uploadUserHeadMethod, "head_ico", file, file,
					new UserHeadUploadCallback(this));
		}
	}

	private void crop(String source, String output) {
		Intent intent = new Intent(getActivity(), CroppedActvity.class);
		// The crop screen gets type 1, the source path and the output path; its result returns
		// with REQUEST_CROP.
		intent.putExtra("type", 1);
		intent.putExtra("path", source);
		intent.putExtra("output", output);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Casts the host activity, so this fragment must sit in a BaseActivity.
	 */
	void showProgress() {
		((BaseActivity) getActivity()).showProgress();
	}

	void dismissProgress() {
		// getActivity is null once the fragment is detached, for instance when the upload answers
		// after the screen has closed.
		if (getActivity() != null) {
			((BaseActivity) getActivity()).dismissProgress();
		}
	}
}
