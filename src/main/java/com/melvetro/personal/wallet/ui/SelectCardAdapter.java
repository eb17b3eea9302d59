/*
 * Binds cards to selectable rows showing the type, a masked number and a check icon. The icon is
 * visible only on the row whose index equals selectedPosition. setSelectedPosition changes only
 * the field, so the caller must refresh the list for the icon to move.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MyCard;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

// 适配器
public class SelectCardAdapter extends BaseAdapter {

    private ArrayList<MyCard> cards;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row shows the check icon until setSelectedPosition is called.
     */
    private int selectedPosition;

    public SelectCardAdapter(Context context, ArrayList<MyCard> cards) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
    }

    /* 返回相应位置的银行卡信息 */
    public MyCard getCard(int position) {
        // Gives null for positions past the end: with 2 cards, position 2 fails 1 >= 2, so no
        // exception is thrown.
        return (cards != null && cards.size() - 1 >= position) ? cards
                .get(position) : null;
    }

    /* 设置选择卡 */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SelectCardViewHolder viewHolder;
        if (view == null) {
            // Inflated without a parent, and the looked-up child views are kept in the tag for
            // reuse.
            view = inflater.inflate(R.layout.ap_select_card, null);
            viewHolder = new SelectCardViewHolder(this);
            viewHolder.cardTypeText = (TextView) view
                    .findViewById(R.id.ap_sc_card_type_tv);
            viewHolder.cardNumText = (TextView) view
                    .findViewById(R.id.ap_sc_card_num_tv);
            viewHolder.selectIcon = (ImageView) view
                    .findViewById(R.id.ap_sc_card_select_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SelectCardViewHolder) view.getTag();
        }
        MyCard m = cards.get(position);
        viewHolder.cardTypeText.setText(m.getType());
        viewHolder.cardNumText.setText(Tools.hideCardNum(m.getCardNum(),
                m.getType(), context));
        // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or not
        // they are selected.
        if (position == selectedPosition) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
