/*
 * Wraps the CLHaze codec to turn encoded bytes back into data and data into encoded bytes, and
 * maps icon ids to asset URLs. The two byte methods print any failure and return null instead of
 * throwing.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clhaze.CLHaze
import com.calvotro.daysmatter.cosmi.models.MatterIconConfig
import java.nio.charset.Charset

class MatterIconCodec {

    companion object {

        var iconConfig: MatterIconConfig? = null

        @JvmStatic
        fun decodeBytes(mAppContext: Int, decodeKey: String, encodedData: ByteArray?): ByteArray? {
            return try {
                var inflateOfData: ByteArray? = null
                inflateOfData = CLHaze.Inflate(
                    CLHaze.decode(
                        decodeKey,
                        encodedData,
                        CLHaze.getApiSalt(mAppContext)
                    )
                )
                inflateOfData
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun encodeData(aid: Long, data: String, encoded2: String): ByteArray? {
            var encodedData: ByteArray? = null
            try {
                val charset = Charset.forName("UTF-8")
                // If Deflate returns null, the !! throws, and the outer handler catches that
                // exception, so the method returns null.
                val deflateOfData = CLHaze.Deflate(data.toByteArray(charset))!!
                try {
                    encodedData = CLHaze.encode(encoded2, deflateOfData, aid.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return encodedData
        }

        @JvmStatic
        fun buildIconUrl(iconId: String): String? {
            var imgUrl: String? = null
            val imageSizeKey: String = DateEventHelper.resolveImageSizeKey(iconId)
            if (imageSizeKey == "fallback") {
                return imgUrl
            }
            val fmtUrl = "assets://cl_assets_dmtr/assets/book_icon/color/ico_book_"
            imgUrl = MessageFormatter.format(
                fmtUrl, imageSizeKey, ".png"
            )
            return imgUrl
        }
    }
}
