/*
 * Renders each row of the AR gift amount picker from the base adapter's items, reusing recycled
 * row views through a view holder kept in the tag. Each item is drawn in one of three ways. An
 * amount of -1 becomes a centred tip line with no number. A locked amount shows a lock icon with
 * dimmed text, and an unlocked amount shows its number in white.
 */
package com.teldafen.mobile.heytap.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldafen.mobile.heytap.R;
import com.yy.mobile.ui.gift.ArGiftListAdapter;

public class OPArGiftListAdapter extends ArGiftListAdapter {

    public OPArGiftListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArAmountItemViewHolder viewHolder;

        // A fresh row is inflated and its three child views are cached in a holder stored as the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.op_ar_gift_amount_list_item, parent, false);

            viewHolder = new ArAmountItemViewHolder();
            viewHolder.amountTextView = convertView.findViewById(R.id.tv_amount);
            viewHolder.lockImageView = convertView.findViewById(R.id.iv_lock);
            viewHolder.descriptionTextView = convertView.findViewById(R.id.tv_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ArAmountItemViewHolder) convertView.getTag();
        }

        // A null item leaves the row exactly as it was, including any state left from its previous
        // position.
        Object item = getItem(position);
        if (item != null) {
            ArAmountInfo amountInfo = (ArAmountInfo) item;
            viewHolder.descriptionTextView.setText(amountInfo.description);

            // Tip row: the number and the lock are both GONE so the description takes the whole
            // width, centred in the long-text size.
            if (amountInfo.amount == -1) {
                viewHolder.amountTextView.setVisibility(View.GONE);
                viewHolder.lockImageView.setVisibility(View.GONE);
                viewHolder.amountTextView.setText("");
                viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.descriptionTextView.setGravity(Gravity.CENTER);
                viewHolder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(com.yy.mobile.plugin.pluginunionlive.R.dimen.long_text_tips_fnt));
            } else {
                // Locked rows use INVISIBLE rather than GONE for the number, so the description
                // stays in the same column as in unlocked rows.
                if (amountInfo.isLock) {
                    viewHolder.amountTextView.setVisibility(View.INVISIBLE);
                    viewHolder.lockImageView.setVisibility(View.VISIBLE);
                    viewHolder.amountTextView.setTextColor(mContext.getResources().getColor(R.color.op_gift_white_p40));
                    viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.op_gift_white_p40));
                    convertView.setBackgroundResource(R.color.transparent);
                } else {
                    viewHolder.amountTextView.setVisibility(View.VISIBLE);
                    viewHolder.lockImageView.setVisibility(View.GONE);
                    viewHolder.amountTextView.setText(String.valueOf(amountInfo.amount));
                    viewHolder.amountTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    convertView.setBackgroundResource(R.color.transparent);
                }

                // Shared by locked and unlocked rows, this undoes the centring and text size that
                // a recycled tip row may have left behind.
                viewHolder.descriptionTextView.setGravity(Gravity.LEFT);
                viewHolder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(com.yy.mobile.plugin.pluginunionlive.R.dimen.short_text_navigation_fnt));
            }
        }
        return convertView;
    }
}
