/*
 * Settings screen that shows the installed version name, checks the server for a newer build on
 * request, and logs the user out. The update check compares integer version codes. When the
 * server's code is higher, a dialog offers to start AppUpgradeService with the download address
 * and the version name; otherwise a toast says the app is current.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback;
import com.daldavel.guoxue.api.dto.VersionDto;
import com.daldavel.guoxue.business.AppUpgradeService;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.VersionUtil;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.widget.MAlertDialog2;

public class SettingActivity extends BaseActivity {
    TextView versionText;
    public static Intent newIntent(Context context){
        return new Intent(context,SettingActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // versionText must already be bound here, so this line has to follow super.onCreate.
        versionText.setText(VersionUtil.getVersionName(this));
    }
    void onBackClick(){
        finish();
    }
    void onVersionClick(){
        checkUpdate();
    }

    /**
     * 更新操作
     */
    private void checkUpdate() {
        showLoading("正在检查更新...");
        getAPIs().getVersion(new APICallback<VersionDto>(this) {
            @Override
            public void onFinish() {
                SettingActivity.this.dismissLoading();
            }
            @Override
            public void onSuccess(String session, final VersionDto response) {
                // Parses the server's code with Integer.valueOf. For example, server "12" against
                // installed 11 offers the update, while a server value of 11 or lower shows the
                // up-to-date toast. A non-numeric code throws NumberFormatException.
                int newVersionCode = Integer.valueOf(response.getVersionCode());
                int appCode = VersionUtil.getVersionCode(SettingActivity.this);
                //判断
                if(appCode<newVersionCode){
                    //有升级的版本
                    final MAlertDialog2 dialog = new MAlertDialog2(SettingActivity.this);
                    // The server returns a path that is appended to a fixed download host. apkUrl
                    // and versionName are final so the dialog's click listener can capture them.
                    final String apkUrl = "https://www.download-host.example/"+response.getApkUrl();
                    final String versionName = response.getVersionName();

                    dialog.setTitle("新版本更新提示")
                            .setMessage(response.getUpdate())
                            .setFirstButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //启动升级服务
                                   startService(AppUpgradeService.newIntent(SettingActivity.this,apkUrl,versionName));
                                    // The dialog closes after the service is started, and the
                                    // download continues outside this screen.
                                    dialog.dismiss();
                                }
                            })
                            .setSecondButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        dialog.dismiss();
                                }
                            }).show();
                }else{
                    SettingActivity.this.showToast("已是最新版本");
                }
            }

            @Override
            protected Class<VersionDto> getEntityClass() {
                return VersionDto.class;
            }
        });
    }
    /**
     * Clears the stored account by saving null, notifies listeners, and then hands navigation to
     * navigator.afterLogout. The notify call follows the save, so the change it announces is
     * already stored.
     */
    void logout(){
        //删除账号
        AccountManager.getInstance().saveUser(this,null);
        //保存
        AccountManager.getInstance().notifyAccountChanged();
        navigator.afterLogout();
    }
}
