/*
 * Pairs a presenter that is asked for position-name associations for a typed name with a view that
 * receives the resulting list of position types to display.
 */
package net.sollavan.zhitong.dialog.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.data.result.AssociationListResult;

public class JobTypeSelectionContract {

    public interface Presenter extends BasePresenter {
        void getAssociationList(String posName);
    }

    public interface View extends BaseView<Presenter> {
        void showAssociationList(List<AssociationListResult.PosType> list);
    }

}
