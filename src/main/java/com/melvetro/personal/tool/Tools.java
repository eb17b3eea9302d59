/*
 * Static helpers for the job-seeking app's screens: starting app screens and web pages, keeping
 * per-user values in one private preference store, reading the current user's rows from the local
 * FinalDb, turning server JSON into models, and formatting times, ages and masked account numbers.
 * Most user-scoped helpers first read the open id stored under "last_login_user_open_id", then
 * append it to a preference key or filter a table by it, so their results follow the last
 * logged-in user. The push-binding helpers share three preference keys: saveJPushBindResult writes
 * them, and isNeedBindJPushToServer and checkIfNeedBind read them to decide whether BindUserTask
 * should run.
 */
package com.melvetro.personal.tool;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.BaiduMapUrls;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.ListDialog;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.download.BindUserTask;
import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.main.model.OptionModel;
import com.melvetro.personal.main.ui.CommentAC;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.login.ui.LoginAC;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.main.ui.WriteCommentAC;
import com.melvetro.personal.model.AlreadyReadId;
import com.melvetro.personal.model.Freetime;
import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.model.MyJob;
import com.melvetro.personal.model.MySalary;
import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.model.PracticeInfo;
import com.melvetro.personal.model.ResumeDetails;
import com.melvetro.personal.model.StatisticModel;
import com.melvetro.personal.model.UserExp;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.my.ui.MyCommentAC;
import com.melvetro.personal.my.ui.MyJobV28AC;
import com.melvetro.personal.my.ui.MyJobDetailsV28AC;
import com.melvetro.personal.my.ui.MySalaryAC;
import com.melvetro.personal.personalcenter.task.EditUserInfoTask;
import com.melvetro.personal.personalcenter.ui.PersonalInfoEditV28AC;
import com.melvetro.personal.personalcenter.ui.ResumeManagerAC;
import com.melvetro.personal.request.DesCrypto;
import com.melvetro.personal.request.FileUploader;
import com.melvetro.personal.search.ui.SearchJobV28AC;
import com.melvetro.personal.wallet.ui.MyWalletMainAC;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.easemob.exceptions.EaseMobException;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields and every member is static. Shared state lives in three places: the
 * preference store named "sxit_seek_part_time_job_sharedPreferences", the FinalDb passed in, and a
 * few static fields on other classes such as BindUserTask.running and MyWalletMainAC.wallet.
 */
public class Tools {

	/**
	 * Opens the sign-in web page for a job using the location client's cached fix. It never waits
	 * for a new fix: when none is cached it only asks the client for one and tells the user to try
	 * again, so the caller has to call sign again later. The type argument is passed through
	 * unchanged as the page's type parameter.
	 */
	public static void sign(int type, String jobId, BaiDuLocationUtils locationUtils, SharedPreferences sharedPreferences, Activity act) {
		LogUtils.v("", "sign partTimeId = " + jobId);
		String url = "";
		
		BDLocation bdLocation = locationUtils.getLastKnownLocation();
		// Longitude and latitude are turned into text by string concatenation, so the page
		// receives the doubles' full Java text form.
		if (null != bdLocation) {
			String lng = "" + bdLocation.getLongitude();
			String lat = "" + bdLocation.getLatitude();
			String address = bdLocation.getAddrStr();
			// Parameters are filled by position: open id, job id, address, then longitude as
			// locationx and latitude as locationy, then type. The address is inserted as the
			// location result returned it.
			url = String.format("http://service.example/phone/sign.html?userOpenid=%1$s&parttimeid=%2$s&address=%3$s&locationx=%4$s&locationy=%5$s&type=%6$s", getCurrentUserOpenId(sharedPreferences), jobId, address, lng, lat, "" + type);
			Intent intent = new Intent(act, SimpleWebViewAC.class);
			// Each web entry point here passes its own type number: 9 here, 10 for viewSignRecord,
			// 11 for viewInterviewcontent, 5 for map and 6 for goToBrowerWebPage.
			intent.putExtra("type", 9);
			intent.putExtra("url", url);
			// Started for result with request code 43, so the caller's onActivityResult must check
			// 43 to react when the sign page closes.
			act.startActivityForResult(intent, 43);
		} else {
			// Asking for a new fix here lets a later sign call find a cached location; this call
			// still returns without opening anything.
			locationUtils.requestLocation();
			Toast.makeText(act, R.string.toast_location_failed_please_try_again_later, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Shows the current user's sign-in record for one job in the web view. Unlike sign, it needs
	 * no location and starts the page without waiting for a result.
	 */
	public static void viewSignRecord(String jobId, SharedPreferences sharedPreferences, Activity act) {
		String url = String.format("http://service.example/phone/mydaka.html?parttimeid=%1$s&openid=%2$s", jobId, getCurrentUserOpenId(sharedPreferences));
		Intent intent = new Intent(act, SimpleWebViewAC.class);
		intent.putExtra("type", 10);
		intent.putExtra("url", url);
		act.startActivity(intent);
	}
	
	/**
	 * 检查当前用户信息是否完整
	 * @param finalDb: 数据库操作对象
	 * @param sharedPreferences: SharedPreferences对象
	 * @param mContext: 上下文
	 * @return
	 * 0：全部信息完整
	 * 1：未查找到用户
	 * 2：用户基本信息不完整
	 * 3：用户简历信息不完整
	 */
	public static int isUserInfoPerfect(FinalDb finalDb, SharedPreferences sharedPreferences, Context mContext) {
		// Checks run in three stages and stop at the first failure: basic profile fields, then the
		// resume fields shared by all work types, then the fields the chosen work type requires.
		// Take a user with a full profile and all shared resume fields. If their work type equals
		// the part_time_job string but settlement is empty, they get 3. If their work type matches
		// none of the three resource strings, they get 0, because no type-specific check applies.
		int result = 0;
		
		// Reads the open id directly from the given preferences rather than through
		// getCurrentUserOpenId, so the caller must pass the app's own store for the lookup to find
		// the user.
		String curUserOpenId = sharedPreferences.getString("last_login_user_open_id", "");
		// sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so the id
		// is compared as a literal. Only the first matching row is examined below.
		List<UserInfo> userInfos = finalDb.findAllByWhere(UserInfo.class, "openId = " + DatabaseUtils.sqlEscapeString(curUserOpenId));
		if (null != userInfos && userInfos.size() > 0) {
			UserInfo info = userInfos.get(0);
			
			String avatar = info.getAvatarUrl();
			String name = info.getName();
			String sex = info.getSex();
			String myHeight = info.getMyHeight();
			long birthday = info.getBirthday();
			String educationBackground = info.getEducationBackground();
			String schoolName = info.getSchoolName();
			String profession = info.getProfession();
			
			// A birthday of zero or less counts as missing; parseAUserJsonObject leaves the
			// birthday at 0 when the server's birthday text does not parse.
			if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(name) || TextUtils.isEmpty(sex) || TextUtils.isEmpty(myHeight) || birthday <= 0 || TextUtils.isEmpty(educationBackground) || TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(profession)) {
				result = 2;
				LogUtils.v("", "isUserInfoPerfect 用户基本信息缺失");
			} else {
				LogUtils.v("", "isUserInfoPerfect 用户基本信息完整");
				
				String workArea = info.getWorkArea();
				String expectSalary = info.getExpectSalary();
				String expectSalaryUnit = info.getExpectSalaryUnit();
				String motto = info.getMotto();
				String myDec = info.getPersonalSigns();
				String interestWorks = info.getInterestWorks();
				
				// Reached only when every basic field is present. Any empty shared resume field
				// gives code 3 without looking at the work type.
				if (TextUtils.isEmpty(workArea) || TextUtils.isEmpty(expectSalary) || TextUtils.isEmpty(expectSalaryUnit) || TextUtils.isEmpty(motto) || TextUtils.isEmpty(myDec) || TextUtils.isEmpty(interestWorks)) {
					result = 3;
					LogUtils.v("", "isUserInfoPerfect 用户简历信息缺失_公共部分缺失");
				} else {
					LogUtils.v("", "isUserInfoPerfect 用户简历信息_公共部分完整");
					String resumeType = info.getWorkType();
					// An empty work type counts as an unopened resume.
					if (TextUtils.isEmpty(resumeType)) {
						LogUtils.v("", "");
						result = 3;
					} else if (mContext.getString(R.string.all_time_job).equals(resumeType) || mContext.getString(R.string.practice_job).equals(resumeType)) {
						// Full-time and practice resumes also need a year of joining work and a
						// time the user can start.
						String yearOfWorkExp = info.getYearOfJoinInJob();
						String timeOfComeToWork = info.getTimeOfComeToWork();
						
						if (TextUtils.isEmpty(yearOfWorkExp) || TextUtils.isEmpty(timeOfComeToWork)) {
							result = 3;
							LogUtils.v("", "");
						}
					} else if (mContext.getString(R.string.part_time_job).equals(resumeType)) {
						// Part-time resumes need free time and a settlement choice instead.
						String freeTime = info.getFreeTime();
						String settlement = info.getSettlement();
						if (TextUtils.isEmpty(freeTime) || TextUtils.isEmpty(settlement)) {
							result = 3;
							LogUtils.v("", "");
						}
					}
					// result is still 0 here only when no stage set it, which includes work types
					// that matched none of the branches above.
					if (result == 0) {
						LogUtils.v("", "isUserInfoPerfect 所有用户信息完整");
					}
				}
			}
		} else {
			result = 1;
			LogUtils.v("", "isUserInfoPerfect 未查找到用户");
		}
		
		return result;
	}
	
	/**
	 * Shortest form: no cancel listener, and the dialog can be dismissed by back press or outside
	 * touch.
	 */
	public static void inviteToRegist(Activity activity, String title, String msg) {
		inviteToRegist(activity, title, msg, null);
	}
	
	/**
	 * Keeps the dialog cancelable both ways while letting the caller react to the cancel button.
	 */
	public static void inviteToRegist(Activity activity, String title, String msg, View.OnClickListener onClickListener) {
		inviteToRegist(activity, title, msg, onClickListener, true, true);
	}
	
	/**
	 * Builds the register-or-login prompt. The confirm button always goes through
	 * LogoutNavigateListener with this dialog and activity. The cancel button is labelled to
	 * continue browsing; a listener is attached to it only when one is given, so with null it
	 * keeps TwoButtonDialog's own behaviour.
	 */
	public static void inviteToRegist(final Activity activity, String title, String msg, View.OnClickListener onClickListener, boolean cancelable, boolean canceledOnTouchOutside) {
		final TwoButtonDialog dialog = new TwoButtonDialog(activity, title, msg, 1);
		dialog.setConfirmTextId(R.string.register_or_login);
		dialog.setConfirmListener(new LogoutNavigateListener(dialog, activity));
		dialog.setCancelTextId(R.string.go_on_visiting);
		if (null != onClickListener) {
			dialog.setCancelListener(onClickListener);
		}
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.show();
	}
	
	/**
	 * Reports whether the current user has any stored changed-job ids. The value is the
	 * semicolon-joined string that saveCurrentUserChangedJobIds writes under a key ending in the
	 * user's open id, so different users on one device keep separate lists.
	 */
	public static boolean haveChangedJobsId(Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		String curUserOpenId = getCurrentUserOpenId(mContext);
		String changedIds = sharedPreferences.getString("the_job_ids_that_process_changed_of_" + curUserOpenId, ""); 
		return !TextUtils.isEmpty(changedIds);
	}
	
	public static ArrayList<String> getCurrentUserChangedJobIds(Context mContext) {
		ArrayList<String> ids = new ArrayList<String>();
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		String curUserOpenId = getCurrentUserOpenId(mContext);
		String changedIds = sharedPreferences.getString("the_job_ids_that_process_changed_of_" + curUserOpenId, ""); 
		if (!TextUtils.isEmpty(changedIds)) {
			// split drops trailing empty pieces, so a stored "12;34" becomes ["12", "34"], while
			// "12;;34" also yields an empty id between them.
			String[] arr = changedIds.split(";");
			for (String s : arr) {
				ids.add(s);
			}
		}
		return ids;
	}
	
	/**
	 * Writes the ids as one string joined by semicolons, with no leading or trailing separator;
	 * ["12", "34"] is stored as "12;34". An empty list stores a value that haveChangedJobsId reads
	 * as no changes. An id that itself contains a semicolon would come back split into several
	 * ids.
	 */
	public static void saveCurrentUserChangedJobIds(Context mContext, ArrayList<String> ids) {
		StringBuilder builder = new StringBuilder("");
		for (int i = 0; i < ids.size(); i++) {
			if (i == 0) {
				builder.append(ids.get(i));
			} else {
				builder.append(";" + ids.get(i));
			}
		}
		String value = builder.toString();
		// commit writes synchronously, so a read right after this call sees the new value.
		mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE).edit().putString("the_job_ids_that_process_changed_of_" + getCurrentUserOpenId(mContext), value).commit();
	}
	
	/**
	 * Takes a code from isUserInfoPerfect and shows a dialog only for 2 and 3. For 0, 1 or any
	 * other value, title stays -1, the check below fails and nothing is shown.
	 */
	public static void tipUserToEditInfo(Context mContext, int userInfoPerfectRtnCode) {
		int title = -1;
		int msg = -1;
		int btn = -1;
		
		switch (userInfoPerfectRtnCode) {
		case 2:
			title = R.string.complete_user_info;
			msg = R.string.before_apply_must_complete_user_info;
			btn = R.string.to_complete_info;
			break;
		case 3:
			title = R.string.open_resume;
			msg = R.string.before_apply_must_open_resume;
			btn = R.string.to_open_resume;
			break;
		}
		
		// Resource ids generated for an app are positive, so title > 0 means one of the two cases
		// set it.
		if (title > 0) {
			final TwoButtonDialog dialog = new TwoButtonDialog(mContext, mContext.getString(title), mContext.getString(msg), 1);
			dialog.setConfirmTextId(btn);
			// Copies into final locals because the anonymous listener can only capture final
			// variables.
			final int toWhere = userInfoPerfectRtnCode;
			final Context appC = mContext;
			// The confirm button dismisses the dialog first, then opens the profile editor for 2
			// or the resume manager for 3.
			dialog.setConfirmListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					switch (toWhere) {
					case 2:
						appC.startActivity(new Intent(appC, PersonalInfoEditV28AC.class));
						break;
					case 3:
						appC.startActivity(new Intent(appC, ResumeManagerAC.class));
						break;
					}
				}
			});
			dialog.show();
		}
	}
	
	/**
	 * Records the outcome of binding a push registration id to a user. On success, the id becomes
	 * the bound id, the pending slot is cleared and the bound open id is remembered. On failure,
	 * the id goes to the pending slot and the bound id and bound open id are cleared, so
	 * checkIfNeedBind retries it on its next run.
	 */
	public static void saveJPushBindResult(boolean success, Context mContext, String pid, String curUserOpenId) {
		SharedPreferences.Editor editor = getSharedPreferences(mContext).edit();
		if (success) {
			editor.putString("jpush_id_already_succ", pid)
			.putString("jpush_id_wait_for_bind", "")
			.putString("open_id_bind_with_jpush", curUserOpenId)
			.commit();
		} else {
			editor.putString("jpush_id_already_succ", "")
			.putString("jpush_id_wait_for_bind", pid)
			.putString("open_id_bind_with_jpush", "")
			.commit();
		}
	}
	
	/**
	 * Decides whether a registration id still has to be sent to the server, and an empty id never
	 * does. With nobody logged in, the id is parked as pending and false is returned, leaving the
	 * bind to checkIfNeedBind after login. With a user logged in, binding is needed when the id
	 * differs from the last successfully bound one, or when it matches but was bound to another
	 * open id. For example, id A bound for user1 gives true once user2 logs in on the same device.
	 */
	public static boolean isNeedBindJPushToServer(String registrionID, Context mContext) {
		boolean isNeedBind = false;
		
		if (!TextUtils.isEmpty(registrionID)) {
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
			String curUserOpenId = sharedPreferences.getString("last_login_user_open_id", "");
			
			if (TextUtils.isEmpty(curUserOpenId)) {
				LogUtils.v("", "用户未登录，保存待绑定的Push_Id");
				sharedPreferences.edit()
				.putString("jpush_id_wait_for_bind", registrionID)
				.putString("jpush_id_already_succ", "")
				.putString("open_id_bind_with_jpush", "")
				.commit();	
			} else {
				String alreadySuccId = sharedPreferences.getString("jpush_id_already_succ", "");
				
				if (!registrionID.equals(alreadySuccId)) {
					isNeedBind = true;
				} else {
					String boundOpenId = sharedPreferences.getString("open_id_bind_with_jpush", "");
					if (!curUserOpenId.equals(boundOpenId)) {
						isNeedBind = true;
					}
				}
			}
		}
		
		return isNeedBind;
	}
	
	/**
	 * Starts BindUserTask only when a user is logged in and no bind task is already running. A
	 * pending id always wins. Otherwise, the last successfully bound id is re-bound only if it was
	 * bound to an open id other than the current user's. When neither holds, nothing starts.
	 */
	public static void checkIfNeedBind(Context mContext) {
		String curUserOpenId = getCurrentUserOpenId(mContext);
		String pid1 = getSharedPreferencesStringValue(mContext, "jpush_id_wait_for_bind", "");
		String temp = getSharedPreferencesStringValue(mContext, "open_id_bind_with_jpush", "");
		String pid2 = getSharedPreferencesStringValue(mContext, "jpush_id_already_succ", "");
		if (!TextUtils.isEmpty(curUserOpenId)) {
			// The running flag is static on BindUserTask, so a task started from anywhere blocks a
			// second start here.
			if (!BindUserTask.running) {
				if (!TextUtils.isEmpty(pid1)) {
					LogUtils.v("", "开始绑定到服务器");
					// The task's parameters are positional: the token first, the push id at index
					// 4 and the open id last, with the remaining slots passed as "0".
					String[] params = new String[] {getCurrentUserToken(mContext), "0", "0", "0", pid1, "0", curUserOpenId};
					// The task gets the application context, so it keeps no reference to the
					// calling activity.
					new BindUserTask(mContext.getApplicationContext()).execute(params);
				} else if (!TextUtils.isEmpty(pid2) && !curUserOpenId.equals(temp)) {
					LogUtils.v("", "开始绑定到服务器");
					String[] params = new String[] {getCurrentUserToken(mContext), "0", "0", "0", pid2, "0", curUserOpenId};
					new BindUserTask(mContext.getApplicationContext()).execute(params);
				}
			}
		}
	}
	
	/**
	 * Returns 1 when no store is given or no version has been saved.
	 */
	public static int getCurMainPageTabVersion(SharedPreferences sharedPreferences) {
		int version = 1;
		if (null != sharedPreferences) {
			version = sharedPreferences.getInt("cur_main_page_tab_version", 1);
		}
		return version;
	}
	
	/**
	 * A null store is ignored silently, and nothing is saved.
	 */
	public static void saveCurMainPageTabVersion(SharedPreferences sharedPreferences, int version) {
		if (null != sharedPreferences) {
			sharedPreferences.edit().putInt("cur_main_page_tab_version", version).commit();
		}
	}
	
	/**
	 * The key ends with the current open id, so each user on the device has their own last notify
	 * id, with a fallback when none has been saved.
	 */
	public static String getCurrentUserLastNewNotifyId(SharedPreferences sharedPreferences) {
		String curUserOpenId = getCurrentUserOpenId(sharedPreferences);
		String mNotifyId = sharedPreferences.getString("last_bchat_notify_id_" + curUserOpenId, "");
		return mNotifyId;
	}
	
	/**
	 * Same value as getCurrentUserLastNewNotifyId, opened from the app's store through a Context.
	 */
	public static String getCurrentUserLastNotifyId(Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		return getCurrentUserLastNewNotifyId(sharedPreferences);
	}
	
	/**
	 * Writes the key that both getters above read. Called while nobody is logged in, it stores
	 * under the logged-out key.
	 */
	public static void saveCurrentUserLastNewNotifyId(Context mContext, String notifyId) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		String curUserOpenId = getCurrentUserOpenId(mContext);
		String key = "last_bchat_notify_id_" + curUserOpenId;
		sharedPreferences.edit().putString(key, notifyId).commit();
	}
	
	/**
	 * Opens the device's SMS composer with the number and body filled in. ACTION_SENDTO with an
	 * smsto: URI leaves the sending to the user, and startActivity throws if no app handles the
	 * intent.
	 */
	public static void sendMsg(Context mContext, String phoneNum, String msg) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:"+phoneNum));
        sendIntent.putExtra("sms_body", msg);
        mContext.startActivity(sendIntent);
    }
	
	/**
	 * Opens the salary screen for result with request code 41; the type argument is passed as the
	 * "status" extra.
	 */
	public static void viewMySalary(String partTimeId, Activity act, int type) {
		Intent intent = new Intent(act, MySalaryAC.class);
		intent.putExtra("partTimeId", partTimeId);
		intent.putExtra("status", type);
		act.startActivityForResult(intent, 41);
	}
	
	/**
	 * Extra names differ between screens: the comment screens read "partTimeJobId", while the
	 * salary screen reads "partTimeId".
	 */
	public static void toViewAboutMyComment(String partTimeId, Activity act, int type) {
		Intent intent = new Intent(act, MyCommentAC.class);
		intent.putExtra("partTimeJobId", partTimeId);
		intent.putExtra("type", type);
		act.startActivity(intent);
	}
	
	/**
	 * Started for result with request code 18; the caller's onActivityResult must match 18 to
	 * handle the comment screen's return.
	 */
	public static void toWriteComment(String partTimeId, Activity act) {
		Intent intent = new Intent(act, WriteCommentAC.class);
		intent.putExtra("partTimeJobId", partTimeId);
		act.startActivityForResult(intent, 18);
	}

	/**
	 * Opens the interview page with the job id and the current open id, starting the web view
	 * without waiting for a result.
	 */
	public static void viewInterviewcontent(Activity act, String partTimeId) {
		String url = String.format("http://service.example/mecury3/jqms.html?parttimeid=%1$s&openid=%2$s", partTimeId, getCurrentUserOpenId(act));
		Intent intent = new Intent(act, SimpleWebViewAC.class);
		intent.putExtra("type", 11);
		intent.putExtra("url", url);
		act.startActivity(intent);
	}
	
	/**
	 * Fills a shared title layout whose children use the fixed ids lt_tm1_*, and the id of the
	 * included layout itself picks the title, English subtitle and icon. Two comment layouts share
	 * one case, and any other id leaves the three views unchanged. For a matching id the layout
	 * must contain all three children, or the setters throw.
	 */
	public static void initTitleLayoutViews(View view) {
		TextView title = (TextView) view.findViewById(R.id.lt_tm1_title_tv);
		TextView subTitle = (TextView) view.findViewById(R.id.lt_tm1_sub_title_tv);
		ImageView icon = (ImageView) view.findViewById(R.id.lt_tm1_icon_iv);
		
		switch (view.getId()) {
		case R.id.ac_jd_info_positiondescription_title_layout:
			title.setText(R.string.job_desc2);
			subTitle.setText(R.string.job_desc_en);
			icon.setImageResource(R.drawable.ic_job_desc_v28);
			break;
		case R.id.ac_jd_info_workplace_title_layout:
			title.setText(R.string.job_workplace);
			subTitle.setText(R.string.job_workplace_en);
			icon.setImageResource(R.drawable.ic_job_place_v28);
			break;
		case R.id.ac_jd_info_photo_title_layout:
			title.setText(R.string.job_photo);
			subTitle.setText(R.string.job_photo_en);
			icon.setImageResource(R.drawable.ic_job_photo_v28);
			break;
		case R.id.ac_jd_info_comment_title_layout:
		case R.id.ac_td_info_comment_title_layout:
			title.setText(R.string.comment);
			subTitle.setText(R.string.comment_en);
			icon.setImageResource(R.drawable.ic_comment_v28);
			break;
		}
	}
	
	/**
	 * Styles the detail screen's extra label by job status. Statuses 1 to 3 hide it with
	 * INVISIBLE, which keeps its space in the layout, and 4 to 6 show plain red text. Statuses 7
	 * to 14 show a bordered button that posts TO_VIEW_RECRUITER to the handler when tapped. Any
	 * other status leaves the label as it was.
	 */
	public static void initMyJobExtendTvsBaseOnStatusInMyJobDetailsAC(Context mContext, int status, TextView myJobExtendTv5, final Handler handler) {
		// Padding is converted from dp so the button keeps the same size on every screen density:
		// 10 dp horizontal and 5 dp vertical.
		int paddingV = DeviceUtils.dip2px(mContext, 5);
		int paddingH = DeviceUtils.dip2px(mContext, 10);
		switch (status) {
		case 1:
		case 2:
		case 3:
			myJobExtendTv5.setVisibility(View.INVISIBLE);
			break;
		case 4:
			myJobExtendTv5.setVisibility(View.VISIBLE);
			myJobExtendTv5.setText(R.string.my_job_status_4_extend_1_str);
			// Background and padding are reset because the same view may have been styled as a
			// button by an earlier call for statuses 7 to 14.
			myJobExtendTv5.setBackgroundResource(0);
			myJobExtendTv5.setTextColor(mContext.getResources().getColor(R.color.color_e63a3a));
			myJobExtendTv5.setPadding(0, 0, 0, 0);
			break;
		case 5:
			myJobExtendTv5.setVisibility(View.VISIBLE);
			myJobExtendTv5.setText(R.string.my_job_status_5_extend_1_str);
			myJobExtendTv5.setBackgroundResource(0);
			myJobExtendTv5.setTextColor(mContext.getResources().getColor(R.color.color_e63a3a));
			myJobExtendTv5.setPadding(0, 0, 0, 0);
			break;
		case 6:
			myJobExtendTv5.setVisibility(View.VISIBLE);
			myJobExtendTv5.setText(R.string.my_job_status_6_extend_1_str);
			myJobExtendTv5.setBackgroundResource(0);
			myJobExtendTv5.setTextColor(mContext.getResources().getColor(R.color.color_e63a3a));
			myJobExtendTv5.setPadding(0, 0, 0, 0);
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			myJobExtendTv5.setVisibility(View.VISIBLE);
			myJobExtendTv5.setText(R.string.my_job_status_7_extend_1_str);
			myJobExtendTv5.setBackgroundResource(R.drawable.color_main_theme_color_of_textview_border);
			myJobExtendTv5.setTextColor(mContext.getResources().getColor(R.color.main_theme_color));
			myJobExtendTv5.setPadding(paddingH, paddingV, paddingH, paddingV);
			// Without a handler, the button is styled but gets no click listener.
			if (null != handler) {
				myJobExtendTv5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = handler.obtainMessage(MyJobDetailsV28AC.TO_VIEW_RECRUITER);
						msg.sendToTarget();
					}
				});
			}
			break;
		}
	}
	
	/**
	 * Styles a list row's extra label and icon after replacing the raw status. A top row (bTop 1)
	 * acts as status 7. Otherwise, isSpeak 1 gives -11 when the job has comments and -12 when it
	 * has none, isSpeak 0 gives -13, and any other isSpeak keeps the raw status. For example, bTop
	 * 0, isSpeak 1 and commentCount 0 yield -12, which shows the prompt text instead of the icon.
	 */
	public static void initMyJobExtendTvsBaseOnStatusInMyJobAdapter(Context mContext, int status, int isSpeak, int commentCount, TextView myJobExtendTv, View myJobExtendIv2, final Handler handler, final int position, int bTop) {
		int paddingV = DeviceUtils.dip2px(mContext, 5);
		int paddingH = DeviceUtils.dip2px(mContext, 10);
		
		// parseAMyJobJsonObjectToObject sets isSpeak to -1 when the field is unreadable, so such
		// rows fall through to the raw status. Its commentCount default of 1 sends rows with
		// isSpeak 1 but no comment field to -11.
		int statusTemp = status;
		
		if (bTop == 1) {
			statusTemp = 7;
		} else if (isSpeak == 1) {
			if (commentCount > 0) {
				statusTemp = -11;
			} else {
				statusTemp = -12;
			}
		} else if (isSpeak == 0) {
			statusTemp = -13;
		}
		
		// Every case sets the visibility of both the label and the icon, because adapter rows are
		// reused and touching only one would keep the other's state from a previous row. A status
		// outside these cases leaves both as they were.
		switch (statusTemp) {
		case 1:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 2:
			myJobExtendTv.setVisibility(View.VISIBLE);
			myJobExtendTv.setText(R.string.my_job_status_2_extend_1_str);
			myJobExtendTv.setBackgroundResource(R.drawable.color_695e81_of_textview_border);
			myJobExtendTv.setTextColor(mContext.getResources().getColor(R.color.color_695e81));
			myJobExtendTv.setPadding(paddingH, paddingV, paddingH, paddingV);
			myJobExtendIv2.setVisibility(View.GONE);
			break;
		case 3:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 4:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 5:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 6:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 7:
			myJobExtendTv.setVisibility(View.VISIBLE);
			myJobExtendTv.setText(R.string.my_job_status_7_extend_1_str);
			myJobExtendTv.setBackgroundResource(R.drawable.color_695e81_of_textview_border);
			myJobExtendTv.setTextColor(mContext.getResources().getColor(R.color.color_695e81));
			myJobExtendTv.setPadding(paddingH, paddingV, paddingH, paddingV);
			myJobExtendIv2.setVisibility(View.GONE);
			break;
		case 8:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 9:
			myJobExtendTv.setVisibility(View.VISIBLE);
			myJobExtendTv.setText(R.string.my_job_status_9_extend_1_str);
			myJobExtendTv.setBackgroundResource(R.drawable.color_main_theme_color_of_textview_border);
			myJobExtendTv.setTextColor(mContext.getResources().getColor(R.color.main_theme_color));
			myJobExtendTv.setPadding(paddingH, paddingV, paddingH, paddingV);
			myJobExtendIv2.setVisibility(View.GONE);
			break;
		case 10:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 11:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 12:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 13:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case 14:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case -11:
			myJobExtendTv.setVisibility(View.GONE);
			myJobExtendIv2.setVisibility(View.VISIBLE);
			break;
		case -12:
			myJobExtendTv.setVisibility(View.VISIBLE);
			myJobExtendTv.setText(R.string.my_job_say_what);
			myJobExtendTv.setBackgroundResource(R.drawable.color_695e81_of_textview_border);
			myJobExtendTv.setTextColor(mContext.getResources().getColor(R.color.color_695e81));
			myJobExtendTv.setPadding(paddingH, paddingV, paddingH, paddingV);
			myJobExtendIv2.setVisibility(View.GONE);
			break;
		case -13:
			myJobExtendTv.setVisibility(View.VISIBLE);
			myJobExtendTv.setText(R.string.after_interview_time);
			myJobExtendTv.setBackgroundResource(0);
			myJobExtendTv.setTextColor(mContext.getResources().getColor(R.color.color_695e81));
			myJobExtendTv.setPadding(0, 0, 0, 0);
			myJobExtendIv2.setVisibility(View.GONE);
			break;
		}
		
		// The listener is attached whatever the status, even when the label is hidden. arg1
		// carries the row position and arg2 the replaced status, so the handler can tell which row
		// and which case was tapped.
		if (null != handler) {
			final int finalStatus = statusTemp;
			myJobExtendTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage(MyJobV28AC.TO_VIEW_RECRUITER);
					msg.arg1 = position;
					msg.arg2 = finalStatus;
					msg.sendToTarget();
				}
			});
		}
	}
	
	/**
	 * Turns an arrow from 0 to -180 degrees over 250 ms. Each call builds a new animator that
	 * starts from the fixed angle, so calling it mid-animation makes the arrow jump back before
	 * turning.
	 */
	public static void startAnimationArrowDownToUp(View arrow) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 0, -180);
		animator.setDuration(250).start();
	}
	/**
	 * Reverse of the arrow turn above, from -180 back to 0 over the same 250 ms.
	 */
	public static void startAnimationArrowUpToDown(View arrow) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", -180, 0);
		animator.setDuration(250).start();
	}
	
	/**
	 * Uploads one picture for a posted job, with the user id encrypted by DesCrypto, and
	 * UploadFindPicCallback receives the handler and context to report the result.
	 */
	public static void uploadFindJobPic(final Context mContext, String url, File file, String userId, final Handler handler) {
		LogUtils.v("", "上传发现兼职图片 参数 userOpenId = " + userId);
		try {
			// The id is replaced by its encrypted form. If encryption throws, the exception is
			// only printed and FileUploader receives the id as given; every upload helper below
			// follows the same pattern.
			userId = DesCrypto.encrypt(userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileUploader.uploadType4(url, file, userId, new UploadFindPicCallback(handler, mContext));
	}
	
	/**
	 * Same flow as uploadFindJobPic, but through uploadType5 and UploadAddPartnerCallback.
	 */
	public static void uploadPartnerPic(final Context mContext, String url, File file, String userId, final Handler handler) {
		LogUtils.v("", "上传添加合伙人图片 参数 userOpenId = " + userId);
		try {
			userId = DesCrypto.encrypt(userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileUploader.uploadType5(url, file, userId, new UploadAddPartnerCallback(handler, mContext));
	}

	/**
	 * Avatar upload through uploadType1; besides the handler and context, the callback receives
	 * the ImageView and the image name.
	 */
	public static void uploadAvatar(final Context context, String url, File file,
			String userOpenId, final Handler handler, final ImageView iv,
			final String img_name) {
		LogUtils.v("", "上传头像 参数 userOpenId = " + userOpenId);
		try {
			userOpenId = DesCrypto.encrypt(userOpenId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LogUtils.v("", "上传头像 参数 userOpenId加密后 = " + userOpenId);
		FileUploader.uploadType1(url, file, userOpenId,
				new UploadAvatarCallback(handler, context, img_name, iv));
		
	}
	
	/**
	 * Certificate picture upload through uploadType3; the callback receives both the picture view
	 * and its delete button.
	 */
	public static void uploadCertPic(final Context context, String url, File file,
			String userOpenId, final Handler handler, final ImageView iv, final ImageView deleteCertBtn) {
		LogUtils.v("", "上传认证照片 参数 userOpenId = " + userOpenId);
		try {
			userOpenId = DesCrypto.encrypt(userOpenId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LogUtils.v("", "上传认证照片 参数 userOpenId加密后 = " + userOpenId);
		FileUploader.uploadType3(url, file, userOpenId,
				new UploadCertPicCallback(handler, context, iv, deleteCertBtn));
		
	}
	
	/**
	 * Generic picture upload through uploadWithType with the fixed type 5. The which value goes
	 * only to UploadTypedImageCallback, so one handler can tell several pictures apart.
	 */
	public static void uploadPic(final Context context, String url, File file,
			String userOpenId, final Handler handler, final int which) {
		LogUtils.v("", "上传图片 参数 userOpenId = " + userOpenId);
		LogUtils.v("", "上传图片 参数 type = " + which);
		try {
			userOpenId = DesCrypto.encrypt(userOpenId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		FileUploader.uploadWithType(url, file, userOpenId, 5,
				new UploadTypedImageCallback(context, which, handler));
		
	}
	
	/**
	 * Video upload through uploadType2, with the same encrypted-id handling as the picture
	 * uploads.
	 */
	public static void uploadMyVideo(final Context context, String url, File file,
			String userOpenId, final Handler handler) {
		LogUtils.v("", "上传视频 参数 userOpenId = " + userOpenId);
		try {
			userOpenId = DesCrypto.encrypt(userOpenId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LogUtils.v("", "上传视频 参数 userOpenId加密后 = " + userOpenId);
		FileUploader.uploadType2(url, file, userOpenId,
				new UploadVideoCallback(handler, context));
		
	}

	
	/**
	 * Shows the saving dialog before EditUserInfoTask starts, with the url as the task's only
	 * execute argument. Parameter names and values travel as two separate lists.
	 */
	public static void saveUserInfo(ArrayList<String> paramsNames, ArrayList<String> paramsValues, Activity mActivity, Handler handler, String url) {
		LoadingDialogManager.getInstance().show(mActivity, mActivity.getString(R.string.pdm_now_save),
				false);
		
		new EditUserInfoTask(mActivity, handler, paramsNames, paramsValues).execute(new String[] { url });
	}
	
	/**
	 * Convenience overload that resolves the message resource and takes the database from the
	 * activity's GlobalApp.
	 */
	public static String updateUserExpAndReturnOperationSuccString(int currResId, UserExp userExp, Activity activity) {
		return updateUserExpAndReturnOperationSuccString(activity.getString(currResId), userExp, activity, ((GlobalApp) activity.getApplication()).getDb());
	}
	
	/**
	 * Resolves the resource id to text before delegating.
	 */
	public static String updateUserExpAndReturnOperationSuccString(int currResId, UserExp userExp, Context mContext, FinalDb db) {
		return updateUserExpAndReturnOperationSuccString(mContext.getString(currResId), userExp, mContext, db);
	}
	
	/**
	 * Appends experience feedback to a success message. updateUserExp both stores the new
	 * experience and reports the change: -2 adds the level-up text, a positive gain adds exp_add
	 * formatted with that gain, and any other result leaves the message unchanged. For example, a
	 * stored total of 120 and a new total of 135 at the same level append the exp_add text with
	 * 15. A null userExp returns the message untouched and leaves the database alone.
	 */
	public static String updateUserExpAndReturnOperationSuccString(String currString, UserExp userExp, Context mContext, FinalDb db) {
		String mCurrString = currString;
		if (null != userExp) {
			// isInit is false, so the stored and new values are compared before the stored row is
			// replaced.
			int addUserExp = updateUserExp(userExp, db, Tools.getCurrentUserOpenId(mContext), false);
			StringBuilder sBuilder = new StringBuilder(mCurrString);
			if (addUserExp == -2) {
				sBuilder.append(mContext.getString(R.string.congratulation_to_level_up));
			} else if (addUserExp > 0) {
				sBuilder.append(String.format(mContext.getString(R.string.exp_add), addUserExp));
			}
			mCurrString = sBuilder.toString();
		}
		return mCurrString;
	}

	/**升级返回-2，经验增加时返回增加值，其余返回负数*/
	public static int updateUserExp(UserExp userExp, FinalDb db, String userOpenId, boolean isInit) {
		// Null input returns -10 without touching the database; otherwise the result starts at -1.
		// With an existing row and isInit false, a higher level gives -2 even when experience also
		// rose, and a higher total at the same level gives the gain. For example, level 2 with 300
		// points becoming level 3 with 320 returns -2. An existing row is replaced, a new one is
		// saved, and a first save always reports -1.
		if (null == userExp) {
			return -10;
		}
		int req = -1;
		String whereClause = "" + userOpenId + "'";
		List<UserExp> l = db.findAllByWhere(UserExp.class, whereClause);
		LogUtils.v("", "更新成功当前用户经验 = " + userExp.getTotalExp() + " / 下一等级经验 = " + userExp.getNextLevelExp() + "" + userExp.getLevel());
		if (null != l && l.size() > 0) {
			if (!isInit) {
				UserExp oldUserExp = l.get(0);
				
				int offsetTotalExp = userExp.getTotalExp() - oldUserExp.getTotalExp();
				if (userExp.getLevel() > oldUserExp.getLevel()) {//等级提升
					req = -2;
				} else if (offsetTotalExp > 0) {
					req = offsetTotalExp;
				}
			}
			// The update runs whether or not isInit is set, so an initial load also overwrites the
			// stored experience without reporting a change.
			db.update(userExp, whereClause);
		} else {
			db.save(userExp);
		}
		return req;
	}

	public static boolean isPhoneNum(String strPhoneNum) {
		return Pattern.compile("").matcher(strPhoneNum).matches();
	}
	
	public static boolean isIdCard(String strIdCard) {
		return Pattern.compile("").matcher(strIdCard).matches();
	}

	public static boolean isEmail(String strEmail) {
		return Pattern.compile("").matcher(strEmail).matches();
	}

	public static boolean isChinese(String strChinese) {
		return Pattern.compile("").matcher(strChinese).matches();
	}

	public static boolean isCharacter(String strCharacter) {
		return Pattern.compile("").matcher(strCharacter).matches();
	}
	
	/**
	 * Hides the keyboard using the EditText's window token, so the view must be attached to a
	 * window for the call to have effect.
	 */
	public static void hideInputMethod(Activity mContext, EditText et) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm) {
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}
	
	/**
	 * Returns the installed version name. A failed package lookup skips the append and returns the
	 * starting value.
	 */
	public static String getVersionName(Context mContext) {
		String versionName = "";
		PackageInfo pi;
		try {
			pi = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			versionName += pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Takes epoch milliseconds as text. Empty or non-numeric text returns without formatting
	 * instead of throwing.
	 */
	public static String formatTimeToHH_mm(String time) {
		
		String timeStr = "";
		
		if (TextUtils.isEmpty(time)) {
			return timeStr;
		} else {
			long timeMilliseconds = 0;
			try {
				timeMilliseconds = Long.parseLong(time);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
			// A new formatter is built on each call. SimpleDateFormat instances are not
			// thread-safe, so per-call creation keeps these helpers usable from any thread.
			SimpleDateFormat dfs = new SimpleDateFormat("");
			timeStr = dfs.format(new Date(timeMilliseconds));
		}
		
		return timeStr;
	}
	
	public static String formatTimeToMM_dd(long timeMilliseconds) {
		
		String timeStr = "";
		
		SimpleDateFormat dfs = new SimpleDateFormat("");
		timeStr = dfs.format(new Date(timeMilliseconds));
		
		return timeStr;
	}
	
	/**
	 * Picks one of three formats by how far the time lies before today's local midnight. At or
	 * after midnight counts as today, up to 86,400,000 ms (one day) before it counts as yesterday,
	 * and anything earlier uses the third format. For example, at 15:00 a time of 20:00 the
	 * previous evening lands in the second band, and one from two days ago lands in the third.
	 * Future times fall in the first band.
	 */
	public static String formatTimeToMM_dd2(long timeMilliseconds) {
		String timeStr = "";
		
		Calendar todayStart = null;
		todayStart = Calendar.getInstance(); 
		// Hour, minute and second are zeroed to get local midnight; the millisecond field keeps
		// its current value.
		todayStart.set(Calendar.HOUR_OF_DAY, 0); 
		todayStart.set(Calendar.MINUTE, 0); 
		todayStart.set(Calendar.SECOND, 0); 
		LogUtils.v("", "" + todayStart.getTime().toString());
		long todayStartMilliseconds = todayStart.getTimeInMillis();
		if (timeMilliseconds >= todayStartMilliseconds) {
			SimpleDateFormat dfs = new SimpleDateFormat("");
			timeStr = dfs.format(new Date(timeMilliseconds));
		} else if (timeMilliseconds < todayStartMilliseconds && timeMilliseconds > todayStartMilliseconds - 86400000) {
			SimpleDateFormat dfs = new SimpleDateFormat("");
			timeStr = "" + dfs.format(new Date(timeMilliseconds));
		} else {
			SimpleDateFormat dfs = new SimpleDateFormat("");
			timeStr = dfs.format(new Date(timeMilliseconds));
		}
		
		return timeStr;
	}
	
	/**
	 * Parses the text as epoch milliseconds, then uses the same bands as the long overload. Empty
	 * or non-numeric text returns without formatting.
	 */
	public static String formatTimeToMM_dd2(String timeStr) {
		String timeStr2 = "";
		
		if (TextUtils.isEmpty(timeStr)) {
			timeStr2 = "";
		} else {
			long timeMilliseconds;
			try {
				timeMilliseconds = Long.parseLong(timeStr);
			} catch (Exception e1) {
				e1.printStackTrace();
				return "";
			}
			Calendar todayStart = null;
			todayStart = Calendar.getInstance(); 
			todayStart.set(Calendar.HOUR_OF_DAY, 0); 
			todayStart.set(Calendar.MINUTE, 0); 
			todayStart.set(Calendar.SECOND, 0); 
			LogUtils.v("", "" + todayStart.getTime().toString());
			long todayStartMilliseconds = todayStart.getTimeInMillis();
			if (timeMilliseconds >= todayStartMilliseconds) {
				SimpleDateFormat dfs = new SimpleDateFormat("");
				timeStr2 = dfs.format(new Date(timeMilliseconds));
			} else if (timeMilliseconds < todayStartMilliseconds && timeMilliseconds > todayStartMilliseconds - 86400000) {
				SimpleDateFormat dfs = new SimpleDateFormat("");
				timeStr2 = "" + dfs.format(new Date(timeMilliseconds));
			} else {
				SimpleDateFormat dfs = new SimpleDateFormat("");
				timeStr2 = dfs.format(new Date(timeMilliseconds));
			}
		}
		return timeStr2;
	}
	
	/**
	 * Uses the same today and yesterday bands as formatTimeToMM_dd2; times older than yesterday
	 * keep the initial value of sStr.
	 */
	public static String formatTimeToDate(long scheduledMilliseconds) {
		String sStr = "";
		
		Calendar todayStart = null;
		todayStart = Calendar.getInstance(); 
		todayStart.set(Calendar.HOUR_OF_DAY, 0); 
		todayStart.set(Calendar.MINUTE, 0); 
		todayStart.set(Calendar.SECOND, 0); 
		long todayStartMilliseconds = todayStart.getTimeInMillis();
		if (scheduledMilliseconds >= todayStartMilliseconds) {
			sStr = "";
		} else if (scheduledMilliseconds < todayStartMilliseconds && scheduledMilliseconds > todayStartMilliseconds - 86400000) {
			sStr = "";
		}
		
		return sStr;
	}
	
	/**
	 * Marks free periods in a seven-entry list, one entry per day with morning, afternoon and
	 * night flags, from comma-separated keys. Nothing happens unless the list has exactly seven
	 * entries, position is at most 6 and the key string is non-empty. A negative position passes
	 * the guard but matches no case. Flags are only ever set to true, so the caller must start
	 * from cleared entries to drop earlier choices.
	 */
	public static void initFreetime(ArrayList<Freetime> freeTimeV29List, int position, String patterString, HashSet<String> freetimeKeyValuesSet) {
		if (null != freeTimeV29List && freeTimeV29List.size() == 7 && position <= 6) {
			if (!TextUtils.isEmpty(patterString)) {
				String[] arr = patterString.split(",");
				// Position 0 maps keys onto all seven days. For a higher position p, each token
				// first passes 3p exclusion checks, and the tokens left can mark only days 0 to 6
				// - p, three periods each. Entries after index 6 - p are never set by that branch.
				switch (position) {
				case 0:
					for (int i = 0; i < arr.length; i++) {
						String value = arr[i];
						if ("".equals(value)) {
							freeTimeV29List.get(0).setHaveFreeTimeOnMorning(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(0).setHaveFreeTimeOnAfternoon(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(0).setHaveFreeTimeOnNight(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(1).setHaveFreeTimeOnMorning(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(1).setHaveFreeTimeOnAfternoon(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(1).setHaveFreeTimeOnNight(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(2).setHaveFreeTimeOnMorning(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(2).setHaveFreeTimeOnAfternoon(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(2).setHaveFreeTimeOnNight(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(3).setHaveFreeTimeOnMorning(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(3).setHaveFreeTimeOnAfternoon(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(3).setHaveFreeTimeOnNight(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(4).setHaveFreeTimeOnMorning(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(4).setHaveFreeTimeOnAfternoon(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(4).setHaveFreeTimeOnNight(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(5).setHaveFreeTimeOnMorning(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(5).setHaveFreeTimeOnAfternoon(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(5).setHaveFreeTimeOnNight(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(6).setHaveFreeTimeOnMorning(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(6).setHaveFreeTimeOnAfternoon(true);
						} else if ("".equals(value)) {
							freeTimeV29List.get(6).setHaveFreeTimeOnNight(true);
						}
						// Added unconditionally, so for position 0 unrecognised tokens also end up
						// in the set.
						freetimeKeyValuesSet.add(value);
					}
					break;
				case 1:
					for (int i = 0; i < arr.length; i++) {
						String value = arr[i];
						if (!"".equals(value) && !"".equals(value) && !"".equals(value)) {
							if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(4).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(4).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(4).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(5).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(5).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(5).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							}
						}
					}
					break;
				case 2:
					for (int i = 0; i < arr.length; i++) {
						String value = arr[i];
						if (!"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value)) {
							if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(4).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(4).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(4).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							}
						}
					}
					break;
				case 3:
					for (int i = 0; i < arr.length; i++) {
						String value = arr[i];
						if (!"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value)) {
							if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(3).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							}
						}
					}
					break;
				case 4:
					for (int i = 0; i < arr.length; i++) {
						String value = arr[i];
						if (!"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)) {
							if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(2).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							}
						}
					}
					break;
				case 5:
					for (int i = 0; i < arr.length; i++) {
						String value = arr[i];
						if (!"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value)) {
							if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(1).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							}
						}
					}
					break;
				case 6:
					for (int i = 0; i < arr.length; i++) {
						String value = arr[i];
						if (!"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value) && !"".equals(value) && !"".equals(value)
								&& !"".equals(value) && !"".equals(value)) {
							if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnMorning(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnAfternoon(true);
								freetimeKeyValuesSet.add("");
							} else if ("".equals(value)) {
								freeTimeV29List.get(0).setHaveFreeTimeOnNight(true);
								freetimeKeyValuesSet.add("");
							}
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Builds a label from a week start, a day offset and a period. dayOfWeekRes is a Calendar day
	 * constant (SUNDAY is 1, SATURDAY 7) and the offset is added to it, wrapping once by 7: Friday
	 * (6) plus 3 gives 9, which is Monday (2). For offsets 0 to 6, the prefix is set exactly when
	 * the resulting day is the following Monday or later, so the week is taken to run Monday to
	 * Sunday. Tuesday plus 5 reaches Sunday without a prefix; Tuesday plus 6 reaches Monday with
	 * one.
	 */
	public static String convertDayOfWeekToChineseStr(int dayOfWeekRes, int index, int periodRes) {
		// 当偏移后跨入下一周时使用的前缀
		String weekPrefixStr = "";
		switch (dayOfWeekRes) {//该周的第一天是周几
		case Calendar.SUNDAY:
			if (index > 0) {
				weekPrefixStr = "";
			}
			break;
		case Calendar.MONDAY:
			if (index > 6) {
				weekPrefixStr = "";
			}
			break;
		case Calendar.TUESDAY:
			if (index > 5) {
				weekPrefixStr = "";
			}
			break;
		case Calendar.WEDNESDAY:
			if (index > 4) {
				weekPrefixStr = "";
			}
			break;
		case Calendar.THURSDAY:
			if (index > 3) {
				weekPrefixStr = "";
			}
			break;
		case Calendar.FRIDAY:
			if (index > 2) {
				weekPrefixStr = "";
			}
			break;
		case Calendar.SATURDAY:
			if (index > 1) {
				weekPrefixStr = "";
			}
			break;
		}
		
		String dayOfWeek2Str = "";
		int dayOfWeek2Value = dayOfWeekRes + index;
		// Only one subtraction of 7 is done, so sums above 14 match no case and the day part keeps
		// its initial value; valid offsets are 0 to 6.
		switch (dayOfWeek2Value > 7 ? dayOfWeek2Value - 7 : dayOfWeek2Value) {
		case Calendar.SUNDAY:
			dayOfWeek2Str = "";
			break;
		case Calendar.MONDAY:
			dayOfWeek2Str = "";
			break;
		case Calendar.TUESDAY:
			dayOfWeek2Str = "";
			break;
		case Calendar.WEDNESDAY:
			dayOfWeek2Str = "";
			break;
		case Calendar.THURSDAY:
			dayOfWeek2Str = "";
			break;
		case Calendar.FRIDAY:
			dayOfWeek2Str = "";
			break;
		case Calendar.SATURDAY:
			dayOfWeek2Str = "";
			break;
		}
		String dayOfWeekStr = weekPrefixStr + dayOfWeek2Str;
		
		String periodStr = "";
		// Periods 1 to 3 are mapped; any other value keeps the initial period text.
		switch (periodRes) {
		case 1:
			periodStr = "";
			break;
		case 2:
			periodStr = "";
			break;
		case 3:
			periodStr = "";
			break;
		}
		return dayOfWeekStr + periodStr;
	}
	
	/**
	 * Turns stored free-time keys into readable labels relative to the week containing
	 * startMilliseconds. Each key must be exactly two characters: a letter giving the day offset
	 * from 'a' and a digit giving the period. With a start on Wednesday, "b1" becomes Thursday's
	 * period 1. Keys of another length are skipped. Keys whose second character is not a digit
	 * throw inside the try and are skipped too.
	 */
	public static String convertFreeTimeKeyToValueV29(Context mContext, String freeTimeKey, long startMilliseconds) {
		
		Calendar startCal = Calendar.getInstance();
		startCal.setTimeInMillis(startMilliseconds);
		LogUtils.v("", "startCal = " + startCal.toString());
		// The start's day of week is taken in the device's time zone.
		int dayOfWeekRes = startCal.get(Calendar.DAY_OF_WEEK);

		StringBuilder sBuilder = new StringBuilder("");
		if (!TextUtils.isEmpty(freeTimeKey)) {
			String[] arr = freeTimeKey.split(",");
			// Arrays.sort orders the keys as strings, so "a2" comes before "b1" and the output
			// runs in day-then-period order.
			Arrays.sort(arr);
			for (int i = 0; i < arr.length; i++) {
				String freetime = arr[i];
				if (freetime.length() == 2) {
					try {
						char c = freetime.charAt(0);
						// 'a' maps to offset 0, 'b' to 1, and so on; the offset goes to
						// convertDayOfWeekToChineseStr together with the start's day of week.
						int dayOfWeekIndex = c - 'a';
						String periodStr = freetime.substring(1);
						int periodRes = Integer.parseInt(periodStr);
						String freeTimeValue = convertDayOfWeekToChineseStr(dayOfWeekRes, dayOfWeekIndex, periodRes);
						if (!TextUtils.isEmpty(freeTimeValue)) {
							sBuilder.append(freeTimeValue);
							// A comma follows each kept label unless that label came from the last
							// array slot, so when the final key is skipped the text ends with a
							// comma.
							if (i < arr.length - 1) {
								sBuilder.append(",");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		LogUtils.v("", "freeTimeKey = " + freeTimeKey + " / change to value = " + sBuilder.toString());
		return sBuilder.toString();
	}
	
	/**
	 * Returns 0 when the text does not match the pattern. Only ParseException is caught, so null
	 * text throws. The job and user parsers store this result directly, so a malformed date
	 * becomes epoch 0 there.
	 */
	public static long convertTimeStrToMillseconds(String timeStr, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date;
		long millseconds = 0;
		try {
			date = sdf.parse(timeStr);
			millseconds = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millseconds;
	}
	
	/**
	 * Counts whole days since the birth instant, adds one and divides by 365 in integer
	 * arithmetic, ignoring leap days: 7,305 elapsed days give 7,306 / 365 = 20. Fractions are
	 * dropped, so 19.9 years reads as 19.
	 */
	public static String calculateAge(long milliseconds) {
		String age = "";
		try {
			age = (((System.currentTimeMillis() - milliseconds)/86400000L+1)/365) + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return age;
	}
	
	/**
	 * Uses the same day count, but divides as a float and formats with pattern "#", which rounds
	 * to the nearest whole number (half-even). So 19.6 years gives 20 here but 19 from
	 * calculateAge.
	 */
	public static String getAge(long milliseconds) {
		long days = (System.currentTimeMillis() - milliseconds) / 86400000L + 1L;
		return new DecimalFormat("#").format(days / 365.0F);
	}
	
	/**
	 * Counts work years inclusively from the given year: the current year gives 1, and three years
	 * earlier gives 4. Later years are raised to 1. A count above 99 returns a fixed text instead
	 * of the number, and text that is not an integer returns the initial value.
	 */
	public static String calculateYearOfWorkExp(String yearStr) {
		String yearOfWorkExpStr = "";
		try {
			int i = Integer.parseInt(yearStr);
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			int yearNow = cal.get(Calendar.YEAR);
			int yearOfWorkExp = yearNow - i + 1;
			if (yearOfWorkExp < 1) {
				yearOfWorkExp = 1;
			}
			if (yearOfWorkExp > 99) {
				yearOfWorkExpStr = "";
			} else {
				yearOfWorkExpStr = yearOfWorkExp + "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yearOfWorkExpStr;
	}

	/**
	 * Calls without any time window.
	 */
	public static void call(ALBWithCallAC ALBWithCallAC, String phone) {
		call(ALBWithCallAC, phone, false, "", "", "", "");
	}
	
	/**
	 * Places a phone call, optionally only inside today's allowed window, which runs from the
	 * start hour:minute:00 to the end hour:minute:59. With limits 9:00 to 18:30, a call at
	 * 18:30:40 goes ahead; one at 18:31 shows the toast and returns. When isNeedLimitTime is true,
	 * all four limit strings must parse as integers, because parseInt throws on anything else and
	 * nothing here catches it.
	 */
	public static void call(ALBWithCallAC ALBWithCallAC, String phone, boolean isNeedLimitTime, String limitStartHour, String limitStartMin, String limitEndHour, String limitEndMin) {
		LogUtils.v("", "call phone = " + phone);
		if (isNeedLimitTime) {
			LogUtils.v("", "limitStartHour = " + limitStartHour);
			LogUtils.v("", "limitStartMin = " + limitStartMin);
			LogUtils.v("", "limitEndHour = " + limitEndHour);
			LogUtils.v("", "limitEndMin = " + limitEndMin);
			
			Calendar limitTimeStart_cal = Calendar.getInstance();
			limitTimeStart_cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(limitStartHour));
			limitTimeStart_cal.set(Calendar.MINUTE, Integer.parseInt(limitStartMin));
			limitTimeStart_cal.set(Calendar.SECOND, 0);
			
			Calendar limitTimeEnd_cal = Calendar.getInstance();
			limitTimeEnd_cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(limitEndHour));
			limitTimeEnd_cal.set(Calendar.MINUTE, Integer.parseInt(limitEndMin));
			limitTimeEnd_cal.set(Calendar.SECOND, 59);
			
			Calendar cal = Calendar.getInstance();
			// before and after compare full instants, so the start minute counts from second 0 and
			// the end minute runs through second 59.
			if (cal.before(limitTimeStart_cal) || cal.after(limitTimeEnd_cal)) {
				Toast.makeText(ALBWithCallAC, String.format(ALBWithCallAC.getString(R.string.toast_can_not_call_because_of_time_limit), "" + limitStartHour + ":" + limitStartMin, "" + limitEndHour + ":" + limitEndMin), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		// ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phone));
		// The activity's checking is started before the call, unless it is already running.
		if (!ALBWithCallAC.isChecking()) {
			ALBWithCallAC.startChecking();
		}
		ALBWithCallAC.startActivity(intent);
	}
	
	/**
	 * Returns null for empty text or for text that does not match the pattern.
	 */
	public static Date convertStrToDate(String timeStr, String pattern) {
		Date date = null;
		if (!TextUtils.isEmpty(timeStr)) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				date = sdf.parse(timeStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return date;
	}
	
	public static Date convertTimeToDate(long timeMilliseconds) {
		
		return new Date(timeMilliseconds);
	}
	
	/**
	 * A null date skips formatting and returns the initial value.
	 */
	public static String convertDateToStr(Date date, String pattern) {
		String dateStr = "";
		if (null != date) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			dateStr = sdf.format(date);
		}
		return dateStr;
	}
	
	/**
	 * Describes how long ago a time was, in whole seconds. Beyond maxDisplayDays days it shows the
	 * absolute date in the given pattern. Beyond one day it shows days, except that maxDisplayDays
	 * 2 uses a fixed text; then come hours, then minutes. A minute or less, or a future time,
	 * shows the just-now text. All limits are strict, so exactly 86,400 seconds shows 24 hours.
	 * For example, with maxDisplayDays 30, 5 days 3 hours ago is 442,800 s, and 442,800 / 86,400
	 * gives 5 days.
	 */
	public static String converMillisecondToTimeFromCurrentTime(long time, int maxDisplayDays, String patternOfLess30DaysAgo) {

		String timeStr = "";
		
		long now_second = System.currentTimeMillis() / 1000L;
		long time_second = time/ 1000L;
		long interval_second = now_second - time_second;
		if (interval_second > 86400 * maxDisplayDays) {
			timeStr = Tools.getTime(time, patternOfLess30DaysAgo);
		} else if (interval_second > 86400) {
			if (maxDisplayDays == 2) {
				timeStr = "";
			} else {
				timeStr = interval_second/86400 + "";
			}
		} else if (interval_second > 3600) {
			timeStr = interval_second/3600 + "";
		} else if (interval_second > 60) {
			timeStr = interval_second/60 + "";
		} else {
			timeStr = "刚刚";
		}
		
		return timeStr;
	}
	
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" text first. Unparsable text becomes 0, which is older than any
	 * limit, so the epoch date is shown in the given pattern.
	 */
	public static String converMillisecondToTimeFromCurrentTime(String timeStr, int maxDisplayDays, String patternOfLess30DaysAgo) {
		long time = convertTimeStrToMillseconds(timeStr, "yyyy-MM-dd HH:mm:ss");
		return converMillisecondToTimeFromCurrentTime(time, maxDisplayDays, patternOfLess30DaysAgo);
	}
	
	/**
	 * Fixed three-day version: over three days uses the pattern, over two days and over one day
	 * each get their own fixed text, and shorter spans behave as in
	 * converMillisecondToTimeFromCurrentTime.
	 */
	public static String converMillisecondToTimeFromCurrentTime2(long time, String patternOfLess30DaysAgo) {

		String timeStr = "";
		
		long now_second = System.currentTimeMillis() / 1000L;
		long time_second = time/ 1000L;
		long interval_second = now_second - time_second;
		if (interval_second > 86400L*3) {
			timeStr = Tools.getTime(time, patternOfLess30DaysAgo);
		} else if (interval_second > 86400*2) {
			timeStr = "";
		} else if (interval_second > 86400) {
			timeStr = "";
		} else if (interval_second > 3600) {
			timeStr = interval_second/3600 + "";
		} else if (interval_second > 60) {
			timeStr = interval_second/60 + "";
		} else {
			timeStr = "刚刚";
		}
		
		return timeStr;
	}
	
	/**
	 * Formats in the device's default time zone and locale.
	 */
	public static String getTime(long timeInMillis, String pattern) {
		SimpleDateFormat dfs = new SimpleDateFormat(pattern);
		String time = dfs.format(new Date(timeInMillis));
		return time;
	}
	
	/**
	 * Returns 0 when the package lookup fails, so judgeWhetherUpdateVersion then treats any server
	 * version above 0 as newer.
	 */
	public static int getVersionCode(Context activity) {
		int versionCode = 0;
		PackageInfo pi;
		try {
			pi = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * Compares the installed version code with the server's. Below newestVersion an update dialog
	 * opens, with each "|" in the explanation turned into a blank line. When also below
	 * forceVersion, the cancel button and the back key both exit the app, so the old version
	 * cannot be kept. For example, installed 40 with newest 42 and force 41 gives the forced
	 * dialog; installed 41 gives an optional one. An up-to-date app gets a confirming dialog only
	 * on a manual check, and automatic checks stay silent.
	 */
	public static void judgeWhetherUpdateVersion(final Context mContext, final String apkUrl, String updateExplain, int newestVersion, int forceVersion, boolean isAutoCheck) {
		LogUtils.v("", "apkUrl = " + apkUrl + " / newestVersion = " + newestVersion + " / forceVersion = " + forceVersion);
		int versionCode = getVersionCode(mContext);
		if (versionCode < newestVersion) {
			// The pipe is escaped because replaceAll takes a regular expression, where a bare |
			// means alternation.
			String explain = updateExplain.replaceAll("\\|", "\n\n");
			final TwoButtonDialog dialog = new TwoButtonDialog(mContext, mContext.getString(R.string.update_explain), explain, 2);
			// Outside touches never close this dialog.
			dialog.setCanceledOnTouchOutside(false);
			if (versionCode < forceVersion) {
				dialog.setCancelListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitApp(mContext);
					}
				});
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							exitApp(mContext);
							// Returning true consumes the back key; other keys are left to the
							// dialog.
							return true;
						}
						return false;
					}
				});
			}
			dialog.setConfirmListener(new UpdateConfirmListener(dialog, apkUrl, mContext));
			dialog.show();
		} else if (!isAutoCheck) {
			final TwoButtonDialog dialog = new TwoButtonDialog(mContext, mContext.getString(R.string.update_version),
					mContext.getString(R.string.now_is_newest_version), 3);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
			dialog.show();
		}
	}
	
	/**
	 * Clears GlobalApp's temporary activity list, finishes every activity in its main list,
	 * reports the shutdown to the analytics agent, then kills the app's own process.
	 */
	static void exitApp(Context mContext) {
		GlobalApp.getInstance().tempActivities.clear();
		for (Activity activity : GlobalApp.getInstance().activities) {
			activity.finish();
		}
		MobclickAgent.onKillProcess(mContext);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Acts only when the launching intent carries no "toWhere" extra; when one is present it does
	 * nothing and the caller must route. After a successful last login, the main screen opens with
	 * "from" set to autoLogin. Otherwise the stored login is first reset to visitor state:
	 * account, password, token and open id are cleared, so every per-user key and query afterwards
	 * refers to a logged-out user.
	 */
	public static void judgeGoToWhere(Activity activity, GlobalApp app, SharedPreferences sharedPreferences, boolean withAnimation) {
		int toWhere = activity.getIntent().getIntExtra("toWhere", -1);
		
		if (toWhere == -1) {//没有指定跳转目标时进入主页
			Intent intent = new Intent(activity, MainV2AC.class);
			// isLastLoginSuccess decides between keeping the stored login and resetting it.
			if (app.isLastLoginSuccess()) {
				intent.putExtra("from", "autoLogin");
			} else {
				//重置为游客登录状态
				sharedPreferences.edit().putBoolean("last_login_suc_with_account", false)
				.putBoolean("is_visitor_login", true)
				.putString("last_login_suc_account", "")
				.putString("last_login_suc_pwd", "")
				.putString("last_login_suc_token", "")
				.putString("last_login_user_open_id", "").commit();
			}
			activity.startActivity(intent);
			// finish follows startActivity so the launching screen leaves the back stack, and
			// overridePendingTransition must come after both to replace the default animation.
			activity.finish();
			if (withAnimation) {
				activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			}
		}
	}
	
	public static void judgeGoToWhere(Activity activity, GlobalApp app, SharedPreferences sharedPreferences) {
		judgeGoToWhere(activity, app, sharedPreferences, false);
	}
	
	/**
	 * Sends a friend request to the chat account stored as the view's tag, which must be a String.
	 * If the converted chat name is already in the cached contact list, an alert screen says so
	 * and nothing is sent. The request itself runs on a new thread, off the UI thread. A failure
	 * is only printed, and the user gets no message either way.
	 */
	public static void addChatFriend(View v, final Activity act) {
		final String username = (String) v.getTag();
		if (GlobalApp.getInstance().getContactList().containsKey(ChatAccountHelper.toChatUsername(username))) {
			String str = act.getString(R.string.This_user_is_already_your_friend);
			act.startActivity(new Intent(act, AlertDialog.class).putExtra("msg", str));
			return;
		}
		
		new Thread(new Runnable() {
			public void run() {

				try {
					EMContactManager.getInstance().addContact(ChatAccountHelper.toChatUsername(username), "请求添加您为好友");
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Splits comma-separated areas into options; each option uses the area name as both display
	 * text and search key, and all get option type 6.
	 */
	public static ArrayList<OptionModel> convertAreaOptionModelList(String areas, Context mContext) {
		ArrayList<OptionModel> list = new ArrayList<OptionModel>();
		String[] arr = areas.split(",");
		for (int i = 0; i < arr.length; i++) {
			String area = arr[i];
			OptionModel model = new OptionModel();
			model.setDisText(area);
			model.setSearchKey(area);
			model.setType(6);
			list.add(model);
		}
		return list;
	}
	
	/**
	 * Returns the intent without starting it, so the caller can add flags or start it for result.
	 */
	public static Intent createIntentToSearchJobV28AC(Context mContext, int from, String search) {
		Intent intent = new Intent(mContext, SearchJobV28AC.class);
		intent.putExtra("from", from);
		intent.putExtra("search", search);
		return intent;
	}
	
	/**
	 * Reads the job id from "idFromNet", the key the convertToHashMap overloads fill.
	 */
	public static void goToPartTimeJobDetails(Context mContext, HashMap<String, String> message) {
		Intent intent = new Intent(mContext, JobDetailsV28AC.class);
		intent.putExtra("jobId", message.get("idFromNet"));
		mContext.startActivity(intent);
	}
	
	public static void goToCommentAC(Activity activity,
			HashMap<String, String> message, boolean isApply) {
		// Copies fields from a job map; the "advertisePosition" entry travels as the "jobKind"
		// extra.
		Intent intent = new Intent(activity, CommentAC.class);
		intent.putExtra("advertisetitle", message.get("advertisetitle"));
		intent.putExtra("jobKind", message.get("advertisePosition"));
		intent.putExtra("salary", message.get("salary"));
		intent.putExtra("timeCount", message.get("timeCount"));
		intent.putExtra("idFromNet", message.get("idFromNet"));
		intent.putExtra("isApply", isApply);
		activity.startActivity(intent);
	}
	
	/**
	 * 
	 * @return intent为空表示取不到MyWallet
	 */
	public static Intent goToMyWalletMainAC(HashMap<String, Object> msg, Activity activity) {
		// The wallet is handed over through the static MyWalletMainAC.wallet field rather than an
		// extra. The field is set even if the caller never starts the returned intent. A missing
		// or null "myWallet" entry returns null and leaves the field unchanged.
		Intent intent = null;
		
		MyWallet wallet = (MyWallet) msg.get("myWallet");
		if (wallet != null) {
			MyWalletMainAC.wallet = wallet;
			intent = new Intent(activity, MyWalletMainAC.class);
		}
		
		return intent;
	}
	
	/**
	 * Returns false for a null context or when there is no active network; otherwise reports
	 * whether the active network is available.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	
	/**
	 * Treats a missing store or a missing flag as a visitor, so code that checks before any login
	 * sees visitor mode.
	 */
	public static boolean isVisitor(SharedPreferences sharedPreferences) {
		boolean isVisitor = true;
		if (null != sharedPreferences) {
			isVisitor = sharedPreferences.getBoolean("is_visitor_login", true);
		}
		return isVisitor;
	}
	
	/**
	 * Describes the time left until a start instant, in whole seconds. A day or more shows days
	 * and the remaining hours: 1 day 5 hours 20 minutes ahead is 105,600 s, which gives 1 day and
	 * 19,200 / 3,600 = 5 hours. From 60 s to under a day it shows hours and minutes. Less than 60
	 * s, or a start already past, keeps the initial text.
	 */
	public static String howLongDistanceNow(long zuiPinStartTime) {
		String distanceNow = "";
		
		long nonzui_start_time_s = System.currentTimeMillis() / 1000;
		long zui_start_time_s = zuiPinStartTime / 1000;
		long offset = zui_start_time_s - nonzui_start_time_s;
		if (offset >= 86400) {
			int dayOfStar = (int) (offset / 86400);
			long offsetOfHourOfStart = offset % 86400;
			long hourOfStart = offsetOfHourOfStart / 3600;
			distanceNow = dayOfStar + "" + hourOfStart + "";
		} else if (offset >= 60 && offset < 86400) {
			long hourOfStart = offset / 3600;
			long offsetOfHourOfStart = offset % 3600;
			long minuteOfStart = offsetOfHourOfStart / 60;
			distanceNow = hourOfStart + "" + minuteOfStart + "";
		}
		return distanceNow;
	}
	
	/**
	 * Flattens a MyJob into the string map the detail and comment screens read. Numbers become
	 * text by string concatenation, and start and end dates are formatted as yyyy-MM-dd. Here
	 * "salary" holds getSalary, whereas the PartTimeJob overload puts the salary scope under that
	 * key.
	 */
	public static HashMap<String, String> convertToHashMap(MyJob job) {
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("address", job.getAddress());
		map.put("advertisePosition", job.getAdvertisePosition());
		map.put("companyName", job.getCompanyName());
		map.put("advertisetitle", job.getAdvertisetitle());
		map.put("idFromNet", job.getIdFromNet());
		map.put("positionDescription", job.getPositionDescription());
		map.put("salary", job.getSalary());
		map.put("timeCount", job.getTimeCount());
		map.put("workArea", job.getWorkArea());
		map.put("recruitPhone", job.getRecruitPhone());
		map.put("", job.getLinkMan());
		map.put("workTime", job.getWorkTime());
		map.put("logoPicUrl", job.getLogoPicUrl());
		map.put("sumarisetime", job.getSumarisetime());
		map.put("expiretime", job.getExpiretime());
		map.put("createTime", job.getCreateTime() + "");
		map.put("county", job.getCounty());
		map.put("locationX", job.getLocationX());
		map.put("locationY", job.getLocationY());
		map.put("stars", job.getAvgStars() + "");
		map.put("hits", job.getHits() + "");
		map.put("deadline", job.getDeadlineTime() + "");
		map.put("isMarketing", job.getIsMarketing() + "");
		map.put("companyid", job.getCompanyId());
		map.put("recruitNums", job.getRecruitNums() + "");
		map.put("startDate", getTime(job.getStartDate(), "yyyy-MM-dd"));
		map.put("endDate", getTime(job.getEndDate(), "yyyy-MM-dd"));
		map.put("limitStartHour", job.getLimitStartHour());
		map.put("limitStartMin", job.getLimitStartMin());
		map.put("limitEndHour", job.getLimitEndHour());
		map.put("limitEndMin", job.getLimitEndMin());
		map.put("bChatAccount", job.getbChatAccount());
		map.put("bChatLogo", job.getbChatLogo());
		map.put("salaryscope", job.getSalaryscope());
		map.put("commentCount", job.getCommentCount() + "");
		
		return map;
	}
	
	/**
	 * Same keys as the MyJob overload, except that "salary" carries the salary scope,
	 * "commentCount" is absent, and "isNeedQuestion", "jobTypeWithTime" and "imgArrStr" are added.
	 */
	public static HashMap<String, String> convertToHashMap(PartTimeJob job) {
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("address", job.getAddress());
		map.put("advertisePosition", job.getAdvertisePosition());
		map.put("companyName", job.getCompanyName());
		map.put("advertisetitle", job.getAdvertisetitle());
		map.put("idFromNet", job.getIdFromNet());
		map.put("positionDescription", job.getPositionDescription());
		map.put("salary", job.getSalaryScope());
		map.put("timeCount", job.getTimeCount());
		map.put("workArea", job.getWorkArea());
		map.put("recruitPhone", job.getRecruitPhone());
		map.put("", job.getLinkMan());
		map.put("workTime", job.getWorkTime());
		map.put("logoPicUrl", job.getLogoPicUrl());
		map.put("sumarisetime", job.getSumarisetime());
		map.put("expiretime", job.getExpiretime());
		map.put("createTime", job.getCreateTime() + "");
		map.put("county", job.getCounty());
		map.put("locationX", job.getLocationX());
		map.put("locationY", job.getLocationY());
		map.put("stars", job.getAvgStars() + "");
		map.put("hits", job.getHits() + "");
		map.put("deadline", job.getDeadlineTime() + "");
		map.put("isMarketing", job.getIsMarketing() + "");
		map.put("companyid", job.getCompanyId());
		map.put("recruitNums", job.getRecruitNums() + "");
		map.put("startDate", getTime(job.getStartDate(), "yyyy-MM-dd"));
		map.put("endDate", getTime(job.getEndDate(), "yyyy-MM-dd"));
		map.put("limitStartHour", job.getLimitStartHour());
		map.put("limitStartMin", job.getLimitStartMin());
		map.put("limitEndHour", job.getLimitEndHour());
		map.put("limitEndMin", job.getLimitEndMin());
		map.put("isNeedQuestion", job.getIsNeedQuestion());
		map.put("bChatAccount", job.getbChatAccount());
		map.put("bChatLogo", job.getbChatLogo());
		map.put("salaryscope", job.getSalaryScope());
		map.put("jobTypeWithTime", job.getJobTypeWithTime());
		map.put("imgArrStr", job.getImgArrStr());
		
		return map;
	}
	
	/**
	 * Salary rows use integer keys 0 to 14, so readers must look entries up by these numbers. Key
	 * 13 holds the work type and key 14 the company name, even though 14 is put first.
	 */
	public static HashMap<Integer, String> convertToHashMap(MySalary job) {
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		
		map.put(0, job.getAdvertisePosition());
		map.put(1, job.getAdvertisetitle());
		map.put(2, job.getSalary() + "");
		map.put(3, job.getLogoUrl());
		map.put(4, job.getSumarisetime());
		map.put(5, job.getExpiretime());
		map.put(6, job.getCtime());
		map.put(7, job.getCompanyId());
		map.put(8, job.getJobId());
		map.put(9, job.getIdFromNet());
		map.put(10, job.getStime());
		map.put(11, job.getStatus());
		map.put(12, job.getSumsalary() + "");
		map.put(14, job.getCompanyName());
		map.put(13, job.getWorkType());
		
		return map;
	}
	
	/**
	 * Partner task dates (both work times and the expiry) are formatted as yyyy-MM-dd, and the
	 * money and status numbers become text.
	 */
	public static HashMap<String, String> convertToHashMap(PartnerTask task) {
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("idFromNet", task.getId());
		map.put("totalmoney", task.getTotalMoney() + "");
		map.put("worknote", task.getWorkNote());
		map.put("taskrequire", task.getTaskRequire());
		map.put("workrequire", task.getWorkRequire());
		map.put("title", task.getTitle());
		map.put("num", task.getNum());
		map.put("salary", task.getSalary());
		map.put("timecount", task.getTimeCount());
		map.put("area", task.getArea());
		map.put("wtime1", getTime(task.getWtime1(), "yyyy-MM-dd"));
		map.put("wtime2", getTime(task.getWtime2(), "yyyy-MM-dd"));
		map.put("expiretime", getTime(task.getExpireTime(), "yyyy-MM-dd"));
		map.put("parttimeid", task.getPartTimeId());
		map.put("taskst", task.getTaskStatus() + "");
		map.put("groups", task.getGroups());
		map.put("ower", task.getOwer());
		map.put("groupid", task.getGroupId());
		map.put("groupname", task.getGroupName());
		return map;
	}
	
	/**
	 * Unlike the job maps, fromDate and endDate stay raw epoch milliseconds written as text.
	 */
	public static HashMap<String, String> convertToHashMap(PracticeInfo practice) {
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("idFromNet", practice.getIdFromNet());
		map.put("practice_title", practice.getTitle());
		map.put("practice_ent_name", practice.getEntName());
		map.put("practice_place", practice.getPlaces());
		map.put("practice_salary", practice.getSalary());
		map.put("practice_salaryUnit", practice.getSalaryUnit());
		map.put("practice_recruit_count", practice.getRecruitCount() + "");
		map.put("jobdescription", practice.getContent());
		map.put("fromDate", practice.getFromDate() + "");
		map.put("endDate", practice.getEndDate() + "");
		map.put("practice_province", practice.getProvinces());
		map.put("applyType", practice.getApplyType() + "");
		map.put("applyContent", practice.getApplyContent() + "");
		return map;
	}
	
	/**
	 * Only from == 1 has menu items, delete and back; any other value leaves the list empty and
	 * shows nothing. ListDialog receives from and the handler, through which the choice can be
	 * reported back.
	 */
	public static void showResumeListLongClickDialog(Context mContext, int from, Handler handler) {
		ArrayList<String> items = new ArrayList<String>();
		String cancel = mContext.getString(R.string.back);
		
		switch (from) {
		case 1:
			items.add(mContext.getString(R.string.delete));
			items.add(cancel);
			break;
		}
		
		if (null != items && items.size() > 0) {
			new ListDialog(mContext, items, from, handler).show();
		}
	}
	
	/**
	 * Opens a route page in the web view for coordinates given as text. Both must be non-empty and
	 * not both zero, so "0","0" shows the cannot-map toast while "116.4","0" opens the page. Text
	 * that is not a number throws inside parseFloat, is caught, and also ends in the toast.
	 */
	public static void map(String x, String y, String workarea, Context mContext) {
		try {
			if (!TextUtils.isEmpty(x) && !TextUtils.isEmpty(y) && (Float.parseFloat(x) != 0 || Float.parseFloat(y) != 0)) {
				// DIRECTION_URL_WITH_LATLNG receives x, y and the work area, in that order.
				String url = String.format(BaiduMapUrls.DIRECTION_URL_WITH_LATLNG, x , y ,workarea);
				LogUtils.v("", "map_url = " + url);
				
				Intent intent = new Intent(mContext, SimpleWebViewAC.class);
				intent.putExtra("type", 5);
				intent.putExtra("url", url);
				mContext.startActivity(intent);
				// Returning here limits the toast below to the failure paths.
				return;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Toast.makeText(mContext, mContext.getString(R.string.toast_can_not_map), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Puts the text on the clipboard and confirms with a toast.
	 */
	public static void copyString(Activity act, String s) {
		ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(s);
		Toast.makeText(act, R.string.toast_already_copy_to_clipboard, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Scans running processes for one named exactly like the package and at foreground importance.
	 * Processes with a suffixed name do not match, and a null process list counts as background.
	 */
	public static boolean isAppOnForeground(Activity activity) {
	    ActivityManager am = (ActivityManager) activity.getApplicationContext()
	    		.getSystemService(Context.ACTIVITY_SERVICE);
	    String packageName = activity.getApplicationContext().getPackageName();
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
	    if (appProcesses == null) {
	        return false;
	    }
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
	        if (appProcess.processName.equals(packageName)
	                && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public static String getMobileBrand() {
		return Build.BRAND;
	}
	
	/**
	 * Makes the view as wide as the screen and keeps the width:height ratio: height = screenWidth
	 * * height / width in integer arithmetic. At 1080 wide and 16:9, that gives 1080 * 9 / 16 =
	 * 607. The view must already have layout params, and a width argument of 0 throws
	 * ArithmeticException.
	 */
	public static void setWidthAndHeightByScale(int width, int height,
			Context mContext, View view) {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);  		  
		Point point = new Point();    
		wm.getDefaultDisplay().getSize(point);
		int dWidth=point.x;// 屏幕宽 
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width  = dWidth; 
		params.height = dWidth * height / width;
		view.setLayoutParams(params);
	}
	
	/**
	 * Opens any url in the web view with type 6.
	 */
	public static void goToBrowerWebPage(MainV2AC mainv2ac, String url) { 
		Intent intent = new Intent(mainv2ac, SimpleWebViewAC.class);
		intent.putExtra("url", url);
		intent.putExtra("type", 6);
		mainv2ac.startActivity(intent);
	} 
	
	/**
	 * MEDIA_MOUNTED means mounted with read and write access; read-only storage reports false.
	 */
	public static boolean isExistSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	/**
	 * Keeps the last four characters of longer numbers; numbers of four characters or fewer, empty
	 * or null are returned as given.
	 */
	private static String hideBankCard(String cardNum) {
		if (!TextUtils.isEmpty(cardNum) && cardNum.length() > 4) {
			return "" + cardNum.substring(cardNum.length() - 4);
		}
		return cardNum;
	}
	
	/**
	 * Masks an account by payment method. For the alipay method, an all-digit account is masked as
	 * a phone number and anything else as an email; every other method is masked as a bank card. A
	 * null account with the alipay method reaches hideEmailInfo, whose indexOf call throws.
	 */
	public static String hideCardNum(String cardNum, String method, Context mContext) {
		String cardNumStr = "";
		if (mContext.getString(R.string.alipay).equals(method)) {
			if (!TextUtils.isEmpty(cardNum) && TextUtils.isDigitsOnly(cardNum)) {
				cardNumStr = hidePhoneInfo(cardNum);
			} else {
				cardNumStr = hideEmailInfo(cardNum);
			}
		} else {
			cardNumStr = hideBankCard(cardNum);
		}
		return cardNumStr;
	}
	
	public static String hideEmailInfo(String email) {
		int indexOfAite = email.indexOf("@");
		StringBuilder sBuilder = new StringBuilder("");
		String email2;
		if (indexOfAite > 0) {
			if (indexOfAite > 5) {
				email2 = sBuilder.append(email.substring(0, 3)).append("***").append(email.substring(indexOfAite)).toString();
			} else {
				email2 = sBuilder.append(email.substring(0, 1)).append("*****").append(email.substring(indexOfAite)).toString();
			}
		} else {
			email2 = "***********";
		}
		return email2;
	}
	
	/**
	 * Text longer than seven characters keeps the first three and everything from index 7, so
	 * "12345678901" becomes "123****8901". Seven or fewer characters give eleven asterisks.
	 */
	public static String hidePhoneInfo(String phone) {
		String phone2 = "";
		StringBuilder sBuilder = new StringBuilder("");
		if (phone.length() > 7) {
			phone2 = sBuilder.append(phone.substring(0, 3)).append("****").append(phone.substring(7)).toString();
		} else {
			phone2 = "***********";
		}
		return phone2;
	}
	
	/**
	 * Takes the first character of the trimmed text: one that matches the pattern is upper-cased
	 * and returned, and any other becomes "#". Null or blank text returns before any matching.
	 */
	public static String getFirstLetter(String chinese) {
		String firstLetter = "";
		
		if (chinese == null) {
			firstLetter = "";
			return firstLetter;
		}
		if (chinese.trim().length() == 0) {
			firstLetter = "";
			return firstLetter;
		}
		
		chinese = chinese.trim().substring(0, 1);
		String patternString = "";
		Pattern pattern = Pattern.compile(patternString);
		Matcher matcher = pattern.matcher(chinese);
		
		if (matcher.matches()) {
			firstLetter = chinese.toUpperCase();
		} else {
			firstLetter = "#";
		}
		
		return firstLetter;
	}
	
	/**
	 * The default branch cannot be reached with a Gregorian calendar, since DAY_OF_WEEK is always
	 * 1 to 7.
	 */
	public static String getDayOfWeek(Calendar calendar) {
		String dayOfWeek;
		if (calendar == null) {
			dayOfWeek = "";
		} else {
			switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				dayOfWeek = "";
				break;
			case Calendar.MONDAY:
				dayOfWeek = "";
				break;
			case Calendar.TUESDAY:
				dayOfWeek = "";
				break;
			case Calendar.WEDNESDAY:
				dayOfWeek = "";
				break;
			case Calendar.THURSDAY:
				dayOfWeek = "";
				break;
			case Calendar.FRIDAY:
				dayOfWeek = "";
				break;
			case Calendar.SATURDAY:
				dayOfWeek = "";
				break;
			default:
				dayOfWeek = "";
				break;
			}
		}
		return dayOfWeek;
	}
	
	/**
	 * makeMeasureSpec(0, 0) is size 0 with mode UNSPECIFIED, so the view reports the size it wants
	 * for its content. This works before layout, but it replaces the measured size left by the
	 * last layout pass.
	 */
	public static int getMeasuredHeight(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
		return view.getMeasuredHeight();
	}
	
	/**
	 * Same unconstrained measurement, returning the width.
	 */
	public static int getMeasuredWidth(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
		return view.getMeasuredWidth();
	}
	
	/**
	 * Rounds up to two decimals using only the third decimal digit: 1000 * value is floored,
	 * divided by 10, then ceiled. 1.2345 gives 1234 / 10 = 123.4, ceiled to 124, so 1.24; 1.2301
	 * gives 123.0 and stays 1.23. For negatives the floor moves away from zero first: -1.2345
	 * gives -1235, then -123.5 ceiled to -123, so -1.23.
	 */
	public static double doubleCeil2d(double value) {
		return Math.ceil(Math.floor(1000.0 * value) / 10.0) / 100.0;
	}
	
	/**
	 * Recycles the bitmap once; null or already-recycled bitmaps are skipped, and a recycled
	 * bitmap must not be drawn again.
	 */
	public static void releaseBitmap(Bitmap bitmap) {
		if (bitmap != null && ! bitmap.isRecycled()) {
			bitmap.recycle();
			// System.gc is only a request that the runtime may ignore.
			System.gc(); 
		}
	}
	
	/**
	 * Saves one statistics row at once; StatisticModel gets the context plus the caller's area,
	 * method and id values.
	 */
	public static void saveStatisticData(Context mContext, FinalDb finalDb, String firstArea, String secondArea, String thirdArea, String method, String partTimeId, String activeId) {
		LogUtils.v("", "开始保存一个统计数据");
		
		StatisticModel model = new StatisticModel(mContext);
		model.setFirstArea(firstArea);
		model.setSecondArea(secondArea);
		model.setThirdArea(thirdArea);
		model.setMethod(method);
		model.setParttimeId(partTimeId);
		model.setActiveId(activeId);
		LogUtils.v("", "");
		LogUtils.v("", "" + model.toString());
		finalDb.save(model);
	}
	
	/**
	 * Compares the day-of-year number of now with that of the user's last head click, which
	 * saveLastClickHeadTime stores per open id; different numbers mean the head should show again.
	 * A user with no stored time gets 0, the epoch, as the last click.
	 */
	public static boolean isNeedShowHead(Context mContext) {
		boolean isNeed = false;
		
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		String curUserOpenId = getCurrentUserOpenId(mContext);
		long lastClickHeadTime = sharedPreferences.getLong("last_click_head_time_" + curUserOpenId, 0);
		
		long currTime = System.currentTimeMillis();
		
		Calendar currCal = Calendar.getInstance();
		currCal.setTimeInMillis(currTime);
		int currDayOfYear = currCal.get(Calendar.DAY_OF_YEAR);
		
		Calendar lastClickHeadCal = Calendar.getInstance();
		lastClickHeadCal.setTimeInMillis(lastClickHeadTime);
		int lastDayOfYear = lastClickHeadCal.get(Calendar.DAY_OF_YEAR);
		
		isNeed = lastDayOfYear != currDayOfYear;
		
		return isNeed;
	}
	
	public static void saveLastClickHeadTime(Context mContext, long currentTimeMillis) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		String curUserOpenId = getCurrentUserOpenId(mContext);
		sharedPreferences.edit().putLong("last_click_head_time_" + curUserOpenId, currentTimeMillis).commit();
	}

	/**
	 * Reads from the app's single preference store; defValue is returned when the key is absent.
	 */
	public static String getSharedPreferencesStringValue(Context mContext, String key, String defValue) {
		return getSharedPreferences(mContext).getString(key, defValue);
	}
	
	public static SharedPreferences getSharedPreferences(Context mContext) {
		return mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
	}
	
	/**
	 * Most per-user keys and queries go through this getter. isUserInfoPerfect,
	 * isNeedBindJPushToServer, getCurrentUserName, getCurrentUserPhone and getCurrentUserSexCode
	 * read "last_login_user_open_id" directly, so renaming the key here would not move them.
	 */
	public static String getCurrentUserOpenId(SharedPreferences sharedPreferences) {
		return sharedPreferences.getString("last_login_user_open_id", "");
	}
	
	public static String getCurrentUserOpenId(Context mContext) {
		return getCurrentUserOpenId(mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE));
	}
	
	/**
	 * Read from the given store under its own key; nothing in this class writes it.
	 */
	public static String getCurrentUserResumeId(SharedPreferences sharedPreferences) {
		return sharedPreferences.getString("last_login_user_resume_id", "");
	}

	/**
	 * Stores the password only after DesCrypto.encrypt succeeds; if it throws, nothing is written
	 * and the previous value stays.
	 */
	public static void savePwd(SharedPreferences sharedPreferences, String pwd) {
		try {
			String desc_pwd = DesCrypto.encrypt(pwd);
			sharedPreferences.edit().putString("last_login_suc_pwd", desc_pwd).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Decrypts the stored value; any failure is printed and replaced by the fallback value.
	 */
	public static String getPwd(SharedPreferences sharedPreferences) {
		String pwd;
		try {
			pwd = DesCrypto.decrypt(sharedPreferences.getString("last_login_suc_pwd", ""));
		} catch (Exception e) {
			e.printStackTrace();
			pwd = "";
		}
		return pwd;
	}
	
	/**
	 * Records one read job as type 0 for the current user. There is no duplicate check, so saving
	 * an id twice gives two rows and getAlreadyReadJobs returns it twice.
	 */
	public static void saveNewReadId(FinalDb finalDb, SharedPreferences sharedPreferences, String id) {
		AlreadyReadId model = new AlreadyReadId();
		model.setObjectId(id);
		model.setOpenId(getCurrentUserOpenId(sharedPreferences));
		model.setType(0);
		finalDb.save(model);
	}
	
	public static ArrayList<String> getAlreadyReadJobs(FinalDb finalDb, SharedPreferences sharedPreferences) {
		// Type 0 rows hold read jobs and type 1 rows read activities; both queries also filter on
		// the open id.
		List<AlreadyReadId> l = finalDb.findAllByWhere(AlreadyReadId.class, "openId = " + DatabaseUtils.sqlEscapeString(getCurrentUserOpenId(sharedPreferences)) + " AND type = 0");
		ArrayList<String> ids = new ArrayList<String>();
		if (null != l && l.size() > 0) {
			for (AlreadyReadId model : l) {
				String id = model.getObjectId();
				ids.add(id);
			}
		}
		return ids;
	}
	
	public static ArrayList<String> getAlreadyReadActives(FinalDb finalDb, SharedPreferences sharedPreferences) {
		return getAlreadyReadActives(finalDb, getCurrentUserOpenId(sharedPreferences));
	}
	
	/**
	 * Takes the open id directly, so callers can query a user other than the current one.
	 */
	public static ArrayList<String> getAlreadyReadActives(FinalDb finalDb, String userOpenId) {
		List<AlreadyReadId> l = finalDb.findAllByWhere(AlreadyReadId.class, "openId = " + DatabaseUtils.sqlEscapeString(userOpenId) + " AND type = 1");
		ArrayList<String> ids = new ArrayList<String>();
		if (null != l && l.size() > 0) {
			for (AlreadyReadId model : l) {
				String id = model.getObjectId();
				ids.add(id);
			}
		}
		return ids;
	}
	
	/**
	 * Saves the models as given; their open id and type must already be set, since nothing here
	 * fills them.
	 */
	public static void saveAlreayReadId(List<AlreadyReadId> wantToSaveReadIdModels, FinalDb finalDb) {
		for (AlreadyReadId readId : wantToSaveReadIdModels) {
			finalDb.save(readId);
		}
	}
	
	public static UserExp getCurUserExp(Context mContext, FinalDb finalDb) {
		// Experience rows are keyed by the userOpenId column, unlike UserInfo rows, which use
		// openId.
		List<UserExp> l = finalDb.findAllByWhere(UserExp.class, "userOpenId = " + DatabaseUtils.sqlEscapeString(getCurrentUserOpenId(mContext)));
		return null != l && l.size() > 0 ? l.get(0) : null;
	}
	
	public static UserInfo getCurrentUserInfo(FinalDb finalDb, Context mContext) {
		List<UserInfo> l = finalDb.findAllByWhere(UserInfo.class, "openId = " + DatabaseUtils.sqlEscapeString(getCurrentUserOpenId(mContext)));
		return null != l && l.size() > 0 ? l.get(0) : null;
	}
	
	/**
	 * Falls back to the phone when the stored name is empty, and to the last login account when
	 * the user has no local row.
	 */
	public static String getCurrentUserName(FinalDb finalDb, SharedPreferences sharedPreferences) {
		String userName = "";
		List<UserInfo> resumes = finalDb.findAllByWhere(UserInfo.class, "openId = " + DatabaseUtils.sqlEscapeString(sharedPreferences.getString("last_login_user_open_id", "")));
		if (null != resumes && resumes.size() > 0) {
			UserInfo resume = resumes.get(0);
			userName = resume.getName();
			if (TextUtils.isEmpty(userName)) {
				userName = resume.getPhone();
			}
		} else {
			userName = sharedPreferences.getString("last_login_suc_account", "");
		}
		return userName;
	}
	
	public static String getCurrentUserToken(SharedPreferences sharedPreferences) {
		String currUserToken = sharedPreferences.getString("last_login_suc_token", "");
		return currUserToken;
	}

	public static String getCurrentUserToken(Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		return getCurrentUserToken(sharedPreferences);
	}
	
	/**
	 * Uses the stored phone, or the last login account when the user has no local row.
	 */
	public static String getCurrentUserPhone(FinalDb finalDb, SharedPreferences sharedPreferences) {
		String userPhone = "";
		List<UserInfo> resumes = finalDb.findAllByWhere(UserInfo.class, "openId = " + DatabaseUtils.sqlEscapeString(sharedPreferences.getString("last_login_user_open_id", "")));
		if (null != resumes && resumes.size() > 0) {
			UserInfo resume = resumes.get(0);
			userPhone = resume.getPhone();
			if (TextUtils.isEmpty(userPhone)) {
				userPhone = "";
			}
		} else {
			userPhone = sharedPreferences.getString("last_login_suc_account", "");
		}
		return userPhone;
	}
	
	public static String getCurrentUserSexCode(FinalDb finalDb, SharedPreferences sharedPreferences) {
		String sexCode = "";
		List<UserInfo> resumes = finalDb.findAllByWhere(UserInfo.class, "openId = " + DatabaseUtils.sqlEscapeString(sharedPreferences.getString("last_login_user_open_id", "")));
		if (null != resumes && resumes.size() > 0) {
			UserInfo resume = resumes.get(0);
			sexCode = resume.getSex();
			if (TextUtils.isEmpty(sexCode)) {
				sexCode = "";
			}
		}
		return sexCode;
	}
	
	public static String getCurrentUserAccount(Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE);
		return sharedPreferences.getString("last_login_suc_account", "");
	}
	
	/**
	 * Prefers the last login account and falls back to DeviceUtils.getDeviceId when no account is
	 * stored.
	 */
	public static String getCurrentDeviceId(Context mContext) {
		String account = getCurrentUserAccount(mContext);
		if (TextUtils.isEmpty(account)) {
			account = DeviceUtils.getDeviceId(mContext);
		}
		if (TextUtils.isEmpty(account)) {
			account = "";
		}
		return account;
	}
	
	/**
	 * Per-user like the notify id above but under its own key; the getter returns "-1" when
	 * nothing has been saved.
	 */
	public static void saveCurUserLastNotifyMsgId(SharedPreferences sp, String notifyId) {
		sp.edit().putString("last_notify_msg_id_" + getCurrentUserOpenId(sp), notifyId).commit();
	}
	
	public static String getCurUserLastNotifyMsgId(SharedPreferences sp) {
		return sp.getString("last_notify_msg_id_" + getCurrentUserOpenId(sp), "-1");
	}
	
	/**
	 * Builds a JSON text with three sections. action names the target account and its role, info
	 * marks the sender type, and context carries phone2 under "deviceSt" along with the logged-in
	 * account, the open id and the device id. A JSONException gives the fallback text instead.
	 */
	public static String createWSMsg(Context mContext, String accountTo, String ent, String phone2) {
		String msg = "";
		try {
			JSONObject json = new JSONObject();
			
			JSONObject actionObj = new JSONObject();
			actionObj.put("name", accountTo);
			actionObj.put("", "");
			actionObj.put("role", ent);
			json.put("action", actionObj);
			
			JSONObject infoObj = new JSONObject();
			infoObj.put("", "1");
			infoObj.put("type", "geren");
			json.put("info", infoObj);
			
			JSONObject contextObj = new JSONObject();
			contextObj.put("deviceSt", phone2);
			contextObj.put("phone", Tools.getCurrentUserAccount(mContext));
			contextObj.put("openid", Tools.getCurrentUserOpenId(mContext));
			contextObj.put("imei", DeviceUtils.getDeviceId(mContext));
			json.put("context", contextObj);
			
			msg = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			msg = "";
		}
		return msg;
	}

	/**
	 * Reads a <meta-data> value from the application entry in the manifest. Null is returned for
	 * null arguments, an unknown package, missing metadata or a missing key. Bundle.getString also
	 * returns null when the value was stored as a number rather than text.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}
	
	/**
	 * Parses one job from the list format. Fields read with a bare getString are required, since a
	 * missing key throws JSONException to the caller. Fields guarded by isNull are optional,
	 * because getString would turn a JSON null into the text "null". Numeric fields fall back to 0
	 * when unreadable, and dates go through convertTimeStrToMillseconds.
	 */
	public static PartTimeJob parseAJobJsonObjectToObject(JSONObject jobJo) throws JSONException {
		String logo = jobJo.getString("logo");
		String picUrl = jobJo.getString("piclist");
		if (!TextUtils.isEmpty(picUrl)) {
			// Only the first of the comma-separated pictures is kept.
			picUrl = picUrl.split(",")[0];
		}
		String positionDescription = jobJo.getString("positiondescription");
		String sumarisetime = jobJo.getString("sumarisetime");
		String workArea = jobJo.getString("workarea");
		String timeCount = jobJo.getString("timecount");
		String companyName = jobJo.getString("companyname");
		String salary = jobJo.getString("salary");
		// A salary with no fractional part loses its decimals: "80.0" becomes "80", "80.5" is
		// kept, and non-numeric text stays as it was.
		try {
			double salaryValue = Double.parseDouble(salary);
			if (Math.ceil(salaryValue) == salaryValue) {
				// The cast truncates, which is exact for an integral value.
				salary = String.valueOf((int) salaryValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String advertisePosition = jobJo.getString("advertiseposition");
		String companyDescription = jobJo.getString("description");
		String workDate = jobJo.getString("");
		// Deadline and creation times are expected as "yyyy-MM-dd HH:mm:ss"; anything else becomes
		// 0.
		long deadlineTime = convertTimeStrToMillseconds(jobJo.getString("limittime"), "yyyy-MM-dd HH:mm:ss");
		String address = jobJo.getString("address");
		String idFromNet = jobJo.getString("");
		long createTime = convertTimeStrToMillseconds(jobJo.getString("ctime"), "yyyy-MM-dd HH:mm:ss");
		String linkMan = jobJo.getString("linkman");
		String recruitPhone = jobJo.getString("telephone");
		String expiretime = jobJo.getString("expiretime");
		String county = jobJo.getString("county");
		String workTime = jobJo.getString("worktime");
		String locationX = jobJo.getString("locationx");
		// Empty coordinates are stored as "-1".
		if (TextUtils.isEmpty(locationX)) {
			locationX = "-1";
		}
		String locationY = jobJo.getString("locationy");
		if (TextUtils.isEmpty(locationY)) {
			locationY = "-1";
		}
		int avgStars = 0;
		try {
			// The average rating is rounded to the nearest whole star.
			avgStars = (int) Math.round(jobJo.getDouble("avgstart"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		int hits = 0;
		try {
			hits = jobJo.getInt("hits");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String advertisetitle = jobJo.getString("advertisetitle");
		String interviewStart = jobJo.getString("interview");
		String interviewEnd = jobJo.getString("interview2");
		int isMarketing = 0;
		try {
			isMarketing = jobJo.getInt("ismarketing");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String companyId = jobJo.getString("companyid");
		int recruitNums = 0;
		try {
			recruitNums = jobJo.getInt("numbers");
		} catch (Exception e) {
			e.printStackTrace();
		}
		long startDate = convertTimeStrToMillseconds(jobJo.getString("startterm"), "yyyy-MM-dd HH:mm:ss");
		long endDate = convertTimeStrToMillseconds(jobJo.getString("endterm"), "yyyy-MM-dd HH:mm:ss");
		String typeLogoUrl = jobJo.getString("parttimetypeimg");
		// A job counts as on top whenever "sort" is present and non-empty, whatever its value.
		boolean isTop = !TextUtils.isEmpty(jobJo.isNull("sort") ? "" : jobJo.getString("sort"));
		String phoneLimitStart = jobJo.getString("phonelimitStart");
		String limitStartHour = "";
		String limitStartMin = "";
		// Limit times are "hour:minute" text split on the colon, and a value without a colon makes
		// arr[1] throw an uncaught ArrayIndexOutOfBoundsException. Without a start limit, hour and
		// minute stay at their initial values; without an end limit, the end defaults to 23:59.
		if (!TextUtils.isEmpty(phoneLimitStart)) {
			String[] arr = phoneLimitStart.split(":");
			limitStartHour = arr[0];
			limitStartMin = arr[1];
		}
		String phoneLimitEnd = jobJo.getString("phonelimtEnd");
		String limitEndHour = "23";
		String limitEndMin = "59";
		if (!TextUtils.isEmpty(phoneLimitEnd)) {
			String[] arr = phoneLimitEnd.split(":");
			limitEndHour = arr[0];
			limitEndMin = arr[1];
		}
		String partnerId = jobJo.getString("partnerid");
		String isNeedQuestion = "";
		if (!jobJo.isNull("isquestion")) {
			isNeedQuestion = jobJo.getString("isquestion");
		}
		int isBChatOnline = 0;
		if (!jobJo.isNull("companyonline")) {
			try {
				isBChatOnline = jobJo.getInt("companyonline");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String bChatAccount = "";
		if (!jobJo.isNull("companyphone")) {
			try {
				bChatAccount = jobJo.getString("companyphone");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String bChatLogo = "";
		if (!jobJo.isNull("")) {
			try {
				bChatLogo = jobJo.getString("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String salaryScope = "";
		if (!jobJo.isNull("salaryscope")) {
			try {
				salaryScope = jobJo.getString("salaryscope");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String jobTypeWithTime = "";
		if (!jobJo.isNull("workpattern")) {
			try {
				jobTypeWithTime = jobJo.getString("workpattern");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		PartTimeJob job = new PartTimeJob();
		job.setAddress(address);
		job.setAdvertisePosition(advertisePosition);
		job.setCompanyDescription(companyDescription);
		job.setCompanyName(companyName);
		job.setCreateTime(createTime);
		job.setIdFromNet(idFromNet);
		job.setLinkMan(linkMan);
		job.setLogoPicUrl(logo);
		job.setPicUrl(picUrl);
		job.setPositionDescription(positionDescription);
		job.setRecruitPhone(recruitPhone);
		job.setSalary(salary);
		job.setSumarisetime(sumarisetime);
		job.setTimeCount(timeCount);
		job.setWorkArea(workArea);
		job.setExpiretime(expiretime);
		job.setCounty(county);
		job.setWorkTime(workTime);
		job.setLocationX(locationX);
		job.setLocationY(locationY);
		job.setHits(hits);
		job.setAvgStars(avgStars);
		job.setDeadlineTime(deadlineTime);
		job.setAdvertisetitle(advertisetitle);
		job.setInterviewStart(interviewStart);
		job.setInterviewEnd(interviewEnd);
		job.setWorkDate(workDate);
		job.setIsMarketing(isMarketing);
		job.setCompanyId(companyId);
		job.setRecruitNums(recruitNums);
		job.setStartDate(startDate);
		job.setEndDate(endDate);
		job.setTypeLogoUrl(typeLogoUrl);
		job.setIsTop(isTop);
		job.setLimitStartHour(limitStartHour);
		job.setLimitStartMin(limitStartMin);
		job.setLimitEndHour(limitEndHour);
		job.setLimitEndMin(limitEndMin);
		job.setPartnerId(partnerId);
		job.setIsNeedQuestion(isNeedQuestion);
		job.setIsBChatOnline(isBChatOnline);
		job.setbChatAccount(bChatAccount);
		job.setbChatLogo(bChatLogo);
		job.setSalaryScope(salaryScope);
		job.setJobTypeWithTime(jobTypeWithTime);
		return job;
	}
	
	/**
	 * Parses the newer format, where the job sits under "parttime". Unlike
	 * parseAJobJsonObjectToObject, it keeps the salary as sent and requires "salaryscope" and
	 * "workpattern". It also joins the image array into one comma-separated string, and a missing
	 * start limit leaves the minute at "0".
	 */
	public static PartTimeJob parseAJobJsonObjectToObjectV28(JSONObject object) throws JSONException {
		JSONObject jobJo = object.getJSONObject("parttime");
		String idFromNet = jobJo.getString("");
		String logo = jobJo.getString("logo");
		String companyName = jobJo.getString("companyname");
		String companyId = jobJo.getString("companyid");
		String jobTypeWithTime = jobJo.getString("workpattern");
		String sumarisetime = jobJo.getString("sumarisetime");
		String advertisetitle = jobJo.getString("advertisetitle");
		String advertisePosition = jobJo.getString("advertiseposition");
		int recruitNums = 0;
		try {
			recruitNums = jobJo.getInt("numbers");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String salary = jobJo.getString("salary");
		String timeCount = jobJo.getString("timecount");
		String salaryScope = jobJo.getString("salaryscope");
		String positionDescription = jobJo.getString("positiondescription");
		long startDate = convertTimeStrToMillseconds(jobJo.getString("startterm"), "yyyy-MM-dd HH:mm:ss");
		long endDate = convertTimeStrToMillseconds(jobJo.getString("endterm"), "yyyy-MM-dd HH:mm:ss");
		String workArea = jobJo.getString("workarea");
		String imgArrStr;
		// Images are joined with commas in array order, so ["a.png", "b.png"] becomes
		// "a.png,b.png"; a missing or null array gives the initial value.
		if (!jobJo.isNull("imgs")) {
			JSONArray imgArr = jobJo.getJSONArray("imgs");
			imgArrStr = "";
			for (int i = 0; i < imgArr.length(); i++) {
				String img = imgArr.getString(i);
				if (TextUtils.isEmpty(imgArrStr)) {
					imgArrStr = imgArrStr + img;
				} else {
					imgArrStr = imgArrStr + "," + img;
				}
			}
		} else {
			imgArrStr = "";
		}
		String picUrl = jobJo.getString("piclist");
		if (!TextUtils.isEmpty(picUrl)) {
			picUrl = picUrl.split(",")[0];
		}
		String companyDescription = jobJo.getString("description");
		String workDate = jobJo.getString("");
		long deadlineTime = convertTimeStrToMillseconds(jobJo.getString("limittime"), "yyyy-MM-dd HH:mm:ss");
		String address = jobJo.getString("address");
		long createTime = convertTimeStrToMillseconds(jobJo.getString("ctime"), "yyyy-MM-dd HH:mm:ss");
		String linkMan = jobJo.getString("linkman");
		String recruitPhone = jobJo.getString("telephone");
		String expiretime = jobJo.getString("expiretime");
		String county = jobJo.getString("county");
		String workTime = jobJo.getString("worktime");
		String locationX = jobJo.getString("locationx");
		if (TextUtils.isEmpty(locationX)) {
			locationX = "-1";
		}
		String locationY = jobJo.getString("locationy");
		if (TextUtils.isEmpty(locationY)) {
			locationY = "-1";
		}
		int avgStars = 0;
		try {
			avgStars = (int) Math.round(jobJo.getDouble("avgstart"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		int hits = 0;
		try {
			hits = jobJo.getInt("hits");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String interviewStart = jobJo.getString("interview");
		String interviewEnd = jobJo.getString("interview2");
		int isMarketing = 0;
		try {
			isMarketing = jobJo.getInt("ismarketing");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String typeLogoUrl = jobJo.getString("parttimetypeimg");
		boolean isTop = !TextUtils.isEmpty(jobJo.isNull("sort") ? "" : jobJo.getString("sort"));
		String phoneLimitStart = jobJo.getString("phonelimitStart");
		String limitStartHour = "";
		String limitStartMin = "0";
		if (!TextUtils.isEmpty(phoneLimitStart)) {
			String[] arr = phoneLimitStart.split(":");
			limitStartHour = arr[0];
			limitStartMin = arr[1];
		}
		String phoneLimitEnd = jobJo.getString("phonelimtEnd");
		String limitEndHour = "23";
		String limitEndMin = "59";
		if (!TextUtils.isEmpty(phoneLimitEnd)) {
			String[] arr = phoneLimitEnd.split(":");
			limitEndHour = arr[0];
			limitEndMin = arr[1];
		}
		String partnerId = jobJo.getString("partnerid");
		String isNeedQuestion = "";
		if (!jobJo.isNull("isquestion")) {
			isNeedQuestion = jobJo.getString("isquestion");
		}
		int isBChatOnline = 0;
		if (!jobJo.isNull("companyonline")) {
			try {
				isBChatOnline = jobJo.getInt("companyonline");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String bChatAccount = "";
		if (!jobJo.isNull("companyphone")) {
			try {
				bChatAccount = jobJo.getString("companyphone");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String bChatLogo = "";
		if (!jobJo.isNull("")) {
			try {
				bChatLogo = jobJo.getString("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		PartTimeJob job = new PartTimeJob();
		job.setAddress(address);
		job.setAdvertisePosition(advertisePosition);
		job.setCompanyDescription(companyDescription);
		job.setCompanyName(companyName);
		job.setCreateTime(createTime);
		job.setIdFromNet(idFromNet);
		job.setLinkMan(linkMan);
		job.setLogoPicUrl(logo);
		job.setPicUrl(picUrl);
		job.setPositionDescription(positionDescription);
		job.setRecruitPhone(recruitPhone);
		job.setSalary(salary);
		job.setSumarisetime(sumarisetime);
		job.setTimeCount(timeCount);
		job.setWorkArea(workArea);
		job.setExpiretime(expiretime);
		job.setCounty(county);
		job.setWorkTime(workTime);
		job.setLocationX(locationX);
		job.setLocationY(locationY);
		job.setHits(hits);
		job.setAvgStars(avgStars);
		job.setDeadlineTime(deadlineTime);
		job.setAdvertisetitle(advertisetitle);
		job.setInterviewStart(interviewStart);
		job.setInterviewEnd(interviewEnd);
		job.setWorkDate(workDate);
		job.setIsMarketing(isMarketing);
		job.setCompanyId(companyId);
		job.setRecruitNums(recruitNums);
		job.setStartDate(startDate);
		job.setEndDate(endDate);
		job.setTypeLogoUrl(typeLogoUrl);
		job.setIsTop(isTop);
		job.setLimitStartHour(limitStartHour);
		job.setLimitStartMin(limitStartMin);
		job.setLimitEndHour(limitEndHour);
		job.setLimitEndMin(limitEndMin);
		job.setPartnerId(partnerId);
		job.setIsNeedQuestion(isNeedQuestion);
		job.setIsBChatOnline(isBChatOnline);
		job.setbChatAccount(bChatAccount);
		job.setbChatLogo(bChatLogo);
		job.setJobTypeWithTime(jobTypeWithTime);
		job.setImgArrStr(imgArrStr);
		job.setSalaryScope(salaryScope);
		return job;
	}
	
	/**
	 * Parses a job from the user's own job list. Beyond the common fields it reads isagree as the
	 * status, plus isoverdue, isspeak and iscomment. Unreadable values fall back: status,
	 * isOverdue and isSpeak to -1, commentCount to 1. These fallbacks decide which case
	 * initMyJobExtendTvsBaseOnStatusInMyJobAdapter picks.
	 */
	public static MyJob parseAMyJobJsonObjectToObject(JSONObject jobJo) throws JSONException {
		String logo = jobJo.getString("logo");
		String picUrl = jobJo.getString("piclist");
		if (!TextUtils.isEmpty(picUrl)) {
			picUrl = picUrl.split(",")[0];
		}
		String positionDescription = jobJo.getString("positiondescription");
		String sumarisetime = jobJo.getString("sumarisetime");
		String workArea = jobJo.getString("workarea");
		String timeCount = jobJo.getString("timecount");
		String companyName = jobJo.getString("companyname");
		String salary = jobJo.getString("salary");
		try {
			double salaryValue = Double.parseDouble(salary);
			if (Math.ceil(salaryValue) == salaryValue) {
				salary = String.valueOf((int) salaryValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String advertisePosition = jobJo.getString("advertiseposition");
		String companyDescription = jobJo.getString("description");
		String workDate = jobJo.getString("");
		long deadlineTime = convertTimeStrToMillseconds(jobJo.getString("limittime"), "yyyy-MM-dd HH:mm:ss");
		String address = jobJo.getString("address");
		String idFromNet = jobJo.getString("");
		long createTime = convertTimeStrToMillseconds(jobJo.getString("ctime"), "yyyy-MM-dd HH:mm:ss");
		String linkMan = jobJo.getString("linkman");
		String recruitPhone = jobJo.getString("telephone");
		String expiretime = jobJo.getString("expiretime");
		String county = jobJo.getString("county");
		String workTime = jobJo.getString("worktime");
		String locationX = jobJo.getString("locationx");
		if (TextUtils.isEmpty(locationX)) {
			locationX = "-1";
		}
		String locationY = jobJo.getString("locationy");
		if (TextUtils.isEmpty(locationY)) {
			locationY = "-1";
		}
		int avgStars = 0;
		try {
			avgStars = (int) Math.round(jobJo.getDouble("avgstart"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		int hits = 0;
		try {
			hits = jobJo.getInt("hits");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String advertisetitle = jobJo.getString("advertisetitle");
		String interviewStart = jobJo.getString("interview");
		String interviewEnd = jobJo.getString("interview2");
		int isMarketing = 0;
		try {
			isMarketing = jobJo.getInt("ismarketing");
		} catch (Exception e) {
			e.printStackTrace();
		}
		int status = -1;
		try {
			status = jobJo.getInt("isagree");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String companyId = jobJo.getString("companyid");
		int recruitNums = 0;
		try {
			recruitNums = jobJo.getInt("numbers");
		} catch (Exception e) {
			e.printStackTrace();
		}
		long startDate = convertTimeStrToMillseconds(jobJo.getString("startterm"), "yyyy-MM-dd HH:mm:ss");
		long endDate = convertTimeStrToMillseconds(jobJo.getString("endterm"), "yyyy-MM-dd HH:mm:ss");
		int isOverdue = -1;
		try {
			isOverdue = jobJo.getInt("isoverdue");
		} catch (Exception e) {
			e.printStackTrace();
		}
		int isSpeak = -1;
		try {
			isSpeak = jobJo.getInt("isspeak");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String phoneLimitStart = jobJo.getString("phonelimitStart");
		String limitStartHour = "";
		String limitStartMin = "";
		if (!TextUtils.isEmpty(phoneLimitStart)) {
			String[] arr = phoneLimitStart.split(":");
			limitStartHour = arr[0];
			limitStartMin = arr[1];
		}
		String phoneLimitEnd = jobJo.getString("phonelimtEnd");
		String limitEndHour = "23";
		String limitEndMin = "59";
		if (!TextUtils.isEmpty(phoneLimitEnd)) {
			String[] arr = phoneLimitEnd.split(":");
			limitEndHour = arr[0];
			limitEndMin = arr[1];
		}
		String bChatAccount = "";
		if (!jobJo.isNull("companyphone")) {
			try {
				bChatAccount = jobJo.getString("companyphone");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String bChatLogo = "";
		if (!jobJo.isNull("")) {
			try {
				bChatLogo = jobJo.getString("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String salaryScope = "";
		if (!jobJo.isNull("salaryscope")) {
			try {
				salaryScope = jobJo.getString("salaryscope");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int commentCount = 1;
		if (!jobJo.isNull("iscomment")) {
			try {
				// iscomment is read as text and parsed, so a numeric string also works; unparsable
				// text keeps the count at 1.
				commentCount = Integer.parseInt(jobJo.getString("iscomment"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MyJob job = new MyJob();
		job.setAddress(address);
		job.setAdvertisePosition(advertisePosition);
		job.setCompanyDescription(companyDescription);
		job.setCompanyName(companyName);
		job.setCreateTime(createTime);
		job.setIdFromNet(idFromNet);
		job.setLinkMan(linkMan);
		job.setLogoPicUrl(logo);
		job.setPicUrl(picUrl);
		job.setPositionDescription(positionDescription);
		job.setRecruitPhone(recruitPhone);
		job.setSalary(salary);
		job.setSumarisetime(sumarisetime);
		job.setTimeCount(timeCount);
		job.setWorkArea(workArea);
		job.setExpiretime(expiretime);
		job.setCounty(county);
		job.setWorkTime(workTime);
		job.setLocationX(locationX);
		job.setLocationY(locationY);
		job.setHits(hits);
		job.setAvgStars(avgStars);
		job.setDeadlineTime(deadlineTime);
		job.setAdvertisetitle(advertisetitle);
		job.setInterviewStart(interviewStart);
		job.setInterviewEnd(interviewEnd);
		job.setWorkDate(workDate);
		job.setIsMarketing(isMarketing);
		job.setStatus(status);
		job.setCompanyId(companyId);
		job.setRecruitNums(recruitNums);
		job.setStartDate(startDate);
		job.setEndDate(endDate);
		job.setIsoverdue(isOverdue);
		job.setIsspeak(isSpeak);
		job.setLimitStartHour(limitStartHour);
		job.setLimitStartMin(limitStartMin);
		job.setLimitEndHour(limitEndHour);
		job.setLimitEndMin(limitEndMin);
		job.setbChatAccount(bChatAccount);
		job.setbChatLogo(bChatLogo);
		job.setSalaryscope(salaryScope);
		job.setCommentCount(commentCount);
		return job;
	}
	
	/**
	 * Maps the older job JSON onto JobV28: salary from salaryscope, unit from timecount,
	 * settlement from sumarisetime and chat account from entPhoneCoder. Every field read with
	 * getString is required; only the images are optional.
	 */
	public static JobV28 parseAOldJobJsonObjectToJobV28(JSONObject jobJo) throws JSONException {
		String jobId = jobJo.getString("");
		String companyName = jobJo.getString("companyname");
		long createTime = convertTimeStrToMillseconds(jobJo.getString("ctime"), "yyyy-MM-dd HH:mm:ss");
		String jobMatch = jobJo.getString("degree");
		String jobTitle = jobJo.getString("advertisetitle");
		String jobTypeWithKind = jobJo.getString("advertiseposition");
		String location = jobJo.getString("workarea");
		String salary = jobJo.getString("salaryscope");
		String salaryUnit = jobJo.getString("timecount");
		String settlement = jobJo.getString("sumarisetime");
		String bChatLogo = jobJo.getString("");
		ArrayList<String> imgList = new ArrayList<String>();
		if (!jobJo.isNull("imgs")) {
			// A bad image entry stops the loop, keeping the images read so far.
			try {
				JSONArray imgArr = jobJo.getJSONArray("imgs");
				for (int i = 0; i < imgArr.length(); i++) {
					imgList.add(imgArr.getString(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String isApplyStr = jobJo.getString("isapply");
		boolean isApply = false;
		try {
			// Only a value that parses to 1 counts as applied; anything else, including
			// non-numeric text, is false.
			isApply = Integer.parseInt(isApplyStr) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		String jobTypeWithTime = jobJo.getString("workpattern");
		String bChatAccount = jobJo.getString("entPhoneCoder");
		String distance = jobJo.getString("distance");
		String simpleWorkArea = jobJo.getString("county");
		JobV28 job = new JobV28();
		job.setJobId(jobId);
		job.setCompanyName(companyName);
		job.setJobMatch(jobMatch);
		job.setJobTitle(jobTitle);
		job.setJobTypeWithKind(jobTypeWithKind);
		job.setLocation(location);
		job.setSalary(salary);
		job.setSalaryUnit(salaryUnit);
		job.setSettlement(settlement);
		job.setImgList(imgList);
		job.setbChatLogo(bChatLogo);
		job.setDistance(distance);
		job.setbChatAccount(bChatAccount);
		job.setJobTypeWithTime(jobTypeWithTime);
		job.setApply(isApply);
		job.setCreateTime(createTime);
		job.setSimpleWorkArea(simpleWorkArea);
		return job;
	}
	
	/**
	 * Parses one training course into a map under "train_*" keys, including two lists of picture
	 * urls.
	 */
	public static HashMap<String, Object> parseATrainJOToHashMap(JSONObject trainJo) throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		String trainId = trainJo.getString("");
		String title = trainJo.getString("name");
		ArrayList<String> titlePicUrls = new ArrayList<String>();
		// optJSONArray returns null both for a missing key and for a value that is not an array,
		// leaving the list empty.
		JSONArray titlePicArr = trainJo.optJSONArray("timgs");
		if (titlePicArr != null) {
			for (int i = 0; i < titlePicArr.length(); i++) {
				titlePicUrls.add(titlePicArr.getString(i));
			}
		}
		String classType = trainJo.getString("trainningclass");
		String actualPrice = trainJo.getString("aprice");
		String originalPrice = trainJo.getString("oprice");
		String payMethod = trainJo.getString("aymentmethod");
		String startTime = trainJo.getString("starttime");
		String cycleTime = trainJo.getString("cycle");
		String applyNum = trainJo.getString("applyNum");
		// An empty apply count becomes "0"; the fans and classNum counts below follow the same
		// rule.
		if (TextUtils.isEmpty(applyNum)) {
			applyNum = "0";
		}
		String address = trainJo.getString("address");
		String linkPhone = trainJo.getString("linkphone");
		String desc = trainJo.getString("note");
		ArrayList<String> contentPicUrls = new ArrayList<String>();
		JSONArray contentPicArr = trainJo.optJSONArray("dimgs");
		if (contentPicArr != null) {
			for (int i = 0; i < contentPicArr.length(); i++) {
				contentPicUrls.add(contentPicArr.getString(i));
			}
		}
		// get returns the raw value, and "1".equals is true only for the string "1", so a numeric
		// 1 counts as false; isapply below is read the same way.
		boolean isEnsureJob = "1".equals(trainJo.get("isensurejob"));
		String companyId = trainJo.getString("companyid");
		String companyAccount = trainJo.getString("entaccount");
		String companyLogo = trainJo.getString("entlogo");
		String companyName = trainJo.getString("entname");
		String fans = trainJo.getString("fans");
		String collectNums = TextUtils.isEmpty(fans) ? "0" : fans;
		String classNum = trainJo.getString("classNum");
		String classNums = TextUtils.isEmpty(classNum) ? "0" : classNum;
		boolean isApply = "1".equals(trainJo.get("isapply"));
		map.put("train_id", trainId);
		map.put("train_title", title);
		map.put("train_title_pic_url_list", titlePicUrls);
		map.put("train_class_type", classType);
		map.put("train_actual_price", actualPrice);
		map.put("train_original_price", originalPrice);
		map.put("train_pay_method", payMethod);
		map.put("train_start_time", startTime);
		map.put("train_cycle_time", cycleTime);
		map.put("train_apply_num", applyNum);
		map.put("train_address", address);
		map.put("train_link_phone", linkPhone);
		map.put("train_desc", desc);
		map.put("train_content_pic_url_list", contentPicUrls);
		map.put("is_ensure_obtain_employment", isEnsureJob);
		map.put("train_company_id", companyId);
		map.put("train_company_account", companyAccount);
		map.put("train_company_logo", companyLogo);
		map.put("train_company_name", companyName);
		map.put("train_collect_company_nums", collectNums);
		map.put("train_class_nums", classNums);
		map.put("train_is_apply", isApply);
		return map;
	}
	
	/**
	 * Uses mode 0, which replaces the user's job-experience rows in the database.
	 */
	public static HashMap<String, Object> parseAUserJsonObject(JSONObject userJo, FinalDb finalDb) throws JSONException {
		return parseAUserJsonObject(userJo, finalDb, 0);
	}
	
	/**
	 * @param mode 1：工作经历放入返回结果，其他：工作经历写入数据库
	 */
	public static HashMap<String, Object> parseAUserJsonObject(JSONObject userJo, FinalDb finalDb, int mode) throws JSONException {
		// Reads the user profile into a UserInfo stored under "userInfo". The UserInfo itself is
		// never saved here, so the caller must store it. The wcResumeExps array is required;
		// outside mode 1, its experiences replace the stored ones for this open id.
		HashMap<String, Object> map = new HashMap<String, Object>();
		String avatar = userJo.getString("avatar");
		String birthdayStr = userJo.getString("birthday");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long birthday = 0L;
		// Birthday text that does not match the pattern leaves 0, which isUserInfoPerfect counts
		// as a missing birthday.
		try {
			birthday = sdf.parse(birthdayStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String career = userJo.getString("occupation");
		String educationBackground = userJo.getString("grade");
		String email = userJo.getString("email");
		String interestWorks = userJo.getString("myinterest");
		String myHeight = userJo.getString("myheight");
		String name = userJo.getString("name");
		String openId = userJo.getString("openid");
		String phone = userJo.getString("phone");
		String profession = userJo.getString("profession");
		String schoolId = userJo.getString("schoolid");
		String schoolName = userJo.getString("schoolname");
		String schoolYear = userJo.getString("schoolyear");
		String sex = userJo.getString("");
		String skills = userJo.getString("myskill");
		String freeTime = userJo.getString("worktime");
		String motto = userJo.getString("portrait");
		String workArea = userJo.getString("city");
		int authenticationStatus = 0;
		String authenticationStatusStr = userJo.getString("");
		try {
			authenticationStatus = Integer.parseInt(authenticationStatusStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String healthcertStr = userJo.getString("healthcert");
		String healthcert = TextUtils.isEmpty(healthcertStr) ? "" : healthcertStr;
		String resumeId = userJo.getString("");
		// An empty isfree value is stored as "0".
		String isFreeStr = userJo.getString("isfree");
		String isFree = TextUtils.isEmpty(isFreeStr) ? "0" : isFreeStr;
		String personalSigns = userJo.getString("evaluate");
		String myVideo = userJo.getString("");
		String certificatesText = userJo.getString("certificatesText");
		String certificatesImg = userJo.getString("certificatesImg");
		String freeStartTime = userJo.getString("workstarttime");
		String freeEndTime = userJo.getString("workendtime");
		String qq = userJo.getString("qq");
		String workType = userJo.getString("worktype");
		String myLocationLong = userJo.getString("locationx");
		String myLocationLat = userJo.getString("locationy");
		String expectSalary = userJo.getString("expectsalary");
		String expectSalaryUnit = userJo.getString("expectprice");
		String yearOfJoinInJob = userJo.getString("jobyear");
		String timeOfComeToWork = userJo.getString("gototime");
		String settlement = userJo.getString("sumarisetime");
		String simpleWorkArea = userJo.getString("county");
		UserInfo info = new UserInfo();
		info.setAvatarUrl(avatar);
		info.setBirthday(birthday);
		info.setCareer(career);
		info.setEducationBackground(educationBackground);
		info.setEmail(email);
		info.setInterestWorks(interestWorks);
		info.setMyHeight(myHeight);
		info.setName(name);
		info.setOpenId(openId);
		info.setPhone(phone);
		info.setProfession(profession);
		info.setSchoolId(schoolId);
		info.setSchoolName(schoolName);
		info.setSchoolYear(schoolYear);
		info.setSex(sex);
		info.setSkills(skills);
		info.setFreeTime(freeTime);
		info.setMotto(motto);
		info.setAuthenticationStatus(authenticationStatus);
		info.setHealthcert(healthcert);
		info.setResumeId(resumeId);
		info.setIsFree(isFree);
		info.setPersonalSigns(personalSigns);
		info.setMyVideo(myVideo);
		info.setWorkArea(workArea);
		info.setCertificatesText(certificatesText);
		info.setCertificatesImg(certificatesImg);
		info.setFreeStartTime(freeStartTime);
		info.setFreeEndTime(freeEndTime);
		info.setQq(qq);
		info.setWorkType(workType);
		info.setMyLocationLong(myLocationLong);
		info.setMyLocationLat(myLocationLat);
		info.setExpectSalary(expectSalary);
		info.setExpectSalaryUnit(expectSalaryUnit);
		info.setYearOfJoinInJob(yearOfJoinInJob);
		info.setTimeOfComeToWork(timeOfComeToWork);
		info.setSettlement(settlement);
		info.setSimpleWorkArea(simpleWorkArea);
		JSONArray expArr = userJo.getJSONArray("wcResumeExps");
		ArrayList<JobExp> jobExpList;
		if (mode == 1) {
			jobExpList = new ArrayList<JobExp>();
		} else {
			LogUtils.v("System.err", "delete JobExp");
			// Old rows are deleted before any new experience is parsed. A JSONException part way
			// through the array leaves only the experiences saved so far, and an empty array
			// leaves none.
			finalDb.deleteByWhere(JobExp.class, "userOpenId =" + DatabaseUtils.sqlEscapeString(openId));
			jobExpList = null;
		}
		if (expArr != null && expArr.length() > 0) {
			for (int i = 0; i < expArr.length(); i++) {
				JSONObject expJo = expArr.getJSONObject(i);
				String expId = expJo.getString("");
				String content = expJo.getString("note");
				// Experience dates use the same server pattern and become 0 when malformed.
				long expEndDate = convertTimeStrToMillseconds(expJo.getString("enddate"), "yyyy-MM-dd HH:mm:ss");
				long expStartDate = convertTimeStrToMillseconds(expJo.getString("fromdate"), "yyyy-MM-dd HH:mm:ss");
				String expTitle = expJo.getString("parttimename");
				String expResumeId = expJo.getString("resumeid");
				String company = expJo.getString("entname");
				String expWorkType = expJo.getString("worktype");
				JobExp exp = new JobExp();
				exp.setIdFromNet(expId);
				exp.setJobExpContent(content);
				exp.setJobExpEndDate(expEndDate);
				exp.setJobExpStartDate(expStartDate);
				exp.setJobExpTitle(expTitle);
				exp.setResumeId(expResumeId);
				exp.setUserOpenId(openId);
				exp.setCompany(company);
				exp.setWorkType(expWorkType);
				// Mode 1 collects experiences in the list returned under "jobExpList"; any other
				// mode saves each one at once.
				if (mode == 1) {
					jobExpList.add(exp);
				} else {
					finalDb.save(exp);
				}
			}
		}
		map.put("userInfo", info);
		if (mode == 1) {
			map.put("jobExpList", jobExpList);
		}
		return map;
	}
	
	/**
	 * Builds a PartTimeJob that carries only company fields: id, logo, company id and name,
	 * address, creation time and contact phone.
	 */
	public static PartTimeJob parseCompanyJsonObjectToObject(JSONObject companyJo) throws JSONException {
		String idFromNet = companyJo.getString("");
		String logo = companyJo.getString("logo");
		String companyId = companyJo.getString("companyid");
		String address = companyJo.getString("entaddress");
		String companyName = companyJo.getString("entname");
		// The open id is read and discarded, so the key must still be present or getString throws.
		companyJo.getString("openid");
		long createTime = convertTimeStrToMillseconds(companyJo.getString("ctime"), "yyyy-MM-dd HH:mm:ss");
		String recruitPhone = companyJo.getString("linkmanphone");
		PartTimeJob job = new PartTimeJob();
		job.setIdFromNet(idFromNet);
		job.setLogoPicUrl(logo);
		job.setCompanyId(companyId);
		job.setCompanyName(companyName);
		job.setAddress(address);
		job.setCreateTime(createTime);
		job.setRecruitPhone(recruitPhone);
		return job;
	}
	
	/**
	 * Attaches the current user's open id.
	 */
	public static UserExp parseEXPInfoFromJsonObject(JSONObject expJo, Context mContext) throws JSONException {
		return parseEXPInfoFromJsonObject(expJo, getCurrentUserOpenId(mContext));
	}
	
	/**
	 * All three numbers are required; the open id comes from the caller.
	 */
	public static UserExp parseEXPInfoFromJsonObject(JSONObject expJo, String userOpenId) throws JSONException {
		int totalExp = expJo.getInt("totalExp");
		int level = expJo.getInt("userLevel");
		int nextLevelExp = expJo.getInt("nextLevelExp");
		UserExp userExp = new UserExp();
		userExp.setLevel(level);
		userExp.setNextLevelExp(nextLevelExp);
		userExp.setTotalExp(totalExp);
		userExp.setUserOpenId(userOpenId);
		return userExp;
	}
	
	/**
	 * 从形如 key1=value1&key2=value2 的字符串中取出指定的键值，未全部取到时返回null
	 */
	public static HashMap<String, String> parseSpecialValueMap(String content, ArrayList<String> keys) {
		// The keys list is modified: each found key is removed, leaving the caller's list with
		// only the keys not found. Values lose every double quote, and only the text between the
		// first and second '=' is kept. For example, content a="1"&b=2&c=3 with keys [a, c] gives
		// {a=1, c=3} and leaves the list empty. A pair without '=' throws, which ends the scan
		// with whatever was found.
		int size = keys.size();
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			for (String pair : content.split("&")) {
				// size was taken before any removal, so this compares against the initial key
				// count and stops as soon as all keys are found.
				if (map.size() == size) {
					break;
				}
				String[] arr = pair.split("=");
				String key = arr[0];
				String value = arr[1].replaceAll("\"", "");
				for (int i = 0; i < keys.size(); i++) {
					if (keys.get(i).equals(key)) {
						LogUtils.v("", "key = " + key + " / value = " + value);
						map.put(key, value);
						// Removing inside the index loop is safe because of the break right after
						// it.
						keys.remove(i);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map.size() != size ? null : map;
	}
	
	/**
	 * Copies a resume's fields onto the current user's local UserInfo row; when details is null,
	 * it overwrites them all with one literal. These are the fields whose emptiness decides code 3
	 * in isUserInfoPerfect. Nothing is written when the user has no local row.
	 */
	public static void updateResumInfoOfUserInfoInDb(Activity activity, FinalDb finalDb, ResumeDetails details) {
		String whereClause = "" + getCurrentUserOpenId(activity) + "'";
		List<UserInfo> userInfos = finalDb.findAllByWhere(UserInfo.class, whereClause);
		if (null != userInfos && userInfos.size() > 0) {
			UserInfo info = userInfos.get(0);
			if (details == null) {
				info.setWorkType("");
				info.setWorkArea("");
				info.setSimpleWorkArea("");
				info.setMyLocationLong("");
				info.setMyLocationLat("");
				info.setFreeTime("");
				info.setFreeStartTime("");
				info.setFreeEndTime("");
				info.setSettlement("");
				info.setYearOfJoinInJob("");
				info.setTimeOfComeToWork("");
				info.setExpectSalary("");
				info.setExpectSalaryUnit("");
				info.setMotto("");
				info.setPersonalSigns("");
				info.setInterestWorks("");
			} else {
				info.setWorkType(details.getType());
				info.setWorkArea(details.getMyLocation());
				info.setSimpleWorkArea(details.getMySimpleLocation());
				info.setMyLocationLong(details.getMyLocationLong());
				info.setMyLocationLat(details.getMyLocationLat());
				info.setFreeTime(details.getFreeTime());
				info.setFreeStartTime(details.getFreeStartTime());
				info.setFreeEndTime(details.getFreeEndTime());
				info.setSettlement(details.getSettlement());
				info.setYearOfJoinInJob(details.getYearOfJoinInJob());
				info.setTimeOfComeToWork(details.getTimeOfComeToWork());
				info.setExpectSalary(details.getExpectSalary());
				info.setExpectSalaryUnit(details.getExpectSalaryUnit());
				// Resume field names differ from UserInfo's: the self description goes to motto,
				// the evaluation to personal signs and the interest work to interest works.
				info.setMotto(details.getSelfDesc());
				info.setPersonalSigns(details.getEvaluate());
				info.setInterestWorks(details.getInterestWork());
			}
			LogUtils.d("", "公开/隐藏/删除已公开简历成功后同步本地数据库user信息 = " + info.toString());
			finalDb.update(info, whereClause);
		}
	}
}
