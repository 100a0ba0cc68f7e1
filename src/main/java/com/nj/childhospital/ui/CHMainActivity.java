/*
 * Runs the app's home screen: a grid of eight service tiles, a login header that switches between
 * "log in" and "logged in" views, and a hospital picker in the title bar. At creation it checks
 * for an app update, restores or syncs the user, and loads the hospital list, first from the
 * stored copy and then from the network. Login state and the current hospital are read from and
 * written to HPrefenceHelp storage, which the tile click guards also consult. Badge counts on the
 * first two tiles are refreshed by netValidNum after login sync, on restart, and whenever a
 * ValidNumEvent is posted on the EventBus.
 */
package com.nj.childhospital.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.nj.childhospital.BuildConfig;
import com.nj.childhospital.R;
import com.nj.childhospital.autoupdate.AppInnerDownLoder;
import com.nj.childhospital.autoupdate.CheckUpdateUtils;
import com.nj.childhospital.autoupdate.DownLoadApk;
import com.nj.childhospital.autoupdate.bean.UpdateAppInfo;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetValidNumBean;
import com.nj.childhospital.bean.GetValidNumParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.bean.GetreistermynjParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.EncryptUtils;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.UserData;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.actual.ActualMainActivity;
import com.nj.childhospital.ui.card.CardMainActivity;
import com.nj.childhospital.ui.guide.GuideMainActivtiy;
import com.nj.childhospital.ui.hospitalized.HosMainActivity;
import com.nj.childhospital.ui.news.NewsMainActivity;
import com.nj.childhospital.ui.order.OrderMainActivity;
import com.nj.childhospital.ui.pay.PayMainAcitivty;
import com.nj.childhospital.ui.person.PersonCenterActivity;
import com.nj.childhospital.ui.person.UpdatePersonActivity;
import com.nj.childhospital.ui.report.RecordMainActivtiy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CHMainActivity extends CHBaseActivity {
	/**
	 * Title view; it is looked up again in initViewHospital each time the hospital list is
	 * applied.
	 */
	TextView txt_title;
	/**
	 * Hospital picker; stays null while fewer than two hospitals are known, so onBackPressed
	 * checks it before use.
	 */
	ListPopupWindow listPopupWindow;

	 GridView gridview;
	 TextView txtName;
	 TextView txtPhone;
	/**
	 * Child 0 holds the login prompt and child 1 the user's name and phone; code switches between
	 * them on login state.
	 */
	ViewSwitcher viewSwitcher;
	

	 GridAdapter adapter;
	 /**
	  * Filled from launch extras in the iSLib branch or from stored data otherwise; syncUser reads
	  * its fields.
	  */
	 UserData userData;

	@Override
	public void bindView() {
		super.bindView();
		txtName = findView(R.id.txt_name);
		txtPhone = findView(R.id.txt_phone);
		viewSwitcher = findView(R.id.viewSwitcher);
		gridview = findView(R.id.gridview);
		// Tile clicks are resolved by grid position, so the switch in onItemClickListener depends
		// on the order of entries in GridAdapter.
		gridview.setOnItemClickListener(onItemClickListener);
	}
	
	AlertDialog.Builder builder;
	AlertDialog alertDialog = null;
	
	
	/**
	 * Maps each tile position to the screen it opens, in the same order as GridAdapter adds its
	 * items; reordering tiles means changing this switch too. Guarded tiles return early so
	 * nothing starts when a check fails, and a position outside 0–7 leaves cls null and does
	 * nothing.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			Class<?> cls = null;
			switch (position) {
			case 0:// 预约挂号
				cls = OrderMainActivity.class;
				// Booking needs both a login and function flag "1" for the current hospital; the
				// login check runs first, so a logged-out user sees only the login toast.
				if(hasNoLogin()||hasFunUnEnable("1")){
					return;
				}
				break;
			case 1:// 我的卡号
				cls = CardMainActivity.class;
				if(hasNoLogin()){
					return ;
				}
				break;
			case 2:// 在线支付
				cls = PayMainAcitivty.class;
				if(hasNoLogin()||hasFunUnEnable("2")){
					return;
				}
				break;
			case 3:// 住院
				cls = HosMainActivity.class;
				if(hasNoLogin()||hasFunUnEnable("3")){
					return ;
				}
				break;
			case 4:// 记录查询
				cls = RecordMainActivtiy.class;
				if(hasNoLogin()){
					return ;
				}
				break;
			case 5:// 实时叫号
				cls = ActualMainActivity.class;
				if(hasNoLogin()||hasFunUnEnable("4")){
					return ;
				}
				break;
			// The guide and news tiles open without any login or hospital check.
			case 6:// 导医服务
				cls = GuideMainActivtiy.class;
				break;
				
			case 7:// 新闻公告
				cls = NewsMainActivity.class;
				break;
			
			default:
				break;
			}

			if (cls != null) {
				intent.setClass(CHMainActivity.this, cls);
				startActivity(intent);
			}
		}
	};
	
	/**
	 * Returns true when no user is stored, showing a toast in that case, so callers can simply
	 * return.
	 */
	private boolean hasNoLogin(){
		boolean haslogin = HPrefenceHelp.userHasLogin(getBaseContext());
		if(!haslogin){
			Toast.makeText(getBaseContext(), "请先点击登录", Toast.LENGTH_SHORT).show();
		}
		return !haslogin;
	}
	/**
	 * Blocks a tile only when the current hospital has a non-empty FUN_ENABLED string that lacks
	 * the flag; no hospital, or an empty string, means every function is allowed. The test is a
	 * plain substring match: with FUN_ENABLED "1,3", flag "2" is blocked and flag "3" passes.
	 */
	private boolean hasFunUnEnable(String flag){
		Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
		String funenable = hospital == null ? null : hospital.FUN_ENABLED;
		
		
		if(!TextUtils.isEmpty(funenable)&&!funenable.contains(flag)){
			Toast.makeText(getBaseContext(), "该医院暂未开通此功能！", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
	
	//检测apk是否需要更新
	public void Apkupdate(){
		    final int vercode = CheckUpdateUtils.getPackageVersion(getApplicationContext());
			CheckUpdateUtils.checkUpdate(new CheckUpdateUtils.CheckCallBack() {
				@Override
				public void onSuccess(String updateInfo) {
					
					// Only the text before the first "<" is treated as the encrypted payload and
					// passed to EncryptUtils.decrypt before JSON parsing.
					String EncryptUtilsJson = updateInfo.split("<")[0];				
					String JsonText = EncryptUtils.decrypt(EncryptUtilsJson);
					System.out.println(JsonText);
					System.out.println(vercode);
					
					//转换为gson对象
					Gson gson = new Gson();
					UpdateAppInfo updateInfoNew = gson.fromJson(JsonText,UpdateAppInfo.class);
								
					// Scans the returned app entries for one fixed app name; other entries are
					// skipped.
					for(int i =0;i<updateInfoNew.getData().size();i++){			
						  String appName = updateInfoNew.getData().get(i).getAppname();
						  if(appName.equals("腾讯平台宜兴人医下载")){
						      if(updateInfoNew.getData().get(i).getUpdateurl()!=null){
						    	   String downUrl = updateInfoNew.getData().get(i).getUpdateurl();
								   String updateinfo = updateInfoNew.getData().get(i).getUpgradeinfo();
								   int serviceVerCode = Integer.parseInt(updateInfoNew.getData().get(i).getServerVersion());
								   // Example: installed code 5 and server code 6 opens
								   // normalUpdate; server code 5 returns at once, ending the scan
								   // without a dialog.
								   if(serviceVerCode>vercode){
									   normalUpdate(appName,downUrl,updateinfo);
								    }else{
								    	return;
								     }
				                }
						   
						}
				   }
		       }

				@Override
				public void onError() {

				}
			});
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gridview must already be assigned by bindView when the layout is set, otherwise
		// setAdapter below throws a NullPointerException.
		setContentView(R.layout.ch_activity_chmain);
		// Registration pairs with the unregister in onDestroy; without it ValidNumEvent would not
		// reach onEventMainThread.
		EventBus.getDefault().register(this);
		adapter = new GridAdapter();
		gridview.setAdapter(adapter);
        //apk更新
        Apkupdate();
       
		// In the iSLib case the user comes from the launching intent's extras rather than stored
		// login data; no extras leaves the header as it is.
		if(iSLib()){
			Bundle bundle = getIntent().getExtras();
			userData = new UserData();
			if(bundle!=null){
				// An empty userid counts as logged out: stored user data is cleared and the login
				// prompt is shown.
				if(TextUtils.isEmpty(bundle.getString("userid"))){
					HPrefenceHelp.clearUserData(getBaseContext());
					viewSwitcher.setDisplayedChild(0);
				}else{
				userData.UserId = bundle.getString("userid");
				userData.SFZ_NO = bundle.getString("idcard");
				userData.PAT_NAME = bundle.getString("name");
				userData.MOBILE_NO = bundle.getString("phone");	
				viewSwitcher.setDisplayedChild(1);
				txtName.setText(userData.PAT_NAME);
				txtPhone.setText(userData.MOBILE_NO);
	    	    // The user from the extras is shown at once and then sent to the server by
	    	    // syncUser.
	    	    syncUser();
				}
			}
		}else{
			// Outside iSLib the left title-bar view is hidden and login state comes from stored
			// preferences.
			getLeftView().setVisibility(View.GONE);
			if(HPrefenceHelp.userHasLogin(getBaseContext())){
	    		viewSwitcher.setDisplayedChild(1);
	    		userData = HPrefenceHelp.getUserData(getBaseContext());
				if(userData!=null){
					txtName.setText(userData.PAT_NAME);
					txtPhone.setText(userData.MOBILE_NO);
				}
	    		// The stored name is shown at once, then syncLogin checks the saved credentials
	    		// again and may switch back to the login prompt on error.
	    		syncLogin();
	    	}else{
	    		viewSwitcher.setDisplayedChild(0);
	    	}
		}
		
		findView(R.id.v_login).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The login and profile targets both depend on iSLib, matching the two login
				// sources used in onCreate.
				if(iSLib()){
					ActivityHelper.startToWDNJLogin(CHMainActivity.this);
				}else{
					ActivityHelper.startToLogin(CHMainActivity.this);
				}
				
			}
		});
		findView(R.id.v_haslogin).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (iSLib()) {
					Intent intent = new Intent(CHMainActivity.this,
							UpdatePersonActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(CHMainActivity.this,
							PersonCenterActivity.class);
					startActivity(intent);
				}
			}
		});
		// Runs last, after the listeners are set, and fills the title from cached hospitals before
		// the network reply arrives.
		netHospitals();
	}
	
	@Override
	public void onBackPressed() {
		// An open hospital picker is closed by Back before the activity itself can be left.
		if (listPopupWindow != null && listPopupWindow.isShowing()) {
			listPopupWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Badge counts are refetched each time the screen comes back from being stopped.
		netValidNum();
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(ValidNumEvent event) {
		netValidNum();
	}
	
	/** 登录获取用户信息*/
	private void syncLogin() {
		// Re-logs in with the username and password kept in default shared preferences; missing
		// values are sent as empty strings.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());	
		final String username = sp.getString("username", "");
		final String password = sp.getString("password", "");
    	GetReisterappParam param = GetReisterappParam.build(username,password);
		XMLRequest request = new XMLRequest.Builder<GetreistermynjBean>()
				.param(param)
				.clazz(GetreistermynjBean.class)
				.callback(new UICallBack<GetreistermynjBean>(this) {
					@Override
					public void uiSucess(GetreistermynjBean response) {
						// Success stores the returned user and then fetches badge counts, so
						// counts are only loaded once the login is confirmed.
						HPrefenceHelp.saveUserData(getBaseContext(),response);
						netValidNum();
					}
					@Override
					public void uiError(String error) {
						super.uiError(error);
						// Any login failure forgets the stored user and shows the login prompt
						// again.
						HPrefenceHelp.clearUserData(getBaseContext());
						viewSwitcher.setDisplayedChild(0);
					}
				}.hide())
				.build();
		addRequest(request);
	}
	
	/**接收第三方登录信息*/
	private void syncUser() {
		// Registers the user received from the launching intent, sending an empty value in the
		// third parameter position.
		XMLRequest request = new XMLRequest.Builder<GetreistermynjBean>()
				.param(GetreistermynjParam.build(userData.UserId, userData.MOBILE_NO, "", 
						userData.PAT_NAME, userData.SFZ_NO))
				.clazz(GetreistermynjBean.class)
				.callback(new UICallBack<GetreistermynjBean>(this) {
					@Override
					public void uiSucess(GetreistermynjBean response) {
						HPrefenceHelp.saveUserData(CHMainActivity.this,response);
						txtName.setText(userData.PAT_NAME);
						txtPhone.setText(userData.MOBILE_NO);
						
					}
				}.show("同步个人信息中..."))
				.build();
		addRequest(request);
	}
	/**初始化选择医院*/
	private void netHospitals() {
		// Shows the stored hospital list first so the title is filled before the network answers;
		// the request then asks for hospitals with BuildConfig.DEF_HOS_ID.
		initViewHospital(HPrefenceHelp.getHospitals(getBaseContext()));
		GetHospitalParam param = GetHospitalParam.build(getBaseContext(), "", BuildConfig.DEF_HOS_ID);
		XMLRequest request = new XMLRequest.Builder<GetHospitalBean>()
				.param(param)
				.clazz(GetHospitalBean.class)
				.callback(new UICallBack<GetHospitalBean>(this) {

					@Override
					public void uiSucess(GetHospitalBean response) {
						// The new list is stored before the title is rebuilt, so the next launch
						// starts from it.
						HPrefenceHelp.saveHospatial(getBaseContext(), response);
						initViewHospital(response.root.body.list);
					}

				}.hide())
				.build();
		addRequest(request);
	}
	/**请求选号数*/
	private void netValidNum() {
		XMLRequest request = new XMLRequest.Builder<GetValidNumBean>()
				.param(GetValidNumParam.build(getBaseContext(), "1"))
				.clazz(GetValidNumBean.class)
				.callback(new UICallBack<GetValidNumBean>(this){
			                 @Override
			                 public void uiSucess(GetValidNumBean response) {
						        // The two counts go to tiles 0 (booking) and 1 (card), matching
						        // the order in GridAdapter; the size check keeps those indexes in
						        // range.
						        int NUM_YYGH = Integer.parseInt(response.root.body.NUM_YYGH);
						        int NUM_CARD = Integer.parseInt(response.root.body.NUM_CARD);
					         	    if(adapter.getCount()>2){
							          adapter.datas.get(0).setValidnum(NUM_YYGH);
								      adapter.datas.get(1).setValidnum(NUM_CARD);
							    }
								// Refreshes the grid so ViewHolder.setData shows or hides the
								// badges for the new counts.
								adapter.notifyDataSetChanged();
			      }

			    }.hide()).build();
		addRequest(request);
    }
	
	/**初始化选择医院界面*/
	private void initViewHospital(List<Hospital> hospitals) {

		// An empty list leaves the title and picker unchanged.
		if (hospitals.isEmpty()) {
			return;
		}
		txt_title = (TextView) findViewById(R.id.navi_title);
		// More than one hospital gets a down arrow and a picker; a single hospital gets no arrow
		// and no picker is built.
		if (hospitals.size() > 1) {
			txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,	R.drawable.ch_navi_ic_down, 0);
			initPopWindow(hospitals);
		} else {
			txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// The title shows the stored current hospital, or the prompt text when none has been
		// chosen.
		Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
		if(hospital!=null){
			txt_title.setText(hospital.HOS_NAME);
		}else{
			txt_title.setText("请选择医院");
		}
	}

	/**初始化选择框*/
	private void initPopWindow(List<Hospital> hospitals) {

		// A new picker is built on each call, replacing any earlier one, along with the title's
		// click listener.
		listPopupWindow = new ListPopupWindow(this.getBaseContext());
		listPopupWindow.setModal(true);
		txt_title.setClickable(true);
		txt_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listPopupWindow.isShowing()) {
					listPopupWindow.dismiss();
				} else {
					// Width and height are read at click time because layout sizes are only known
					// after the views have been measured.
					listPopupWindow.setWidth(getWindow().getDecorView().getWidth());
					listPopupWindow.setHeight(findView(R.id.layout_body).getMeasuredHeight());
					listPopupWindow.show();
					// The arrow points up while the list is open; the dismiss listener below turns
					// it back down.
					txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ch_navi_ic_up, 0);
					// Single choice mode lets HosPopAdapter.getView highlight the checked row, and
					// setSelection scrolls to the stored position.
					listPopupWindow.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					listPopupWindow.getListView().setDivider(getResources().getDrawable(R.drawable.ch_cell_divider_pad));
					listPopupWindow.setSelection(HPrefenceHelp.getHospatialPosition(CHMainActivity.this.getBaseContext()));
				}
			}
		});
		HosPopAdapter adapter = new HosPopAdapter(hospitals, listPopupWindow);
		listPopupWindow.setAdapter(adapter);
		listPopupWindow.setAnchorView(txt_title);
		listPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				listPopupWindow.dismiss();
				Hospital item = (Hospital) parent.getAdapter().getItem(position);
				txt_title.setText(item.HOS_NAME);
				// Only the hospital id is stored; hasFunUnEnable and initViewHospital later read
				// the current hospital back through HPrefenceHelp.
				HPrefenceHelp.saveCurHospatialId(CHMainActivity.this.getBaseContext(),item.HOS_ID);
			}
		});
		listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				txt_title.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ch_navi_ic_down, 0);
			}
		});
	}

	/** 强制更新*/
	 private void forceUpdate(final String appName, final String downUrl, final String updateinfo) {
		// Builds a dialog that cannot be cancelled and has no dismiss button, so the only action
		// offered is to update.
		builder = new AlertDialog.Builder(CHMainActivity.this);
		builder.setTitle(appName+"新版本");
		builder.setMessage(updateinfo);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// If the system download provider is disabled, its settings screen is opened
				// instead of starting the download.
				if (!canDownloadState()){  
					showDownloadSetting();
				}else{
					AppInnerDownLoder.downLoadApk(CHMainActivity.this, downUrl,appName);
				}
			}
		}).setCancelable(false).create().show();
	}
	
	
	/**普通更新*/
	private void normalUpdate(final String appName, final String downUrl, final String updateinfo) {
        // Offers an optional update; the builder is kept in a field and replaced on every call.
        builder = new AlertDialog.Builder(CHMainActivity.this);
		builder.setTitle(appName+"又更新咯！");
		builder.setMessage(updateinfo);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!canDownloadState()){
					 showDownloadSetting();
				}else{
					DownLoadApk.download(CHMainActivity.this, downUrl,updateinfo,appName);
				}
			}
		}).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setCancelable(false);
		alertDialog = builder.create();
		alertDialog.show();
		// Button colours are set after show because AlertDialog creates its buttons only when
		// shown; before that getButton returns null.
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));
		alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));
   }

	/**无更新*/
	private void noneUpdate() {

		builder = new AlertDialog.Builder(CHMainActivity.this);
		builder.setTitle("版本更新")
				.setMessage("当前已是最新版本无需更新")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}

						}).setCancelable(false).create().show();
	}

	/**
	 * Opens the app details screen of the system download provider so the user can re-enable it,
	 * and only if some activity can handle that intent.
	 */
	private void showDownloadSetting() {
		String packageName = "com.android.providers.downloads";
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:"+packageName));
		if (intentAvailable(intent)) {
			startActivity(intent);
		}
	}

	/**判断是否有界面可处理该Intent*/
	private boolean intentAvailable(Intent intent) {
		PackageManager packageManager = getPackageManager();
		// An empty result means starting the intent would throw ActivityNotFoundException, so
		// callers skip it.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**判断用户手机下载功能是否正常*/
	private boolean canDownloadState() {
			boolean state = false;
			try {
				int stateCode = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
				if (stateCode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
						&& stateCode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
						&& stateCode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
					state = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	return state;
}

	
	// 选择医院数据
	class HosPopAdapter extends BaseAdapter {
		List<Hospital> datas = new ArrayList<Hospital>();
		ListPopupWindow listPopupWindow;

		public HosPopAdapter(List<Hospital> datas ,ListPopupWindow listPopupWindow) {
			this.datas = datas;
			this.listPopupWindow = listPopupWindow;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Hospital getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = null;
			if (convertView == null) {
				// Each new row stores its TextView as the tag so recycled rows skip findViewById.
				convertView = LayoutInflater.from(CHMainActivity.this.getBaseContext()).inflate(R.layout.ch_view_popselect_item,null);
				textView = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			textView.setText(getItem(position).HOS_NAME);
			
			// The checked row gets the common colour and every other row white; recycled rows must
			// be reset each time, hence the else branch.
			if(listPopupWindow.getListView().isItemChecked(position)){
				textView.setBackgroundColor(getResources().getColor(R.color.ch_common_color));
	        }else{
	        	textView.setBackgroundColor(Color.WHITE);
	        }
			return convertView;
		}
	}

	//主菜单
	class GridAdapter extends BaseAdapter {
		List<GridItem> datas = new ArrayList<GridItem>();

		public GridAdapter() {
			// Every tile starts with count 0, so no badge shows until netValidNum fills tiles 0
			// and 1.
			datas.add(new GridItem(R.drawable.ch_menu_yuyueguahao,R.string.ch_yuyueguahao, R.string.ch_yuyueguahao_tip, 0));
			datas.add(new GridItem(R.drawable.ch_menu_wodekahao, R.string.ch_wodekahao, R.string.ch_wodekahao_tip, 0));
			datas.add(new GridItem(R.drawable.ch_menu_zaixianzhifu,	R.string.ch_zaixianzhifu, R.string.ch_zaixianzhifu_tip,	0));
			datas.add(new GridItem(R.drawable.ch_menu_zhuyuan, R.string.ch_zhuyuan, R.string.ch_zhuyuan_tip, 0));
			datas.add(new GridItem(R.drawable.ch_menu_jiluchaxun,R.string.ch_jiluchaxun, R.string.ch_jiluchaxun_tip, 0));
			datas.add(new GridItem(R.drawable.ch_menu_shishijiaohao,R.string.ch_shishijiaohao, R.string.ch_shishijiaohao_tip,0));// 实时叫号
			datas.add(new GridItem(R.drawable.ch_menu_daoyifuwu, R.string.ch_daoyifuwu,R.string.ch_daoyifuwu_tip, 0));// 导医服务
			datas.add(new GridItem(R.drawable.ch_menu_xinxigonggao,	R.string.ch_gengduo, R.string.ch_gengduo_tip, 0));// 更多服务
		}

		public List<GridItem> getDatas() {
			return datas;
		}

		@Override
		public boolean isEnabled(int position) {
			// A null item would disable its cell; every entry added in the constructor is
			// non-null.
			return getItem(position) == null ? false : super
					.isEnabled(position);
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public GridItem getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Inflating with the activity as the context keeps the activity theme for the tile
				// layout.
				convertView = LayoutInflater.from(CHMainActivity.this).inflate(R.layout.ch_main_griditem, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.setData(getItem(position));
			return convertView;
		}

		class ViewHolder {
			ImageView imageIcon;
			TextView txtTitle;
			TextView txtTip;
			TextView txt_count;

			ViewHolder(View view) {
				imageIcon = (ImageView) view.findViewById(R.id.image_icon);
				txtTitle = (TextView) view.findViewById(R.id.txt_title);
				txtTip = (TextView) view.findViewById(R.id.txt_tip);
				txt_count = (TextView) view.findViewById(R.id.txt_count);
			}

			public void setData(GridItem e) {
				if (e != null) {
					imageIcon.setImageResource(e.drawid);
					txtTitle.setText(e.nameres);
					txtTip.setText(e.nametip);
					// A count of 0 hides the badge; any other value is shown, red for the booking
					// tile and green for the card tile, recognised by icon id.
					if(e.validnum==0){
						txt_count.setVisibility(View.GONE);
					}else{
						txt_count.setVisibility(View.VISIBLE);
						txt_count.setText(String.valueOf(e.validnum));
						if(e.drawid==R.drawable.ch_menu_yuyueguahao){
							txt_count.setBackgroundResource(R.drawable.ch_circle_red);
						}else if(e.drawid==R.drawable.ch_menu_wodekahao){
							txt_count.setBackgroundResource(R.drawable.ch_circle_green);
						}
					}
				}
			}
		}
	}

	/**
	 * Data for one tile: icon and string resource ids plus the badge count, which only netValidNum
	 * changes after construction.
	 */
	class GridItem {
		public int drawid ;
		public int nameres ;
		public int nametip ;
		public int validnum ; //　有效号
		
		public  GridItem(int drawid,int nameres,int nametip,int validnum){
			this.drawid = drawid;
			this.nameres = nameres;
			this.nametip = nametip;
			this.validnum = validnum;
		}

		public void setValidnum(int validnum) {
			this.validnum = validnum;
		}
		
	}
}
