package com.melledor.biz.library.pojo

// 座位上的菜品
data class CateringTableFood(
    val index: Int,
    val id: Int,
    val table: CateringTable,
    val foods: List<CateringTableFoodItem>
)
