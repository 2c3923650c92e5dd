/*
 * Warehouse entry with only an id and a name, and no renamed JSON keys.
 */
package com.melledor.biz.library.pojo

data class Warehouse(val id:Int, val name:String) {
}
