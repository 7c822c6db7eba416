/*
 * Pager adapter that shows one news item per page. It inflates a content layout, or reuses a page
 * that destroyItem removed earlier. Each page gets a cover loaded asynchronously through
 * ImageLoader, an optional title, body text, and a click handler. The handler opens the item's
 * website link in WebViewActivity, or its share link when there is no website link. context and
 * newsList must be set before instantiateItem runs, and clicks only work when linkListener is a
 * NewsPageClickListener.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_app.models.CSNewsModel;
import com.calvotro.clover_app.views.CSDynamicLineTextView;
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class NewsPagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * While this is null, getCount returns 0 and the pager shows no pages.
     */
    public List<CSNewsModel> newsList;
    /**
     * Clicks do nothing while this is null. The click handler casts it to NewsPageClickListener,
     * so any other implementation fails there with a ClassCastException.
     */
    public NewsLinkListener linkListener;
    /**
     * Only decides whether the title view is visible; the body text is always set.
     */
    public boolean showTitle;
    /**
     * Pages detached by destroyItem. instantiateItem takes from index 0, so the oldest page is
     * reused first.
     */
    public ArrayList recycledViews = new ArrayList();

    @Override // com.calvotro.daysmatter.cosmi.BasePagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The page is kept instead of discarded, so the next instantiateItem can rebind it without
        // inflating a new layout.
        this.recycledViews.add(view);
    }

    @Override // com.calvotro.daysmatter.cosmi.BasePagerAdapter
    public final int getCount() {
        List<CSNewsModel> list = this.newsList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // com.calvotro.daysmatter.cosmi.BasePagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        // A new layout is inflated only when no removed page is waiting for reuse.
        if (this.recycledViews.isEmpty()) {
            view = (ViewGroup) LayoutInflater.from(this.context).inflate(com.calvotro.clover_app.R.layout.cs_idaily_content, null);
        } else {
            view = (ViewGroup) this.recycledViews.remove(0);
        }
        // The image, the texts, the visibilities and the click handler are all set again on every
        // call, so a recycled page does not show its previous item.
        container.addView(view);
        ImageView imageView = (ImageView) view.findViewById(com.calvotro.clover_app.R.id.cs_image_cover);
        TextView textView = (TextView) view.findViewById(com.calvotro.clover_app.R.id.cs_text_title);
        CSDynamicLineTextView cSDynamicLineTextView = (CSDynamicLineTextView) view.findViewById(com.calvotro.clover_app.R.id.cs_text_content);
        TextView textView2 = (TextView) view.findViewById(com.calvotro.clover_app.R.id.cs_text_summary);
        cSDynamicLineTextView.setCalculatedLines(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // position indexes newsList directly, so it must lie within the range that getCount
        // reported.
        final CSNewsModel cSNewsModel = this.newsList.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (NewsPagerAdapter.this.linkListener != null) {
                    // The website link wins. The share link is used only when the website link is
                    // null, and each link is read again and null-checked before it is used.
                    if (cSNewsModel.getLink_website() != null) {
                        NewsPageClickListener handler = (NewsPageClickListener) NewsPagerAdapter.this.linkListener;
                        String linkWebsite = cSNewsModel.getLink_website();
                        if (linkWebsite != null) {
                            WebViewActivity.start(handler.fragment.getContext(), linkWebsite);
                        }
                    } else if (cSNewsModel.getLink_share() != null) {
                        NewsPageClickListener handler = (NewsPageClickListener) NewsPagerAdapter.this.linkListener;
                        String linkShare = cSNewsModel.getLink_share();
                        if (linkShare != null) {
                            Context hostContext = handler.fragment.getContext();
                            // A source query parameter is added to whatever query the share link
                            // already has. The new URL, an iDaily flag, and the share text and
                            // image extras are then sent to WebViewActivity.
                            Uri uri = Uri.parse(linkShare).buildUpon().appendQueryParameter("source", "dm_android").build();
                            Intent intent = new Intent(hostContext, WebViewActivity.class);
                            intent.putExtra("PARAM_URL", uri.toString());
                            intent.putExtra("PARAM_IS_IDAILY", true);
                            // Starting from a non-activity context needs a new task
                            if (!(hostContext instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if (cSNewsModel != null) {
                                // The share text is the WeChat title template and the share link,
                                // on two lines. The cover URL also serves as the share image.
                                intent.putExtra("PARAM_SHARE_CONTENT", cSNewsModel.getTitle_wechat_tml() + "\n" + cSNewsModel.getLink_share());
                                intent.putExtra("PARAM_SHARE_IMAGE_URL", cSNewsModel.getCover_landscape());
                            }
                            hostContext.startActivity(intent);
                        }
                    }
                }
            }
        });
        // The old drawable is cleared first, so a recycled page does not show the previous cover
        // while the new one loads. No load starts if ImageLoader has no instance.
        if (imageView != null) {
            imageView.setImageDrawable(null);
            ImageLoader imageLoader = ImageLoader.instance;
            if (imageLoader != null) {
                imageLoader.loadBitmapAsync(cSNewsModel.getCover_landscape(), new CoverLoadListener(imageView));
            }
        }
        if (this.showTitle) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(cSNewsModel.getTitle());
        } else {
            textView.setVisibility(View.GONE);
        }
        cSDynamicLineTextView.setText(cSNewsModel.getContent());
        // The summary view ends up hidden in both branches, whether or not a link listener is set.
        if (textView2 != null) {
            NewsLinkListener newsLinkListener = this.linkListener;
            if (newsLinkListener != null) {
                cSNewsModel.getLatitude();
                cSNewsModel.getLongitude();
                textView2.setVisibility(View.GONE);
            } else {
                textView2.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override // com.calvotro.daysmatter.cosmi.BasePagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // Each page is its own key object, so a page matches its key by identity.
        return view == obj;
    }

    /**
     * Marker interface with no methods. The click handler depends on the instance being a
     * NewsPageClickListener.
     */
    public interface NewsLinkListener {}
}
