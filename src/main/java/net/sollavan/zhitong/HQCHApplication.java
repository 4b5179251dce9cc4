/*
 * Sets up app-wide state when the process starts: it stores the device identifier and an OS
 * version string in static fields, publishes itself through instance, creates a preferences helper
 * and starts the Baidu map manager with a fixed key. MyGeneralListener reports map network and
 * permission errors through getInstance(), so instance is set before the map starts.
 * SkinSettingManager picks the window background from the skin type held by mHelper. onTerminate
 * releases the map manager.
 */
package net.sollavan.zhitong;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

import net.sollavan.zhitong.base.ClientInitInfoHelpler;

public class HQCHApplication extends Application{
	
	public static String IMEI;			//手机序列号
	public static String HARDWARE = "android";
	public static String OSVERSION; 	//手机系统版本号
	public static String CHANNEL = "1";
	public static int languageType = 0;
	public static float scaleUnite;              //分辨率缩放单位
	public static int screenHeight,screenWidth;  //屏幕高度、宽度
	public static int dpi;
	public static float dpiScaleUnite;

	
	public static Main main;
	public static HQCHApplication instance;            //创建一个引用，指向应用程序对象
	public static ClientInitInfoHelpler mHelper;     //首选项帮助类

	public static final String  strKey = "YOUR_BAIDU_MAP_KEY";  //授权号
	public boolean m_bKeyRight = true;                   //授权判断
	public BMapManager mBMapManager = null;              //百度地图
	

	@Override
	public void onCreate() {
		super.onCreate();
		// 获取手机序列号
		TelephonyManager mTelephoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		// Kept in a static field so other classes can read it without a Context.
		IMEI = mTelephoneManager.getDeviceId();
		// 获取手机系统版本
		OSVERSION =  "android" +  android.os.Build.VERSION.RELEASE;
		
		// Set before initEngineManager so the listener callbacks find a non-null instance.
		instance = this;
		mHelper = new ClientInitInfoHelpler(this,"zhi_tong");
		
		initEngineManager(this);
		skinSettingManager = new SkinSettingManager();
		
	}
			
	/*
	 * 百度地图初始化
	 */
	public void initEngineManager(Context context){
		// Reuses an existing manager, so repeated calls only run init again.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}

		// A failed init does not stop startup; it only shows a short toast.
		if (!mBMapManager.init(strKey,new MyGeneralListener())) {
			initToast("BMapManager 初始化错误!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onTerminate() {
		if (mBMapManager != null) {
			mBMapManager.destroy();
			// Cleared after destroy so a later initEngineManager call builds a new manager.
			mBMapManager = null;
		}
		super.onTerminate();
	}
	
	
	/**
     * 获得唯一实例
     */
    public static HQCHApplication getInstance(){
        return instance;
    }
    
    public void initToast(String str, int value) {
        Toast.makeText(this,str,value).show();
    }
	
    public SkinSettingManager skinSettingManager;
    
	 /**
     * dpi换算公式
     * 公式：根据当前手机分辨率从 dp 转成为 px（像素）
     * @param dip dp
     * @return px
     */
    public  static int dip2px(float dip){
        // Adds 0.5 before truncating to round to the nearest pixel; with dpiScaleUnite 1.5 and dip
        // 10, 15.0 + 0.5 = 15.5 becomes 15. While dpiScaleUnite still has its default of 0, the
        // result is 0.
        return (int)(dpiScaleUnite * dip + 0.5f);
    }
    
  //常用事件监听，用来处理通常的网络错误，授权验证错误等
    public static class MyGeneralListener implements MKGeneralListener {
        
        @Override
        public void onGetNetworkState(int iError) {
            // Only error codes 2 and 3 show a message; other codes are ignored.
            if (iError == 2) {
                Toast.makeText(HQCHApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
            }
            else if (iError == 3) {
                Toast.makeText(HQCHApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            if (iError ==  300) {
                //授权Key错误：
                Toast.makeText(HQCHApplication.getInstance().getApplicationContext(), 
                        "请在 HQCHApplication.java文件输入正确的授权Key！",
                 Toast.LENGTH_LONG).show();
                // m_bKeyRight starts true and is only set to false here, on permission code 300.
                HQCHApplication.getInstance().m_bKeyRight = false;
            }
        }
    }

	
	public class SkinSettingManager{
		private int[] skinRes = new int[]{
			R.drawable.total_bg,
			R.drawable.blue
		};
		
		public int getCurrentSkinRes(){
			// The stored skin type indexes this two-entry array, so only 0 and 1 are valid; any
			// other value throws, and both callers catch that in their try blocks.
			return skinRes[mHelper.getSkinType()];
		}
		
		public void initSkin(Activity act){
			try{
				act.getWindow().setBackgroundDrawableResource(getCurrentSkinRes());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		public void changeSkin(int id, Activity act){
			mHelper.setSkinType(id);
			// The old background is removed first; if the new resource fails to load, the window
			// is left with no background.
			act.getWindow().setBackgroundDrawable(null);
			try{
				act.getWindow().setBackgroundDrawableResource(getCurrentSkinRes());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
