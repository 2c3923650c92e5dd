/*
 * A category record, delivered in the categories list of CateringData.
 */
package com.melledor.biz.library.pojo

data class CateringCategory(val id: Int, val name: String)
