package app.base.shoe.data.bean

import co.evterix.shoe.bean.ShoeDetail

/** The head of a shoe's detail list: the shoe itself. */
class ShoeDetailItem(val shoeDetail: ShoeDetail)
