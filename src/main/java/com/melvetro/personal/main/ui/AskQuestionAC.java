/*
 * Questionnaire screen that loads questions, keeps track of the chosen answers and submits them as
 * JSON. onCreate shows a loading dialog and starts QuestionsTask, whose result goes to
 * AskQuestionLoadHandler. expandGroups and bindChildListener attach the group and child click
 * listeners. currentAnswer, currentQuestion, currentGroup and currentChoice are not assigned in
 * this file, but onActivityResult reads them, so they must be set before a typed answer comes
 * back. selectedAnswers maps a question's group index to the indexes of its chosen answers.
 * submitAnswers turns that map into the payload sent by AnswerQuestionsTask, and the bottom
 * button's Integer tag chooses between submitting and reloading.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.model.JobAnswer;
import com.melvetro.personal.main.model.JobQuestion;
import com.melvetro.personal.main.task.AnswerQuestionsTask;
import com.melvetro.personal.main.task.QuestionsTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷调查页面
 */
public class AskQuestionAC extends AfterLoginBaseAC implements View.OnClickListener {

    private TitleBar titleBar;
    Button submitButton;
    ExpandableListView questionList;
    QuestionExpandableAdapter adapter;

    /**
     * The list index of each question is also its group index in questionList and its key in
     * selectedAnswers.
     */
    ArrayList<JobQuestion> questions;

    /**
     * The answer whose typed text is expected back in onActivityResult; its tag view holds the
     * row's text and icon.
     */
    JobAnswer currentAnswer;
    JobQuestion currentQuestion;
    Integer currentGroup;
    Integer currentChoice;

    /**
     * Group index mapped to the chosen answer indexes within that question's alternative answer
     * list. For example, {0:[2], 1:[0,3]} means question 0 has answer 2 chosen and question 1 has
     * answers 0 and 3.
     */
    HashMap<Integer, ArrayList<Integer>> selectedAnswers = new HashMap<>();

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_aq_head), R.string.questionnaire, true, R.drawable.ic_head_back);
        submitButton = (Button) findViewById(R.id.ac_aq_bottom_btn);
        questionList = (ExpandableListView) findViewById(R.id.ac_aq_question_list_eltv);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // The back icon closes the page through AskQuestionCloseListener.
        titleBar.setLeftIconListener(new AskQuestionCloseListener(this));
        submitButton.setOnClickListener(this);
        // Must come after setOnClickListener, which would otherwise make the button clickable
        // again.
        submitButton.setClickable(false);
    }


    private void loadQuestions() {
        requestQuestions();
    }


    private void requestQuestions() {
        // Shows the loading dialog before the task starts.
        LoadingDialogManager.getInstance().show(AskQuestionAC.this,getString(R.string.pdm_get_question),false);
        // The task gets the user token, "3", an empty string and the user's openid.
        new QuestionsTask(AskQuestionAC.this,new AskQuestionLoadHandler(this)).execute(Tools.getCurrentUserToken(AskQuestionAC.this), "3", "", Tools.getCurrentUserOpenId(AskQuestionAC.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code together with this result code is handled; any other result is
        // ignored.
        if(requestCode == 0x3d && resultCode == 0xb1){
            if(data != null){
                String answerText = data.getStringExtra("data");
                // The typed text is stored on the answer and shown in its row's right-hand text
                // view.
                currentAnswer.setExtraText(answerText);
                TextView textView = (TextView) currentAnswer.getTagView().findViewById(R.id.ap_aqc_right_text_tv);
                textView.setText(answerText);
                // Non-empty text counts as choosing this answer; empty text deselects it in the
                // else branch.
                if(!TextUtils.isEmpty(answerText)){
                    ArrayList<Integer> selects = selectedAnswers.get(currentGroup);
                    // Creates the group's selection list the first time that group gets an answer.
                    if(selects == null){
                        selects = new ArrayList<>();
                        selectedAnswers.put(currentGroup, selects);
                    }
                    //单选，清除已有选项
                    if (currentQuestion.getChoiceType() == 0) {
                        if (selects.size() > 0) {
                            for (int i = 0; i < selects.size(); i++) {
                                // remove(int) removes by position and returns the stored index,
                                // which is unboxed here.
                                int tempSel = selects.remove(i);
                                // The answer that was just typed is not reset.
                                if (tempSel == currentChoice) {
                                    continue;
                                }
                                JobAnswer tempJob = currentQuestion.getAlternativeAnswerList().get(tempSel);
                                // A text-type answer (type 2) has its shown text cleared; other
                                // types have their icon unselected.
                                if (tempJob.getAnswerType() == 2) {
                                    textView = (TextView) tempJob.getTagView().findViewById(R.id.ap_aqc_right_text_tv);
                                    textView.setText("");
                                    tempJob.setSel(false);
                                } else {
                                    //图标选中状态
                                    ImageView img = (ImageView) tempJob.getTagView()
                                            .findViewById(R.id.ap_aqc_right_img_iv);
                                    img.setSelected(false);
                                    tempJob.setSel(false);
                                }
                            }
                        }
                        selects.add(currentChoice);
                    } else {
                        // For multiple choice, an index is added at most once.
                        if (!selects.contains(currentChoice)) {
                            selects.add(currentChoice);
                        }
                    }
                }else{
                    if (selectedAnswers.containsKey(currentGroup)) {
                        // currentChoice is an Integer, so remove(Object) deletes that value, not
                        // the element at that position.
                        selectedAnswers.get(currentGroup).remove(currentChoice);
                    }
                }
            }
        }
    }

    /**
     * 设置选项点击监听
     */
    final void bindChildListener() {
        questionList.setOnChildClickListener(new AnswerChildClickListener(this));
    }

    /**
     * 展开所有列表
     */
    final void expandGroups() {
        // Expands every question so all answers are visible, then sets the group click listener.
        for (int i = 0; i < questions.size(); i++) {
            questionList.expandGroup(i);
        }
        questionList.setOnGroupClickListener(new AnswerGroupClickListener(this));
    }


    /**
     * 提交答案
     */
    private void submitAnswers() {
		/*
		 * result=[ {"questionsid":问题ID,"parttimeid":兼职ID,"openid":用户OPENID,
		 * "li":[{"mark":选项ID,"type":文本选择类型,"content":内容} ... ] } ... ]
		 */
        if(selectedAnswers.size() >= questions.size() ){
            LoadingDialogManager.getInstance().show(this,getString(R.string.pdm_sumbit_answer),false);
            JSONObject mObject;
            JSONArray result = new JSONArray();
            // The job id comes from the starting intent and is repeated in every question object.
            String jobId = this.getIntent().getStringExtra("jobId");
            boolean hasUnSelected = false;
            for (Map.Entry<Integer, ArrayList<Integer>> entry : selectedAnswers.entrySet()) {
                int value = entry.getKey();
                ArrayList<Integer> selected = entry.getValue();
                // One empty selection stops the loop and cancels the whole submit.
                if (selected == null || selected.size() == 0) {
                    hasUnSelected = true;
                    break;
                }
                try {
                    mObject = new JSONObject();
                    // The map key is used as the question's list index.
                    JobQuestion job = questions.get(value);
                    mObject.put("questionsid", job.getId()+"");
                    mObject.put("parttimeid", jobId);
                    mObject.put("openid", Tools.getCurrentUserOpenId(AskQuestionAC.this));
                    JSONArray li = new JSONArray();
                    JSONObject temp;
                    for (Integer i : selected) {
                        // Each chosen index points into the question's alternative answers.
                        JobAnswer mJobAnswer = job.getAlternativeAnswerList().get(i);
                        temp = new JSONObject();
                        temp.put("mark", mJobAnswer.getMark());
                        int type = mJobAnswer.getAnswerType();
                        temp.put("type", type+"");
                        // A text-type answer (type 2) sends the typed text; other types send the
                        // answer's own text. For example, mark m with type 2 and text "abc" gives
                        // {"mark":m,"type":"2","content":"abc"}.
                        if(type == 2){
                            temp.put("content", mJobAnswer.getExtraText());
                        }else{
                            temp.put("content", mJobAnswer.getAnswerText());
                        }
                        li.put(temp);
                    }
                    mObject.put("li", li);
                    result.put(mObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (hasUnSelected) {
                Toast.makeText(this, getString(R.string.please_answer_all_question_before_sumbit),
                        Toast.LENGTH_SHORT).show();
                // The dialog shown above is dismissed here because no task will run.
                LoadingDialogManager.getInstance().dismiss();
                return;
            }else{
                AnswerQuestionsTask answerTask = new AnswerQuestionsTask(this,new AskQuestionResultHandler(this));
                // Sends the user token and the whole array as one JSON string.
                answerTask.execute(new String[] { Tools.getCurrentUserToken(this), result
                        .toString() });
            }
        }else{
            // This branch shows no dialog, so none needs dismissing.
            Toast.makeText(this,R.string.please_answer_all_question_before_sumbit,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_aq_bottom_btn:
                //获取按钮的类型
                int type = (Integer) v.getTag();
                if(type == 0) {
                    submitAnswers();
                }else if(type == 1){
                    requestQuestions();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ask_question);
        // Views first, then listeners, then the load that shows the dialog.
        initViews();
        bindListeners();
        loadQuestions();
    }

}
