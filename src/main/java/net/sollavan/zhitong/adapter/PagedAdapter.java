/*
 * Base list adapter that keeps its own observer list and lets subclasses send form-style HTTP
 * requests and get the replies back on a handler. A subclass calls initArray to reset the shared
 * keys and values lists to four fixed parameters, appends its own pairs, then calls
 * httpRequestToWeb with a message code. PublicHandler takes the reply out of the message and
 * passes it, with that message, to onHandlerReturn. showPd and the pd field give a subclass one
 * reusable progress dialog to show while a request runs.
 */
package net.sollavan.zhitong.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.network.http.HttpRequestThread;

public abstract class PagedAdapter implements Adapter {

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * creates the adapter, and onHandlerReturn runs on that thread.
	 */
	public PublicHandler publicHandler = new PublicHandler(); // handler
	private final DataSetObservable mDataSetObservable = new DataSetObservable();
	protected ProgressDialog pd;
	protected Context mContext; // context
	/**
	 * Parallel lists: the value at index i belongs to the key at index i, so each add to one must
	 * be matched by an add to the other.
	 */
	protected ArrayList<String> keys, values;

	public PagedAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public abstract int getCount();

	@Override
	public abstract Object getItem(int position);

	@Override
	public abstract long getItemId(int position);

	@Override
	public boolean hasStableIds() {
		throw new UnsupportedOperationException("hasStableIds(int) is not supported in the context of a SwipeAdapter");
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	/**
	 * These three are final, so no subclass can change them, and every call raises
	 * UnsupportedOperationException.
	 */
	@Override
	public final int getItemViewType(int type) {
		throw new UnsupportedOperationException("getItemViewType(int) is not supported in the context of a SwipeAdapter");
	}

	@Override
	public final int getViewTypeCount() {
		throw new UnsupportedOperationException("getViewTypeCount() is not supported in the context of a SwipeAdapter");
	}

	@Override
	public final boolean isEmpty() {
		throw new UnsupportedOperationException("isEmpty() is not supported in the context of a SwipeAdapter");
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}

	public void notifyDataSetChanged() {
		mDataSetObservable.notifyChanged();
	}

	protected abstract void initData(int type);

	protected void initArray() {
		// The lock is a string literal, which the JVM interns, so every instance of every subclass
		// shares this one lock while the lists are rebuilt.
		synchronized ("look") {
			if (keys == null) {
				keys = new ArrayList<String>();
			} else {
				keys.clear();
			}
			if (values == null) {
				values = new ArrayList<String>();
			} else {
				values.clear();
			}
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

	protected void httpRequestToWeb(int msgWhat, Handler handler, String url, ArrayList<String> keys, ArrayList<String> values, String method) {
		// Each call starts a new thread. msgWhat and handler are handed to HttpRequestThread, and
		// msgWhat is the code that onHandlerReturn later switches on.
		HttpRequestThread httpRequestThread = new HttpRequestThread(msgWhat, handler, url, keys, values, method);
		Thread thread = new Thread(httpRequestThread);
		thread.start();
	}

	protected boolean checkNull(String result) {
		// A null result gives false, since each comparison is called on the literal.
		return "000".equals(result) || "404".equals(result) || "null".equals(result) ? true : false;
	}

	protected abstract void onHandlerReturn(String result, Message msg);

	/**
	 * Passes the JSON result of a request to onHandlerReturn.
	 */
	protected class PublicHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The reply is read from the message data under the key json_result, so a message
			// without that key gives a null result.
			String result = msg.getData().getString("json_result");

			onHandlerReturn(result, msg);
		}

	}

	protected void showPd(String content) {
		// Created once and then reused, so later calls only replace the text of the same dialog.
		if (null == pd) {
			pd = new ProgressDialog(mContext);
		}
		pd.setMessage(content);
		pd.show();
	}
}
