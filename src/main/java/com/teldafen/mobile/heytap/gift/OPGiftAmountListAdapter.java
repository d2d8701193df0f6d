/*
 * Supplies the gift-count choices for the gift panel and remembers which count is picked. A
 * setCurrent...GiftAmount call per gift chooses the rows: the gift's configured list, the default
 * 1314-to-1 list trimmed by grade, or a single row of 1. The same call records a grade that tells
 * getCurrentAmount how to report the count. getView highlights the row whose amount equals
 * mCurrentAmount, and setCurrentAmount stores a picked count in memory and in shared preferences.
 * The boolean-returning setters return true when at most one count can be chosen or the count is
 * fixed.
 */
package com.teldafen.mobile.heytap.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.config.bean.AmountInfo;
import com.yymobile.core.gift.config.bean.GiftConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 各个模版的赠送礼物列表数字
 */

public class OPGiftAmountListAdapter extends BaseAdapter {
    /**
     * Paid grades are clamped into 1..8 before the default list is trimmed.
     */
    private static final int MINIGRAD = 1;
    private static final int MAXGRAD = 8;
    private static final String LAST_SELECTED_GIFT_AMOUNT = "gift_last_amount";
    /**
     * Marker grades outside 1..8 that steer getCurrentAmount away from the saved-preference path.
     */
    public static final int FREEGIFTGRADE = 100;
    public static final int FIXEDGRADE = 101;
    /**
     * Built in descending order, so index 0 holds the largest count; the capping code reads index
     * 0 of whichever list is active as its maximum.
     */
    private final List<AmountInfo> amountInfoList;

    private final List<AmountInfo> singleAmountInfoList;

    public static final String TAG = "OPGiftAmountListAdapter";

    public static class AmountItemViewHolder {

        public TextView amountTextView;

        public TextView descriptionTextView;

    }

    protected Context mContext;

    protected LayoutInflater mInflater;

    /**
     * Starts at 0 until a setter or getCurrentAmount assigns it; getView compares each row's
     * amount with it.
     */
    protected int mCurrentAmount;

    /**
     * Any value other than FREEGIFTGRADE or FIXEDGRADE makes getCurrentAmount take the paid path.
     */
    private int mSelectedGiftGrade = MINIGRAD;

    /**
     * The rows the adapter shows. Setters replace the whole list rather than editing it, and it
     * starts as a copy of the default list.
     */
    private List<AmountInfo> mSelectedGiftAmountInfos=new ArrayList<>();

    public OPGiftAmountListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // Double-brace initialisation creates an anonymous ArrayList subclass; mContext is already
        // assigned, so the string lookups work here.
        amountInfoList = new ArrayList<AmountInfo>() {{
            add(new AmountInfo(1314, mContext.getString(R.string.str_gift_amount_1314)));
            add(new AmountInfo(520, mContext.getString(R.string.str_gift_amount_520)));
            add(new AmountInfo(188, mContext.getString(R.string.str_gift_amount_188)));
            add(new AmountInfo(66, mContext.getString(R.string.str_gift_amount_66)));
            add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        }};
        singleAmountInfoList = new ArrayList<AmountInfo>() {{
            add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        }};
        mSelectedGiftAmountInfos.addAll(amountInfoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmountItemViewHolder viewHolder;

        // Inflates new rows and caches their two text views in a holder kept as the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(com.teldafen.mobile.heytap.R.layout.op_gift_link_amount_list_item, parent, false);

            viewHolder = new AmountItemViewHolder();
            viewHolder.amountTextView = convertView.findViewById(com.teldafen.mobile.heytap.R.id.tv_amount);
            viewHolder.descriptionTextView = convertView.findViewById(com.teldafen.mobile.heytap.R.id.tv_description);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (AmountItemViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        if (item != null) {
            AmountInfo amountInfo = (AmountInfo) item;
            viewHolder.descriptionTextView.setText(amountInfo.description);

            // An amount of -1 marks a text-only tip row: the number is hidden and cleared, and the
            // description is centred in the long-text size.
            if (amountInfo.amount == -1) {
                viewHolder.amountTextView.setVisibility(View.GONE);
                viewHolder.amountTextView.setText("");
                viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.white));
                viewHolder.descriptionTextView.setGravity(Gravity.CENTER);
                viewHolder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                viewHolder.amountTextView.setVisibility(View.VISIBLE);
                viewHolder.amountTextView.setText(String.valueOf(amountInfo.amount));
                viewHolder.descriptionTextView.setGravity(Gravity.LEFT);
                viewHolder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }

            // Highlights the row matching mCurrentAmount; if no row matches, nothing is
            // highlighted. First and last rows get drawables for the list's top and bottom edges,
            // and middle rows a flat colour. A one-row list takes the top drawable because
            // position 0 is checked first.
            if (amountInfo.amount == mCurrentAmount) {
                if (position == 0) {
                    convertView.setBackground(mContext.getResources().getDrawable(com.teldafen.mobile.heytap.R.drawable.op_gift_number_select_bg_top));
                } else if (position == mSelectedGiftAmountInfos.size() - 1) {
                    convertView.setBackground(mContext.getResources().getDrawable(com.teldafen.mobile.heytap.R.drawable.op_gift_number_select_bg_bottom));
                } else {
                    convertView.setBackgroundResource(com.teldafen.mobile.heytap.R.color.op_gift_amount_selected_color);
                }

                viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.op_gift_white_p40));

            } else {
                // Unselected rows reset the background, since a recycled row may still carry an
                // old highlight.
                convertView.setBackgroundResource(com.teldafen.mobile.heytap.R.color.transparent);
                if (amountInfo.amount == -1) {
                    viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.op_gift_white_p40));
                } else {
                    viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(com.teldafen.mobile.heytap.R.color.op_gift_white_p40));
                }

            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mSelectedGiftAmountInfos.size();
    }

    /**
     * Shows only the amount 1. The grade becomes a paid one, so getCurrentAmount caps a free or
     * fixed amount at that row.
     */
    public void setCantSelectGiftAmount() {
        // A fresh list, so the adapter never holds singleAmountInfoList itself.
        List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();
        amountInfos.addAll(singleAmountInfoList);
        mSelectedGiftAmountInfos = amountInfos;
        mSelectedGiftGrade = MINIGRAD;
        if (mSelectedGiftAmountInfos.size() > 1) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 付费礼物数量,默认1314 520 188 66 30 10 1,按等级去掉部分数量
     * @return 是否只有一个可选数量
     */
    public boolean setCurrentPaidGiftAmount(int num, int giftId, boolean isBig) {
        // Clamps the grade; for example, 0 becomes 1 and 12 becomes 8.
        if (num < MINIGRAD) {
            num = MINIGRAD;
        } else if (num > MAXGRAD) {
            num = MAXGRAD;
        }

        List<AmountInfo> amountInfos = GiftConfigParser.getInstance().getGiftAmountList(giftId);
        GiftConfigBean giftConfigBeanById = GiftConfigParser.getInstance().getGiftConfigBeanById(giftId);
        if (giftConfigBeanById != null) {
            // A gift whose config has business 17 ignores the grade and gets the single row.
            if (giftConfigBeanById.business == 17) {
                setCantSelectGiftAmount();
                return true;
            }
        }
        // With no configured counts, big gifts get the single row and all others get the default
        // list trimmed by grade.
        if (amountInfos == null || amountInfos.size() == 0) {//没有配置数量时使用固定数值
            if (isBig) {
                setCantSelectGiftAmount();
                return true;
            } else {
                amountInfos = new ArrayList<>();
                amountInfos.addAll(amountInfoList);

                // Cases 8 to 5 fall through, removing index 1 repeatedly from 1314, 520, 188, 66,
                // 30, 10, 1. Grade 4 drops 520, and grade 5 drops 520 and 188. Grade 6 also drops
                // 66, and grade 7 also drops 30, leaving 1314, 10, 1. Grade 8 also drops 10,
                // leaving 1314, 1. Grades 1 to 3 keep all seven.
                switch (num) {
                    case 4:
                        amountInfos.remove(1);
                        break;
                    case 8:
                        amountInfos.remove(1);
                    case 7:
                        amountInfos.remove(1);
                    case 6:
                        amountInfos.remove(1);
                    case 5:
                        amountInfos.remove(1);
                        amountInfos.remove(1);
                    default:
                        break;
                }
            }

        }

        // A configured list is used as is, untrimmed, while the clamped grade is still recorded.
        mSelectedGiftAmountInfos = amountInfos;
        mSelectedGiftGrade = num;

        // With more than one row, a current count above the top row is lowered to it before
        // redrawing; e.g. 520 on a configured list 99, 9, 1 becomes 99.
        if (mSelectedGiftAmountInfos.size() > 1) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
            notifyDataSetChanged();
        }

        return mSelectedGiftAmountInfos.size() <= 1;
    }

    /**
     * 免费礼物数量配置
     * 首充、首送礼物使用固定数量
     * @return 是否只有一个可选数量
     */
    public boolean setCurrentFreeGiftAmount(int num, int grade, int giftId, GiftConfigParser.FreeGiftConfigItem.Business business, boolean isPrePaid) {
        // Configured counts take priority; without them, the business type and num decide the
        // rows.
        List<AmountInfo> amountInfos = GiftConfigParser.getInstance().getGiftAmountList(giftId);
        if (amountInfos == null || amountInfos.size() <= 0) {//没有配置数量时使用固定数值
            // First-charge and first-send gifts get a fixed count of 66, leaving the row list
            // unchanged.
            if (business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge || business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
                setCurrentGiftAmountFixed(66);
                // 不显示礼物倍数
                return true;
            } else {
                // Below 10, only 1 can be chosen. A pre-paid gift trims the default list by grade,
                // and any other gift gets a list built from num.
                if (num < 10) {// 小于10只显示1
                    setCantSelectGiftAmount();
                    return true;
                } else if (isPrePaid) {// 按付费礼物数量显示
                    return setCurrentPrePaidGiftGrade(num, grade);
                } else {
                    setCurrentFreeGiftGrade(num);
                    return false;
                }
            }

        } else {
            // With a configured list, first-charge and first-send gifts are fixed to its first
            // count. Other gifts show the whole list and store the given grade, which
            // getCurrentAmount treats as paid unless it equals FREEGIFTGRADE or FIXEDGRADE.
            if (business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge || business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
                // 不显示礼物倍数
                setCurrentGiftAmountFixed(amountInfos.get(0).amount);
                return true;

            } else {
                // 使用配置的数量列表
                mSelectedGiftAmountInfos = amountInfos;
                mSelectedGiftGrade = grade;

                if (mSelectedGiftAmountInfos.size() > 1) {
                    int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
                    if (mCurrentAmount > maxAmount) {
                        mCurrentAmount = maxAmount;
                    }
                    notifyDataSetChanged();
                }

                return mSelectedGiftAmountInfos.size() <= 1;

            }
        }
    }

    /**
     * Changes only the grade and the count; the rows stay as they were, and getCurrentAmount
     * returns this count unchanged.
     */
    private void setCurrentGiftAmountFixed(int amount) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,"setCurrentFreeGiftAmountFixed num=%d", amount);
        }

        mSelectedGiftGrade = FIXEDGRADE;
        mCurrentAmount = amount;
    }

    /**
     * Works like the paid trimming, with price as the grade and num as an extra cap. For example,
     * price 8 gives 1314, 1, and num 20 with a current 66 lowers the count to 20.
     */
    private boolean setCurrentPrePaidGiftGrade(int num, int price) {
        List<AmountInfo> amountInfos = new ArrayList<>();
        amountInfos.addAll(amountInfoList);
        if (price < MINIGRAD) {
            price = MINIGRAD;
        } else if (price > MAXGRAD) {
            price = MAXGRAD;
        }
        switch (price) {
            case 4:
                amountInfos.remove(1);
                break;
            case 8:
                amountInfos.remove(1);
            case 7:
                amountInfos.remove(1);
            case 6:
                amountInfos.remove(1);
            case 5:
                amountInfos.remove(1);
                amountInfos.remove(1);
            default:
                break;
        }

        mSelectedGiftAmountInfos = amountInfos;
        mSelectedGiftGrade = price;

        if (mSelectedGiftAmountInfos.size() > 1) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
            if (mCurrentAmount > num) {//当前数量不超过num
                mCurrentAmount = num;
            }
            notifyDataSetChanged();
        }

        return mSelectedGiftAmountInfos.size() <= 1;
    }

    private void setCurrentFreeGiftGrade(int num) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,"setCurrentFreeGiftGrade num=%d", num);
        }

        List<AmountInfo> amountInfos = new ArrayList<>();

        // Lists every default count not above num, largest first; this path is reached only with
        // num of 10 or more. For example, num 100 gives 66, 30, 10, 1, and 1314 or more gives all
        // seven.
        if (num < 30) {
            amountInfos.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            amountInfos.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 30 && num < 66) {
            amountInfos.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            amountInfos.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            amountInfos.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 66 && num < 188) {
            amountInfos.add(new AmountInfo(66, mContext.getString(R.string.str_gift_amount_66)));
            amountInfos.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            amountInfos.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            amountInfos.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 188 && num < 520) {
            amountInfos.add(new AmountInfo(188, mContext.getString(R.string.str_gift_amount_188)));
            amountInfos.add(new AmountInfo(66, mContext.getString(R.string.str_gift_amount_66)));
            amountInfos.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            amountInfos.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            amountInfos.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 520 && num < 1314) {
            amountInfos.add(new AmountInfo(520, mContext.getString(R.string.str_gift_amount_520)));
            amountInfos.add(new AmountInfo(188, mContext.getString(R.string.str_gift_amount_188)));
            amountInfos.add(new AmountInfo(66, mContext.getString(R.string.str_gift_amount_66)));
            amountInfos.add(new AmountInfo(30, mContext.getString(R.string.str_gift_amount_30)));
            amountInfos.add(new AmountInfo(10, mContext.getString(R.string.str_gift_amount_10)));
            amountInfos.add(new AmountInfo(1, mContext.getString(R.string.str_gift_amount_1)));
        } else if (num >= 1314) {
            amountInfos.addAll(amountInfoList);
        }

        mSelectedGiftAmountInfos = amountInfos;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,"mSelectedGiftAmountInfos "+mSelectedGiftAmountInfos);
        }

        // The free grade makes getCurrentAmount return the stored count, with 0 mapped to 1, and
        // skips the saved preference.
        mSelectedGiftGrade = FREEGIFTGRADE;

        if (mSelectedGiftAmountInfos != null && mSelectedGiftAmountInfos.size() > 1) {
            int maxAmount = mSelectedGiftAmountInfos.get(0).amount;
            if (mCurrentAmount > maxAmount) {
                mCurrentAmount = maxAmount;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * An out-of-range position gives null, which getView and getAmount treat as an empty row.
     */
    public Object getItem(int position) {
        if (position >= 0 && position < mSelectedGiftAmountInfos.size()) {
            return mSelectedGiftAmountInfos.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when the position has no row.
     */
    public Integer getAmount(int i) {
        AmountInfo bean = (AmountInfo) getItem(i);
        if (bean != null) {
            return bean.amount;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Free grades map 0 to 1 and fixed grades return the stored amount as is. Paid grades restore
     * the saved amount when the current one is at most 1, cap it at the first row and map 0 to 1.
     */
    public int getCurrentAmount() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,"getCurrentAmount mCurrentAmount, %d", mCurrentAmount);
        }

        if (mSelectedGiftGrade == FREEGIFTGRADE) {
            return mCurrentAmount==0 ? 1 : mCurrentAmount;
        } else if(mSelectedGiftGrade == FIXEDGRADE){
            return mCurrentAmount;
        } else {
            // The restored value is the one setCurrentAmount persisted. It is written back into
            // mCurrentAmount, so later calls keep it even after the cap below.
            if (mCurrentAmount <= 1) {
                mCurrentAmount = CommonPref.instance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1);//取保存的或者默认1
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG,"getCurrentAmount mSaveAmount, %d", CommonPref.instance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1));
            }

            // The cap is returned but not stored. With an empty list getAmount(0) is 0, so any
            // positive count comes back as 0. For example, a single-row list holding 1 with a
            // saved 66 returns 1.
            int maxAmount = getAmount(0);
            if (maxAmount < mCurrentAmount) {
                return maxAmount;
            }


            return mCurrentAmount==0 ? 1 : mCurrentAmount;
        }
    }

    public void setCurrentAmount(int amount) {
        mCurrentAmount = amount;
        notifyDataSetChanged();
        // Persisted so the paid path of getCurrentAmount can restore this pick later; the free and
        // fixed grades never read it.
        CommonPref.instance().putInt(LAST_SELECTED_GIFT_AMOUNT, amount);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("mCurrentAmount","mCurrentAmount, %d", mCurrentAmount);
        }
    }


}
