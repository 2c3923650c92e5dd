/*
 * A plain name and key pair with no Gson field annotations.
 */
package com.melledor.biz.library.pojo

data class AppItem(val name: String, val key: String)
