/*
 * Wraps the bound download service's binder as its AIDL interface and stores it on the
 * application, clearing that copy again on disconnect.
 */
package com.obmeza.lantanex.application;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obmeza.lantanex.download.AppServiceInterface;
import com.obmeza.lantanex.util.AppDownloadInstaller;

class AppServiceConnection implements ServiceConnection {
	
	final LantaNexApplication application;
	
	AppServiceConnection(final LantaNexApplication application){
		this.application = application;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		
		application.downloadService = AppServiceInterface.Stub.asInterface(service);
		//传递给工具类
		if(AppDownloadInstaller.service == null){
			AppDownloadInstaller.service = application.downloadService;
		}
		
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		application.downloadService = null;
	}

}
