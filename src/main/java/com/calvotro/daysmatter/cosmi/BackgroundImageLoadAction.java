package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.net.Uri;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

/**
 * Removes the cached disk entries for a background image, found by the prefix of its file URI.
 */
public final class BackgroundImageLoadAction implements Function1<Object, Object> {
  @Override
  public final Object invoke(Object object) {
    final RealmBackgroundImageModel backgroundImageModel = (RealmBackgroundImageModel)object;
    if (backgroundImageModel != null) {
      final String value = Uri.fromFile(new File(backgroundImageModel.getPath())).toString();
      // Every cache key starting with this file URI is dropped, so all variants cached from one
      // file go together. Throws IllegalStateException while the loader has no configuration.
      MemoryCacheUtils.removeFromCache(value, ImageLoader.getInstance().getMemoryCache());
    }
    return Unit.INSTANCE;
  }
}
