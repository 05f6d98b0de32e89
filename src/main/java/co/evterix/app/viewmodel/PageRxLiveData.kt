/*
 * An RxLiveData that also carries its own replaceable PageParams instance.
 */
package co.evterix.app.viewmodel

import co.evterix.app.bean.PageParams

class PageRxLiveData<T> : RxLiveData<T>() {
    var params = PageParams()
}
