// Stand-in for the host's AR gift amount list adapter base: the rows the host gives it and the row types.
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class ArGiftListAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    private final List<ArAmountInfo> mData = new ArrayList<>();

    public ArGiftListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ArAmountInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ArAmountItemViewHolder {
        public TextView amountTextView;
        public ImageView lockImageView;
        public TextView descriptionTextView;
    }

    public static class ArAmountInfo {
        public int amount;
        public String description;
        public boolean isLock;

        public ArAmountInfo(int amount, String description, boolean isLock) {
            this.amount = amount;
            this.description = description;
            this.isLock = isLock;
        }
    }
}
