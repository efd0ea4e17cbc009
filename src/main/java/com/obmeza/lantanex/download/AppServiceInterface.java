/*
 * Defines a one-method binder interface for asking a service to start a download. The service
 * subclasses Stub to receive calls, and callers in another process get a Proxy. A caller obtains
 * the interface through Stub.asInterface and calls startDownload; the Proxy packs the four strings
 * into a Parcel, and the service's onTransact unpacks them in the same order and runs its own
 * startDownload.
 */
package com.obmeza.lantanex.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppServiceInterface extends IInterface {
	public void startDownload(String url, String fileName, String appName,
			String appId) throws RemoteException;

	public abstract static class Stub extends Binder implements
			AppServiceInterface {
		private static final String INTERFACE_DESCRIPTOR = "com.obmeza.lantanex.download.IAppServiceInterface";

		static final int TRANSACTION_startDownload = (IBinder.FIRST_CALL_TRANSACTION + 0);

		/**
		 * Registering the descriptor lets queryLocalInterface in the same process return this
		 * object directly.
		 */
		public Stub() {
			this.attachInterface(this, INTERFACE_DESCRIPTOR);
		}

		public static AppServiceInterface asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// Callers in the same process get the Stub itself, so their calls skip parceling;
			// otherwise the IBinder is wrapped in a Proxy.
			IInterface iInterface = obj
					.queryLocalInterface(INTERFACE_DESCRIPTOR);
			if (iInterface != null
					&& iInterface instanceof AppServiceInterface) {
				return (AppServiceInterface) iInterface;
			}
			return new AppServiceInterface.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(INTERFACE_DESCRIPTOR);
				return true;
			}
			case TRANSACTION_startDownload: {
				data.enforceInterface(INTERFACE_DESCRIPTOR);
				// Strings are read in the order the Proxy writes them: url, fileName, appName,
				// appId.
				this.startDownload(data.readString(), data.readString(),
						data.readString(), data.readString());
				reply.writeNoException();
				return true;
			}
			}
			// Any other code falls through to the Binder default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements AppServiceInterface {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			public String getInterfaceDescriptor() {
				return INTERFACE_DESCRIPTOR;
			}

			@Override
			public void startDownload(String url, String fileName, String appName,
					String appId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(INTERFACE_DESCRIPTOR);
					_data.writeString(url);
					_data.writeString(fileName);
					_data.writeString(appName);
					_data.writeString(appId);
					// Flag 0 makes this a blocking two-way call. readException rethrows any
					// exception the service reported, and the finally block recycles both parcels
					// even if transact throws.
					remote.transact(Stub.TRANSACTION_startDownload, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
