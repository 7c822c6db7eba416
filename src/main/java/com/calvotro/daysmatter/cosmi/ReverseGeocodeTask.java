/*
 * Resolves a latitude and longitude to one address with Geocoder. If the provider has a callback
 * set, it posts a SwitchRunnable with a display name to the main-thread executor. The name is the
 * admin area alone, the admin area plus the locality, or the first address line when there is no
 * admin area. Any exception from the lookup is caught, and nothing is posted.
 */
package com.calvotro.daysmatter.cosmi;

import android.location.Address;
import android.location.Geocoder;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;

import java.util.List;
import java.util.Locale;

public final class ReverseGeocodeTask implements Runnable {

	public final double longitude;
	public final double latitude;
	public final BaseLocationHelper provider;

	public ReverseGeocodeTask(BaseLocationHelper provider, double latitude, double longitude) {
		this.provider = provider;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void run() {
		// Geocoder uses the device's default locale, so the address text comes back in that
		// locale.
		Geocoder geocoder = new Geocoder(provider.context, Locale.getDefault());
		try {
			// maxResults of 1 asks for a single best match. The call blocks on a lookup and can
			// throw IOException when the service is unreachable.
			List<Address> addresses = geocoder.getFromLocation(
					latitude,
					longitude,
					1);
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				BaseLocationHelper.AddressNameCallback callback = provider.callback;
				if (callback != null) {
					String addressName = null;
					if (address.getAdminArea() != null) {
						// The locality is dropped when it is null or equal to the admin area:
						// admin area "Tokyo" with locality "Tokyo" gives "Tokyo", not
						// "TokyoTokyo".
						if (address.getAdminArea().equals(address.getLocality()) || address.getLocality() == null) {
							addressName = address.getAdminArea();
						} else {
							// Joined with no separator: admin area "California" and locality "San
							// Jose" give "CaliforniaSan Jose".
							addressName = address.getAdminArea() + address.getLocality();
						}
					} else {
						// getAddressLine returns null when the address has no lines, so the posted
						// name can be null.
						addressName = address.getAddressLine(0);
					}
					address.toString();
					String finalAddressName = addressName;
					CSThreadpoolExecutorHelper.getMainThreadInstance().execute(new SwitchRunnable(provider, 2, finalAddressName));
				}
			}
		} catch (Exception e) {

		}
	}
}
