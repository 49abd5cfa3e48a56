/*
 * Downloads the server and zone configuration files for the game, routing every step through one
 * Handler that switches on an integer code carried in Message.obj. Public entry points post a
 * request code. The handler starts an HTTP GET, and the listener saves the reply under the
 * Cocos2d-x writable path and posts an OK or NO code back. The handler then refreshes the native
 * list or shows a retry dialog. serverListStatus is one busy flag shared by both downloads, so
 * only one runs at a time. setActivity must be called before any message is handled, because
 * updates, alerts and the quit buttons use mActivity.
 */
package meltazo.guaji;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sydelia.p1687.R;

import java.io.FileWriter;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

import utils.SdkHttpListener;
import utils.SdkHttpTask;
import utils.Utils;

public class gameMger {
    public static String uid = "";
	/**
	 * These codes are placed in Message.obj and dispatched by the handler's switch; DOWSERVERLIST
	 * is also the busy value stored in serverListStatus.
	 */
	public static final int DOWSERVERLIST = 0;
	public static final int DOWSERVERLIST_OK = 1;
	public static final int DOWSERVERLIST_NO = 2;
	public static final int DOW_APK    = 3;
	public static final int TAG_SHOWMSGBOX = 4;
	public static final int MSG_DOWZONE      = 5;	
    
	public static final int MSG_DOWZONE_OK = 6;
	public static final int MSG_DOWZONE_NO = 7;
	
	 private static final String TAG = "gameMage";
	 
     /**
      * The singleton is created eagerly, and its handler is built in a field initializer, so the
      * thread that first loads this class must have a Looper or the no-argument Handler
      * constructor throws.
      */
     private  static gameMger _Instance = new gameMger();
	
     private GuaJi mActivity = null;
     
     /**
      * Holds DOWSERVERLIST while either download is in flight and DOWSERVERLIST_NO otherwise;
      * DOWSERVERLIST_OK is never stored here.
      */
     private int serverListStatus = DOWSERVERLIST_NO;
     
     /**
      * Keeps the last server-list URL so the reload button can repeat the same request.
      */
     private String serverListUrl = null;
     
     public static gameMger instance()
     {
	     return 	_Instance;
     }
     
     public void setActivity(GuaJi activity)
     {
    	 mActivity = activity;
     }
     
     public GuaJi getActivity()
     {
    	 return mActivity;
     }
     
     public int getDowServerStatus()
     {
    	 return serverListStatus;
     }
     
     /**
      * All requests and results pass through here, so their handling runs on the handler's thread
      * whichever thread the caller or the HTTP callback is on.
      */
     public void sendMessage(Message message)
     {
    	 handler.sendMessage(message);
     }
     
     public void dowServerList(String serip)
     {
    	   Message message = new Message();

    	   // Autoboxed to Integer; the handler unboxes obj, so every message sent here must carry
    	   // a non-null Integer.
    	   message.obj = DOWSERVERLIST;
    	   Bundle b = new Bundle();
    	   b.putString("serip", serip);
    	   message.setData(b);		  
		   sendMessage(message);
     }

     public void dowZoneList(int flag)
     {
    	   Message message = new Message();

    	   message.obj = MSG_DOWZONE;

		   sendMessage(message);
     }     
     public void dowApk()
     {
    	 Message message = new Message();

    	 message.obj = DOW_APK;
		 sendMessage(message);
     }
     
     private Handler handler = new Handler() 
     {
 		@Override
 		public void handleMessage(Message msg) 
 		{
 			super.handleMessage(msg);
 			// This unboxing cast throws if obj is null or not an Integer.
 			switch( (Integer)msg.obj ) {
 				case DOWSERVERLIST:
 				{
 				   Bundle b = msg.getData();
 				   
 				   String serip = b.getString("serip");				   
 		           dowServerCfg(serip);
 		           break;
 				}
 				case DOW_APK:
 				{
 		             UpdataApk dataapk  = new UpdataApk();
 		             dataapk.UpdateManager(mActivity);
 		             dataapk.checkUpdateInfo();
 		             break;
 				}

 				case DOWSERVERLIST_OK:
 				{
 					// Clears the busy flag so later requests are accepted, refreshes the native
 					// list with type 1, then starts the SDK login.
 					serverListStatus = DOWSERVERLIST_NO;
 					guajiJni.refServerList(1);
 					sdkMger.instance().login();
 					break;
 				}
 				case DOWSERVERLIST_NO:
 				{
					// The flag is reset before the dialog is shown, so the reload button's
					// dowServerList call passes the busy check in dowServerCfg.
					serverListStatus = DOWSERVERLIST_NO;
				    
					AlertDialog.Builder builder = new AlertDialog.Builder(GuaJi.getContext());
					builder.setTitle(R.string.message);
					builder.setMessage(R.string.dowServer_Err);
					builder.setCancelable(false);
					builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which)
						{
						        mActivity.finish();
					    }
					});
					
					builder.setNegativeButton("重新加载", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which)
						{
						   // Re-posts the request with the saved URL instead of calling
						   // dowServerCfg directly, which keeps the retry on the handler path.
						   gameMger.this.dowServerList(serverListUrl);
					    }
					});
					
					builder.create().show();
					break;
 				}
 				
 				case TAG_SHOWMSGBOX:
 				{
					Bundle b = msg.getData();
					
 					Utils.alert(mActivity, b.getString("msg"));
 					break;
 				}		
 				case MSG_DOWZONE:
 				{
 					dowZoneList();
 				break;
 				}
 				case MSG_DOWZONE_OK:
 				{
 					// This is the same reset as the server-list success case, but it refreshes the
 					// native list with type 0 and does not log in.
 					serverListStatus = DOWSERVERLIST_NO;
 					guajiJni.refServerList(0);
 					break;
 				}
 				case MSG_DOWZONE_NO:
 				{
 					serverListStatus = DOWSERVERLIST_NO;
					
 					new AlertDialog.Builder(GuaJi.getContext()).setMessage( R.string.dowServer_Err )
 					.setCancelable(false)
 					.setPositiveButton(R.string.tuiChuYouXi,
 						new DialogInterface.OnClickListener() 
 				    	{
 				            public void onClick(DialogInterface dialog, int which) 
 				            {
 					    	   mActivity.finish();
 					        }
 				        })
 			        .setNegativeButton(R.string.chongXinJiaZai,
 						new DialogInterface.OnClickListener() 
 					{
 					    public void onClick(DialogInterface dialog, int which) 
 					    {
 						   // Reposts MSG_DOWZONE, which reruns dowZoneList now that the flag has
 						   // been cleared above.
 						   Message msg = new Message();
 						   
 						   msg.obj = gameMger.MSG_DOWZONE;
 						   gameMger.this.sendMessage(msg);
 						   return;
 					    }
 				    }).create().show();
 				    
 				}
	        break;			

 			}
 		}
 	 };
     
     private void dowServerCfg(String urlStr)
     {	
 		// A request is ignored while any download is running. For example, a second
 		// downloadServerList call made before the first reply arrives shows no dialog and sends no
 		// request.
 		if (serverListStatus != DOWSERVERLIST)
 		{
 			final ProgressDialog dialog = ProgressDialog.show(GuaJi.getContext(), "", "正在加载服务器列表...", true);
 			
 			dialog.setCancelable(false);
 			
 			// The flag and URL are set before the GET starts, so a repeat call is refused and a
 			// retry still knows the URL.
 			serverListStatus = DOWSERVERLIST;
 			serverListUrl = urlStr;
 			
 			try 
 			{
 				SdkHttpTask httptask = new SdkHttpTask(mActivity);
 				
 				httptask.doGet(
 						new SdkHttpListener() 
 				{
					@Override
					public void onResponse(String response) 
					{
						
                        // Success needs a non-empty body that was also written to serverCfg2.xml.
                        // A null, empty or unwritable reply posts DOWSERVERLIST_NO, which opens
                        // the retry dialog.
                        if (response != null && response.length() != 0 && saveFile("serverCfg2.xml", response) == true) 
                        {
                        	System.out.print(response);
                        
                            Message msg = new Message();

                        	 msg.obj = gameMger.DOWSERVERLIST_OK;
                        	
                        	 gameMger.this.sendMessage(msg);
                         }
                         else 
                         {
                             Message msg = new Message();
					
                        	 msg.obj = gameMger.DOWSERVERLIST_NO;
                          				
                    	     gameMger.this.sendMessage(msg);
                         }
                    
                         // The progress dialog is closed on both branches, after the result
                         // message has been queued.
                         dialog.dismiss();
					}
					
					@Override
					public void onCancelled() 
					{
						dialog.dismiss();
						Message msg = new Message();

						msg.obj = gameMger.DOWSERVERLIST_NO;

						gameMger.this.sendMessage(msg);
					}
					
 				}, 
 				
 				urlStr);
 			}
 			catch (Exception e) 
 			{
 				// If setting up or starting the GET throws, the same failure message is posted, so
 				// the user still gets the retry dialog and the flag is cleared.
 				e.printStackTrace();
 				dialog.dismiss();
 				Log.d(TAG, "下载失败");

				Message msg = new Message();

				msg.obj = gameMger.DOWSERVERLIST_NO;

				sendMessage(msg);
 			}

 		}
     }
     
     private void dowZoneList()
 	{
 		// Shares the busy flag with dowServerCfg, so a zone download is refused while the server
 		// list is loading, and the reverse also holds.
 		if (serverListStatus != DOWSERVERLIST)
 		{
 			final ProgressDialog dialog = ProgressDialog.show(GuaJi.getContext(), "", "加载中...", true);
 			
 			dialog.setCancelable(false);
 			
 			serverListStatus = DOWSERVERLIST;
 			
 			try 
 			{
 				// The URL is fixed, so no URL is stored; the retry simply reposts MSG_DOWZONE.
 				String urlStr = "http://zones.example/zoneCfgCN.xml";
 				
 				SdkHttpTask httptask = new SdkHttpTask(mActivity);
 				
 				httptask.doGet(new SdkHttpListener() 
 				{
					@Override
					public void onResponse(String response) 
					{
                       // Success requires a non-empty reply saved as zoneCfg.xml; anything else
                       // posts MSG_DOWZONE_NO.
                       if (response != null && response.length() != 0 && saveFile("zoneCfg.xml", response) == true) 
                        {
                        	System.out.print(response);
                        	
                        	Message msg = new Message();
                
                        	msg.obj = gameMger.MSG_DOWZONE_OK;
                
                        	gameMger.this.sendMessage(msg);
                        }
                        else 
                        {
			               Message msg = new Message();
					
                           msg.obj = gameMger.MSG_DOWZONE_NO;
                           	
                           gameMger.this.sendMessage(msg);
			            }
                       dialog.dismiss();
					}
					
					@Override
					public void onCancelled() 
					{
						dialog.dismiss();
						
			            Message msg = new Message();
						
                        msg.obj = gameMger.MSG_DOWZONE_NO;
                           	
                        gameMger.this.sendMessage(msg);
					}
					
 				}, 
 				
 				urlStr);
 			}
 			catch (Exception e) 
 			{
 				e.printStackTrace();
 				dialog.dismiss();
 				Log.d(TAG, "下载失败");

				Message msg = new Message();

				msg.obj = gameMger.MSG_DOWZONE_NO;

				sendMessage(msg);
 			}

 		}
 	}
     
     /**
      * Writes the text to the Cocos2d-x writable path plus "/" plus FileName, replacing any
      * existing file. Returns true only if both the write and the close succeed; an IOException is
      * printed and reported as false.
      */
     boolean saveFile(String  FileName, String FileText)
     {	
   	   boolean bOK = false;
       try
  	   {       
     	   String filePath =  Cocos2dxHelper.getCocos2dxWritablePath() + "/"  +  FileName;
  		   
  	       Log.d(TAG, FileText);
  	       		
           FileWriter fw = new FileWriter(filePath);
           
           try
           {
               fw.write(FileText);
           }
           finally
           {
               // Closing in finally releases the file even when the write fails; if close itself
               // throws, bOK stays false.
               fw.close();
           }
           bOK = true;
  	   }
       catch (IOException e)
       {
           e.printStackTrace();
       }
       
   	   return bOK;
     }
}
