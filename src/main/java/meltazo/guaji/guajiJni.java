/*
 * Bridges the native C++ game and the Java side. Static methods, called from native code, forward
 * to the sdkMger and gameMger singletons, and the native declarations are implemented in the
 * loaded library. Requests that touch the UI, such as list downloads and message boxes, are posted
 * to gameMger's handler rather than run on the calling thread.
 */
package meltazo.guaji;

import android.os.Bundle;
import android.os.Message;

public class guajiJni {
	public native static int gotoLogin();// C++跳转到登录界面

	public static void login() {
		sdkMger.instance().login();
	}

	public static void logout() {
		sdkMger.instance().logout();
	}

	/**
	 * The platform type reported to native code is always 0.
	 */
	public static int getPlatformType() {
		// porting for c++ get platform type
		return 0;
	}

	public static void pay(int amount) {
		sdkMger.instance().pay(amount);
	}
	public static void setPurchase(String purtext) {
		
	}

	public static void downloadServerList(String serip) {
		// porting for c++
		gameMger.instance().dowServerList(serip);
	}

	public static void dowZoneList() {
		// porting for c++
		gameMger.instance().dowZoneList(0);
	}

	public static void selectRole(String usid) {
		sdkMger.instance().doSetExtData(usid);
	}

	public static int onUpdataApk() {
		// porting for c++
		return 1;
	}

	public static void backKeyPressed() {
		// porting for c++

		sdkMger.instance().doExit();
	}

	/**
	 * Chooses between two fixed price strings by channel label. Any label other than exactly
	 * "igame" or "unicom_" gets the first string, so "igame" returns the second. A null label
	 * would make compareTo throw.
	 */
	public static String getPriceListAND() {
		String pricelist = null;
		if(sdkMger.instance().getChannelLabel().compareTo("igame") != 0 &&
		   sdkMger.instance().getChannelLabel().compareTo("unicom_") != 0){
		   pricelist = "RMB;30,12,60,120,300,600;-1,120,600,1200,3000,6000;-1,0,30,72,300,900";
		}else{
			pricelist = "RMB;30,6,12,50,68,98;-1,60,120,500,680,980;-1,0,0,20,30,72";
		}
		return pricelist;
	}

	public native static void onLoginSuccess(final String userStr,
			final String sessionid, final String time);

    /**
     * Posts TAG_SHOWMSGBOX with the text stored under "msg", so the alert is shown by gameMger's
     * handler using mActivity.
     */
    public static void showPlatformMsgBox(String arg)
   {
	   Message message = new Message();
	   message.obj = gameMger.TAG_SHOWMSGBOX;
	   Bundle b = new Bundle();
	   b.putString("msg", arg);
	   message.setData(b);
	   gameMger.instance().sendMessage(message);
	 }
     /**
      * Always returns -1.
      */
     public static int isMunsc()//判断是否强制升级
	 {
    	 return -1;       
	 }
	 
	 public native static void refreshMoney();//刷新金额
	 
	 public native static void onLoginSuccess2(String arg1,String arg2 ,String arg3);
	 
	 public native static String getVersion(int type);
	 
	 public native static String getPCUrl(int type);

	 public native static int  HasFirstPay();
	 
	 public native static int  getServerId();
	 
	 public native static void refServerList(int type);
}
