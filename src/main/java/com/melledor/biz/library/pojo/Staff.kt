/*
 * Staff member record; Gson maps job_name, department_id and department_name onto camelCase
 * properties, while the other five keys match as written.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

data class Staff(val uid:Int, @SerializedName("job_name") val jobName:String, @SerializedName("department_id") val departmentId:Int,
                 @SerializedName("department_name") val departmentName:String, val username:String, val name:String,
                 val telephone:String, val image:String) {
}
