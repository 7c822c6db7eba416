package com.calvotro.daysmatter.cosmi

/**
 * How PurchaseManager takes payments: Google Play billing, or the third-party Alipay / WeChat Pay
 * flow.
 */
enum class PaymentType {
    GOOGLE_IAP,
    CHINA_PAY,
}
