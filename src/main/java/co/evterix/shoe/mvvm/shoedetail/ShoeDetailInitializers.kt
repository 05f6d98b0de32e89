/*
 * ShoeTalkApi, UserShoeApi and ShoeRelatedApi come from ApiFactory.create, and ShoeApi comes from
 * ShoeApiInitializer. The comment repository and the DAO call their constructors, so each call to
 * those two yields a new object.
 */
package co.evterix.shoe.mvvm.shoedetail

import app.api.misc.ApiFactory
import app.shoe.api.ShoeApi
import app.shoe.api.ShoeRelatedApi
import app.shoe.api.ShoeTalkApi
import app.shoe.api.UserShoeApi
import app.shoe.dao.UserShoeDao
import co.evterix.shoe.mvvm.article.ShoeApiInitializer
import co.evterix.shoe.mvvm.comment.ShoeCommentRepository

/** What ShoeDetailRepository's lazy fields are made of, each made on first use. */
fun shoeApiInit(): ShoeApi = ShoeApiInitializer()

fun talkApiInit(): ShoeTalkApi = ApiFactory.create(ShoeTalkApi::class.java)

fun userShoeApiInit(): UserShoeApi = ApiFactory.create(UserShoeApi::class.java)

fun shopCpsEqApiInit(): ShoeRelatedApi = ApiFactory.create(ShoeRelatedApi::class.java)

fun shoeCommentRepositoryInit(): ShoeCommentRepository = ShoeCommentRepository()

fun userShoeDaoInit(): UserShoeDao = UserShoeDao()
