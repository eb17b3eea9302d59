// Stand-in for the Baidu location SDK's LocationClient: the device's positioning. The position is
// given by system properties: location.lat and location.lng (degrees; both needed for a fix),
// location.type ("gps" for a GPS fix, otherwise a network fix), and, when the option asks for the
// address, location.address, location.country, location.province, location.city,
// location.district, location.street, location.floor. start() and requestLocation() make one report
// to the registered listeners on the main thread; without a position the report has the no-fix kind
// and getLastKnownLocation() stays null.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;
	private volatile BDLocation lastKnown;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		report();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (started) {
			report();
		}
	}

	public BDLocation getLastKnownLocation() {
		return lastKnown;
	}

	private void report() {
		final BDLocation location = locate();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				if (location.locType != BDLocation.TypeNoFix) {
					lastKnown = location;
				}
				List<BDLocationListener> copy;
				synchronized (listeners) {
					copy = new ArrayList<BDLocationListener>(listeners);
				}
				for (BDLocationListener l : copy) {
					l.onReceiveLocation(location);
				}
			}
		});
	}

	private BDLocation locate() {
		BDLocation location = new BDLocation();
		location.coorType = option.coorType;
		try {
			String lat = System.getProperty("location.lat");
			String lng = System.getProperty("location.lng");
			if (lat == null || lng == null) {
				return location;
			}
			location.latitude = Double.parseDouble(lat.trim());
			location.longitude = Double.parseDouble(lng.trim());
		} catch (NumberFormatException e) {
			return location;
		}
		location.locType = "gps".equalsIgnoreCase(System.getProperty("location.type"))
				? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		if (option.isNeedAddress) {
			location.addrStr = System.getProperty("location.address");
			location.country = System.getProperty("location.country");
			location.province = System.getProperty("location.province");
			location.city = System.getProperty("location.city");
			location.district = System.getProperty("location.district");
			location.street = System.getProperty("location.street");
			location.floor = System.getProperty("location.floor");
		}
		return location;
	}
}
