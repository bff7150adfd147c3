/*
 * Barcode capture screen that adds nothing to the CaptureActivity it extends;
 * SettingNetAddressActivity names it as the capture activity for its scans.
 */
package com.selderix.clouddesktop.ui.setting.view;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Description 扫码
 */

public class ScanActivity extends CaptureActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
