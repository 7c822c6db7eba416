/*
 * Retrofit callback that turns a fetched JSON array of ads into the history list's ad header. On a
 * response it reads the body as text, parses it into AdModel[] stored on the fragment, picks one
 * ad at random, loads its image into adImage with rounded corners, sets its description as the
 * title and attaches a click listener for that index. It then shows the header and shadow,
 * replaces any news pager header, adds the ad header and calls the fragment's header scroll setup.
 * Parse errors and call failures hide the ad view and detach it from the list instead.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;

import com.calvotro.daysmatter.cosmi.AdClickListener;
import com.calvotro.daysmatter.cosmi.ErrorReportingCallback;
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade;
import com.calvotro.daysmatter.cosmi.models.AdModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.Random;

public final class AdLoadCallback extends ErrorReportingCallback<ResponseBody> {

    public final HistoryFragment fragment;

    public AdLoadCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Gson gson = new Gson();
        String responseResult = null;
        try {
            if (response.body() != null) {
                // A read failure is only printed and leaves responseResult null; Gson returns null
                // for null input, so adModels becomes null and no ad is chosen.
                responseResult = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fragment.adModels = (AdModel[]) gson.fromJson(
                    responseResult,
                    new AdModelListToken().getType()
            );
        } catch (JsonSyntaxException e) {
            // Malformed JSON returns early, so the shadow, news pager header and scroll setup
            // below are left untouched.
            fragment.adView.setVisibility(View.GONE);
            fragment.mHistoryList.removeHeaderView(fragment.adView);
            return;
        }
        if (fragment.adModels != null && fragment.adModels.length != 0) {
            Random random = new Random();

            int modSize = fragment.adModels.length;

            // nextInt(modSize) already lies in 0..modSize-1, and the modulo by modSize + 1 leaves
            // it unchanged; with 3 ads the index is 0, 1 or 2.
            int randomSelector = random.nextInt(modSize) % (modSize + 1);

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .displayer(new RoundedBitmapDisplayer(4))
                    .build();

            UniversalImageLoaderFacade imageLoader = UniversalImageLoaderFacade.getInstance();

            imageLoader.displayImage(fragment.adModels[randomSelector].getPic_2x(),
                            new ImageViewAware(fragment.adImage), options, null);

            fragment.adTitle.setText(fragment.adModels[randomSelector].getDesc());

            fragment.adView.setOnClickListener(new AdClickListener(fragment, randomSelector));
        }

        // Also reached when adModels is null or empty; the header is then shown with no new image,
        // title or click listener.
        fragment.adView.setVisibility(View.VISIBLE);
        fragment.mShadowTop.setVisibility(View.VISIBLE);

        // The ad header takes the news pager's place, and its scroll listener is cleared before
        // setupHeaderScroll runs.
        if (fragment.newsPagerView != null) {
            fragment.mHistoryList.removeHeaderView(fragment.newsPagerView);
            fragment.mHistoryList.setOnScrollListener(null);
        }

        // Null data and isSelectable false keep the header from acting as a selectable row.
        fragment.mHistoryList.addHeaderView(fragment.adView, null, false);

        fragment.setupHeaderScroll();
    }

    @Override
    public final void doOnFailure(Call<ResponseBody> call, Throwable t) {
        fragment.adView.setVisibility(View.GONE);
        fragment.mHistoryList.removeHeaderView(fragment.adView);
    }
}
