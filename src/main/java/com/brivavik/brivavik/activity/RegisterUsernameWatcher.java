/*
 * Reclassifies the register screen's account text after every edit and resets the get-code button
 * to match. isEmailOrPhone becomes 1 for a phone number, 0 for an email and -1 for neither.
 */
package com.brivavik.brivavik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.utils.AccountValidator;

class RegisterUsernameWatcher implements TextWatcher 
{
	final RegisterActivity activity;
	
	RegisterUsernameWatcher(RegisterActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after)
	{
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) 
	{
		
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Starting at -1 means text that matches neither check stays unclassified.
		activity.isEmailOrPhone = -1;//判断输入的是否是手机号或者邮箱  
		String accountString = activity.mUserName.getText().toString().trim();  
		boolean matched = AccountValidator.isPhone(accountString);  
		if (matched)
		{  
			activity.isEmailOrPhone = 1;  
		}

		// The email check runs second, so text that passes both checks ends up as 0.
		matched = AccountValidator.isEmail(accountString);  
		if(matched)
		{  
			activity.isEmailOrPhone = 0;  
		}  

		if(activity.isEmailOrPhone == -1)
		{  
			// For text that is neither phone nor email, the button is reset only when no countdown
			// is running, so a running countdown keeps its label.
			if(!activity.isThreadRun)
			{  
				activity.mGetCode.setText(activity.getString(R.string.get_code));//获取验证码  
				activity.mGetCode.setEnabled(true);
				activity.mGetCode.setVisibility(View.VISIBLE);//设置验证码按钮为可见  
				activity.mCaptchaView.setVisibility(View.GONE);  
			}  
		}  
		else if(activity.isEmailOrPhone == 1)
		{  
			// A phone number always resets, even mid-countdown: it clears isThreadRun, sets
			// mCurTime to 60 and restores the button.
			activity.isThreadRun = false;  
			activity.mCurTime = 60;  
			activity.mGetCode.setText(activity.getString(R.string.get_code));//获取验证码  
			activity.mGetCode.setEnabled(true);
			activity.mGetCode.setVisibility(View.VISIBLE);//设置验证码按钮为可见  
			activity.mCaptchaView.setVisibility(View.GONE);
		}  
		else if(activity.isEmailOrPhone == 0)
		{ 
			if(!activity.isThreadRun)
			{  
				activity.mGetCode.setText(activity.getString(R.string.get_code));//获取验证码  
				activity.mGetCode.setEnabled(true);
				activity.mGetCode.setVisibility(View.VISIBLE);//设置验证码按钮为可见  
				activity.mCaptchaView.setVisibility(View.GONE);  
			}  
		}
	}
}
