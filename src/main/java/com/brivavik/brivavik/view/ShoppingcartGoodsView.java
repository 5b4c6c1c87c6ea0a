/*
 * Shows one cart line from a ShoppingcartGoodsBean and lets it be edited in place. Binding fills
 * the texts, picture and quantity field and closes the edit area. The edit label toggles that
 * area, and closing it writes a changed quantity to the bean and saves the whole cart. Delete goes
 * through a confirm dialog to the delete handler, and the listeners hear when the area opens or
 * closes.
 */
package com.brivavik.brivavik.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.ShoppingcartGoodsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One goods line of the cart. A tap on its picture or name opens the goods; "edit" opens an action
 * area to change the quantity or delete the line, and "done" keeps the new quantity; a long press
 * asks whether to delete it.
 */
public class ShoppingcartGoodsView extends LinearLayout implements View.OnClickListener {
    public interface HideScrollViewListener {
        void onHide();
    }

    public interface ActionVisibilityListener {
        void onVisibleChange(ShoppingcartGoodsView view, int visibility);
    }

    public interface DeleteClickListener {
        void onDeleteClick(ShoppingcartGoodsView view, int position);
    }

    /** Code the delete handler receives with the line. */
    static final int DELETE_CODE = 1002;

    final Context context;
    ShoppingcartGoodsBean goodsBean;
    DeleteClickListener deleteListener;
    private HideScrollViewListener hideScrollViewListener;
    private ActionVisibilityListener actionVisibilityListener;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView paramsView;
    private final TextView priceView;
    private final TextView countView;
    private final TextView editView;
    private final View actionView;
    private final NumberView numberView;
    private final View deleteButton;

    public ShoppingcartGoodsView(Context context) {
        this(context, null);
    }

    public ShoppingcartGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_shoppingcart_goods, this);
        imageView = (ImageView) findViewById(R.id.cart_goods_img);
        nameView = (TextView) findViewById(R.id.cart_goods_name);
        paramsView = (TextView) findViewById(R.id.cart_goods_params);
        priceView = (TextView) findViewById(R.id.cart_goods_price);
        countView = (TextView) findViewById(R.id.cart_goods_count);
        editView = (TextView) findViewById(R.id.cart_goods_edit);
        actionView = findViewById(R.id.cart_goods_actions);
        numberView = (NumberView) findViewById(R.id.cart_goods_number);
        deleteButton = findViewById(R.id.cart_goods_delete);

        GoodsClickListener goodsClickListener = new GoodsClickListener(this);
        imageView.setOnClickListener(goodsClickListener);
        nameView.setOnClickListener(goodsClickListener);
        setOnLongClickListener(new ItemLongClickListener(this));
        // Written with its full name because the nested DeleteClickListener interface shadows the
        // package's class of that name here.
        deleteButton.setOnClickListener(new com.brivavik.brivavik.view.DeleteClickListener(this));
        editView.setOnClickListener(this);
    }

    public void setShoppingcartGoodsBean(ShoppingcartGoodsBean bean) {
        goodsBean = bean;
        ImageLoader.getInstance().displayImage(bean.img, imageView);
        nameView.setText(bean.name);
        paramsView.setText(bean.params);
        priceView.setText("￥" + bean.sellPriceRmb);
        countView.setText(context.getString(R.string.cart_goods_count, bean.count));
        // Invalid goods are shown faded and lose the quantity field. They keep the edit label only
        // when a delete handler is set, since deleting is then the only thing the edit area
        // offers.
        setAlpha(bean.isInvalid() ? 0.5f : 1f);
        // Each bind closes the edit area and resets its label, so a view reused for another line
        // does not stay open.
        actionView.setVisibility(GONE);
        editView.setText(R.string.cart_goods_edit);
        // Reads deleteListener at bind time, so setDeleteListener() must be called before binding
        // for this to reflect it.
        editView.setVisibility(bean.isInvalid() && deleteListener == null ? GONE : VISIBLE);
        numberView.setVisibility(bean.isInvalid() ? GONE : VISIBLE);
        // The stock is set before the count, so the count is written after the new cap is in
        // place.
        numberView.setStock(bean.storeNum);
        numberView.setNumber(bean.count);
    }

    public ShoppingcartGoodsBean getShoppingcartGoodsBean() {
        return goodsBean;
    }

    /** With no delete handler the line offers no delete button. */
    public void setDeleteListener(DeleteClickListener listener) {
        deleteListener = listener;
        // Hiding the button keeps delete out of reach when no handler would receive it.
        deleteButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setHideScrollViewListener(HideScrollViewListener listener) {
        hideScrollViewListener = listener;
    }

    public void setActionVisibilityListener(ActionVisibilityListener listener) {
        actionVisibilityListener = listener;
    }

    /** "edit" opens the action area; "done" keeps the quantity chosen and closes it. */
    @Override
    public void onClick(View v) {
        // The first tap opens the area and reports VISIBLE; the quantity is read only on the
        // closing tap.
        if (actionView.getVisibility() != VISIBLE) {
            actionView.setVisibility(VISIBLE);
            editView.setText(R.string.cart_goods_done);
            if (actionVisibilityListener != null) {
                actionVisibilityListener.onVisibleChange(this, VISIBLE);
            }
            return;
        }
        // Saves only a real change on a valid line: a count of 2 set to 3 stores 3 and saves the
        // cart, while 2 left as 2 saves nothing.
        if (!goodsBean.isInvalid() && numberView.getNumber() != goodsBean.count) {
            goodsBean.count = numberView.getNumber();
            BrivaVikApplication.getCart().save(context);
            countView.setText(context.getString(R.string.cart_goods_count, goodsBean.count));
        }
        // Closing runs the hide listener first, then reports INVISIBLE even though the area is now
        // GONE.
        actionView.setVisibility(GONE);
        editView.setText(R.string.cart_goods_edit);
        if (hideScrollViewListener != null) {
            hideScrollViewListener.onHide();
        }
        if (actionVisibilityListener != null) {
            actionVisibilityListener.onVisibleChange(this, INVISIBLE);
        }
    }

    void showDeleteDialog() {
        // Without a delete handler no dialog opens.
        if (deleteListener == null) {
            return;
        }
        // The view is inflated with no parent because the dialog supplies its own. The confirm and
        // cancel buttons are each handed this line and the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cart_delete, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.cart_delete_confirm).setOnClickListener(new CartDeleteListener(this, dialog));
        view.findViewById(R.id.cart_delete_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    void notifyDelete() {
        if (deleteListener != null) {
            deleteListener.onDeleteClick(this, DELETE_CODE);
        }
    }
}
