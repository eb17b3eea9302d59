/*
 * Screen for writing a text comment on a training. onCreate finds the views, then attaches the
 * title bar listeners, the length filter and the text watcher. sendComment checks the text, shows
 * a loading dialog and runs CommentTrainingTask, whose result goes to
 * WriteTrainCommentResultHandler.
 */
package com.melvetro.personal.main.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.task.CommentTrainingTask;
import com.melvetro.personal.tool.Tools;

public class WriteTrainCommentAC extends AfterLoginBaseAC{
  private TitleBar titleBar;
  ImageView editIv;
  private EditText editText;
  TextView wordCountTv;
  /**
   * Maximum comment length, enforced by a LengthFilter in initListeners.
   */
  private final int maxLength = 200;
  
  @SuppressWarnings("deprecation")
  private void initViews(){
    titleBar = TitleBar.create(findViewById(R.id.ac_wtc_head),
            R.string.write_comment, true, R.drawable.ic_head_back, 
            false, 0, true, R.string.send);
    editIv = (ImageView) findViewById(R.id.ac_wtc_edit_iv);
    editText = (EditText) findViewById(R.id.ac_wtc_edit_et);
    wordCountTv = (TextView) findViewById(R.id.ac_wtc_word_count_tv);
  }
  
  private void initListeners(){
    titleBar.setLeftIconListener(new WriteTrainCommentCloseListener(this));
    titleBar.setRightTextListener(new WriteTrainCommentSubmitListener(this));
    
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    editText.addTextChangedListener(new WriteTrainCommentTextWatcher(this));
  }
  
  final void sendComment(){
    String comment = editText.getText().toString();
    // Empty text stops here with a toast, so no dialog is shown and no request starts.
    if(TextUtils.isEmpty(comment)){
      Toast.makeText(this, R.string.toast_input_comment, 
              Toast.LENGTH_SHORT).show();
      return;
    }
    
    LoadingDialogManager.getInstance().show(this,
            getString(R.string.pdm_now_send), false);
    
    // Unlike WriteCommentAC, this screen gets the token from Tools.getCurrentUserToken rather than
    // reading the preference directly.
    String userToken = Tools.getCurrentUserToken(mPrefer);
    // The training id is read from the launching intent's trainId extra and is null when that
    // extra is absent.
    String trainId = getIntent().getStringExtra("trainId");
    String openId = Tools.getCurrentUserOpenId(mPrefer);
    String comments = comment;
    CommentTrainingTask task = new CommentTrainingTask(this, 
            new WriteTrainCommentResultHandler(this));
    // The argument order is token, training id, open id, comment.
    task.execute(new String[] { userToken, trainId, openId, comments });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.ac_write_train_comment);
    
    initViews();
    initListeners();
  }
}
