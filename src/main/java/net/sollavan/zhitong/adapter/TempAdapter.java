/*
 * Abstract base for adapters that load their data over HTTP. initArray prepares the device
 * parameters, and httpRequestToWeb runs an HttpRequestThread on a new thread with a message code
 * and a handler. PublicHandler passes the "json_result" string of each message it handles,
 * together with the message, to the subclass's onHandlerReturn. checkNull and showPd help
 * subclasses test replies and show progress.
 */
package net.sollavan.zhitong.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.network.http.HttpRequestThread;

public abstract class TempAdapter extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<String> keys;
	protected ArrayList<String> values;
	protected ProgressDialog pd;
	
	/**
	 * Built with the no-argument Handler constructor during field initialization, so it is bound
	 * to the Looper of the thread that constructs the adapter.
	 */
	public PublicHandler publicHandler = new PublicHandler();  
	
	public TempAdapter(Context context){
		this.mContext = context;
	}
	
	protected class PublicHandler extends Handler {  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            String result = msg.getData().getString("json_result");
            onHandlerReturn(result, msg);
        }  
    }

	protected abstract void onHandlerReturn(String result, Message msg) ;
	
	protected abstract void initData(int index);

	@Override
	public abstract int getCount();

	@Override
	public abstract Object getItem(int position);

	@Override
	public abstract long getItemId(int position);

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
	
	protected void initArray(){
		// A string literal is interned, so this lock is shared by every TempAdapter instance and
		// by any other code that synchronizes on the same literal.
		synchronized("look"){
			if(keys==null){
				keys = new ArrayList<String>();
			}else{
				keys.clear();
			}
			if(values==null){
				values = new ArrayList<String>();
			}else{
				values.clear();
			}
			// Keys and values are parallel lists; the key at each index pairs with the value at
			// the same index, e.g. "uuid" with HQCHApplication.IMEI.
			keys.add("uuid");
			keys.add("hardware");
			keys.add("osversion");
			keys.add("channel");
			values.add(HQCHApplication.IMEI);
			values.add(HQCHApplication.HARDWARE);
			values.add(HQCHApplication.OSVERSION);
			values.add(HQCHApplication.CHANNEL);
		}
	}
	
	protected void httpRequestToWeb(int msgWhat,Handler publicHandler,String subUrl,ArrayList<String> keys, ArrayList<String> values,String method){
		HttpRequestThread httpRequestThread = new HttpRequestThread(msgWhat, publicHandler, subUrl, keys, values,
				method);
		new Thread(httpRequestThread).start();
	}
	
	protected boolean checkNull(String result){
		boolean flag = false;
		// Comparing from the literal side makes a null result return false instead of throwing.
		if("000".equals(result)||"404".equals(result)||"null".equals(result)){
			flag = true;
		}
		return flag;
	}
	
	protected void showPd(String msg){
		// One dialog per adapter is created lazily and then reused, with only its message
		// replaced.
		if (pd == null) {
			pd = new ProgressDialog(mContext);
		}
		pd.setMessage(msg);
		pd.show();
	}
}
