/*
 * Builds the shoe comment API client from its interface through ApiFactory.
 */
package co.evterix.shoe.mvvm.comment

import app.api.misc.ApiFactory
import app.shoe.api.ShoeCommentApi

@Suppress("FunctionName")
internal fun ShoeCommentApiProvider(): ShoeCommentApi = ApiFactory.create(ShoeCommentApi::class.java)
