/*
 * Builds a list of JobQuestion objects, each with its nested alternative answers, from a question
 * list response. The count is normalised to a digit string and stored, and the list is parsed only
 * when that count is positive and the list array is non-empty. For each question, the answers come
 * from the root array inside its items object and are attached as a list of JobAnswer objects.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.main.model.JobAnswer;
import com.melvetro.personal.main.model.JobQuestion;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobQuestionListResult extends BaseResponse{

	
	public JobQuestionListResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		
		String countStr = json.getString("count");// 数据条数
		// Empty or non-digit counts are replaced by "0" so the parseInt below only sees digits; a
		// value beyond the int range would still throw.
		if(TextUtils.isEmpty(countStr) || !TextUtils.isDigitsOnly(countStr)){
			countStr = "0";
		}
		tempMap.put("count", countStr);
		int intCount = Integer.parseInt(countStr);
		if (intCount > 0) {
			JSONArray list = json.getJSONArray("list");// 获取试题列表
			if (list != null && list.length() > 0) {
				ArrayList<JobQuestion> jobQuestionList = new ArrayList<JobQuestion>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject jsonObject = list.getJSONObject(i);
					JobQuestion jobQuestion = new JobQuestion();
					jobQuestion.setId(jsonObject.getLong("id"));// 试题ID
					jobQuestion.setQuestionText(jsonObject.getString("content"));// 试题文本
					jobQuestion.setKindType(jsonObject.getInt("qtype"));// 试题类型
					jobQuestion.setChoiceType(jsonObject.getInt("itype"));// 是否多选
					// Every question must carry an items object with a root array, or
					// JSONException is thrown and the whole map is lost; an empty root yields an
					// empty answer list.
					JSONArray alternativeAnswerObjectArray = jsonObject
							.getJSONObject("items").getJSONArray("root");
					ArrayList<JobAnswer> alternativeAnswerList = new ArrayList<JobAnswer>();
					for (int j = 0; j < alternativeAnswerObjectArray.length(); j++) {
						JSONObject curAnswerObject = alternativeAnswerObjectArray
								.getJSONObject(j);
						JobAnswer curJobAnswer = new JobAnswer();
						curJobAnswer.setId(curAnswerObject
								.getInt("id"));// 备选答案ID
						curJobAnswer.setMark(curAnswerObject
								.getString("mark"));// 备选答案代号
						curJobAnswer.setAnswerType(curAnswerObject
								.getInt("itype"));// 备选答案类型
						curJobAnswer.setAnswerText(curAnswerObject
								.getString("content"));// 备选答案简述
						alternativeAnswerList.add(curJobAnswer);
					}
					jobQuestion
							.setAlternativeAnswerList(alternativeAnswerList);
					jobQuestionList.add(jobQuestion);
				}
				tempMap.put("jobQuestionList", jobQuestionList);
			}
		}
		return tempMap;
	}

}
