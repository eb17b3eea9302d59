/*
 * Screen for writing a comment with a one-to-five star rating. Inside onCreate, initViews finds
 * the views before initListeners wires them, because the listeners need those views. Each star
 * carries its level as a tag, so one onClick serves all five and passes the level to setStarLevel,
 * which keeps the star selection and starLevel in step. sendComment checks the text, shows a
 * loading dialog and posts the comment with AddCommentTask, whose result goes to
 * WriteCommentResultHandler.
 */
package com.melvetro.personal.main.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.task.AddCommentTask;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

public class WriteCommentAC extends AfterLoginBaseAC implements View.OnClickListener{
  private TitleBar titleBar;
  /**
   * Package-private, so other classes in this package can reach them.
   */
  ImageView editIv;
  private EditText editText;
  TextView wordCountTv;
  /**
   * Maximum comment length, enforced by a LengthFilter on the edit text.
   */
  private final int maxLength = 200;
  private ImageView starLevel1Iv, starLevel2Iv, starLevel3Iv, 
           starLevel4Iv, starLevel5Iv;
  /**
   * Current rating. A value of 0 means no star is chosen, and it is sent as-is.
   */
  private int starLevel = 0;
  
  @SuppressWarnings("deprecation")
  private void initViews(){
    titleBar = TitleBar.create(findViewById(R.id.ac_wc_head),
            R.string.write_comment, true, R.drawable.ic_head_back, 
            false, 0, true, R.string.send);
    editIv = (ImageView) findViewById(R.id.ac_wc_edit_iv);
    editText = (EditText) findViewById(R.id.ac_wc_edit_et);
    wordCountTv = (TextView) findViewById(R.id.ac_wc_word_count_tv);
    
    starLevel1Iv = (ImageView) findViewById(R.id.ac_wc_star_level_1_iv);
    // The tag holds the star's level, which onClick reads back as an Integer.
    starLevel1Iv.setTag(1);
    starLevel2Iv = (ImageView) findViewById(R.id.ac_wc_star_level_2_iv);
    starLevel2Iv.setTag(2);
    starLevel3Iv = (ImageView) findViewById(R.id.ac_wc_star_level_3_iv);
    starLevel3Iv.setTag(3);
    starLevel4Iv = (ImageView) findViewById(R.id.ac_wc_star_level_4_iv);
    starLevel4Iv.setTag(4);
    starLevel5Iv = (ImageView) findViewById(R.id.ac_wc_star_level_5_iv);
    starLevel5Iv.setTag(5);
  }
  
  /**
   * Tapping an unselected star selects every star up to it and makes its level the rating; for
   * example, starting from 2, tapping star 4 selects stars 1 to 4 and sets 4. Tapping a selected
   * star lowers the rating to that star by clearing the stars above it; for example, starting from
   * 4, tapping star 2 clears stars 3 and 4 and sets 2. A selected star 5 has no case, so tapping
   * it changes nothing.
   */
  private void setStarLevel(ImageView imageView, int level){
    if(imageView.isSelected()){
      switch(level){
        case 1:
          // Tapping star 1 when it is the whole rating clears it and returns the rating to 0.
          if(starLevel == 1){
            starLevel1Iv.setSelected(false);
            starLevel = 0;
          }else if(starLevel > 1){
            starLevel5Iv.setSelected(false);
            starLevel4Iv.setSelected(false);
            starLevel3Iv.setSelected(false);
            starLevel2Iv.setSelected(false);
            starLevel = 1;
          }
          break;
        case 2:
          starLevel5Iv.setSelected(false);
          starLevel4Iv.setSelected(false);
          starLevel3Iv.setSelected(false);
          starLevel = 2;
          break;
        case 3:
          starLevel5Iv.setSelected(false);
          starLevel4Iv.setSelected(false);
          starLevel = 3;
          break;
        case 4:
          starLevel5Iv.setSelected(false);
          starLevel = 4;
          break;
      }
    }else{
      switch(level){
        case 1:
          starLevel1Iv.setSelected(true);
          break;
        case 2:
          starLevel1Iv.setSelected(true);
          starLevel2Iv.setSelected(true);
          break;
        case 3:
          starLevel1Iv.setSelected(true);
          starLevel2Iv.setSelected(true);
          starLevel3Iv.setSelected(true);
          break;
        case 4:
          starLevel1Iv.setSelected(true);
          starLevel2Iv.setSelected(true);
          starLevel3Iv.setSelected(true);
          starLevel4Iv.setSelected(true);
          break;
        case 5:
          starLevel1Iv.setSelected(true);
          starLevel2Iv.setSelected(true);
          starLevel3Iv.setSelected(true);
          starLevel4Iv.setSelected(true);
          starLevel5Iv.setSelected(true);
          break;
      }
      this.starLevel = level;
    }
  }
  
  private void initListeners(){
    titleBar.setLeftIconListener(new WriteCommentCloseListener(this));
    titleBar.setRightTextListener(new WriteCommentSubmitListener(this));
    
    // The filter caps input at maxLength characters, so the text sent never exceeds 200.
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    editText.addTextChangedListener(new WriteCommentTextWatcher(this));
    
    starLevel1Iv.setOnClickListener(this);
    starLevel2Iv.setOnClickListener(this);
    starLevel3Iv.setOnClickListener(this);
    starLevel4Iv.setOnClickListener(this);
    starLevel5Iv.setOnClickListener(this);
  }
  
  final void sendComment(){
    String comment = editText.getText().toString();
    // An empty comment stops here with a toast, before any dialog is shown or request is made.
    if(TextUtils.isEmpty(comment)){
      Toast.makeText(this, R.string.toast_input_comment, 
              Toast.LENGTH_SHORT).show();
      return;
    }
    
    LoadingDialogManager.getInstance().show(this,
            getString(R.string.pdm_now_send), false);
    
    String currentUserOpenId = Tools.getCurrentUserOpenId(mPrefer);
    String currentUserToken = mPrefer.getString(
            "last_login_suc_token", "");
    // The commented field is filled with the current user's own open id.
    String commented = currentUserOpenId;
    String content = comment;
    String publisherName = Tools.getCurrentUserName(mApp.getDb(),
            mPrefer);
    // The rating is sent as text; with no star chosen it is 0.
    String star = starLevel+"";
    // The job id comes from the launching intent's partTimeJobId extra and is null when that extra
    // is absent.
    String partTimeJobId = getIntent().getStringExtra("partTimeJobId");
    String shopId = "";
    String shopBranchId = "";
    
    AddCommentTask addCommentTask = new AddCommentTask(this, 
            new WriteCommentResultHandler(this));
    addCommentTask.execute(currentUserToken, commented, content, 
            publisherName, star, partTimeJobId, shopId, shopBranchId);
  }

  @Override
  public void onClick(View v) {
    switch(v.getId()){
      case R.id.ac_wc_star_level_1_iv:
      case R.id.ac_wc_star_level_2_iv:
      case R.id.ac_wc_star_level_3_iv:
      case R.id.ac_wc_star_level_4_iv:
      case R.id.ac_wc_star_level_5_iv:
        ImageView imageView = (ImageView) v;
        int level = (Integer) v.getTag();
        setStarLevel(imageView, level);
        LogUtils.v("YXD10", "starLevel = "+starLevel);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.ac_write_comment);
    
    initViews();
    initListeners();
  }
}
