/*
 * Reads a list of points from the bundled point.json asset on a new thread, then on the main
 * thread shows one entry picked at random. Later calls to getNextBatchPoint walk forward from that
 * entry in a ring, so they depend on the list and cursor set by this load.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.PointItem;
import net.sollavan.zhitong.me.contract.AddPointContract;
import net.sollavan.zhitong.util.AssertsUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyPointPresenter implements AddPointContract.Presenter{

    private List<PointItem> mPointList;
    private int cusPos;
    private AddPointContract.View pointView;

    public ModifyPointPresenter(AddPointContract.View pointView) {
        this.pointView = pointView;
        this.pointView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadLocalPointJson();
    }

    @Override
    public void onDetach() {
        if (pointView != null) pointView = null;
    }

    @Override
    public void loadLocalPointJson(){
        pointView.showLoadDialog();
        Observable.create(new Observable.OnSubscribe<List<PointItem>>() {
            @Override
            public void call(Subscriber<? super List<PointItem>> subscriber) {
                subscriber.onNext(AssertsUtil.getListByAssertFile(BaseApplication.getInstance(),PointItem.class,"point.json"));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PointItem>>() {
                    @Override
                    public void call(List<PointItem> pointItems) {
                        pointView.dismissLoadDialog();
                        mPointList = pointItems;
                        // Math.random() lies in [0, 1), so the cast gives an index from 0 to size
                        // minus one; with 5 items a draw of 0.93 gives 4.
                        cusPos = (int) (Math.random() * mPointList.size());
                        pointView.loadPointJsonCallBack(mPointList.get(cusPos));
                    }
                });
    }

    @Override
    public PointItem getNextBatchPoint() {
        try{
            // Advances and wraps: with 5 items and cusPos 4 the next index is 0. If called before
            // the load finishes, the list is null, the exception is printed and null is returned.
            cusPos = ++cusPos % mPointList.size();
            return mPointList.get(cusPos);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
