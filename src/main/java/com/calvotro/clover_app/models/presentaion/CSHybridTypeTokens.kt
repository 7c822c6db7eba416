/*
 * Declares Gson TypeToken subclasses for the hybrid element models; subclassing keeps the type
 * argument at runtime, so each token's getType() gives Gson that exact class to build. The tokens
 * hold no state and need no particular order of use.
 */
package com.calvotro.clover_app.models.presentaion

import com.google.gson.reflect.TypeToken

// The concrete model type CSHybridSerializer parses each "style" into.
class TextTypeToken : TypeToken<CSHybridTextView>()
class HstackTypeToken : TypeToken<CSHybridHStackView>()
class VstackTypeToken : TypeToken<CSHybridVStackView>()
class ImageTypeToken : TypeToken<CSImageHybridView>()
class SpacerTypeToken : TypeToken<CSHybridSpacerView>()
class BackgroundTypeToken : TypeToken<CSBackgroundHybridView>()
class CloseTypeToken : TypeToken<CSCloseHybridView>()
class ConfirmTypeToken : TypeToken<CSConfirmButtonHybridView>()
class TitleSubtitleTypeToken : TypeToken<CSTitleSubTitleHybridView>()
class TitleSubtitleBannerTypeToken : TypeToken<CSTitleSubTitleBannerHybridView>()
class VideoTypeToken : TypeToken<CSVideoPlayerHybridView>()
class WebTypeToken : TypeToken<CSWebHybridView>()
class ContainerTypeToken : TypeToken<CSContainerHybridView>()
/**
 * Names the common base model class rather than a single element type.
 */
class DefaultTypeToken : TypeToken<CSAdBaseHybridModel>()
