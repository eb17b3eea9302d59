/*
 * Binds a list of cards to rows that show the card type and a masked card number, plus delete and
 * set-default areas. getView marks the default card and records its row as the selected position.
 * It gives every row fresh click listeners that post messages to the shared handler: what 1 for
 * set-default and what 0 for delete, with the row index in arg1. setCards swaps the list
 * reference, and the caller must refresh the view itself.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MyCard;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter {
    private ArrayList<MyCard> cards;
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 means no default card seen yet; it changes only when setSelectedPosition is called or a
     * row whose card has isDefault 1 is bound.
     */
    private int selectedPosition = -1;
    /**
     * Package-visible so the row click listeners can post to it; may be null, in which case clicks
     * do nothing.
     */
    Handler handler;

    public CardListAdapter(Context context, ArrayList<MyCard> cards, Handler handler) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    /* 获取选择卡的位置 */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /* 返回相应位置的银行卡信息 */
    public MyCard getCard(int position) {
        // Returns null past the end: with 3 cards, position 3 gives 2 >= 3, false, so null instead
        // of an exception.
        return (cards != null && cards.size() - 1 >= position) ? cards.get(position) : null;
    }

    /* 设置银行卡 */
    public void setCards(ArrayList<MyCard> cards) {
        this.cards = cards;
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
    public View getView(final int position, View view, ViewGroup parent) {
        CardViewHolder viewHolder;
        if (view == null) {
            // A null view means there is no recycled row, so a new one is inflated and its child
            // views are looked up once and cached in the tag.
            view = inflater.inflate(R.layout.ap_card, null);
            viewHolder = new CardViewHolder(this);
            viewHolder.cardTypeText = (TextView) view.findViewById(R.id.ap_card_type_tv);
            viewHolder.cardNumText = (TextView) view.findViewById(R.id.ap_card_num_tv);
            viewHolder.deleteLayout = (LinearLayout) view.findViewById(R.id.ap_card_function_del_ll);
            viewHolder.defaultLayout = (LinearLayout) view.findViewById(R.id.ap_card_function_default_ll);
            viewHolder.defaultIcon = (ImageView) view.findViewById(R.id.ap_card_function_default_iv);
            viewHolder.defaultText = (TextView) view.findViewById(R.id.ap_card_function_default_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) view.getTag();
        }

        // Reads the list directly; the list view asks only for positions below getCount, so the
        // index is in range.
        MyCard card = cards.get(position);
        viewHolder.cardTypeText.setText(card.getType());
        viewHolder.cardNumText.setText(Tools.hideCardNum(card.getCardNum(), card.getType(), context));
        if (1 == card.getIsDefault()) {
            viewHolder.defaultText.setText(R.string.already_default);
            viewHolder.defaultIcon.setImageResource(R.drawable.ic_already_default);
            // The selection follows rendering: it points at the default card only once that row
            // has been bound, and binding non-default rows never clears it.
            selectedPosition = position;
        } else {
            viewHolder.defaultText.setText(R.string.set_default);
            viewHolder.defaultIcon.setImageResource(R.drawable.ic_set_default);
        }
        // Listeners are replaced on every bind because recycled views move between positions;
        // keeping the old ones would report a stale row index.
        viewHolder.defaultLayout.setOnClickListener(new CardSetDefaultClickListener(this, 1, position));
        viewHolder.deleteLayout.setOnClickListener(new CardDeleteClickListener(this, 0, position));
        return view;
    }
}
