/*
 * Screen where the user edits the server host and port, either by typing them or by scanning a QR
 * code. On start it asks the presenter for the stored pair, which comes back through
 * showDefaultValue. Save hands the trimmed field texts to the presenter, and both back controls
 * finish the Activity through it. onScan launches ScanActivity via IntentIntegrator, and
 * onActivityResult splits an accepted address into the host and port fields.
 */
package com.selderix.clouddesktop.ui.setting.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.ui.base.BaseActivity;
import com.selderix.clouddesktop.ui.setting.contract.NetAddressContract;
import com.selderix.clouddesktop.ui.setting.presenter.NetAddressPresenter;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

import java.util.regex.Pattern;

public class SettingNetAddressActivity extends BaseActivity<NetAddressPresenter> implements NetAddressContract.View {

    @BindView(R.id.host)
    TextView hostEt;

    @BindView(R.id.port)
    TextView portEt;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_net_address;
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getDefaultValue();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Both ids reach the same branch through case fall-through; any other id does nothing.
     */
    @OnClick({R.id.back,R.id.bt_back})
    void netAddressSetEvent(View v){
        switch (v.getId()){
            case R.id.bt_back:
            case R.id.back:
                mPresenter.finishActivity();
                break;
        }
    }

    @Override
    public void showValue(String host, String port) {
        hostEt.setText(host);
        portEt.setText(port);
    }

    @Override
    public void showDefaultValue(String host, String port) {
        hostEt.setText(host);
        portEt.setText(port);
    }

    /**
     * Asks for QR codes only, on camera 0, with no beep and with the barcode image kept; the
     * result comes back in onActivityResult.
     */
    public void onScan(View view){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.setPrompt(getString(R.string.please_scan));
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    // The save button's android:onClick: asks to confirm, then stores host and port.
    public void onSave(View view) {
        mPresenter.onClicked(hostEt.getText().toString().trim(), portEt.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when the result does not belong to the integrator's
        // request, so such results go to super instead.
        IntentResult res = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (res != null) {
            String result = res.getContents();
            // A cancelled scan gives empty contents and ends in the code_error toast, as does any
            // text that fails isRealmName.
            if(!TextUtils.isEmpty(result) && isRealmName(result)){
                int idx = result.lastIndexOf(":");
                // a colon belonging to the scheme separator is not a port separator
                if(idx != -1 && idx > result.indexOf("://")){
                    hostEt.setText(result.substring(0,idx));
                    // A path after the port is not part of it.
                    String port = result.substring(idx + 1, result.length()).split("/", -1)[0];
                    boolean portValid = true;
                    try {
                        Integer.parseInt(port);
                    }catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(R.string.port_error);
                        portEt.setText("");
                        portValid = false;
                    }
                    if(portValid){
                        portEt.setText(port);
                    }
                }else {
                    // With no port in the text, the whole scan becomes the host and the port
                    // defaults to "443" for https, else "80".
                    hostEt.setText(result.substring(0,result.length()));
                    portEt.setText(result.startsWith("https") ? "443" : "80");
                }

            }else{
                ToastUtils.showToast(R.string.code_error);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Checks that the scanned text is an http(s) or ftp(s) address
    private boolean isRealmName(String realmName) {
        // Pattern.matches requires the whole string to match, not just a prefix.
        String patrm = "^(ht|f)tp(s?)\\:\\/\\/[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:(0-9)*)*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\'\\/\\\\\\+&amp;%\\$#_]*)";
        return Pattern.matches(patrm, realmName);
    }


}
