/*
 * Handles taps on the answer options in AskQuestionAC's question list. Options of type 2 open
 * EditAnswerAC for free text, after recording the tapped question, answer and positions on the
 * activity. Other options toggle their selected image and the answer's sel flag. Choices are kept
 * in the activity's selectedAnswers map from group position to a list of child positions.
 * Single-choice questions clear the other choices before adding the new one.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.JobAnswer;
import com.melvetro.personal.main.model.JobQuestion;

import java.util.ArrayList;

/**
 * 点击题目的每一个选项的事件
 *
 */
class AnswerChildClickListener implements ExpandableListView.OnChildClickListener {

	final AskQuestionAC activity;

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		JobQuestion question = activity.questions.get(groupPosition);
		ArrayList<JobAnswer> answers = question.getAlternativeAnswerList();
		JobAnswer answer = answers.get(childPosition);
		Integer groupInt = groupPosition;
		Integer childInt = childPosition;
		// Free-text options open the editor with the option's extra text under "data" and request
		// code 61, and do not touch selectedAnswers here.
		if (answer.getAnswerType() == 2) {
			activity.currentAnswer = answer;
			activity.currentQuestion = question;
			activity.currentGroup = groupInt;
			activity.currentChoice = childInt;
			String extraText = answer.getExtraText();
			Intent intent = new Intent(activity, EditAnswerAC.class);
			intent.putExtra("data", extraText);
			activity.startActivityForResult(intent, 61);
		} else {
			ImageView img = (ImageView) v.findViewById(R.id.ap_aqc_right_img_iv);
			// 再次点击则取消选择
			if (img.isSelected()) {
				img.setSelected(false);
				answer.setSel(false);
				if (activity.selectedAnswers.containsKey(groupInt)) {
					ArrayList<Integer> children = activity.selectedAnswers.get(groupInt);
					// childInt is an Integer, so remove deletes by value: with children [0, 3],
					// tapping child 3 leaves [0], where remove(int) would remove index 3.
					children.remove(childInt);
				}
			} else {
				img.setSelected(true);
				answer.setSel(true);

				// A group's list is created on its first selection.
				ArrayList<Integer> children = activity.selectedAnswers.get(groupInt);
				if (children == null) {
					children = new ArrayList<Integer>();
					activity.selectedAnswers.put(groupInt, children);
				}

				// 题目为单选，此处只能选择一个答案
				if (question.getChoiceType() == 0) {
					if (children.size() > 0) {
						// 需要清除其他选项的选择状态  
						for (int i = 0; i < children.size(); i++) {
							int itemInt = children.remove(i);
							if (itemInt != childPosition) {
								JobAnswer a = answers.get(itemInt);
								if (a.getAnswerType() == 2) {
									TextView tv = (TextView) a.getTagView().findViewById(R.id.ap_aqc_right_text_tv);
									tv.setText("");
									a.setSel(false);
								} else {
									ImageView iv = (ImageView) a.getTagView().findViewById(R.id.ap_aqc_right_img_iv);
									iv.setSelected(false);
									a.setSel(false);
								}
							}
						}
					}
					children.add(childInt);
				}
				// 可多选
				else {
					if (!children.contains(childInt)) {
						children.add(childInt);
					}
				}
			}
		}

		// Returning true marks the child click as handled.
		return true;
	}

	AnswerChildClickListener(AskQuestionAC activity) {
		this.activity = activity;
	}
}
