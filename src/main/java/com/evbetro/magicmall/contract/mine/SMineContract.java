/*
 * Declares the mine screen contract on the SAbsPresenter and SAbstractView base. The SPresenter
 * makes two independent requests: one for order counts by user id and one for customer info by id.
 * Each request has an Ok and an Err callback on the SView.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.mine.bean.CustomerInfoBean;
import com.evbetro.magicmall.model.mine.bean.OrderNumBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface SMineContract {

    interface SView extends SAbstractView {
        void getOrderNumOk(OrderNumBean releaseInfoBeanList);
        void getOrderNumErr(DaqianResponse response);

        //查询客户信息
        void getCustomInfoOk(CustomerInfoBean bean);
        void getCustomInfoErr(DaqianResponse response);
    }

    interface SPresenter extends SAbsPresenter<SView> {
        //获取订单状态
        void getCusOrderTotal(String userId);
        //查询客户信息
        void getCustomInfo(String id);
    }
}
