/*
 * Screen for choosing a location. It lists the current location passed in by the caller, a saved
 * location and the recent locations stored in the "pnlocation" preferences, and lets the user type
 * a new one. Once the layout is ready it makes itself the callback of the shared LocationProvider
 * singleton. It then reverse-geocodes the most accurate last known fix on a thread pool and starts
 * live updates. onDestroy detaches the callback and stops those updates. The ready action stores
 * the typed text among the recents and returns it under the "location" extra.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.BottomClickListener;
import com.calvotro.daysmatter.cosmi.CoverLoader;
import com.calvotro.daysmatter.cosmi.EmptyTextWatcher;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.LocationActivityHolder;
import com.calvotro.daysmatter.cosmi.LocationHistoryClickListener;
import com.calvotro.daysmatter.cosmi.LocationPermissionRequester;
import com.calvotro.daysmatter.cosmi.LocationProvider;
import com.calvotro.daysmatter.cosmi.LocationUpdateListener;
import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.ReverseGeocodeTask;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationClearItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationHeaderItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationHistoryItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LocationActivity extends SwipeBackActivity {
    public static final int DEFAULT_INDEX = 0;

    public GenericRecyclerAdapter adapter;
    public LocationHistoryClickListener historyCallback;

    /**
     * Holds the location passed in by the caller and, after the ready action, the text typed by
     * the user; this is the value that gets saved and returned.
     */
    public String currentLocation;
    public String savedLocation;

    @BindView(R.id.search_edit_text)
    EditText mSearchEditText;

    @BindView(R.id.location)
    RecyclerView mRecyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        setupToolbar();
        // The extra must be read before getLocationItems runs below, because the list shows
        // currentLocation as its first row when it is non-empty.
        if (getIntent() != null) {
            currentLocation = getIntent().getStringExtra("ARG_CURRENT_LOCATION");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left);
        }
        mSearchEditText.addTextChangedListener(new EmptyTextWatcher());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new GenericRecyclerAdapter(new CoverLoader(this));
        adapter.items = getLocationItems();
        mRecyclerView.setAdapter(adapter);
        LocationPermissionRequester listener = new LocationPermissionRequester(this);
        // Posting defers the permission request until the RecyclerView runs the queued task on the
        // UI thread, after onCreate has returned.
        mRecyclerView.post(listener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The provider is a process-wide singleton. Without clearing its callback here it would
        // keep the LocationActivityHolder for this destroyed activity, and the shared listener
        // would stay registered.
        LocationProvider locationProvider = LocationProvider.SingletonHolder.INSTANCE;
        if (locationProvider.context == null) {
            locationProvider.context = getApplicationContext();
        }
        locationProvider.callback = null;
        LocationManager manager = locationProvider.locationManager;
        if (manager != null) {
            LocationUpdateListener updateListener = locationProvider.locationListener;
            if (updateListener != null) {
                manager.removeUpdates(updateListener);
            }
        }
    }
    /**
     * Handle options menu events
     *
     * @param item Menu item
     * @return If handled
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_ready) {
            // The search text replaces currentLocation even when it is empty;
            // saveLocationAndFinish then skips storing it but still returns it as the result.
            currentLocation = mSearchEditText.getText().toString();
            saveLocationAndFinish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps repeated prepare calls from stacking a second copy of the ready
        // item.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_ready, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onLayoutReady() {
        Lifecycle.State currentState = getLifecycle().getCurrentState();
        // Lifecycle states order DESTROYED < INITIALIZED < CREATED, so this runs only for an
        // activity that has been created and not destroyed.
        if (currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
            LocationProvider locationProvider = LocationProvider.SingletonHolder.INSTANCE;
            if (locationProvider.context == null) {
                locationProvider.context = getApplicationContext();
            }
            // Later results from the provider go to this holder, which wraps this activity;
            // onDestroy sets the callback back to null.
            locationProvider.callback = new LocationActivityHolder(this);
            if (locationProvider.enabled) {
                locationProvider.enabled = false;
            }
            // Without location permission nothing happens: no last known fix is read and no
            // updates are registered.
            if (locationProvider.hasLocationPermission()) {
                locationProvider.locationManager =
                        (LocationManager) locationProvider.context.getSystemService(Context.LOCATION_SERVICE);
                Context context = locationProvider.context;
                boolean permitted = locationProvider.hasLocationPermission();
                Location location = null;
                if (permitted) {
                    // pick the most accurate last known location of all enabled providers
                    LocationManager systemService =
                            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    if (systemService != null) {
                        // getProviders(true) returns only enabled providers. Accuracy is a radius
                        // in meters, so the smaller value wins and a tie keeps the earlier fix.
                        // For example, network at 50 m followed by gps at 10 m yields gps, and a
                        // later 10 m fix does not replace it.
                        for (String providerName : systemService.getProviders(true)) {
                            Location lastKnownLocation = systemService.getLastKnownLocation(providerName);
                            if (lastKnownLocation == null
                                    || location != null
                                    && !(lastKnownLocation.getAccuracy() < location.getAccuracy())) {
                                continue;
                            }
                            location = lastKnownLocation;
                        }
                    }
                }
                if (location != null) {
                    location.toString();
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // Reverse geocoding runs on the shared thread pool, off the UI thread, and the
                    // provider is passed in alongside the coordinates.
                    CSThreadpoolExecutorHelper.getInstance()
                            .execute(new ReverseGeocodeTask(locationProvider, latitude, longitude));
                }
                LocationManager manager = locationProvider.locationManager;
                if (manager != null) {
                    boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    boolean passiveEnabled =
                            locationProvider.locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
                    boolean gpsEnabled =
                            locationProvider.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    // One listener instance is reused across calls, which is what lets onDestroy
                    // remove it with removeUpdates.
                    if (locationProvider.locationListener == null) {
                        locationProvider.locationListener = new LocationUpdateListener();
                    }
                    // request updates from the first enabled provider
                    if (networkEnabled) {
                        // A zero interval and zero distance ask for every update the chosen
                        // provider produces. The preference order is network, then passive, then
                        // GPS, and nothing is registered if none of them is enabled.
                        locationProvider.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                0L, 0.0F, locationProvider.locationListener);
                    } else if (passiveEnabled) {
                        locationProvider.locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
                                0L, 0.0F, locationProvider.locationListener);
                    } else if (gpsEnabled) {
                        locationProvider.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                0L, 0.0F, locationProvider.locationListener);
                    }
                }
            }
        }
    }

    /**
     * Builds the rows in order: the current location (flagged true), the saved location, and then,
     * if the stored set is non-empty, a header, one row per non-empty recent entry and a clear
     * row. Recents come from a HashSet, so their order is unspecified rather than by recency. A
     * set holding only an empty string still yields the header and the clear row with nothing
     * between them.
     */
    public final ArrayList getLocationItems() {
        ArrayList result = new ArrayList();
        // The click listener is created lazily and shared by every history row.
        if (historyCallback == null) {
            historyCallback = new LocationHistoryClickListener(this);
        }
        if (!TextUtils.isEmpty(currentLocation)) {
            result.add(new LocationHistoryItem(currentLocation, true, historyCallback));
        }
        if (!TextUtils.isEmpty(savedLocation)) {
            result.add(new LocationHistoryItem(savedLocation, false, true,
                                               historyCallback));
        }
        SharedPreferences sharedPreferences =
                getApplicationContext().getSharedPreferences("pnlocation", MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("PREFERENCE_LOCATIONS", new HashSet<>());
        // The set returned by getStringSet must not be modified, so it is copied before use.
        Set<String> setCopy = new HashSet<>(set);
        if (setCopy.size() > 0) {
            result.add(new LocationHeaderItem(getString(R.string.recent_locations)));
            for (String location : setCopy) {
                if (TextUtils.isEmpty(location)) {
                    continue;
                }
                result.add(new LocationHistoryItem(location, false, historyCallback));
            }
            result.add(new LocationClearItem(new BottomClickListener(1, this)));
        }
        return result;
    }

    /**
     * Adds a non-empty currentLocation to the stored recents, then returns it as RESULT_OK under
     * the "location" extra and closes the screen. Because recents are a set, saving a location
     * that is already stored leaves the set unchanged.
     */
    public final void saveLocationAndFinish() {
        SharedPreferences sharedPreferences =
                getApplicationContext().getSharedPreferences("pnlocation", MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("PREFERENCE_LOCATIONS", new HashSet<>());
        // The copy is needed because the returned set must not be edited in place; writing the
        // copy back replaces the whole stored set.
        Set setCopy = new HashSet<>(set);
        if (!TextUtils.isEmpty(currentLocation)) {
            setCopy.add(currentLocation);
        }
        SharedPreferences.Editor editor =
                getApplicationContext().getSharedPreferences("pnlocation", MODE_PRIVATE).edit();
        // apply writes asynchronously, so finish does not wait for the disk write.
        editor.putStringSet("PREFERENCE_LOCATIONS", setCopy).apply();
        Intent intent = new Intent();
        intent.putExtra("location", currentLocation);
        setResult(RESULT_OK, intent);
        finish();
    }
}
