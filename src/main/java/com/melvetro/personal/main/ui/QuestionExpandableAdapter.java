/*
 * Presents a list of JobQuestion objects as the groups of an expandable list, with each question's
 * alternative JobAnswer entries as children. Group rows show the question text. Child rows show
 * the answer text and, for answer type 2, an extra text with an arrow, or otherwise a round
 * checkbox that reflects the answer's selection. Rows are recycled through TextItemHolder and
 * ImageItemHolder tags, and each bound child row is stored back on its answer with setTagView. A
 * null question list gives no groups.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.JobAnswer;
import com.melvetro.personal.main.model.JobQuestion;

import java.util.ArrayList;

public class QuestionExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case the count methods report no groups and no children.
     */
    private ArrayList<JobQuestion> questions;

    public QuestionExpandableAdapter(Context context,
                                     ArrayList<JobQuestion> questions) {
        this.questions = questions;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns null when the list or the question at groupPosition is null; an out-of-range
     * position or a null answer list throws instead.
     */
    public JobAnswer getAnswer(int groupPosition, int childPosition) {
        JobAnswer answer = null;
        if (questions != null) {
            JobQuestion question = questions.get(groupPosition);
            answer = question == null ? null : question
                    .getAlternativeAnswerList().get(childPosition);
        }

        return answer;
    }

    public JobQuestion getQuestion(int groupPosition) {
        return questions == null ? null : questions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAnswer(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the answer's own id, or 0 when the list or the question is null.
        long id = 0;
        if (questions != null) {
            JobQuestion question = questions.get(groupPosition);
            id = question == null ? 0 : question.getAlternativeAnswerList()
                    .get(childPosition).getId();
        }
        return id;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // No null check on questions here: the list asks for a child view only after getGroupCount
        // returned more than zero, which needs a non-null list.
        ImageItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.ap_ask_question_child, null);
            holder = new ImageItemHolder(this);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.ap_aqc_answer_text_tv);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.ap_aqc_right_text_tv);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.ap_aqc_right_img_iv);
            holder.divider = convertView.findViewById(R.id.ap_aqc_divider);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }

        // 设置text1(显示的文字)
        JobAnswer answer = questions.get(groupPosition)
                .getAlternativeAnswerList().get(childPosition);
        holder.nameView.setText(answer.getAnswerText());
        // INVISIBLE rather than GONE keeps the last child's row the same height as the others.
        holder.divider.setVisibility(isLastChild ? View.INVISIBLE
                : View.VISIBLE);
        // Both branches set timeView's visibility and the image resource, because a recycled row
        // may last have shown the other answer type.
        if (2 == answer.getAnswerType()) {

            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(answer.getExtraText());
            holder.imageView
                    .setImageResource(R.drawable.ic_right_arrow);
        } else {
            holder.timeView.setVisibility(View.INVISIBLE);
            holder.imageView
                    .setImageResource(R.drawable.ic_round_checkbox_selector);
            // The selector drawable takes its checked look from this state, copied from the
            // answer's isSel flag.
            holder.imageView.setSelected(answer.isSel());
        }

        // set the tag view to answer
        answer.setTagView(convertView);
        // Because rows are recycled, the view stored on an answer belongs to it only until the
        // same row is bound to another child.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (questions != null) {
            JobQuestion question = questions.get(groupPosition);
            // Counts the alternative answers; a null question counts as zero children, while a
            // null answer list throws.
            count = question == null ? 0 : question
                    .getAlternativeAnswerList().size();
        }

        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getQuestion(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return questions == null ? 0 : questions.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        TextItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.ap_ask_question_group, null);

            holder = new TextItemHolder(this);
            holder.label = (TextView) convertView
                    .findViewById(R.id.ap_aqg_question_text_tv);
            convertView.setTag(holder);

        } else {
            holder = (TextItemHolder) convertView.getTag();
        }
        // 设置text1(显示的文字)
        JobQuestion question = questions.get(groupPosition);
        holder.label.setText(question.getQuestionText());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returning true tells the list that getGroupId and getChildId stay tied to the same
        // question and answer across data changes; that holds only while those model ids stay
        // unique and unchanged.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every answer row can be selected, including type 2 rows that show the arrow.
        return true;
    }
}
