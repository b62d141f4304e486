/*
 * Validates connection settings and turns the host into the address handed to native code, then on
 * each verify call binds a local Android service, runs the JNI verification, unbinds, and maps the
 * result code to a return value or an exception. The static block loads the native library before
 * any instance exists, so both native methods need it. Construction performs a DNS lookup when the
 * host does not match either address pattern. Verification must run off the main thread. The
 * websocket variants overwrite the stored address, so the order of verify calls changes what later
 * calls send.
 */
package com.eltenor.appironexpress;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.eltenor.appironexpress.service.AppIronExpressService;
import com.eltenor.appironexpress.service.IAppIronExpressService;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.Objects;
import java.util.regex.Pattern;

public class AppIronExpress {
	static {
		System.loadLibrary(AppIronResult.decode(""));
	}

	private final static String logTag = AppIronResult.decode("");
	private final static Pattern ipv4Pattern = Pattern.compile(AppIronResult.decode(""));
	private final static Pattern ipv6Pattern = Pattern.compile(AppIronResult.decode(""));

	private final Context context;
	/**
	 * Value sent to verifyJni: the literal host, the address picked from DNS, or the original host
	 * name once a websocket variant has run.
	 */
	private String address;
	private String host;
	/**
	 * True only when the host went through DNS, which lets the websocket variants fall back to the
	 * name.
	 */
	private boolean hostResolved = false;
	private final int port;
	private final int connectTimeout;
	private final int readTimeout;
	private final int level;
	/**
	 * Starts at 1; set to 0 when a literal host matches only the IPv6 pattern, or when
	 * parseAddress returns its input unchanged.
	 */
	private int addressType;
	private final String extraData;
	private boolean serviceBound = false;
	private IAppIronExpressService service;

	/**
	 * These callbacks update the bound state asynchronously after bindService2 returns, not inside
	 * it.
	 */
	private final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			AppIronExpress.this.service = IAppIronExpressService.Stub.asInterface(service);
			serviceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			serviceBound = false;
		}
	};

	public AppIronExpress(Context context, String host, int port) {
		// Defaults: 5000 ms connect and read timeouts, no extra data, level 0.
		this(context, host, port, 5000, 5000, null, 0);
	}

	public AppIronExpress(Context context, String host, int port, String extraData) {
		this(context, host, port, 5000, 5000,  extraData, 0);
	}

	public AppIronExpress(Context context, String host, int port, int connectTimeout, int readTimeout, int level) {
		this(context, host, port,  connectTimeout,  readTimeout,  null, level);
	}
	//Normal way to create instance of the class
	public AppIronExpress(Context context, String host, int port, int connectTimeout, int readTimeout,  String extraData, int level) {
		if(context == null) {
			throw new InvalidParameterException(AppIronResult.decode(""));
		}
		if(host == null || host.length() == 0) {
			throw new InvalidParameterException(AppIronResult.decode(""));
		}
		if(host.contains(AppIronResult.decode(""))) {
			throw new InvalidParameterException(AppIronResult.decode(""));
		}
		// Level must lie in 0..9 inclusive.
		if(level < 0 || level > 9) {
			throw new InvalidParameterException(AppIronResult.decode(""));
		}
		addressType = 1;
		if (ipv4Pattern.matcher(host).matches() || ipv6Pattern.matcher(host).matches()) {
			address = host;
			if (!ipv4Pattern.matcher(host).matches()) {
				addressType = 0;
			}
		} else {
			hostResolved = true;
			this.host = host;
			try {
				// This lookup blocks and happens before port and timeouts are checked, so an
				// invalid port still costs a lookup.
				InetAddress[] addresses = InetAddress.getAllByName(host);
				Log.d(logTag, AppIronResult.decode("") + addresses.length);
				// Only the first IPv4 or IPv6 entry in the returned order is used; an IPv6 one
				// goes through parseAddress, which may return null and so reach the null check
				// below.
				for (InetAddress address1 : addresses) {
					Log.d(logTag, AppIronResult.decode("") + address1.toString());
					if (address1 instanceof Inet4Address) {
						address = address1.getHostAddress();
						break;
					} else if (address1 instanceof Inet6Address) {
						address = parseAddress(Objects. requireNonNull(address1.getHostAddress()));
						break;
					}
				}
				if (address == null) {
					throw new InvalidParameterException(AppIronResult.decode("") + host);
				}
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
				throw new InvalidParameterException(AppIronResult.decode("") +host);
			} catch (UnknownHostException e) {
				e.printStackTrace();
				throw new InvalidParameterException(AppIronResult.decode("") + host);
			}
		}
		// Accepted ranges are inclusive: port 0..65535, and each timeout 0..60000 ms.
		if (port < 0 || port > 65535) {
			throw new InvalidParameterException(AppIronResult.decode(""));
		}

		if (connectTimeout < 0 || connectTimeout > 60000) {
			throw new InvalidParameterException(AppIronResult.decode(""));
		}
		if (readTimeout < 0 || readTimeout > 60000) {
			throw new InvalidParameterException(AppIronResult.decode("") );
		}
		// Fields are assigned only after every check passes.
		this.context = context;
		this.port = port;
		this.extraData = extraData;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.level = level;
	}

	public AppIronResult verifyApp() throws Exception {
		return verifyInternal(false,false);
	}

	public AppIronResult verifyAppUsingWebSocket() throws Exception {
		// This assignment persists, so after it a later verifyApp also sends the host name, not
		// the resolved address.
		if (hostResolved) {
			address = host;
		}
		return verifyInternal(true,false);
	}

	public AppIronResult verifyAppUsingWebSocket(boolean wildCard) throws Exception {
		if (hostResolved) {
			address = host;
		}
		return verifyInternal(true,wildCard);
	}

	public boolean isServiceBound() { return serviceBound; }
	public IAppIronExpressService getService() { return service; }

	/**
	 * When the marker is present, a prefix of the marker's length is cut off, more than three
	 * split parts yields null, and the first two groups are left-padded if shorter than four
	 * characters. Each group then gives two bytes read as two hex digits: groups "c0a8" and "0101"
	 * pass 192, 168, 1, 1 to the format.
	 */
	private String parseAddress(String addressStr) {
		String ipv4 = null;
		if (addressStr.contains(AppIronResult.decode(""))) {
			addressStr = addressStr.substring(AppIronResult.decode("").length());
			String[] ipv6 = addressStr.split(AppIronResult.decode(""));
			if (ipv6.length > 3) {
				Log.e(logTag, AppIronResult.decode("") + addressStr + AppIronResult.decode(""));
				return null;
			}
			if (ipv6[0].length() < 4) {
				ipv6[0] = AppIronResult.decode("") + ipv6[0];
			}
			if (ipv6[1].length() < 4) {
				ipv6[1] = AppIronResult.decode("") + ipv6[1];
			}
			ipv4 = String.format(AppIronResult.decode(""),
					Integer.parseInt(ipv6[0].substring(0,2),16),
					Integer.parseInt(ipv6[0].substring(2,4),16),
					Integer.parseInt(ipv6[1].substring(0,2),16),
					Integer.parseInt(ipv6[1].substring(2,4),16));
		} else {
			ipv4 = addressStr;
			addressType = 0;
		}
		return ipv4;
	}

	private void bindService2() {
		if(!serviceBound) {
			Intent intent = new Intent(context, AppIronExpressService.class);
			// Binding goes through the application context with BIND_AUTO_CREATE, so the service
			// is created if it is not running and the binding is not tied to the caller's own
			// component.
			context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}

	}

	private void unbindService2() {
		if(serviceBound) {
			context.getApplicationContext().unbindService(serviceConnection);
			// The flag is cleared here because Android calls onServiceDisconnected only when the
			// service's process goes away, not after unbindService.
			serviceBound = false;
		}
	}

	private AppIronResult verifyInternal(boolean useWebSocket, boolean inWildcardMode) throws Exception {
		// Looper.myLooper() is null on a plain worker thread, so such threads pass this check;
		// only the main thread is rejected.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new RuntimeException(AppIronResult.decode(""));
		}
		bindService2();
		AppIronResult result = new AppIronResult(verifyJni(context, address, port,
				connectTimeout, readTimeout,
				addressType, extraData, useWebSocket,inWildcardMode, level));
		unbindService2();

		// Integer division truncates toward zero: 4012 gives 4, -1234 gives -1, and any code from
		// -999 to 999 gives 0 and is returned.
		switch (result.getCode()/1000) {
			case -1:
			case 1:
			case 4:
			case 7:
			case 9:
				throw new AppIronException(result.getCode(),result.getErrorMessage());
			case 5:
				throw new InvalidParameterException(result.getErrorMessage());
			case 0:
				return result;
			default: throw new Exception(result.getErrorMessage());
		}
	}

	/**
	 * Its string result is parsed by AppIronResult, whose code then decides the outcome in
	 * verifyInternal.
	 */
	private native String verifyJni(Context context, String host, int port,
								   int connectTimeoutMs, int readTimeoutMs,
								   int addressType, String extraData, boolean useWebSocket, boolean inWildcardMode, int level);

	public native static boolean U1UlNilHNHII();

}
