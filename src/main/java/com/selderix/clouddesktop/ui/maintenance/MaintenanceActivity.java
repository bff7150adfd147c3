/*
 * Offers maintenance actions: open the server-address settings, set a gesture lock, remove it, or
 * exit. A gesture lock counts as present when the gesturePsd preference is non-empty. Setting one
 * is refused while one is stored, and removal is refused when none is. Exit goes through a confirm
 * dialog that closes this screen, posts a FinishEvent on EventBus and tries to start the launcher.
 */
package com.selderix.clouddesktop.ui.maintenance;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.ui.home.view.FinishEvent;
import com.selderix.clouddesktop.ui.lock.view.GestureEditActivity;
import com.selderix.clouddesktop.ui.setting.view.SettingNetAddressActivity;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MaintenanceActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected void initEventAndData() {
    }


    @OnClick({
            R.id.back,
            R.id.tv_service_setting,
            R.id.tv_device_lock_setting,
            R.id.tv_remove_device_lock_setting,
            R.id.tv_login_out
    })
    void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_service_setting:
                ToActivity.toActivity(MaintenanceActivity.this, SettingNetAddressActivity.class);
                break;
            case R.id.tv_device_lock_setting:

                // GestureEditActivity opens only when getString falls back to its default;
                // otherwise a toast says a gesture lock is already set.
                final String pwd = PreferenceUtil.getString("gesturePsd", "");
                if (!"".equals(pwd)) {
                    ToastUtils.showToast(R.string.have_already_setting_gesture_lock);
                } else {
                    ToActivity.toActivity(MaintenanceActivity.this, GestureEditActivity.class);
                }


                break;
            case R.id.tv_remove_device_lock_setting:
                final String password = PreferenceUtil.getString("gesturePsd", "");
                if (!"".equals(password)) {
                    // Both keys are removed together; removing only gesturePsd would leave
                    // SP_ISHIDE set while no gesture exists.
                    PreferenceUtil.remove("gesturePsd");
                    PreferenceUtil.remove(AppConstant.CommonParam.SP_ISHIDE);
                    ToastUtils.showToast(R.string.already_remove_gesture_lock);
                } else {
                    ToastUtils.showToast(R.string.please_go_to_setting_gesture_lock);
                }

                break;
            case R.id.tv_login_out:
                showNormalDialog();
                break;
            default:
                break;

        }
    }

    private void showNormalDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        // The listeners are attached after show. This works because a button click can only be
        // handled after this method has returned on the main thread.
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content(getString(R.string.is_exit))
                .btnText(getString(R.string.download_cancel), getString(R.string.confirm))
                .contentGravity(Gravity.CENTER)
                .btnTextSize(15.5f, 15.5f)
                .widthScale(0.85f)
                .show();

        // The listeners follow the btnText order: the first, labelled with the cancel string, only
        // dismisses the dialog, and the second confirms the exit.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // This screen is finished before the FinishEvent post and the launcher
                        // start; the dialog is dismissed last, after the launcher attempt, whether
                        // or not it succeeded.
                        MaintenanceActivity.this.finish();
                        EventBus.getDefault().post(new FinishEvent());
                        Intent intentLauncher = new Intent();
                        // The launcher is addressed by explicit package and class name; when that
                        // activity is absent, the exception is caught and nothing else is started.
                        intentLauncher.setClassName("com.android.launcher", "com.android.launcher2.Launcher");
                        intentLauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            MaintenanceActivity.this.startActivity(intentLauncher);
                        } catch (ActivityNotFoundException e) {
                            // No such launcher here: with both screens closed the system shows its home.
                        }
                        dialog.dismiss();
                    }
                });
    }
}
