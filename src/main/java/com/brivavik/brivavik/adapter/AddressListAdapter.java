/*
 * Shows a list of delivery addresses with recipient, region and street, phone, ID number and the
 * state of the ID card check. markDefault and removeAddress edit the held list in place by
 * addressNo, and neither redraws the list by itself. getView marks the default address with a flag
 * and a special background, and picks the status icon and the warning line from the text
 * IDCardBean returns for checkStatus.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.AddressBean;
import com.brivavik.brivavik.bean.IDCardBean;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter {
    public AddressListAdapter(Context context, ArrayList<AddressBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    /**
     * Sets the flag on the entry whose addressNo matches and clears it on every other entry; a
     * number that matches none leaves all entries non-default.
     */
    public void markDefault(String addressNo) {
        if (addresses != null) {
            for (AddressBean address : addresses) {
                address.isDefault = TextUtils.equals(address.addressNo, addressNo);
            }
        }
    }
    /**
     * Removes only the first entry with a matching addressNo. Returning right after the removal
     * keeps the for-each loop from advancing over the modified list, which could throw
     * ConcurrentModificationException.
     */
    public void removeAddress(String addressNo){
        if (addresses != null){
            for (AddressBean address : addresses){
                if (TextUtils.equals(address.addressNo, addressNo)){
                    addresses.remove(address);
                    return;
                }
            }
        }
    }
    /**
     * No bounds or null check; the position must lie within getCount.
     */
    public AddressBean getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        AddressBean address = getAddress(position);
        holder.acceptName.setText(address.acceptName);
        holder.addressInfo.setText(address.getRegionText() + address.address);
        // Both branches set the background, so a recycled row never keeps the default styling of
        // another address.
        if (address.isDefault){
            holder.defaultFlag.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundResource(R.drawable.img_addresslist_default_bg);
        }else{
            holder.defaultFlag.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.status.setText(IDCardBean.getStatusText(address.checkStatus));
        holder.status.setTextColor(IDCardBean.getStatusColor(address.checkStatus));

        // The status text selects one of four icons: passed, under review, rejected and not
        // uploaded. Any other text leaves the icon unchanged.
        String statusText = IDCardBean.getStatusText(address.checkStatus);
        if (statusText.equals("已通过")){
            holder.idCardStatusIcon.setImageResource(R.drawable.img_addresslist_passed);
        }else if (statusText.equals("审核中")){
            holder.idCardStatusIcon.setImageResource(R.drawable.img_addresslist_checking);
        }else if (statusText.equals("未通过")){
            holder.idCardStatusIcon.setImageResource(R.drawable.img_addresslist_unpass);
        }else if(statusText.equals("未上传")){
            holder.idCardStatusIcon.setImageResource(R.drawable.img_addresslist_unuploaded);
        }

        // The mobile number is shown when present; an empty or null one falls back to the landline
        // field.
        if (!TextUtils.isEmpty(address.mobile))
            holder.tel.setText(address.mobile);
        else
            holder.tel.setText(address.telphone);
        holder.idCardText.setText(address.number);

        // A rejected check shows the rejection reason, and a missing upload shows a fixed warning
        // that the parcel risks customs delay or detention; otherwise the line is hidden.
        if (IDCardBean.getStatusText(address.checkStatus).equals("未通过")){
            holder.refuseReason.setVisibility(View.VISIBLE);
            holder.refuseReason.setText(address.rejectReason);
        }else if (IDCardBean.getStatusText(address.checkStatus).equals("未上传")){
            holder.refuseReason.setVisibility(View.VISIBLE);
            holder.refuseReason.setText("存在包裹清关延误或被扣留的风险");
        }else {
            holder.refuseReason.setVisibility(View.GONE);
        }
        return convertView;
    }

    private Context context;
    private ArrayList<AddressBean> addresses;

    private static final class AddressViewHolder {
        public AddressViewHolder(View view) {
            acceptName = (TextView) view.findViewById(R.id.accept_name);
            status = (TextView) view.findViewById(R.id.status);
            tel = (TextView) view.findViewById(R.id.tel);
            addressInfo = (TextView) view.findViewById(R.id.address_info);
            defaultFlag = view.findViewById(R.id.default_flag);
            idCardText = (TextView) view.findViewById(R.id.tv_addresslist_idcard);
            refuseReason = (TextView) view.findViewById(R.id.tv_addresslist_refusecause);
            idCardStatusIcon = (ImageView) view.findViewById(R.id.img_addresslist_idcard_status);
            itemLayout = view.findViewById(R.id.layout_addresslist_item);
        }

        TextView placeholderText;
        TextView acceptName;
        TextView status;
        TextView tel;
        TextView addressInfo;
        View defaultFlag;
        TextView idCardText;
        TextView refuseReason;
        ImageView idCardStatusIcon;
        View itemLayout;
    }
}
