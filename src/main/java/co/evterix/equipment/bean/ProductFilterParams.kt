package co.evterix.equipment.bean

/**
 * 商品筛选参数
 */
class ProductFilterParams
