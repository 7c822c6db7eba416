package com.calvotro.daysmatter.cosmi

/**
 * The result is untyped, so callers must cast it to the model they expect.
 */
suspend fun dateContentByIdCoroutine2(str: String?): Any? {
    return ModelPresenter.instance().localRealmDataSource().queryByUuid(str)
}
