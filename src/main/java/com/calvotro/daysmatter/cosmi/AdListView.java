/*
 * Vertical ad panel built from a HonoredModel. setData clears the layout and walks the model's
 * grids in order, adding an optional gray title per grid and then content by grid type: 0 for one
 * large app row, 1 for a two-column grid of small app rows, 2 for a full-width banner image, and 3
 * for a left/right image pair. createAppView builds the app rows from entries that findAppById
 * resolves out of the model's app list by id. Banner and pair images load asynchronously through
 * the image loader, with an AdImageListener showing or hiding each slot.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_app.R;
import com.calvotro.clover_app.models.HonoredModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AdListView extends LinearLayout {

    /**
     * Used for the banner and pair images in setData; createAppView loads icons through
     * ImageLoader.instance instead.
     */
    public ImageLoader imageLoader;

    /**
     * Passed to MarketLauncher when an app row for an app that is not installed is tapped; it is
     * set through setNetController.
     */
    public AppConfigManager appConfigManager;

    public List<HonoredModel.AppsEntity> apps;

    public Context context;

    public List<HonoredModel.GridsEntity> grids;

    /**
     * These three lists collect the image views created for each slot kind. They are appended to
     * on each setData call, and removeAllViews does not empty them.
     */
    public ArrayList leftImages = new ArrayList();

    public ArrayList bottomImages = new ArrayList();

    public ArrayList rightImages = new ArrayList();

    /**
     * Linear search that returns the first entry whose hnd_id equals hndId, or null when none
     * matches; the raw list must hold only AppsEntity items for the cast to succeed.
     */
    public static HonoredModel.AppsEntity findAppById(int hndId, List list) {
        for (HonoredModel.AppsEntity appsEntity : (List<HonoredModel.AppsEntity>) list) {
            if (appsEntity.getHnd_id() == hndId) {
                return appsEntity;
            }
        }
        return null;
    }

    public AdListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns this so calls can be chained; if the loader is left null, setData falls back to
     * ImageLoader.instance.
     */
    public AdListView setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void setNetController(AppConfigManager appConfigManager) {
        this.appConfigManager = appConfigManager;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Rebuilds all children from the model. A null model or a null grid list leaves the view
     * empty, because removeAllViews runs first.
     */
    public void setData(HonoredModel honoredModel) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.instance;
        }
        this.removeAllViews();
        if (honoredModel == null) {
            return;
        }
        grids = honoredModel.getGrids();
        apps = honoredModel.getApps();
        if (grids == null) {
            return;
        }

        for (HonoredModel.GridsEntity grid : grids) {
            if (grid.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(grid.getTitle());
                title.setTextSize(13);
                title.setTextColor(Color.GRAY);
                title.setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(8), 0, DensityUtil.dp2px(4));
                super.addView(title);
            }
            // Type 0 shows one app: a random entry of the grid's id list when is_shuffle is 1,
            // otherwise the first. An id with no matching app yields no row, because createAppView
            // then returns null.
            if (grid.getType() == 0) {
                if (grid.getApps() == null) {
                    // Returns from setData entirely, so the grids after this one are not rendered;
                    // the other null checks below do the same.
                    return;
                }
                int index = 0;
                HonoredModel.AppsEntity app = null;
                if (grid.isIs_shuffle() == 1) {
                    // nextInt needs count > 0, so a shuffled grid must list at least one app id.
                    int count = grid.getApps().size();
                    Random random = new Random();
                    app = findAppById((Integer) grid.getApps().get(random.nextInt(count)), apps);
                } else {
                    app = findAppById((Integer) grid.getApps().get(index), apps);
                }
                ViewGroup view = createAppView(app, 0);
                if (view != null) {
                    super.addView(view);
                }
            }
            if (grid.getType() == 1) {
                if (grid.getApps() == null) {
                    return;
                }
                // Type 1 places the app at index i in row i / 2 and column i % 2; for example,
                // index 3 goes to row 1, column 1, the right cell of the second row.
                GridLayout gridLayout = new GridLayout(getContext());
                gridLayout.setColumnCount(2);
                gridLayout.setOrientation(GridLayout.VERTICAL);
                int leftPadding = DensityUtil.dp2px(6);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = leftPadding;
                layoutParams.rightMargin = leftPadding;
                gridLayout.setLayoutParams(layoutParams);
                int leftItemHeight = 0;
                GridLayout.LayoutParams lastItemLayoutParams = null;
                for (int i = 0; i < grid.getApps().size(); i++) {
                    GridLayout.LayoutParams params;
                    int row = i / 2;
                    int col = i % 2;
                    // From API 23, a column weight of 1 with width 0 makes the two columns share
                    // the width equally; older releases get a fixed width of half this view's
                    // width minus the side margin.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        params = new GridLayout.LayoutParams(
                                GridLayout.spec(row),
                                GridLayout.spec(col, 1.0F)
                        );
                        params.width = 0;
                    } else {
                        params = new GridLayout.LayoutParams(
                                GridLayout.spec(row),
                                GridLayout.spec(col)
                        );
                        params.width = getWidth() / 2 - leftPadding;
                    }
                    params.setGravity(Gravity.FILL_VERTICAL);
                    ViewGroup view = createAppView(findAppById((Integer) grid.getApps().get(i), apps), 1);
                    if (view != null) {
                        // Measured at an exact half-width with unbounded height to learn the row's
                        // natural height before it is attached.
                        view.measure(
                                MeasureSpec.makeMeasureSpec(getWidth() / 2 - leftPadding, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        );
                        params.height = view.getMeasuredHeight();
                        view.setLayoutParams(params);
                        // An even index starts a row and keeps its params; the odd partner then
                        // raises both cells to the taller height, so heights 120 and 150 both
                        // become 150 and the pair lines up.
                        if (i % 2 == 0) {
                            lastItemLayoutParams = params;
                            leftItemHeight = params.height;
                        } else {
                            if (lastItemLayoutParams != null) {
                                lastItemLayoutParams.height = Math.max(leftItemHeight, params.height);
                                params.height = lastItemLayoutParams.height;
                            }
                        }
                        gridLayout.addView(view);
                    } else {
                        // An id with no matching app is removed from the grid's own list, which
                        // changes the model. i is stepped back so the next id takes this index and
                        // the grid has no hole.
                        grid.getApps().remove(i);
                        i--;
                    }
                }
                super.addView(gridLayout);
            }
            // Type 2 shows one banner, the first goodie unless shuffled. nextInt already returns
            // less than goodiesSize, so the modulo leaves the index unchanged; at least one goodie
            // is needed.
            if (grid.getType() == 2) {
                if (grid.getGoodies() == null) {
                    return;
                }
                int index = 0;
                if (grid.isIs_shuffle() == 1) {
                    int goodiesSize = grid.getGoodies().size();
                    index = new Random().nextInt(goodiesSize) % (goodiesSize + 1);
                }
                String leftImageUrl = ((HonoredModel.GridsEntity.GoodiesEntity) grid.getGoodies().get(index)).getPic_2x();
                String leftUrl = ((HonoredModel.GridsEntity.GoodiesEntity) grid.getGoodies().get(index)).getUrl();
                String schemes = ((HonoredModel.GridsEntity.GoodiesEntity) grid.getGoodies().get(index)).getSchemes();

                ImageLoader imageLoader1 = imageLoader;
                // Inflated against this view without attaching it, so the root gets LinearLayout
                // params, which the cast below relies on.
                ImageView imageView = (ImageView) LayoutInflater.from(context.getApplicationContext())
                        .inflate(R.layout.cs_include_honored_bottom, this, false);
                LinearLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(layoutParams);
                bottomImages.add(imageView);
                // Only this banner passes schemes to its listener; the pair images below pass
                // null.
                imageLoader1.loadBitmapAsync(leftImageUrl, new AdImageListener(this, imageView, schemes, leftUrl));
                super.addView(imageView);
            }
            if (grid.getType() == 3) {
                if (grid.getGoodies() == null) {
                    return;
                }
                // Type 3 shows two adjacent goodies, so at least two are needed. Shuffling picks
                // leftIndex in 0..size-2 so that rightIndex stays in range; four goodies, for
                // example, give a left index of 0, 1 or 2.
                int leftIndex = 0;
                int rightIndex = 1;
                if (grid.isIs_shuffle() == 1) {
                    leftIndex = new Random().nextInt(grid.getGoodies().size() - 1);
                    rightIndex = leftIndex + 1;
                }
                String leftImageUrl = ((HonoredModel.GridsEntity.GoodiesEntity) grid.getGoodies().get(leftIndex)).getPic_2x();
                String leftUrl = ((HonoredModel.GridsEntity.GoodiesEntity) grid.getGoodies().get(leftIndex)).getUrl();
                String rightImageUrl = ((HonoredModel.GridsEntity.GoodiesEntity) grid.getGoodies().get(rightIndex)).getPic_2x();
                String rightUrl = ((HonoredModel.GridsEntity.GoodiesEntity) grid.getGoodies().get(rightIndex)).getUrl();

                ImageLoader imageLoader1 = imageLoader;
                View viewLeftRight = LayoutInflater.from(context.getApplicationContext())
                        .inflate(R.layout.cs_include_honored_leftright, this, false);
                final ImageView imageViewLeft = (ImageView) viewLeftRight.findViewById(R.id.image_left);
                ImageView imageViewRight = (ImageView) viewLeftRight.findViewById(R.id.image_right);
                // Both runnables are posted to run later on the UI thread rather than immediately,
                // after the inflated row has been added below.
                imageViewLeft.post(new SquareImageRunnable(imageViewLeft));
                imageViewRight.post(new ImageHalfHeightRunnable(imageViewRight));
                leftImages.add(imageViewLeft);
                rightImages.add(imageViewRight);
                imageLoader1.loadBitmapAsync(leftImageUrl, new AdImageListener(this, imageViewLeft, null, leftUrl));
                imageLoader1.loadBitmapAsync(rightImageUrl, new AdImageListener(this, imageViewRight, null, rightUrl));
                super.addView(viewLeftRight);
            }
        }
    }

    /**
     * Builds one app row by grid type: 1 inflates the small layout with separate name and
     * description, and 0 the big layout with both joined by a space. Any other type, or a null
     * app, gives null.
     */
    public final ViewGroup createAppView(HonoredModel.AppsEntity app, int type) {
        if (app == null) {
            return null;
        }
        ViewGroup view = null;
        TextView tvDescight = null;
        TextView tvName = null;

        if (type == 1) {
            view = (ViewGroup) LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.cs_include_honored_app_small, null, false);
            tvDescight = (TextView) view.findViewById(R.id.text_subname);
            tvName = (TextView) view.findViewById(R.id.text_name);
            tvDescight.setText(app.getDesc_grid());
            tvName.setText(app.getName_grid());
        } else if (type == 0) {
            view = (ViewGroup) LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.cs_include_honored_app_big, null, false);
            tvName = (TextView) view.findViewById(R.id.text_name);
            tvName.setText(app.getName_grid() + " " + app.getDesc_grid());
        } else {
            return null;
        }
        ImageView imageIcon = (ImageView) view.findViewById(R.id.image_icon);
        ImageView imageTag = (ImageView) view.findViewById(R.id.image_tag);
        TextView textHint = (TextView) view.findViewById(R.id.text_hint);
        TextView textDownload = (TextView) view.findViewById(R.id.text_download);

        // The checks run in order and each overwrites the tag image, so limit-free beats promote,
        // which beats new; with none of them set, the layout's own tag image stays.
        if (app.getIs_new() == 1) {
            imageTag.setImageResource(R.drawable.honored_tag_new);
        }
        if (app.getIs_promote() == 1) {
            imageTag.setImageResource(R.drawable.honored_tag_support);
        }
        if (app.getIs_limit_free() == 1) {
            imageTag.setImageResource(R.drawable.honored_tag_free);
        }
        // Falls back to the generic 2x icon when the grid-specific one is null.
        String iconUrl = app.getIcon_grid_2x();
        if (iconUrl == null) {
            iconUrl = app.getIcon_2x();
        }
        // Icons use the shared ImageLoader.instance rather than the imageLoader field, and loading
        // is skipped when it is null.
        ImageLoader imageLoader1 = ImageLoader.instance;
        if (imageLoader1 != null) {
            imageLoader1.loadImage(imageIcon, iconUrl);
        }
        textHint.setText(app.getDesc());
        final String schemes = app.getSchemes();
        // schemes is treated as a package name. If that package is installed, the label is set to
        // the cs_open string and a tap starts the package's launch intent; a null intent is
        // ignored.
        if (schemes != null && MarketLauncher.isAppInstalled(getContext(), schemes)) {
            textDownload.setText(getContext().getString(R.string.cs_open));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context context = getContext();
                    final Intent intent = context
                            .getPackageManager()
                            .getLaunchIntentForPackage(schemes);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Otherwise the label keeps its layout text unless a price is given, and taps go to
            // MarketLauncher with the config manager, the schemes and the app's URL.
            if (app.getPrice() != null) {
                textDownload.setText(app.getPrice());
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MarketLauncher.openWithFallback(getContext(),
                            appConfigManager,
                            app.getSchemes(),
                            app.getUrl()
                    );
                }
            });
        }
        return view;
    }
}
