/*
 * Reads and saves the server host and port for the network address screen. The view calls
 * getDefaultValue on start to show the pair stored in DataManager. A save goes through onClicked
 * to a confirmation dialog whose confirm button hands the pair to NetAddressInteractor.saveValue,
 * with this presenter as the listener, and then finishes the Activity. When the interactor reports
 * success, onSuccess reads the pair back from DataManager and pushes it to the view. The three
 * collaborators arrive by field injection after the empty constructor runs, so none of them can be
 * used inside the constructor.
 */
package com.selderix.clouddesktop.ui.setting.presenter;

import android.app.Activity;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.ui.base.RxPresenter;
import com.selderix.clouddesktop.ui.setting.contract.NetAddressContract;
import com.selderix.clouddesktop.ui.setting.interactor.NetAddressInteractor;

import javax.inject.Inject;

public class NetAddressPresenter extends RxPresenter<NetAddressContract.View> implements NetAddressContract.Presenter,
        NetAddressContract.Interactor.OnFinishedListener {
    @Inject
    DataManager mDataManger;

    @Inject
    Activity mAct;

    @Inject
    NetAddressInteractor netAddressInteractor;

    @Inject
    NetAddressPresenter() {

    }

    @Override
    public void onSuccess() {
        // Reads the values back from DataManager rather than reusing the arguments given to
        // saveValue, so the view shows whatever the store now holds.
        String host = mDataManger.getHost();
        String port = mDataManger.getPort();
        mView.showValue(host,port);
    }

    @Override
    public void onClicked(String host, String port) {
        showNormalDialog(host,port);
    }

    @Override
    public void finishActivity() {
        mAct.finish();
    }

    @Override
    public void getDefaultValue(){
        String host = mDataManger.getHost();
        String port = mDataManger.getPort();
        mView.showDefaultValue(host,port);
    }

    private void showNormalDialog(String host, String port) {
        final NormalDialog dialog = new NormalDialog(mAct);
        dialog.isTitleShow(false)//
                .cornerRadius(5)//
                .content(mAct.getString(R.string.is_save))//
                .btnText(mAct.getString(R.string.download_cancel), mAct.getString(R.string.confirm))//
                .contentGravity(Gravity.CENTER)//
                .btnTextSize(15.5f, 15.5f)//
                .widthScale(0.85f)//
                .show();

        // The first listener belongs to the left button, which carries the cancel text and only
        // dismisses the dialog; the second belongs to the confirm button.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // No validation happens here, so an empty host or port is passed on as it
                        // is. The Activity is finished before the dialog is dismissed.
                        netAddressInteractor.saveValue(host,port,NetAddressPresenter.this);
                        mAct.finish();
                        dialog.dismiss();
                    }
                });
    }
}
