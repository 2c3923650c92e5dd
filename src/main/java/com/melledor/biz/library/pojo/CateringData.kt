/*
 * The result of the catering food endpoint, with the food list and the category list in one
 * response.
 */
package com.melledor.biz.library.pojo

data class CateringData(val foods: List<CateringFood>, val categories: List<CateringCategory>)
