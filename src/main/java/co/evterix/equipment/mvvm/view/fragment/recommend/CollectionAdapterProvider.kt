/*
 * Returns a new collection adapter on every call; nothing is cached.
 */
package co.evterix.equipment.mvvm.view.fragment.recommend

import co.evterix.equipment.adapter.CollectionAdapter

fun AdapterProvider(): CollectionAdapter = CollectionAdapter()
