/*
 * Bridges the game's native code (through guajiJni) to a channel SDK reached through GameProxy,
 * using one shared instance. initSdk must run first, because it stores the activity that every
 * later call uses and registers the user listener. Login requests and role-data uploads are posted
 * as Message objects whose obj is an Integer code, and the handler turns each code into a
 * GameProxy call. The listener and the pay callback send results back: they keep islogin current
 * and pass user identity, logout and balance refreshes to native code.
 */
package meltazo.guaji;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sydelia.p1687.R;
import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.PayCallBack;
import com.torberio.game.proxy.XMExitCallback;
import com.torberio.game.proxy.XMUser;
import com.torberio.game.proxy.XMUserListener;
import com.torberio.game.proxy.XMUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import utils.Utils;

public class sdkMger {
	/**
	 * Set only by the login listener and cleared on logout or failed login; it stops the handler
	 * from starting a second SDK login.
	 */
	public boolean islogin=false;			//是否已经登录
	private GuaJi mActivity=null;
	private static final String TAG="sdkMger";
	/**
	 * Created eagerly when the class loads, so the handler field below is built at that moment
	 * too.
	 */
	private static sdkMger _Instance=new sdkMger();
	
	public static sdkMger instance(){
		return  _Instance;
	}
	
	public void sendmsg(Message msg){
		handler.sendMessage(msg);
	}
	public void initSdk(GuaJi activity){
		mActivity=activity;
		try {
			// The order matters: application init, then onCreate, then the listener, so that login
			// results have a listener to reach.
			GameProxy.getInstance().applicationInit(mActivity);
			GameProxy.getInstance().onCreate(mActivity);
			//设置游戏的监听
			GameProxy.getInstance().setUserListener(mActivity, mXMUserListener);
			//确保在挂机平台登录前初始化好cpp代码
			guajiJni.onLoginSuccess("", "", "100");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//=========================  j接口进入的入口===========================
	public void login(){
		Message msg=new Message();
		msg.obj=sdkMger_login;
		handler.sendMessage(msg);
	}
	
	/**
	 * Acts only when logged in; for the "unicom_" label it starts a new login at once instead of
	 * waiting for the listener's logout path.
	 */
	public void logout(){
		if(islogin){
			islogin=false;
			GameProxy.getInstance().logout(mActivity, "logout");		
			if(instance().getChannelLabel().compareTo("unicom_")==0){
				login();
			}
		}
	}
	
	public void chargePay(){
	}
	
	/**
	 * index selects a tier from 0 to 5, and index 0 uses the other product name with count 1. The
	 * price is multiplied by 100 before the SDK call: index 2 sends 6000 with count 600 by
	 * default, or 1200 with count 120 on the igame and unicom_ labels. An index outside 0..5
	 * throws, and the catch only prints the trace.
	 */
	public void pay(int index){
		try {
			// mJSONObject holds the data from the last doSetExtData call; before any such call it
			// is null, and the exception ends in the catch.
			String callBackInfo=mJSONObject.getString("zoneId")+","+mJSONObject.getString("roleId");
			String callbackurl=guajiJni.getPCUrl(2);
			String product_Name="钻石";
			int product_price[]={30,12,60,120,300,600};
			int product_count[]={-1,120,600,1200,3000,6000};
			if(instance().getChannelLabel().compareTo("igame")==0||instance().getChannelLabel().compareTo("unicom_")==0){
				product_price[1]=6;product_price[2]=12;product_price[3]=50;product_price[4]=68;product_price[5]=98;
				product_count[1]=60;product_count[2]=120;product_count[3]=500;product_count[4]=680;product_count[5]=980;
			}
			if(index==0){
				product_Name="月卡";
				product_count[0]=1;
			}
			// A URL of "0" from native code means no payment request is made.
			if(callbackurl.compareTo("0")!=0){
				GameProxy.getInstance().pay(mActivity, product_price[index]*100, product_Name,product_count[index], callBackInfo, callbackurl, mPayCallBack);
			}
										
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * The value returned comes from XMUtils.getChannelLabel; pay, logout and the listener compare
	 * it against fixed labels.
	 */
	public String getChannelLabel(){
		//TD_CHANNEL_ID为清单文件里填写的渠道标识
		String channel= XMUtils.getManifestMeta(mActivity, "TD_CHANNEL_ID");
		//获取渠道标识
		channel = XMUtils.getChannelLabel(mActivity);
		return channel;
	}
	/**
	 * Message code for login; msg_ExtData and 1000 (the parse-failure alert) are the other codes
	 * the handler acts on.
	 */
	public static final int sdkMger_login=0;
	public  static final String roleid="roleId",
            serverId="zoneId",
            partyName="partyName",
            rolename="roleName",
            roleLevel="roleLevel",
            serverName="zoneName",
            _id="_id",
            balance="balance",
            vip ="vip";
	private JSONObject mJSONObject=null;
	
	public static final int msg_ExtData=1;
	//上传数据
	public void doSetExtData(final String json){
		try {
			mJSONObject =new JSONObject(json);
			
			final Map<String, String> datas = new HashMap<String, String>();
			
			//判断进入游戏的游戏类型, 只能是enterServer,createRole,levelUp
			int extdataType=mJSONObject.getInt(_id);
			if(1==extdataType){
				datas.put(_id, "enterServer");
			}else if (2==extdataType) {
				datas.put(_id, "createRole");
			}else if(3==extdataType){
				datas.put(_id, "levelUp");
			}else {
				datas.put(_id, "enterServer");
			}
			// The first character is dropped, so "x42" is sent as "42"; an empty roleId throws and
			// takes the failure path.
			String _roleid=mJSONObject.getString(roleid);
				_roleid=_roleid.substring(1, _roleid.length());
			datas.put(roleid, _roleid);
			datas.put(rolename, mJSONObject.getString(rolename));
			datas.put(roleLevel, mJSONObject.getString(roleLevel));
			datas.put(serverId, mJSONObject.getString(serverId));
			datas.put(serverName, mJSONObject.getString(serverName));
			datas.put(balance, mJSONObject.getString(balance));
			datas.put(vip, mJSONObject.getString(vip));
			String partyname=mJSONObject.getString(partyName);
			// An empty party name is replaced by a fixed placeholder string.
			if(partyname.length()==0){
				datas.put(partyName, "无帮派");
			}else{
				datas.put(partyName, partyname);
			}
			// Only the mapped keys are sent, each value as a string, so any extra fields in the
			// input are dropped.
			JSONObject obj = new JSONObject(datas);
			Log.d("lengjing_shibai", "数据解析通过");
			Message msg=new Message();
			msg.obj=msg_ExtData;
			Bundle bundle=new Bundle();
			bundle.putString("msg",obj.toString());
			msg.setData(bundle);
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("lengjing_shibai", "数据解析失败，上传失败");
			// Code 1000 makes the handler show the failure text in a dialog.
			Message msg=new Message();
			msg.obj=1000;
			Bundle bundle=new Bundle();
			bundle.putString("msg","数据解析失败，上传失败");
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every sender puts an Integer in obj; any other type would fail this cast.
			switch ((Integer)msg.obj) {
			case sdkMger_login:
				// Skips the SDK login when a login has already succeeded.
				if(!islogin){
					GameProxy.getInstance().login(mActivity, "login");
				}
				break;
			case msg_ExtData:{
				String mssg= msg.getData().getString("msg");
				GameProxy.getInstance().setExtData(mActivity, mssg);
			}break;
			case 1000:{
			
				String mssg= msg.getData().getString("msg");
				Utils.alert(mActivity, mssg);
			}break;
			default:
				break;
			}

		};
		
	};
	
	/**
	 * The SDK either runs its own exit flow and calls onExit, or calls onNo3rdExiterProvide, where
	 * a local confirm dialog is built; both exit paths destroy the SDK application before
	 * finishing the activity.
	 */
	public void doExit(){
		try {
			GameProxy.getInstance().exit(mActivity, new XMExitCallback() {
				@Override
				public void onNo3rdExiterProvide() {
					//当前渠道没有提供退出的接口，可以在这里实现一个简单界面自己出来吧
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					 builder.setTitle(R.string.message);
					 builder.setMessage(R.string.backPressed_msg);
					 builder.setCancelable(false);
					 builder.setPositiveButton("退出",new DialogInterface.OnClickListener() {
						 @Override
						 public void onClick(DialogInterface dialog,int which) {
							 GameProxy.getInstance().applicationDestroy(mActivity);
							 mActivity.finish();
						 }
					 });
					 // Continue only dismisses the dialog and leaves the game running.
					 builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {
						 @Override
						 public void onClick(DialogInterface dialog,int which) {
						 }
					 });
					 builder.create().show();
				}
				@Override
				public void onExit() {
					//渠道退出或者游戏退出
					GameProxy.getInstance().applicationDestroy(mActivity);
					mActivity.finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private XMUserListener mXMUserListener=new XMUserListener() {
		
		@Override
		public void onLoginSuccess(XMUser user, Object customParams) {
			String channelID = user.getChannelID();
			String username = user.getUsername();
			String userID = user.getUserID();
			String token = user.getToken();
			String productCode = user.getProdcutCode();
			String channelUserId = user.getChannelUserId();			
			islogin=true;			
			Log.d(TAG, "channelID: "+channelID);
			Log.d(TAG, "username: "+username);
			Log.d(TAG, "userID: "+userID);
			Log.d(TAG, "productCode: "+productCode);
			Log.d(TAG, "channelUserId: "+channelUserId);		
			//联通包处理
			if(instance().getChannelLabel().compareTo("unicom_")==0){
				guajiJni.gotoLogin();
			}
			guajiJni.onLoginSuccess(userID, token, "100");
			guajiJni.onLoginSuccess2(channelUserId, channelID, productCode);
		}
	
		@Override
		public void onLoginFailed(String status, Object customParams) {
			islogin=false;
			login();  
		}
	
		@Override
		public void onLogout(Object customParams) {
			//注销手机中的用户信息			
			islogin=false;
			guajiJni.onLoginSuccess("", "", "100");	
			guajiJni.onLoginSuccess2("", "", "");	
			if(instance().getChannelLabel().compareTo("unicom_")!=0){
				guajiJni.gotoLogin();
			}
		}
	};
	
	private PayCallBack mPayCallBack=new PayCallBack() {

		@Override
		public void onSuccess(String successInfo) {
			Log.d(TAG, "支付成功： "+successInfo);
			guajiJni.refreshMoney();
			new AlertDialog.Builder(mActivity).setTitle(R.string.message).setMessage(R.string.pay_Msg).setPositiveButton("确定", null).show();
		}

		@Override
		public void onFail(String failInfo) {
			Log.d(TAG, "取消支付： "+failInfo);
		}
		
		
	};
}
